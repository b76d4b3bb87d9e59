/*
 * Starts main and checks its first screen: three sliding pages, three tabs, and eight settings
 * rows whose last reads Logout in 0xFFE74C3C. It also checks the stored name, a CAMERA permission
 * request, and login as the next screen main opens.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

public class MainStartTest extends AppTest {
	@Test
	public void mainShowsItsPagesTabsAndSettingsThenStartsLogin() throws Exception {
		main activity = start(main.class, null).get();
		assertEquals(3, ((ViewGroup) view(activity, "pnslidingpage")).getChildCount());
		assertEquals(3, ((ViewGroup) view(activity, "astabmenu1")).getChildCount());
		// The settings rows sit two levels down in clv1, the same nesting BillsTest.rows reads.
		ViewGroup items = (ViewGroup) ((ViewGroup) ((ViewGroup) view(activity, "clv1")).getChildAt(0)).getChildAt(0);
		assertEquals(8, items.getChildCount());
		TextView logout = (TextView) ((ViewGroup) items.getChildAt(7)).getChildAt(0);
		assertEquals("Logout", logout.getText().toString());
		assertEquals(0xFFE74C3C, logout.getCurrentTextColor());
		assertEquals("TEST USER", activity._kvs._get("CurrName"));
		assertEquals("android.permission.CAMERA", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(login.class.getName(), nextIntent().getComponent().getClassName());
	}
}
