/*
 * Checks scanning from main's first button, which opens the transfer screen only for a wallet QR
 * code, and drives the scanner view directly. Events reach _scanner_scan_value through BA, start
 * and stop add and remove one surface callback, the setters move the view, and a designer panel is
 * replaced by the surface.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;

import ice.zxing.b4aZXingLib;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import selvono.selvoNo;

public class ScanTest extends AppTest {
	/**
	 * Static because BA calls the handler by reflection with no instance; it keeps the last scan
	 * and is never cleared.
	 */
	static Object[] scanned;

	/**
	 * loadHtSubs registers this method as scanner_scan_value, with the leading underscore cut and
	 * the name lowercased, which matches the Scanner event name given to Initialize.
	 */
	public static void _scanner_scan_value(String text, byte[] bytes, int format) {
		scanned = new Object[] {text, bytes, format};
	}

	static Bitmap qr(String text) throws Exception {
		qrgenerator generator = new qrgenerator();
		generator._initialize(null, 200);
		return (Bitmap) generator._create(text).getObject();
	}

	@Test
	public void scanFromMainOpensTransferOnlyForWalletCodes() throws Exception {
		main home = start(main.class, null).get();
		// Drops the two intents main starts with, login and the CAMERA request, so next finds the
		// transfer screen.
		nextIntent();
		nextIntent();
		home._lblavailablelimit.setText("4,699.50");
		b4aZXingLib.camera = qr("eewallet%1001%ALI");
		view(home, "btnbutton1").performClick();
		idle();
		transfer2other transfer = next(transfer2other.class);
		assertEquals("eewallet%1001%ALI", text(transfer, "lblreceiverid"));
		assertEquals("4,699.50", text(transfer, "lblavailablecredit"));

		b4aZXingLib.camera = qr("https://company.example/");
		view(home, "btnbutton1").performClick();
		idle();
		assertEquals("Please Scan EEWallet verified QRCode", lastMessage());
		assertNull(nextIntent());
	}

	@Test
	public void billScannerReportsWhatTheCameraSees() throws Exception {
		main home = start(main.class, null).get();
		BA ba = new BA(home, null, null, "com.daldelio.eewallet", "scan");
		ba.loadHtSubs(ScanTest.class);
		BALayout parent = new BALayout(home);
		selvoNo scanner = new selvoNo();
		scanner.Initialize(ba, "Scanner");
		scanner.AddToParent(parent, 10, 20, 200, 100);
		scanner.stopScanning();
		CameraSource.frame = qr("EEW-1001");
		scanner.startScanning();
		// A second start still leaves one surface callback, as the assertion below checks.
		scanner.startScanning();
		assertEquals(1, shadowOf(scanner.getObject()).getFakeSurfaceHolder().getCallbacks().size());
		idleUntil(() -> scanned != null);
		scanner.stopScanning();
		assertEquals(0, shadowOf(scanner.getObject()).getFakeSurfaceHolder().getCallbacks().size());
		assertEquals("EEW-1001", scanned[0]);
		assertArrayEquals("EEW-1001".getBytes(StandardCharsets.ISO_8859_1), (byte[]) scanned[1]);
		// The format arrives as a bit mask: 1 shifted left by the QR_CODE ordinal.
		assertEquals(1 << BarcodeFormat.QR_CODE.ordinal(), scanned[2]);

		scanner.setLeft(30);
		scanner.setHeight(50);
		BALayout.LayoutParams lp = (BALayout.LayoutParams) scanner.getObject().getLayoutParams();
		assertEquals(30, lp.left);
		assertEquals(50, lp.height);

		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		parent.addView(base.getObject(), new BALayout.LayoutParams(5, 6, 70, 80));
		selvoNo designed = new selvoNo();
		designed._initialize(ba, null, "designed");
		// The surface takes base's place in parent along with its params, left 5 and height 80,
		// and base is removed.
		designed.DesignerCreateView(base, null, null);
		assertNull(base.getObject().getParent());
		SurfaceView surface = designed.getObject();
		assertSame(parent, surface.getParent());
		assertEquals(5, designed.getLeft());
		assertEquals(80, designed.getHeight());
	}
}
