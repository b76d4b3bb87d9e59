/*
 * Handles sign-in against a web service and keeps the result in the Userdatastore key-value store.
 * When created, it fills in the mobile number and password from earlier saved values. The login
 * button runs a resumable state machine: state 0 checks the mobile number, sends both fields with
 * an httpjob and waits for jobdone, and state 1 reads the reply. A reply whose first array item
 * has ReturnCode 1 stores the customer ID, name and credentials, queues AfterLogin in main and
 * closes the screen. The back key goes through activity_keypress, which writes CloseMe=YES before
 * finishing. The usual lifecycle wiring keeps one instance current through mostCurrent.
 */
package com.daldelio.eewallet;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example3.keyvaluestore;

import java.lang.ref.WeakReference;

public class login extends Activity implements B4AActivity{
	/**
	 * Used by every static handler and by the resumable sub to reach the text fields, the store
	 * and the wrapper.
	 */
	public static login mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * The next onCreate finishes this paused instance if it is still alive.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.daldelio.eewallet", "com.daldelio.eewallet.login");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
				p.finish();
			}
		}
		processBA.setActivityPaused(true);
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // The shared slot stays empty until afterFirstLayout builds this screen's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the root view has a width.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.daldelio.eewallet", "com.daldelio.eewallet.login");
        // Published so that code using the process BA can find this screen's BA while it exists.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        initializeProcessGlobals();
        // Creates _kvs before activity_create opens it and reads saved credentials.
        initializeGlobals();
        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	public void addMenuItem(B4AMenuItem item) {
	}
    public static Class<?> getObject() {
		return login.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Acts only when an activity_keypress handler exists. A null or true answer consumes the
		// key, and false passes it to the default handling.
		if (processBA.subExists("activity_keypress")) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The event argument is true when the user is closing the screen and false for a temporary
        // pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
        	// Resume is posted only once activityBA exists. Before that, afterFirstLayout raises
        	// it.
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
			login mc = mostCurrent;
			// Ignored when this instance is no longer the foreground one.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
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
 * Each instance gets its own store object, but all of them open the same Userdatastore file.
 */
public keyvaluestore _kvs = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmobileno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtpassword = null;

public static String  _globals() throws Exception{
mostCurrent._kvs = new keyvaluestore();
return "";
}
public static String  _process_globals() throws Exception{
_rp = new RuntimePermissions();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyLogin",mostCurrent.activityBA);
// Opens Userdatastore in the default external folder, the store that a successful login writes to.
mostCurrent._kvs._initialize(processBA,_rp.GetSafeDirDefaultExternal(""),"Userdatastore");
// Fills in the fields only after a previous successful login, because LoginID is stored only then.
if (mostCurrent._kvs._containskey("LoginID")) {
mostCurrent._txtmobileno.setText(BA.ObjectToCharSequence(mostCurrent._kvs._get("LoginID")));
mostCurrent._txtpassword.setText(BA.ObjectToCharSequence(mostCurrent._kvs._get("LoginPassword")));
}
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back writes CloseMe=YES to the store, finishes and reports the key as handled. Any other key
// returns false and gets normal handling.
if (_keycode == KeyCodes.KEYCODE_BACK) {
mostCurrent._kvs._put("CloseMe","YES");
mostCurrent._activity.Finish();
return true;
}
return false;
}
public static String  _lblforgotpassword_click() throws Exception{
// Starts another screen by name, and this screen stays open.
Common.StartActivity(processBA,"ForgotPassword");
return "";
}
public static String  _lblregister_click() throws Exception{
Common.StartActivity(processBA,"RegisterNewAccount");
return "";
}
public static void  _btnlogin_click() throws Exception{
// Each click makes a new state machine starting at state 0, so overlapping clicks run separate
// requests.
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(login parent) {
this.parent = parent;
}
login parent;
httpjob _jobapi = null;
JSONParser _jparser = null;
Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each call runs until a branch returns. state records where to continue when WaitFor calls
    // back.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Set to -1 first, so a later resume does nothing unless a branch sets a new state.
state = -1;
// Only an empty mobile number is rejected. The password is sent as typed, even when empty.
if (mostCurrent._txtmobileno.getText().equals("")) {
Common.MsgboxAsync(BA.ObjectToCharSequence("Please Fill In Mobile No."),BA.ObjectToCharSequence(""),processBA);
return;
}
_jobapi = new httpjob();
_jobapi._initialize(processBA,"JobLogin",login.getObject());
// Sends MobileNo and Password as name and value pairs to the Login method under
// mopublic._anypaylaterurl.
_jobapi._download2(mopublic._anypaylaterurl+"/Service1.asmx/Login",new String[]{"MobileNo",mostCurrent._txtmobileno.getText(),"Password",mostCurrent._txtpassword.getText()});
// The dialog cannot be cancelled (false) and stays up until state 1 hides it.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),false);
Common.WaitFor("jobdone", processBA, this, _jobapi);
// With state 1 stored, the jobdone callback continues at case 1.
state = 1;
return;

case 1:
state = -1;
// WaitFor returns the finished job as the first result item.
_jobapi = (httpjob) result[0];
Common.ProgressDialogHide();
if (_jobapi._success) {
_jparser = new JSONParser();
_jparser.Initialize(_jobapi._getstring());
// The reply must be a JSON array. Only its first element is read, as a map, for example
// [{"ReturnCode":"1","CustomerID":...}].
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _jparser.NextArray().Get(0));
// ReturnCode is converted to text and compared with "1". Any other value counts as a failed login.
if (BA.ObjectToString(_map1.Get("ReturnCode")).equals("1")) {
mostCurrent._kvs._put("CurrUserID",_map1.Get("CustomerID"));
mostCurrent._kvs._put("CurrUserName",_map1.Get("CustomerName"));
mostCurrent._kvs._put("LoginID",mostCurrent._txtmobileno.getText());
mostCurrent._kvs._put("LoginPassword",mostCurrent._txtpassword.getText());
// AfterLogin is queued for main rather than called directly, and this screen then finishes.
Common.CallSubDelayed(processBA,main.getObject(),"AfterLogin");
mostCurrent._activity.Finish();
return;
}
}
// Shown both when the request fails and when ReturnCode is not 1, so a network error gives the
// same message as bad credentials.
Common.MsgboxAsync(BA.ObjectToCharSequence("Wrong Mobile No. or Wrong Password"),BA.ObjectToCharSequence(""),processBA);
return;
}
}
}
}
}
