// Stand-in for the ZXing camera scanner library. There is no camera here: the frame it would see is
// the bitmap in `camera`, which a run or test hands it; BeginScan decodes that frame with zxing.
package ice.zxing;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class b4aZXingLib {
	public static Bitmap camera;
	public static boolean isportrait, useFrontCam;
	public static double theViewFinderXfactor, theViewFinderYfactor;
	public static int theFrameColor, theLaserColor, theMaskColor, theResultColor, theResultPointColor;
	private boolean returnBitmap;

	public void setReturnBitmap(boolean returnBitmap) {
		this.returnBitmap = returnBitmap;
	}

	/** Decodes a barcode in the frame, or returns null when there is none. */
	public static Result decode(Bitmap frame) {
		if (frame == null)
			return null;
		int w = frame.getWidth(), h = frame.getHeight();
		int[] pixels = new int[w * h];
		frame.getPixels(pixels, 0, w, 0, 0, w, h);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
		} catch (Exception e) {
			return null;
		}
	}

	public void BeginScan(BA ba, String eventName) {
		Result result = decode(camera);
		if (result == null) {
			ba.raiseEventFromUI(this, eventName + "_usercancelled", true);
			return;
		}
		CanvasWrapper.BitmapWrapper image = AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), returnBitmap ? camera : null);
		ba.raiseEventFromUI(this, eventName + "_result", result.getBarcodeFormat().toString(), result.getText(), image);
	}
}
