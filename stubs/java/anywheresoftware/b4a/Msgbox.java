// Stand-in for the Basic4Android runtime's Msgbox: keeps the dialog on screen so a pause can close it.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog visible;

	public static void dismiss(boolean force) {
		if (visible != null && visible.isShowing())
			visible.dismiss();
		visible = null;
	}
}
