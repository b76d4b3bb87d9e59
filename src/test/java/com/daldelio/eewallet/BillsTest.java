/*
 * Opens the bills screen from main's second button for a customer ID written into the key-value
 * store, then checks both bill lists row by row, the tab strip, opening one bill's detail and the
 * back button. A second test uses customer 999 and waits for the refusal message, and a third
 * checks month names. rows and row turn a list's nested views into one comparable string per row,
 * and ScreensTest reuses rows.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.time.LocalDate;

import org.junit.Test;

public class BillsTest extends AppTest {
	/**
	 * Each list keeps its row views two levels down, in the first child of its first child; any
	 * other nesting makes these casts throw ClassCastException.
	 */
	static ViewGroup rows(Activity a, String list) {
		return (ViewGroup) ((ViewGroup) ((ViewGroup) view(a, list)).getChildAt(0)).getChildAt(0);
	}

	/**
	 * Joins the four labels of row i, each followed by '|', then adds the panel1 background colour
	 * as lowercase hex, so an opaque colour gives eight digits such as ffecfee0.
	 */
	static String row(ViewGroup rows, int i) {
		View r = rows.getChildAt(i);
		StringBuilder s = new StringBuilder();
		for (String tag : new String[] {"lblmonth", "lblduedate", "lblamount", "lbldesc"})
			s.append(((android.widget.TextView) r.findViewWithTag(tag)).getText()).append("|");
		return s.append(Integer.toHexString(((ColorDrawable) r.findViewWithTag("panel1").getBackground()).getColor())).toString();
	}

	mybills openBills(String customer) throws Exception {
		main home = start(main.class, null).get();
		startServer();
		// CurrUserID is written before the button is clicked, so the customer is in place when the
		// bills screen opens.
		home._kvs._put("CurrUserID", customer);
		nextIntent();
		view(home, "btnbutton2").performClick();
		return next(paymenthistory.class);
	}

	@Test
	public void billsFromMainShowBothListsAndOpenBillDetail() throws Exception {
		mybills bills = openBills("1001");
		// The rows are not there at once, so the test idles until unpaid has two rows and paid has
		// one before it reads them.
		idleUntil(() -> rows(bills, "clvunpaid").getChildCount() == 2 && rows(bills, "clvpaid").getChildCount() == 1);
		LocalDate today = LocalDate.now();
		assertEquals("MAR 2024|Due Date " + today.format(anypaylater.AnyPayLaterServer.DATE) + "|RM100.50|INTEREST CHARGE|ffecfee0", row(rows(bills, "clvunpaid"), 0));
		assertEquals("DEC 2024|Due Date " + today.plusMonths(1).format(anypaylater.AnyPayLaterServer.DATE) + "|RM200.00|Late payment fee|fffee9e9", row(rows(bills, "clvunpaid"), 1));
		assertEquals("JAN 2025|Due Date " + today.minusMonths(1).format(anypaylater.AnyPayLaterServer.DATE) + "|RM850.00|PURCHASE|ffffffff", row(rows(bills, "clvpaid"), 0));

		((ViewGroup) view(bills, "astabmenu1")).getChildAt(1).performClick();
		// The second tab shows page 1 of the sliding panel and hides page 0.
		assertEquals(View.VISIBLE, ((ViewGroup) view(bills, "pnslidingpage")).getChildAt(1).getVisibility());
		assertEquals(View.GONE, ((ViewGroup) view(bills, "pnslidingpage")).getChildAt(0).getVisibility());
		bills._pnslidingpage.ScrollTo(0, true);
		ViewGroup tab = (ViewGroup) ((ViewGroup) view(bills, "astabmenu1")).getChildAt(0);
		assertEquals(0xFF2980B9, ((android.widget.TextView) tab.getChildAt(1)).getCurrentTextColor());

		rows(bills, "clvunpaid").getChildAt(1).performClick();
		assertEquals("G2", text(next(billdetail.class), "lblgroupid"));
		view(bills, "btnback").performClick();
		assertTrue(bills.isFinishing());
	}

	@Test
	public void aRefusedCustomerShowsTheMessage() throws Exception {
		openBills("999");
		idleUntil(() -> lastMessage().startsWith("Wrong"));
	}

	@Test
	public void monthNames() throws Exception {
		assertEquals("JAN", mybills._convert2monthstring(1));
		assertEquals("DEC", mybills._convert2monthstring(12));
		// Numbers outside 1 to 12, such as 13, give NIL.
		assertEquals("NIL", mybills._convert2monthstring(13));
	}
}
