// Stand-in for the Basic4Android runtime's Common keywords, with the members this project calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.text.NumberFormat;
import java.util.Locale;

public class Common {
	public static float Density = 1;
	public static final String CRLF = "\n";
	public static final boolean True = true, False = false;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
	public static final File File = new File();
	private static ProgressDialog progress;

	public static class File {
		public String getDirAssets() {
			return "AssetsDir";
		}
	}

	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName) throws Exception;

		void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map args) throws Exception;
	}

	public static void LogImpl(String line, String text, int color) {
		Log.i("B4A", text);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat f = NumberFormat.getInstance(Locale.US);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Class<?> cls = activity instanceof Class ? (Class<?>) activity
				: Class.forName(BA.applicationContext.getPackageName() + "." + String.valueOf(activity).toLowerCase(BA.cul));
		Intent intent = new Intent(BA.applicationContext, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		BA.applicationContext.startActivity(intent);
	}

	public static void CallSubDelayed(BA ba, Object component, final String sub) throws Exception {
		final BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
		target.callWhenActive(new Runnable() {
			public void run() {
				target.raiseEvent(null, sub);
			}
		});
	}

	private static AlertDialog show(CharSequence message, CharSequence title, BA ba) {
		Activity activity = ba.currentActivity();
		AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(message).setTitle(title)
				.setPositiveButton("OK", null).create();
		dialog.show();
		return dialog;
	}

	/**
	 * Returns as soon as the dialog is shown, whereas B4A's Msgbox is modal and does not return
	 * until the user closes the dialog.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.visible = show(message, title, ba);
	}

	public static void MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		show(message, title, ba);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progress = new ProgressDialog(ba.currentActivity());
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null)
			progress.dismiss();
		progress = null;
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object senderFilter) {
		ba.waitFor(event, sub, senderFilter);
	}
}
