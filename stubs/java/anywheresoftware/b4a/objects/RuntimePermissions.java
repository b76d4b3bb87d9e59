// Stand-in for the Basic4Android RuntimePermissions library: the app's own folder and permission
// requests through the current activity.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
		if (dir == null)
			dir = BA.applicationContext.getFilesDir();
		if (subFolder.length() > 0)
			dir = new java.io.File(dir, subFolder);
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
		else
			ba.currentActivity().requestPermissions(new String[] {permission}, 1);
	}
}
