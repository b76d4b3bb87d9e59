/*
 * Runs a screen where the user types a mobile number and taps a button; an empty field shows a
 * prompt, otherwise a message is shown, the Login activity is started and this screen finishes.
 * onCreate prepares the process-wide BA, finishes a stale earlier instance and installs a
 * BALayout. WaitForLayout then polls every 5 ms until that layout has a width, and
 * afterFirstLayout builds the activity BA, runs the globals and raises activity_create followed by
 * activity_resume. Later resumes go through ResumeMessage. The static mostCurrent is shared by all
 * callbacks, which check it to ignore an instance that has since been replaced.
 */
package com.daldelio.eewallet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class forgotpassword extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, cleared in onPause unless dontPause is set, and compared
	 * against in callbacks so work queued for a replaced instance is dropped.
	 */
	public static forgotpassword mostCurrent;
	/**
	 * Reset to false in every onCreate and set by WaitForLayout, so each new instance runs
	 * afterFirstLayout once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as firstTime to activity_create; true only for the first creation in this process and
	 * cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate in the process only and reused by every later instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it if it is
     * still alive and is not the new one. Cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the paused flag and mostCurrent
     * untouched.
     */
    public static boolean dontPause;
    /**
     * Null until the first key event, so the subExists lookup runs at most once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public Common __c = null;
public EditTextWrapper _txtmobileno = null;
public ButtonWrapper _btnsendpassword = null;
public dateutils _dateutils = null;
public main _main = null;
public login _login = null;
public starter _starter = null;
public amounttopay _amounttopay = null;
public anybrowser _anybrowser = null;
public billdetail _billdetail = null;
public kycverification _kycverification = null;
public mopublic _mopublic = null;
public mybills _mybills = null;
public paymenthistory _paymenthistory = null;
public profile _profile = null;
public registernewaccount _registernewaccount = null;
public registernewaccountkeyinotp _registernewaccountkeyinotp = null;
public reloadcredit _reloadcredit = null;
public transfer2other _transfer2other = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is null only on the first creation in the process; any later creation takes
        // the else branch instead.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.daldelio.eewallet",
                    "com.daldelio.eewallet.forgotpassword")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (forgotpassword).");
                    activity.finish();
                }
            }
        }
        // Stays paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before setContentView, so this must stay above the next
        // lines.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the old activity BA; afterFirstLayout installs the one for
        // this instance.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; waitForLayout
        // is also handed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was waiting.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, forgotpassword.processBA, "com.daldelio.eewallet",
                "com.daldelio.eewallet.forgotpassword");
        forgotpassword.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // The view id counter restarts before any layout is loaded for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(forgotpassword.processBA)) {
            if (isFirst) {
                forgotpassword.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            forgotpassword.processBA.raiseEvent2(null, true, "CREATE", true, "com.daldelio.eewallet.forgotpassword", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then the globals event, must run before activity_create, because
        // _activity_create uses _txtmobileno, which _globals creates.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (forgotpassword) Create, isFirst = " + isFirst + " **");
        forgotpassword.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because the activity_create handler may have started or replaced the
        // activity.
        if (this != mostCurrent) {
            return;
        }
        forgotpassword.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (forgotpassword) Resume **");
        forgotpassword.processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu by reflection so menu items added during activity_create
        // appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created lazily; while it is null, onCreateOptionsMenu returns false and no
        // menu is shown.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu building entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (item.addToBar) {
                        // Called by reflection so older API levels still load this class.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each item raises "<eventname>_click" with the name lowercased, e.g. "Save" raises
            // "save_click".
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button raises its own event instead of going to the default handler.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return forgotpassword.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key is handled asynchronously on newer devices
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys, and Back on older levels, are handled synchronously so an unhandled key
            // can fall through to super.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result from the handler counts as handled, so the key is consumed.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it rather than the one that first
        // started the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null before afterFirstLayout ran, so a pause that early raises no
        // event.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed before the pause event runs.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (forgotpassword) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (forgotpassword) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Unless dontPause is set, the process is marked paused and mostCurrent cleared so queued
        // callbacks for this instance stop.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first resume, since afterFirstLayout raises that
        // activity_resume itself; later resumes post a ResumeMessage.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Assumes permissions and grantResults have equal length; each event carries a granted flag.
        for (int index = 0; index < permissions.length; index++) {
            // Each permission becomes one event carrying its name and a granted flag, e.g.
            // PERMISSION_GRANTED gives true.
            Object[] eventArgs = {permissions[index], grantResults[index] == PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

public static void initializeProcessGlobals() {
             try {
                // Delegates to the main class found by reflection; any failure is rethrown
                // unchecked and aborts the create sequence.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static String  _activity_create(boolean firstTime) throws Exception{
// The layout file has to provide the views that _globals created, or the calls below act on
// unbound wrappers.
mostCurrent._activity.LoadLayout("lyForgotPassword", mostCurrent.activityBA);
// The field's background is made fully transparent once the layout is loaded.
mostCurrent._txtmobileno.setColor(Colors.Transparent);
return "";
}
public static String  _activity_pause(boolean userClosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btnsendpassword_click() throws Exception{
// Only an exactly empty text is rejected; a value of spaces passes this check.
if (mostCurrent._txtmobileno.getText().equals("")) {
Common.MsgboxAsync(BA.ObjectToCharSequence("Please Fill In Mobile No."), BA.ObjectToCharSequence(""), processBA);
return "";
}
// The message box is asynchronous, so StartActivity and Finish run at once without waiting for the
// user to close it.
Common.MsgboxAsync(BA.ObjectToCharSequence("Password has beed sent to your mobile number"), BA.ObjectToCharSequence(""), processBA);
Common.StartActivity(processBA, "Login");
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers are made per instance by the globals event, raised in afterFirstLayout before
// activity_create.
mostCurrent._txtmobileno = new EditTextWrapper();
mostCurrent._btnsendpassword = new ButtonWrapper();
return "";
}

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            forgotpassword mostCurrent = forgotpassword.mostCurrent;
            // Only resumes when the instance that posted this message is still current, so a
            // message from a replaced instance does nothing.
            if (mostCurrent != null && mostCurrent == activity.get()) {
                forgotpassword.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (forgotpassword) Resume **");
                if (mostCurrent != forgotpassword.mostCurrent) {
                    return;
                }
                forgotpassword.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A null result counts as handled; an explicit false means unhandled, in which case Back
         * finishes the activity and other keys return false so onKeyDown passes them to super.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) forgotpassword.processBA.raiseEvent2(forgotpassword.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    forgotpassword.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender.
            forgotpassword.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once the first layout is done or when no instance is current.
            if (forgotpassword.afterFirstLayout) {
                return;
            }
            if (forgotpassword.mostCurrent == null) {
                return;
            }
            // keep polling until the layout has been measured
            if (forgotpassword.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured size before the activity code loads views
            // into it.
            forgotpassword.mostCurrent.layout.getLayoutParams().height = forgotpassword.mostCurrent.layout.getHeight();
            forgotpassword.mostCurrent.layout.getLayoutParams().width = forgotpassword.mostCurrent.layout.getWidth();
            forgotpassword.afterFirstLayout = true;
            forgotpassword.mostCurrent.afterFirstLayout();
        }
    }
}
