// Stand-in for the Basic4Android XUI library's B4XView types used by this project.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends ViewWrapper<View> {
	public static class XUI {
		public static B4XFont CreateDefaultFont(float size) {
			return new B4XFont(Typeface.DEFAULT, size);
		}

		public static int Color_ARGB(int alpha, int red, int green, int blue) {
			return (alpha << 24) | (red << 16) | (green << 8) | blue;
		}
	}

	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
	}
}
