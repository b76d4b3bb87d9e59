/*
 * Recomputes where the designer scripts should have put views, from the sliding page or layout
 * size and Common.Density. It compares each result with the view's BALayout.LayoutParams on main,
 * the KYC and OTP pages and the forgot-password screen.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;

public class DesignerScriptsTest extends AppTest {
	static BALayout.LayoutParams lp(Activity a, String tag) {
		return (BALayout.LayoutParams) view(a, tag).getLayoutParams();
	}

	@Test
	public void walletPageAndQrPagePlaceTheirViews() throws Exception {
		main home = start(main.class, null).get();
		float scale = Common.Density;
		int width = lp(home, "pnslidingpage").width;
		// The two buttons share the page width less 30 dp. At width 1080 and density 3 each is
		// (1080 - 90) / 2 = 495, and btnbutton2 starts 495 + 30 px right of btnbutton1.
		int button = (int) ((width - 30d * scale) / 2);
		assertEquals(button, lp(home, "btnbutton1").width);
		assertEquals(button, lp(home, "btnbutton2").width);
		assertEquals(lp(home, "btnbutton1").left + button + (int) (10 * scale), lp(home, "btnbutton2").left);
		assertEquals((int) (button / 2d - lp(home, "img1").width / 2d), lp(home, "img2").left);
		assertEquals((int) (button / 2d - lp(home, "lblbutton1").width / 2d), lp(home, "lblbutton1").left);
		assertEquals((int) (width * 0.5 - scale * 30 - lp(home, "imgqr").width / 2), lp(home, "imgqr").left);
	}

	@Test
	public void imagesAreCentredOnKycPagesAndAtFiftyFivePercentOnKeyInOtp() throws Exception {
		kycverification kyc = start(kycverification.class, null).get();
		int width = lp(kyc, "pnslidingpage").width;
		assertEquals((int) (width * 0.5 - lp(kyc, "imageview1").width / 2), lp(kyc, "imageview1").left);
		registernewaccountkeyinotp otp = start(registernewaccountkeyinotp.class, null).get();
		assertEquals((int) (otp.layout.getWidth() * 0.55 - lp(otp, "imageview1").width / 2), lp(otp, "imageview1").left);
	}

	@Test
	public void scaleAllScalesByTheScreenSize() throws Exception {
		forgotpassword forgot = start(forgotpassword.class, null).get();
		// The scale factor grows by 0.3 times the excess of width plus height over 750 dp. A 1080
		// x 1920 screen at density 3 gives 3000 / 2250 = 1.333, so the factor is 1 + 0.3 x 0.333 =
		// 1.1.
		double factor = 1 + 0.3 * ((forgot.layout.getWidth() + forgot.layout.getHeight()) / (Common.Density * 750d) - 1);
		View field = view(forgot, "txtmobileno");
		// Truncates twice, first from dp to px and then after scaling: 20 dp at density 3 is 60,
		// and 60 times 1.1 gives 66.
		assertEquals((int) ((int) (20 * Common.Density) * factor), lp(forgot, "txtmobileno").left);
		assertEquals((int) ((int) (280 * Common.Density) * factor), lp(forgot, "txtmobileno").width);
		assertEquals((int) ((int) (50 * Common.Density) * factor), lp(forgot, "btnsendpassword").height);
		assertEquals((int) ((int) (130 * Common.Density) * factor), lp(forgot, "btnsendpassword").top);
		assertEquals(true, factor != 1 && field.getWidth() == lp(forgot, "txtmobileno").width);
	}
}
