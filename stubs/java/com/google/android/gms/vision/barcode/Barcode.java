// Stand-in for the Play services vision Barcode: one barcode found in a frame.
package com.google.android.gms.vision.barcode;

public class Barcode {
	public static final int ALL_FORMATS = 0;
	public String displayValue;
	public int format;
}
