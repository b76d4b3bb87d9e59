/*
 * Signs in from the login screen that main opens, against the local server, and checks main's
 * figures, the QR code, the stored credentials, and refresh with and without the server. Other
 * tests cover a wrong password, an empty mobile number and back on login.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;

import ice.zxing.b4aZXingLib;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class LoginWalletTest extends AppTest {
	/**
	 * Kept as a field so a test can resume main after the login screen closes.
	 */
	ActivityController<main> main;

	login openLogin(String mobileNo, String password) throws Exception {
		main = start(main.class, null);
		startServer();
		// main is paused before login is fetched, and the tests resume it once login is done.
		main.pause();
		login screen = next(login.class);
		((EditText) view(screen, "txtmobileno")).setText(mobileNo);
		((EditText) view(screen, "txtpassword")).setText(password);
		return screen;
	}

	@Test
	public void signInShowsTheWalletFiguresAndQrCode() throws Exception {
		login screen = openLogin("0123456789", "secret");
		view(screen, "btnlogin").performClick();
		idleUntil(screen::isFinishing);
		main.resume();
		main activity = main.get();
		idleUntil(() -> text(activity, "lblamountdue").length() > 0 && text(activity, "lblavailablelimit").length() > 0);
		assertEquals("ALI", text(activity, "lblusername"));
		assertEquals("4,699.50", text(activity, "lblavailablelimit"));
		assertEquals("RM 100.50", text(activity, "lblamountdue"));
		Bitmap qr = ((BitmapDrawable) ((ImageView) view(activity, "imgqr")).getDrawable()).getBitmap();
		// The QR text joins eewallet, the user ID and the user name with '%'.
		assertEquals("eewallet%1001%ALI", b4aZXingLib.decode(qr).getText());
		assertEquals("0123456789", activity._kvs._get("LoginID"));
		assertEquals("secret", activity._kvs._get("LoginPassword"));

		// Clearing the label first makes the wait below prove that refresh filled it again.
		activity._lblavailablelimit.setText("");
		view(activity, "btnrefresh").performClick();
		idleUntil(() -> text(activity, "lblavailablelimit").equals("4,699.50"));

		server.stop();
		server = null;
		// With the server stopped, refresh shows a dialog at once, and the test idles until the
		// dialog closes.
		view(activity, "btnrefresh").performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void wrongPasswordShowsItsMessageAndStoresNothing() throws Exception {
		login screen = openLogin("0123456789", "wrong");
		view(screen, "btnlogin").performClick();
		idleUntil(() -> lastMessage().startsWith("Wrong"));
		assertEquals("Wrong Mobile No. or Wrong Password", lastMessage());
		assertNull(screen._kvs._get("CurrUserID"));
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void emptyMobileNoIsRefusedWithoutARequest() throws Exception {
		login screen = openLogin("", "secret");
		view(screen, "btnlogin").performClick();
		// Checked straight after the click, with no idling.
		assertEquals("Please Fill In Mobile No.", lastMessage());
	}

	@Test
	public void backOnLoginClosesMain() throws Exception {
		login screen = openLogin("", "");
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
		main.resume();
		idleUntil(main.get()::isFinishing);
	}
}
