/*
 * Walks from main's settings list, buttons and labels, and from the login screen, to each screen
 * they open, taking the opened screen or intent after every click. It also checks how main handles
 * a granted and a refused camera permission.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScreensTest extends AppTest {
	main home;

	void item(int index) {
		BillsTest.rows(home, "clv1").getChildAt(index).performClick();
	}

	@Test
	public void settingsItemsAndButtonsReachTheirScreens() throws Exception {
		home = start(main.class, null).get();
		assertEquals("NO", home._kvs._get("LoginYesNo"));
		// The first intent main starts is login.
		nextIntent();
		nextIntent(); // the CAMERA request
		item(0);
		kycverification kyc = next(kycverification.class);
		assertEquals(2, ((ViewGroup) view(kyc, "pnslidingpage")).getChildCount());
		item(1);
		profile p = next(profile.class);
		assertEquals("TEST USER", text(p, "lblname"));
		assertEquals("SAMPLE STATE", text(p, "lblstate"));
		// Row 2 only shows Coming Soon and opens nothing.
		item(2);
		assertEquals("Coming Soon", lastMessage());
		assertNull(nextIntent());
		// Rows 3 to 6 all open the browser screen, each with its own title and the same URL.
		String[] titles = {"Terms & Condition", "Privacy", "FAQ", "Contact Us"};
		for (int i = 0; i < 4; i++) {
			item(3 + i);
			anybrowser browser = next(anybrowser.class);
			assertEquals(titles[i], text(browser, "lbltitle"));
			assertEquals("https://company.example/", shadowOf((WebView) view(browser, "webview1")).getLastLoadedUrl());
		}
		// LoginID is set first so that the logout row's clearing of it can be seen.
		home._kvs._put("LoginID", "0123456789");
		item(7);
		assertEquals("", home._kvs._get("LoginID"));
		assertEquals("", home._kvs._get("LoginPassword"));
		assertEquals("YES", home._kvs._get("LogoutYesNo"));
		next(login.class);
		// The third button opens the amount-to-pay screen, and the credit-limit label opens the
		// reload screen.
		view(home, "btnbutton3").performClick();
		next(amounttopay.class);
		view(home, "lblcreditlimit").performClick();
		next(reloadcredit.class);
	}

	@Test
	public void loginOpensRegisterAndForgotPassword() throws Exception {
		start(main.class, null);
		login screen = next(login.class);
		nextIntent(); // the CAMERA request
		view(screen, "lblregister").performClick();
		// Register's next button leads on to the OTP page.
		view(next(registernewaccount.class), "btnnext").performClick();
		next(registernewaccountkeyinotp.class);
		view(screen, "lblforgotpassword").performClick();
		forgotpassword forgot = next(forgotpassword.class);
		// An empty mobile number only shows a message and opens nothing.
		view(forgot, "btnsendpassword").performClick();
		assertEquals("Please Fill In Mobile No.", lastMessage());
		assertNull(nextIntent());
		((EditText) view(forgot, "txtmobileno")).setText("0123456789");
		view(forgot, "btnsendpassword").performClick();
		assertEquals("Password has beed sent to your mobile number", lastMessage());
		assertEquals(login.class.getName(), nextIntent().getComponent().getClassName());
		assertTrue(forgot.isFinishing());
	}

	@Test
	public void cameraPermissionMessageOnlyWhenRefused() throws Exception {
		home = start(main.class, null).get();
		// Grant result 0 is PackageManager.PERMISSION_GRANTED and gives no dialog; -1 is
		// PERMISSION_DENIED and shows the message.
		home.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {0});
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		home.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {-1});
		idle();
		assertEquals("Please Allow The Permmission", lastMessage());
	}
}
