// Stand-in for the QRGenerator library: draws a QR code, encoded by zxing, as a square bitmap.
package com.daldelio.eewallet;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class qrgenerator {
	private int width;

	public String _initialize(BA ba, int width) {
		this.width = width;
		return "";
	}

	public B4XViewWrapper.B4XBitmapWrapper _create(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, width);
		int[] pixels = new int[width * width];
		for (int y = 0; y < width; y++)
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
		B4XViewWrapper.B4XBitmapWrapper bitmap = new B4XViewWrapper.B4XBitmapWrapper();
		bitmap.setObject(Bitmap.createBitmap(pixels, width, width, Bitmap.Config.ARGB_8888));
		return bitmap;
	}
}
