/*
 * Runs the wallet home screen as an Android activity. It builds a process-wide BA once and waits
 * until the root layout has a real size. It then raises activity_create, which loads a three-page
 * swipe view linked to a tab strip, seeds key-value store defaults, asks for the camera permission
 * and opens the login screen. Refreshing sends two HTTP requests whose JSON replies fill the
 * amount-due and available-limit labels, and draws a QR code from the stored user ID and name.
 * Scanning a QR code with a matching prefix stores the receiver and opens the transfer screen.
 */
package com.daldelio.eewallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.TabStripViewPager;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;
import b4a.example3.keyvaluestore;

import ice.zxing.b4aZXingLib;

import java.lang.ref.WeakReference;

/**
 * Every lifecycle callback passes through processBA, either as a named event such as
 * activity_resume or as a runHook call. The static subs below reach views and the key-value store
 * through mostCurrent, so most of them assume a live instance.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. A null value
	 * means no instance of this activity is in the foreground.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false in each onCreate. WaitForLayout sets it before calling afterFirstLayout, so
	 * that call happens at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process. It is passed as the firsttime
	 * argument and then cleared.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its module initializers only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across later instances of the
	 * activity. Resumable subs and event raising all go through it.
	 */
	public static BA processBA;
	/**
	 * Created per instance in afterFirstLayout, so it stays null until the first layout pass.
	 * onResume relies on that null.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA as paused.
     */
    public static boolean dontPause;
    public static B4XViewWrapper.XUI _xui = null;
public static RuntimePermissions _rp = null;
/**
 * Directory path returned by GetSafeDirDefaultExternal. The key-value store file named
 * Userdatastore is opened in it.
 */
public static String _shared = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public ice.zxing.b4aZXingLib _zx = null;
/**
 * Persistent key-value store. It holds flags such as CloseMe and LoginYesNo, the current user's
 * CurrUserID and CurrUserName, and values handed to other screens, such as CurrURL and
 * ScanReceiverID.
 */
public b4a.example3.keyvaluestore _kvs = null;
public astabmenu _astabmenu1 = null;
public anywheresoftware.b4a.objects.TabStripViewPager _pnslidingpage = null;
public b4a.example3.customlistview _clv1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenuname = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnbutton3 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpicon1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpicon2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpicon3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblusername = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcreditlimit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblavailablelimit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblamountdue = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnrefresh = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public qrgenerator _qr = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgqr = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
public login _login = null;
public starter _starter = null;
public amounttopay _amounttopay = null;
public anybrowser _anybrowser = null;
public billdetail _billdetail = null;
public forgotpassword _forgotpassword = null;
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

/**
 * Calls each listed module's _process_globals in the order shown, guarded by processGlobalsRun. A
 * checked exception from any initializer is rethrown unchecked, and the remaining initializers are
 * skipped.
 */
public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
             try {
                dateutils._process_globals();
main._process_globals();
login._process_globals();
starter._process_globals();
amounttopay._process_globals();
anybrowser._process_globals();
billdetail._process_globals();
forgotpassword._process_globals();
kycverification._process_globals();
mopublic._process_globals();
mybills._process_globals();
paymenthistory._process_globals();
profile._process_globals();
registernewaccount._process_globals();
registernewaccountkeyinotp._process_globals();
reloadcredit._process_globals();
transfer2other._process_globals();
b4xcollections._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
} catch (Exception e) {
			throw new RuntimeException(e);
		}
        }
	}
	/**
	 * Raises the globals event, which runs _globals. That gives the current instance fresh view
	 * and helper wrappers before activity_create uses them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Sets mostCurrent first, so that WaitForLayout and the static subs target this instance.
     * Actual event raising waits until the layout has been measured.
     */
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // The first creation in a process builds processBA and records the display density for
        // layout scaling. Later creations instead finish a leftover paused instance.
        if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.daldelio.eewallet", "com.daldelio.eewallet.main");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
		    
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Keeps the activity marked as paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The no-title feature must be requested before setContentView installs the BALayout root.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the weak link to the previous instance's activity BA, so nothing reaches a stale
		// one before afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
        	       layout = new BALayout(this);
        	       setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted with a 5 ms delay only when StarterHelper returns true. It has
        // already been handed the runnable either way.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Runs once the root layout has a width. It returns at once if a newer instance has become
	 * mostCurrent in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.daldelio.eewallet", "com.daldelio.eewallet.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view-ID counter before this instance's view wrappers are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode runtime only: raises SHELL once per process and CREATE for every instance,
        // then rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.daldelio.eewallet.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the per-instance globals, and both run before
        // activity_create, which needs the wrappers they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can run code that moves control elsewhere. If this instance is no longer
		// mostCurrent, the first resume is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and above, so that
        // onCreateOptionsMenu rebuilds from menuItems. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items in a lazily created list. They become real menu entries only when
	 * onCreateOptionsMenu runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action-bar home button by reflection, only when an
            // activity_actionbarhomeclick sub exists. Exceptions are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, so menuItems is not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false with no collected items means no options menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. A click raises eventName_click with the
			// item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
        return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here. Every other item falls through to the framework,
        // because added items use their own click listeners.
        if (item.getItemId() == android.R.id.home) {
        
            processBA.raiseEvent(null, "activity_actionbarhomeclick");   
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
        @Override
        public boolean onPrepareOptionsMenu(android.view.Menu menu) {
            super.onPrepareOptionsMenu(menu);
		    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		    return true;
        }
         protected void onStart() {
             super.onStart();
		    processBA.runHook("onstart", this, null);
        
        }
        protected void onStop() {
		    super.onStop();
            processBA.runHook("onstop", this, null);
        }
        public void onWindowFocusChanged(boolean hasFocus) {
       	    super.onWindowFocusChanged(hasFocus);
       	    // The focus event is raised only when a matching sub exists.
       	    if (processBA.subExists("activity_windowfocuschanged"))
       	        processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    	/**
    	 * Binds one menu item to its lowercased event name. Returning true marks the click as
    	 * consumed.
    	 */
    	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
    		private final String eventName;
    		public B4AMenuItemsClickListener(String eventName) {
    			this.eventName = eventName;
    		}
    		public boolean onMenuItemClick(android.view.MenuItem item) {
    			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
    			return true;
    		}
    	}
        public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of subExists lookups. Null means the lookup has not happened yet, and the
     * first key event fills each one.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code, either for a deferred run on the handler or for a direct call from
	 * onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result counts as consumed. For example, false for KEYCODE_BACK
			// finishes the activity and still returns true, while false for any other key returns
			// false, so onKeyDown falls through to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it instead of the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no pause event to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Clearing mostCurrent here makes a pending ResumeMessage or WaitForLayout from this
            // instance do nothing.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish it
        // if the system creates a new one.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference, so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When it runs, it raises activity_resume only if that same
     * instance is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    // mostCurrent is checked again after marking the activity unpaused, before
		    // activity_resume is raised.
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first, and then the hook receives the request and result codes
		// without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
		int[] grantResults) {
		// Raises one activity_permissionresult per permission, paired with true when granted and
		// false otherwise. For example, a denied CAMERA gives the pair CAMERA and false.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
	}

    /**
     * Polls every 5 ms until the root layout reports a non-zero width. It then pins the layout
     * params to the measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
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

/**
 * ORs together whether each listed activity module has a mostCurrent instance. It returns true if
 * any one of them is in the foreground.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (login.mostCurrent != null);
vis = vis | (amounttopay.mostCurrent != null);
vis = vis | (anybrowser.mostCurrent != null);
vis = vis | (billdetail.mostCurrent != null);
vis = vis | (forgotpassword.mostCurrent != null);
vis = vis | (kycverification.mostCurrent != null);
vis = vis | (mybills.mostCurrent != null);
vis = vis | (paymenthistory.mostCurrent != null);
vis = vis | (profile.mostCurrent != null);
vis = vis | (registernewaccount.mostCurrent != null);
vis = vis | (registernewaccountkeyinotp.mostCurrent != null);
vis = vis | (reloadcredit.mostCurrent != null);
vis = vis | (transfer2other.mostCurrent != null);
return vis;}
/**
 * The layout must be loaded before any view field is touched. The store is opened in the external
 * safe directory before the CloseMe and LoginYesNo defaults are written, and those are set to NO
 * only if the keys are absent. The camera request answers later through activity_permissionresult.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("lyMain",mostCurrent.activityBA);
_shared = _rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,_shared,"Userdatastore");
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
if (!mostCurrent._kvs._containskey("CloseMe")) {
mostCurrent._kvs._put("CloseMe","NO");};
if (!mostCurrent._kvs._containskey("LoginYesNo")) {
mostCurrent._kvs._put("LoginYesNo","NO");};
mostCurrent._bmpicon1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wallet.png");
mostCurrent._bmpicon2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"setting.png");
mostCurrent._bmpicon3.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"qrcode.png");
// Pages are loaded in the order lySlidePage1, the QR page, then lySlidePage2, so page indexes are
// 0, 1 and 2 in that order. The tabs below are added in the same order.
mostCurrent._pnslidingpage.LoadLayout("lySlidePage1",BA.ObjectToCharSequence("p1"));
mostCurrent._pnslidingpage.LoadLayout("lySlidePage12qr",BA.ObjectToCharSequence("p3"));
mostCurrent._pnslidingpage.LoadLayout("lySlidePage2",BA.ObjectToCharSequence("p2"));
// Tab changes are wrapped in beginupdate and endupdate. Tab 0 uses the wallet icon, tab 1 the QR
// icon and tab 2 the settings icon, matching the page indexes.
mostCurrent._astabmenu1._beginupdate();
mostCurrent._astabmenu1._settextfont(B4XViewWrapper.XUI.CreateDefaultFont(12.0F));
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB(255,242,241,246),"Test",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),mostCurrent._bmpicon1.getObject()),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB(255,242,241,246),"qrcode",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),mostCurrent._bmpicon3.getObject()),"");
mostCurrent._astabmenu1._addtab(B4XViewWrapper.XUI.Color_ARGB(255,242,241,246),"Test2",(B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),mostCurrent._bmpicon2.getObject()),"");
mostCurrent._astabmenu1._endupdate();
_initialdatabase();
// The Login activity is started only after the store defaults and the profile defaults are in
// place.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("Login"));
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Only a denial shows a message. The permission is not requested again here.
if (!_result) {
Common.Msgbox(BA.ObjectToCharSequence("Please Allow The Permmission"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
};
return "";
}
/**
 * Sets the user name from the store and starts both requests. Each request returns at its first
 * WaitFor, so the QR code is drawn before either reply arrives.
 */
public static String  _refreshwalletinfo() throws Exception{
mostCurrent._lblusername.setText(BA.ObjectToCharSequence(mostCurrent._kvs._get("CurrUserName")));
_getavailablelimit();
_thismonthtopay();
_refreshwalletqrcode();
return "";
}
/**
 * Runs the resumable sub synchronously up to its first WaitFor and then returns to the caller.
 */
public static void  _thismonthtopay() throws Exception{
ResumableSub_ThisMonthToPay rsub = new ResumableSub_ThisMonthToPay(null);
rsub.resume(processBA, null);
}
/**
 * A state machine that resumes on each call to resume. State 0 sends the request, state 13
 * receives the finished job, states 14, 15, 6, 7, 9 and 10 loop over the reply, and state 12 leads
 * to -1, which ends it.
 */
public static class ResumableSub_ThisMonthToPay extends BA.ResumableSub {
public ResumableSub_ThisMonthToPay(main parent) {
this.parent = parent;
}
main parent;
int limit16;
int step16;
httpjob _jobapi = null;
String _strresult = "";
JSONParser _jparser = null;
List _list1 = null;
int _i = 0;
Map _map1 = null;
String _retcode = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("3786433","CurrUserID:"+BA.ObjectToString(main.mostCurrent._kvs._get("CurrUserID")),0);
_jobapi = new httpjob();
_jobapi._initialize(main.processBA,"JobGet",main.getObject());
// GetAmountNeedToPayThisMonth is called with CustomerID taken from the stored CurrUserID.
_jobapi._download2(mopublic._anypaylaterurl+"/Service1.asmx/GetAmountNeedToPayThisMonth",new String[]{"CustomerID",BA.ObjectToString(main.mostCurrent._kvs._get("CurrUserID"))});
Common.ProgressDialogShow2(main.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),false);
// The sub suspends here. When the job's jobdone fires, resume is called again with the job in
// result[0] and state 13.
Common.WaitFor("jobdone", main.processBA, this, _jobapi);
this.state = 13;
return;
case 13:
this.state = 1;
_jobapi = (httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
// A failed job hides the progress dialog and goes straight to the end, so the label keeps its old
// text.
if (_jobapi._success) { 
this.state = 3;
}else {
Common.ProgressDialogHide();
}if (true) break;

case 3:
this.state = 4;
Common.ProgressDialogHide();
_strresult = "";
_strresult = _jobapi._getstring();
Common.LogImpl("3786445","----->>> API Result:" +Common.CRLF+_strresult,0);
_jparser = new JSONParser();
// The reply body must be a JSON array whose elements are objects.
_jparser.Initialize(_strresult);
_list1 = new List();
_list1 = _jparser.NextArray();
if (true) break;

case 4:
this.state = 11;
step16 = 1;
// The limit is size minus 1, so an empty array gives -1 and the first check in state 14 (0 <= -1)
// exits at once.
limit16 = _list1.getSize() - 1;
_i = 0;
this.state = 14;
if (true) break;
case 14:
this.state = 11;
// step16 is always 1, so only the ascending branch can be true. For a 3-element array, _i takes
// the values 0, 1 and 2.
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 6;
if (true) break;
case 15:
this.state = 14;
_i = _i + step16;
if (true) break;

case 6:
this.state = 7;
_map1 = new Map();
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _list1.Get(_i));
// ReturnCode is converted to a string, so a numeric 1 and a string "1" both match below.
_retcode = BA.ObjectToString(_map1.Get("ReturnCode"));
if (true) break;

case 7:
this.state = 10;
// Entries whose ReturnCode is not "1" are skipped without any change.
if (_retcode.equals("1")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// NumberFormat2 with 1, 2, 2 and true gives at least one integer digit, exactly two decimals and
// grouping. For example, 1234.5 becomes "RM 1,234.50". A later matching entry overwrites an
// earlier one.
main.mostCurrent._lblamountdue.setText(BA.ObjectToCharSequence("RM "+Common.NumberFormat2(BA.ObjectToNumber(_map1.Get("Amount")),1,2,2,true)));
 if (true) break;

case 10:
this.state = 15;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Same flow as _thismonthtopay, but it calls GetBalance and writes AvailableLimit to its own
 * label.
 */
public static void  _getavailablelimit() throws Exception{
ResumableSub_GetAvailableLimit rsub = new ResumableSub_GetAvailableLimit(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_GetAvailableLimit extends BA.ResumableSub {
public ResumableSub_GetAvailableLimit(main parent) {
this.parent = parent;
}
main parent;
int limit16;
int step16;
httpjob _jobapi = null;
String _strresult = "";
JSONParser _jparser = null;
List _list1 = null;
int _i = 0;
Map _map1 = null;
String _retcode = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("3851970","CurrUserID:"+BA.ObjectToString(main.mostCurrent._kvs._get("CurrUserID")),0);
_jobapi = new httpjob();
_jobapi._initialize(main.processBA,"JobGet",main.getObject());
_jobapi._download2(mopublic._anypaylaterurl+"/Service1.asmx/GetBalance",new String[]{"CustomerID",BA.ObjectToString(main.mostCurrent._kvs._get("CurrUserID"))});
Common.ProgressDialogShow2(main.mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),false);
Common.WaitFor("jobdone", main.processBA, this, _jobapi);
this.state = 13;
return;
case 13:
this.state = 1;
_jobapi = (httpjob) result[0];
if (true) break;

case 1:
this.state = 12;
if (_jobapi._success) { 
this.state = 3;
}else {
Common.ProgressDialogHide();
}if (true) break;

case 3:
this.state = 4;
Common.ProgressDialogHide();
_strresult = "";
_strresult = _jobapi._getstring();
Common.LogImpl("3851982","----->>> API Result:" +Common.CRLF+_strresult,0);
_jparser = new JSONParser();
_jparser.Initialize(_strresult);
_list1 = new List();
_list1 = _jparser.NextArray();
if (true) break;

case 4:
this.state = 11;
step16 = 1;
limit16 = _list1.getSize() - 1;
_i = 0;
this.state = 14;
if (true) break;
case 14:
this.state = 11;
if ((step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16)) this.state = 6;
if (true) break;
case 15:
this.state = 14;
_i = _i + step16;
if (true) break;

case 6:
this.state = 7;
_map1 = new Map();
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _list1.Get(_i));
_retcode = BA.ObjectToString(_map1.Get("ReturnCode"));
if (true) break;

case 7:
this.state = 10;
if (_retcode.equals("1")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Uses the same format without the "RM " prefix, so 500 becomes "500.00". myzx_result later copies
// this label text into the store.
main.mostCurrent._lblavailablelimit.setText(BA.ObjectToCharSequence(Common.NumberFormat2(BA.ObjectToNumber(_map1.Get("AvailableLimit")),1,2,2,true)));
 if (true) break;

case 10:
this.state = 15;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * A CloseMe flag of YES is consumed once: it is reset to NO and this activity finishes. This
 * relies on activity_create having written a default, because the value is compared directly.
 * Otherwise the settings list is rebuilt on every resume.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._kvs._get("CloseMe").equals("YES")) { 
mostCurrent._kvs._put("CloseMe","NO");
mostCurrent._activity.Finish();
 }else {
_loadsettingmenu();
 };
anywheresoftware.b4a.keywords.Common.LogImpl("3589835","----s1---",0);
return "";
}
/**
 * Tab index maps one-to-one to page index, with an animated scroll.
 */
public static String  _astabmenu1_tabclick(int _index) throws Exception{
switch (_index) {
case 0:
mostCurrent._pnslidingpage.ScrollTo(0,true);
break;
case 1:
mostCurrent._pnslidingpage.ScrollTo(1,true);
break;
case 2:
mostCurrent._pnslidingpage.ScrollTo(2,true);
break;
}
return "";
}
/**
 * Configures the scanner's static options and starts a scan under the event prefix myzx. The
 * outcome arrives in myzx_result, myzx_timedout or myzx_usercancelled.
 */
public static String  _btnbutton1_click() throws Exception{
Common.LogImpl("31114114","---Camera---",0);
b4aZXingLib.isportrait = true;
b4aZXingLib.useFrontCam = false;
b4aZXingLib.theViewFinderXfactor = 1.0;
b4aZXingLib.theViewFinderYfactor = 1.0;
mostCurrent._zx.setReturnBitmap(false);
b4aZXingLib.theFrameColor = Colors.Black;
b4aZXingLib.theLaserColor = Colors.Red;
b4aZXingLib.theMaskColor = Colors.Black;
b4aZXingLib.theResultColor = Colors.Green;
b4aZXingLib.theResultPointColor = Colors.White;
mostCurrent._zx.BeginScan(mostCurrent.activityBA,"myzx");
return "";
}
public static String  _btnbutton2_click() throws Exception{
Common.StartActivity(processBA,"PaymentHistory");
return "";
}
public static String  _btnbutton3_click() throws Exception{
Common.StartActivity(processBA,"AmountToPay");
return "";
}
/**
 * Runs for each new instance through initializeGlobals. Every field starts as a fresh wrapper
 * before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._zx = new b4aZXingLib();
mostCurrent._kvs = new keyvaluestore();
mostCurrent._astabmenu1 = new astabmenu();
mostCurrent._pnslidingpage = new TabStripViewPager();
mostCurrent._clv1 = new customlistview();
mostCurrent._lblmenuname = new LabelWrapper();
mostCurrent._btnbutton3 = new PanelWrapper();
mostCurrent._bmpicon1 = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmpicon2 = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmpicon3 = new CanvasWrapper.BitmapWrapper();
mostCurrent._lblusername = new LabelWrapper();
mostCurrent._lblcreditlimit = new LabelWrapper();
mostCurrent._lblavailablelimit = new LabelWrapper();
mostCurrent._lblamountdue = new LabelWrapper();
mostCurrent._btnrefresh = new ImageViewWrapper();
mostCurrent._phone = new Phone();
mostCurrent._qr = new qrgenerator();
mostCurrent._imgqr = new ImageViewWrapper();
mostCurrent._bm = new CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _initialdatabase() throws Exception{
// Default profile values used until real user data is stored
if (!mostCurrent._kvs._containskey("CurrName")) {
mostCurrent._kvs._put("CurrName","TEST USER");
mostCurrent._kvs._put("CurrEmail","TESTUSER@MAIL.EXAMPLE");
mostCurrent._kvs._put("CurrICNo","000000000000");
mostCurrent._kvs._put("CurrGender","MALE");
mostCurrent._kvs._put("CurrAddressLine1","1 SAMPLE STREET");
mostCurrent._kvs._put("CurrAddressLine2","SAMPLE ROAD");
mostCurrent._kvs._put("CurrCity","SAMPLE CITY");
mostCurrent._kvs._put("CurrPostcode","00000");
mostCurrent._kvs._put("CurrState","SAMPLE STATE");
}
return "";
}
public static String  _lblcreditlimit_click() throws Exception{
Common.StartActivity(processBA,"ReloadCredit");
return "";
}
/**
 * Clearing first keeps repeated resumes from stacking duplicate rows. Each row's value is its
 * index from 0 to 7, and clv1_itemclick switches on that index. Rows are sized to the list's
 * current width and 50 dip high.
 */
public static String  _loadsettingmenu() throws Exception{
mostCurrent._clv1._clear();
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("KYC Verification",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),0);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("Profile",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),1);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("Bank Accounts / Cards",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),2);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("Terms and Condition",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),3);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("Privacy Policy",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),4);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("FAQ",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),5);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("Contact Us",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),6);
mostCurrent._clv1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_createlistitem("Logout",mostCurrent._clv1._asview().getWidth(),Common.DipToCurrent(50)).getObject()),7);
return "";
}
public static String  _myzx_result(String _atype,String _values,CanvasWrapper.BitmapWrapper _image) throws Exception{
// Takes the first three characters, or the whole value when it is shorter. For example,
// "eewallet%42%NAME" gives "eew", which uppercases to "EEW" and passes, while "ab" gives "ab" and
// is rejected.
String _prefix = _values.length() >= 3 ? _values.substring(0,3) : _values;
Common.LogImpl("31179651","Camera:"+_prefix,0);
if (!_prefix.toUpperCase().equals("EEW")) {
Common.Msgbox(BA.ObjectToCharSequence("Please Scan EEWallet verified QRCode"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
return "";
}
// The full scanned text and the current available-limit label text are stored before
// Transfer2Other starts.
mostCurrent._kvs._put("ScanReceiverID",_values);
mostCurrent._kvs._put("AvailableCredit",mostCurrent._lblavailablelimit.getText());
Common.StartActivity(processBA,"Transfer2Other");
return "";
}
public static String  _myzx_timedout(boolean _timedout) throws Exception{
Common.LogImpl("31245185","timedOut "+BA.ObjectToString(_timedout),0);
return "";
}
public static String  _myzx_usercancelled(boolean _cancelled) throws Exception{
Common.LogImpl("31310721","userCancelled "+BA.ObjectToString(_cancelled),0);
return "";
}
/**
 * Re-runs both balance requests without redrawing the name or the QR code.
 */
public static String  _panel1_click() throws Exception{
_getavailablelimit();
_thismonthtopay();
return "";
}
/**
 * Runs once per process through initializeProcessGlobals, so _xui, _rp and _shared are shared by
 * every instance.
 */
public static String  _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_shared = "";
return "";
}
/**
 * Logs the call and then redraws all the wallet info through _refreshwalletinfo.
 */
public static String  _afterlogin() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3262145","Call SUB",0);
_refreshwalletinfo();
return "";
}
public static String  _refreshwalletqrcode() throws Exception{
// The generator is sized to the image view's current width. The payload has the form
// "eewallet%<CurrUserID>%<CurrUserName>", so the codes it makes pass the prefix check in
// myzx_result.
mostCurrent._qr._initialize(processBA,mostCurrent._imgqr.getWidth());
mostCurrent._bm = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),mostCurrent._qr._create("eewallet"+"%"+BA.ObjectToString(mostCurrent._kvs._get("CurrUserID"))+"%"+BA.ObjectToString(mostCurrent._kvs._get("CurrUserName"))).getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("3720900","width: "+BA.NumberToString(mostCurrent._bm.getWidth()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("3720901","height :"+BA.NumberToString(mostCurrent._bm.getHeight()),0);
mostCurrent._imgqr.setBitmap(mostCurrent._bm.getObject());
return "";
}
/**
 * Mirrors a swipe back onto the tab strip with the same index, so tabs and pages stay in step in
 * both directions.
 */
public static String  _pnslidingpage_pageselected(int _position) throws Exception{
switch (_position) {
case 0:
mostCurrent._astabmenu1._settab(0,false,false);
break;

case 1:
mostCurrent._astabmenu1._settab(1,false,false);
break;

case 2:
mostCurrent._astabmenu1._settab(2,false,false);
break;
}
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Indexes follow the row order in _loadsettingmenu. For rows 3 to 6, CurrURL and CurrBrowserTitle
 * are written before AnyBrowser starts. Row 7 sets LogoutYesNo, blanks the stored credentials and
 * opens Login without finishing this activity.
 */
public static String  _clv1_itemclick(int _index,Object _value) throws Exception{
switch (_index) {
case 0:
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("KYCVerification"));
break;

case 1:
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("Profile"));
break;

case 2:
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Coming Soon"),BA.ObjectToCharSequence(""),main.processBA);
break;

case 3:
mostCurrent._kvs._put("CurrURL","https://company.example/");
mostCurrent._kvs._put("CurrBrowserTitle","Terms & Condition");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("AnyBrowser"));
break;

case 4:
mostCurrent._kvs._put("CurrURL","https://company.example/");
mostCurrent._kvs._put("CurrBrowserTitle","Privacy");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("AnyBrowser"));
break;

case 5:
mostCurrent._kvs._put("CurrURL","https://company.example/");
mostCurrent._kvs._put("CurrBrowserTitle","FAQ");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("AnyBrowser"));
break;

case 6:
mostCurrent._kvs._put("CurrURL","https://company.example/");
mostCurrent._kvs._put("CurrBrowserTitle","Contact Us");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("AnyBrowser"));
break;

case 7:
mostCurrent._kvs._put("LogoutYesNo","YES");
mostCurrent._kvs._put("LoginID","");
mostCurrent._kvs._put("LoginPassword","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,BA.ObjectToString("Login"));
break;

default:
break;
}
return "";
}
/**
 * Each row is a new panel with its own copy of lySettingMenuDetail. The text is set right after
 * LoadLayout, through the single lblmenuname field, before the next row is built.
 */
public static PanelWrapper  _createlistitem(String _text,int _width,int _height) throws Exception{
PanelWrapper _p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,_width,_height);
_p.LoadLayout("lySettingMenuDetail",mostCurrent.activityBA);
mostCurrent._lblmenuname.setText(BA.ObjectToCharSequence(_text));
if (_text.equals("Logout")) { 
// Only the Logout row gets red text.
mostCurrent._lblmenuname.setTextColor(Colors.RGB(231,76,60));
 };
return _p;
}
public static String  _btnrefresh_click() throws Exception{
_getavailablelimit();
_thismonthtopay();
return "";
}
/**
 * The resumable subs receive completed jobs through WaitFor on jobdone, not through this empty
 * body.
 */
public static void _jobdone(httpjob _job) throws Exception {
}
}
