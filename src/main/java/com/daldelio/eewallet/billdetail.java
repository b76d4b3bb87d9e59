/*
 * Shows the currently selected group ID, read from a key-value store, in a label. onCreate reuses
 * or builds the static process BA, finishes a stale paused instance, installs a BALayout and
 * starts a 5 ms poll for the first measured size. When that size arrives, afterFirstLayout makes
 * the activity BA, raises globals so _kvs exists, then raises activity_create and activity_resume.
 * _activity_create loads lyBillDetail, opens the Userdatastore store and writes SelectedGroupID
 * into _lblgroupid. All lifecycle callbacks compare themselves with mostCurrent before raising
 * events.
 */
package com.daldelio.eewallet;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

import b4a.example3.keyvaluestore;

import java.lang.ref.WeakReference;

public class billdetail extends Activity implements B4AActivity{
	public static billdetail mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process, then false. This is
	 * the value _activity_create receives as _firsttime.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in a process builds the BA and loads this class's subs.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.daldelio.eewallet", "com.daldelio.eewallet.billdetail");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (billdetail).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
       	// The window has no title bar, so the layout fills the whole window.
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // This runnable hands over to afterFirstLayout once the view has been measured.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops if the screen was paused before the view was measured.
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Sets the layout params to the measured height and width, for example 720 by 1280.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// This BA is bound to this instance and its root layout. The process BA is given as its
		// parent.
		activityBA = new BA(this, layout, processBA, "com.daldelio.eewallet", "com.daldelio.eewallet.billdetail");
        // Stored as a weak reference, so the shared slot does not keep this screen alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (billdetail) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Every later creation passes false to activity_create.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (billdetail) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return billdetail.class;
	}

    @Override
	public void onPause() {
		super.onPause();
        // No pause event is raised before the first layout, because nothing was created yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (billdetail) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here makes a queued WaitForLayout or ResumeMessage do nothing.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is destroyed there is nothing left for onCreate to finish.
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
        	// Resume is posted rather than raised inline, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			billdetail mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			// Unpauses events before the resume event is raised.
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (billdetail) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static RuntimePermissions _rp = null;
/**
 * Created per instance in _globals, which runs before _activity_create opens it.
 */
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblgroupid = null;

public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
return "";
}
public static String  _process_globals() throws Exception{
_rp = new RuntimePermissions();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyBillDetail",mostCurrent.activityBA);
// Opens Userdatastore in the default external folder, the store other screens use for shared keys.
mostCurrent._kvs._initialize(processBA,_rp.GetSafeDirDefaultExternal(""),"Userdatastore");
// The label shows SelectedGroupID as text. Its value is read only when the screen is created.
mostCurrent._lblgroupid.setText(BA.ObjectToCharSequence(mostCurrent._kvs._get("SelectedGroupID")));
return "";
}
}
