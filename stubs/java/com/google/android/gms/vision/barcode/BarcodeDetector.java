// Stand-in for the Play services vision BarcodeDetector: finds a barcode in a frame with zxing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.Result;

import ice.zxing.b4aZXingLib;

public class BarcodeDetector extends Detector<Barcode> {
	@Override
	public SparseArray<Barcode> detect(Bitmap frame) {
		SparseArray<Barcode> found = new SparseArray<Barcode>();
		Result result = b4aZXingLib.decode(frame);
		if (result != null) {
			Barcode barcode = new Barcode();
			barcode.displayValue = result.getText();
			barcode.format = 1 << result.getBarcodeFormat().ordinal();
			found.put(0, barcode);
		}
		return found;
	}

	public static class Builder {
		public Builder(Context context) {
		}

		/**
		 * The formats are ignored here, while in Play services they limit which barcode formats
		 * get detected.
		 */
		public Builder setBarcodeFormats(int formats) {
			return this;
		}

		public BarcodeDetector build() {
			return new BarcodeDetector();
		}
	}
}
