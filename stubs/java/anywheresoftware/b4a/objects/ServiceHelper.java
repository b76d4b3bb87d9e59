// Stand-in for the Basic4Android runtime's ServiceHelper. This app's Starter service has no code, so
// an activity never waits for it.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA ba, Runnable waitForLayout, boolean b) {
			return true;
		}
	}
}
