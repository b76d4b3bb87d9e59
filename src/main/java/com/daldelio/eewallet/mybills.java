/*
 * Shows the signed-in user's bills in two swipeable pages, unpaid and paid, each filled from a web
 * service call. The Activity methods pass Android lifecycle, menu and key callbacks into the BA
 * event runtime. onCreate waits for the layout to be measured, then afterFirstLayout raises the
 * globals, activity_create and activity_resume events, which run the static underscore methods.
 * Those methods reach views only through the static mostCurrent instance. Each resume restarts two
 * resumable subs that download, parse and list the bills, and a clicked bill's GroupID is passed
 * to the BillDetail screen through the key-value store.
 */
package com.daldelio.eewallet;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.dateutils;
import b4a.example3.keyvaluestore;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live at a time: static fields carry the runtime and the current
 * instance across recreations of the activity.
 */
public class mybills extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; every static
	 * event method dereferences it, so they need a current instance.
	 */
	public static mybills mostCurrent;
	/**
	 * Reset in each onCreate so WaitForLayout runs afterFirstLayout once for the new layout and
	 * then stops polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and cleared right after, so it is true only for the
	 * first creation in the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process on the first onCreate and reused by later instances, so state held
	 * through it survives rotation and recreation.
	 */
	public static BA processBA;
	/**
	 * Stays null until the layout has been measured; onResume relies on that null to skip posting
	 * a resume during creation.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance if it is still alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and keeps
     * mostCurrent.
     */
    public static boolean dontPause;
    public static B4XViewWrapper.XUI _xui = null;
public static RuntimePermissions _rp = null;
/**
 * Holds the directory returned by GetSafeDirDefaultExternal, which activity_create uses as the
 * key-value store's folder.
 */
public static String _shared = "";
    /**
     * Null means not looked up yet; the sub lookup is cached after the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA and loads its handlers; later
		// creations finish a still-alive earlier instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.daldelio.eewallet", "com.daldelio.eewallet.mybills");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mybills).");
				p.finish();
			}
		}
		// The activity counts as paused until afterFirstLayout clears the flag.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen)
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        // Drops the old instance's activity runtime until the new one is built in
        // afterFirstLayout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the layout wait is posted here; otherwise wl is left
        // to the starter helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
	 * measured pixel size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is retried 5
			// ms later.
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
        // Another instance may have become current while the layout wait was pending; only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.daldelio.eewallet", "com.daldelio.eewallet.mybills");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views of this instance get ids counted from zero
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.daldelio.eewallet.mybills", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from the main class first; then the globals event allocates the
        // view and store fields that activity_create uses, so this order has to hold.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mybills) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		
		// Checked again after activity_create so that resume is raised only for the instance that
		// is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mybills) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Reflection lets the menu be rebuilt through invalidateOptionsMenu on Honeycomb
				// and later.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection failures are logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added makes Android show no menu.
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
			// Each click raises the item's lowercased event name plus "_click", for example "Save"
			// becomes "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
       
        return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button is routed to activity_actionbarhomeclick; other items fall
    // through to the default handling.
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
       // The focus event is raised only when the handler exists, so the runtime does no work
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    /**
     * Returns the class used as the event target, for example by the HTTP jobs in the refresh
     * subs.
     */
    public static Class<?> getObject() {
		return mybills.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before activity_keypress is considered.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above, Back is handled by a posted runnable and reported as consumed
            // at once; other keys are handled synchronously.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                // When the handler did not consume the key, Android's default key handling runs.
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress either directly or later from the handler, and turns its Boolean
	 * result into a consumed flag.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key; a false result on Back finishes the
			// activity, so returning False on Back still closes the screen.
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
    	if (onKeyUpSubExist == null)
    		onKeyUpSubExist = processBA.subExists("activity_keyup");
    	// Mirrors onKeyDown without the Back deferral: a null or true result from activity_keyup
    	// consumes the key.
    	if (onKeyUpSubExist) {
    		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls see the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance that never finished its first layout has no activity runtime, so nothing is
        // raised for it.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (mybills) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (mybills) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent cleared, so a
        // pending ResumeMessage or static event for this instance exits early.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A finishing activity is not remembered, so the next onCreate has nothing to finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps only a weak reference to its activity and raises activity_resume only if that activity
     * is still mostCurrent when it runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            mybills mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mybills) Resume **");
            // Checked again because setActivityPaused and logging run between the first check and
            // the event.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The runtime handles the result first; the hook then receives only the request and
         // result codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to allocate this instance's view fields.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // grantResults is read at the same index as permissions, so one event is raised per requested
    // permission.
    for (int i = 0;i < permissions.length;i++) {
        // Each permission is reported as a name and a granted flag.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure, including a missing class, is rethrown unchecked and stops the activity
                // setup.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public Common __c = null;
public starter _starter = null;
public reloadcredit _reloadcredit = null;
public registernewaccount _registernewaccount = null;
public registernewaccountkeyinotp _registernewaccountkeyinotp = null;
public b4xcollections _b4xcollections = null;
public forgotpassword _forgotpassword = null;
public main _main = null;
public kycverification _kycverification = null;
public profile _profile = null;
public dateutils _dateutils = null;
public amounttopay _amounttopay = null;
public mopublic _mopublic = null;
public xuiviewsutils _xuiviewsutils = null;
public paymenthistory _paymenthistory = null;
public transfer2other _transfer2other = null;
public anybrowser _anybrowser = null;
public login _login = null;
public keyvaluestore _kvs = null;
public httputils2service _httputils2service = null;
/**
 * Tab icons loaded from the assets in activity_create: the wallet for Unpaid and the setting icon
 * for Paid.
 */
public CanvasWrapper.BitmapWrapper _bmpicon1 = null;
public CanvasWrapper.BitmapWrapper _bmpicon2 = null;
/**
 * Holds two pages, unpaid at index 0 and paid at index 1, matching the tab indexes of astabmenu1.
 */
public anywheresoftware.b4a.objects.TabStripViewPager _pnslidingpage = null;
public astabmenu _astabmenu1 = null;
/**
 * Each list item carries its bill's GroupID as its value, which the item-click handlers store.
 */
public b4a.example3.customlistview _clvpaid = null;
public b4a.example3.customlistview _clvunpaid = null;
/**
 * These label fields and _panel1 are rebound by each row layout that is loaded, so they point at
 * the most recently built row.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblmonth = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblduedate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblamount = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _btnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public billdetail _billdetail = null;

/**
 * Job results are taken by WaitFor inside the resumable subs, not here.
 */
public static void _jobdone(httpjob _job) throws Exception{
}
public static String  _activity_pause (boolean _userclosed) throws Exception{
return "";
}
/**
 * Both refresh subs return at their first wait, so the unpaid and paid requests run at the same
 * time and every resume clears and reloads both lists.
 */
public static String  _activity_resume() throws Exception{
_refreshgridunpaid();
_refreshgridpaid();
return "";
}
/**
 * Loads the main layout, opens the key-value store in the shared folder, loads both icons, fills
 * the two pager pages and then builds two tabs in the same order as the pages.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent.__c.LogImpl("35767170","### ------------I AM MyBills ------------",0);
mostCurrent._activity.LoadLayout("lyMyBills",mostCurrent.activityBA);
mostCurrent._shared = mostCurrent._rp.GetSafeDirDefaultExternal("");
mostCurrent._kvs._initialize(processBA,mostCurrent._shared,"Userdatastore");
mostCurrent._bmpicon1.Initialize(mostCurrent.__c.File.getDirAssets(),"wallet.png");
mostCurrent._bmpicon2.Initialize(mostCurrent.__c.File.getDirAssets(),"setting.png");
mostCurrent._pnslidingpage.LoadLayout("lyMyBillsSlideUnpaid",BA.ObjectToCharSequence("p1"));
mostCurrent._pnslidingpage.LoadLayout("lyMyBillsSlidepaid",BA.ObjectToCharSequence("p2"));
// Tab changes are wrapped in begin and end update so the menu redraws once after both tabs are
// added.
mostCurrent._astabmenu1._beginupdate();
mostCurrent._astabmenu1._settextfont(mostCurrent._xui.CreateDefaultFont(15));
mostCurrent._astabmenu1._addtab(mostCurrent._xui.Color_ARGB(255,242,241,246),"Unpaid",(B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), mostCurrent._bmpicon1.getObject())),"");
mostCurrent._astabmenu1._addtab(mostCurrent._xui.Color_ARGB(255,242,241,246),"Paid",(B4XViewWrapper.B4XBitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), mostCurrent._bmpicon2.getObject())),"");
mostCurrent._astabmenu1._endupdate();
return "";
}
public static String  _astabmenu1_tabclick(int _index) throws Exception{
// Tab index 0 scrolls to the unpaid page and 1 to the paid page with animation; any other index is
// ignored.
switch (_index) {
case 0:
mostCurrent._pnslidingpage.ScrollTo(0,mostCurrent.__c.True);
 break;
case 1:
mostCurrent._pnslidingpage.ScrollTo(1,mostCurrent.__c.True);
 break;
}
;
return "";
}
public static String  _btnback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _clvpaid_itemclick(int _index,Object _value) throws Exception{
// The stored value is the GroupID attached to the row when it was added; BillDetail is started
// afterwards so the key is already set.
mostCurrent._kvs._put("SelectedGroupID",_value);
mostCurrent.__c.StartActivity(processBA,"BillDetail");
return "";
}
public static String  _clvunpaid_itemclick(int _index,Object _value) throws Exception{
mostCurrent._kvs._put("SelectedGroupID",_value);
mostCurrent.__c.StartActivity(processBA,"BillDetail");
return "";
}
public static String  _convert2monthstring(int _month) throws Exception{
// Maps month numbers 1 to 12 to three-letter names, for example 3 gives MAR; 0, 13 or any other
// value gives NIL.
switch (_month) {
case 1:
if (true) return "JAN";
 break;
case 2:
if (true) return "FEB";
 break;
case 3:
if (true) return "MAR";
 break;
case 4:
if (true) return "APR";
 break;
case 5:
if (true) return "MAY";
 break;
case 6:
if (true) return "JUN";
 break;
case 7:
if (true) return "JUL";
 break;
case 8:
if (true) return "AUG";
 break;
case 9:
if (true) return "SEP";
 break;
case 10:
if (true) return "OCT";
 break;
case 11:
if (true) return "NOV";
 break;
case 12:
if (true) return "DEC";
 break;
default:
if (true) return "NIL";
 break;
}
;
return "";
}
/**
 * Builds one unpaid row of the given size; loading the row layout rebinds the label and panel
 * fields to the new views, so the setText calls below fill this row only.
 */
public static PanelWrapper  _createlistitem(String _month,String _duedate,String _amount,String _desc,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,_width,_height);
_p.LoadLayout("lyMyBillDetail",mostCurrent.activityBA);
// The amount is parsed and shown with exactly two decimals and grouping, for example "1234.5"
// gives "RM1,234.50"; a non-numeric amount throws NumberFormatException and stops the calling sub.
mostCurrent._lblamount.setText(BA.ObjectToCharSequence("RM"+mostCurrent.__c.NumberFormat2(Double.parseDouble(_amount),0,2,2,mostCurrent.__c.True)));
mostCurrent._lblduedate.setText(BA.ObjectToCharSequence("Due Date "+_duedate));
mostCurrent._lblmonth.setText(BA.ObjectToCharSequence(_month));
mostCurrent._lbldesc.setText(BA.ObjectToCharSequence(_desc));
// interest items are tinted green, late items red, everything else white
if (_desc.toUpperCase().contains("INTEREST")) { 
mostCurrent._panel1.setColor(mostCurrent.__c.Colors.RGB(236,254,224));
 }else 
{
// Reached only when the upper-cased text has no INTEREST, so "Late interest charge" is tinted
// green, not red.
if (_desc.toUpperCase().contains("LATE")) { 
mostCurrent._panel1.setColor(mostCurrent.__c.Colors.RGB(254,233,233));
 }else {
mostCurrent._panel1.setColor(mostCurrent.__c.Colors.RGB(255,255,255));
 }}
;
if (true) return _p;
return null;
}
/**
 * Same as _createlistitem but loads the paid row layout; the paid refresh passes the Amount field
 * where the unpaid one passes OutStanding.
 */
public static PanelWrapper  _createlistitempaid(String _month,String _duedate,String _amount,String _desc,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.SetLayout(0,0,_width,_height);
_p.LoadLayout("lyMyBillDetailPaid",mostCurrent.activityBA);
mostCurrent._lblamount.setText(BA.ObjectToCharSequence("RM"+mostCurrent.__c.NumberFormat2(Double.parseDouble(_amount),0,2,2,mostCurrent.__c.True)));
mostCurrent._lblduedate.setText(BA.ObjectToCharSequence("Due Date "+_duedate));
mostCurrent._lblmonth.setText(BA.ObjectToCharSequence(_month));
mostCurrent._lbldesc.setText(BA.ObjectToCharSequence(_desc));
if (_desc.toUpperCase().contains("INTEREST")) { 
mostCurrent._panel1.setColor(mostCurrent.__c.Colors.RGB(236,254,224));
 }else 
{
if (_desc.toUpperCase().contains("LATE")) { 
mostCurrent._panel1.setColor(mostCurrent.__c.Colors.RGB(254,233,233));
 }else {
mostCurrent._panel1.setColor(mostCurrent.__c.Colors.RGB(255,255,255));
 }}
;
if (true) return _p;
return null;
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for each new instance, before activity_create loads the layouts.
mostCurrent._kvs = new keyvaluestore();
mostCurrent._bmpicon1 = new CanvasWrapper.BitmapWrapper();
mostCurrent._bmpicon2 = new CanvasWrapper.BitmapWrapper();
mostCurrent._pnslidingpage = new anywheresoftware.b4a.objects.TabStripViewPager();
mostCurrent._astabmenu1 = new astabmenu();
mostCurrent._clvpaid = new b4a.example3.customlistview();
mostCurrent._clvunpaid = new b4a.example3.customlistview();
mostCurrent._lblmonth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblduedate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblamount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _pnslidingpage_pageselected(int _position) throws Exception{
// Swiping the pager selects the matching tab, keeping tabs and pages in step in both directions.
switch (_position) {
case 0:
mostCurrent._astabmenu1._settab(0,mostCurrent.__c.False,mostCurrent.__c.False);
 break;
case 1:
mostCurrent._astabmenu1._settab(1,mostCurrent.__c.False,mostCurrent.__c.False);
 break;
}
;
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process and resets the shared folder path until activity_create sets it.
_xui = new B4XViewWrapper.XUI();
_rp = new RuntimePermissions();
_shared = "";
return "";
}
// loads the bills with PaymentStatus 1 into the paid list
public static class ResumableSub_RefreshGridPaid extends BA.ResumableSub {
public ResumableSub_RefreshGridPaid(mybills parent) {
this.parent = parent;
}
mybills parent;
httpjob _jobapi = null;
String _strresult = "";
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _mbill = null;
anywheresoftware.b4a.objects.collections.List _arr = null;
anywheresoftware.b4a.objects.collections.List _arrbillinfo = null;
int _i = 0;
String _billdate = "";
long _lngbilldate = 0L;
String _decobilldate = "";
String _groupno = "";
int step32;
int limit32;

/**
 * Runs as a state machine: state 0 starts the request and returns at WaitFor, and the runtime
 * calls resume again with the finished job in result[0], which state 15 stores before going to
 * state 1.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// The list is cleared before the request starts, so it stays empty while loading and after a
// failed request.
mostCurrent._clvpaid._clear();
_jobapi = new httpjob();
_jobapi._initialize(processBA,"JobLogin",mybills.getObject());
// Posts the CustomerID saved under CurrUserID and PaymentStatus 1 to the transaction list service.
_jobapi._download2(mopublic._anypaylaterurl+"/Transaction.asmx/GetTransactionList",new String[]{"CustomerID",BA.ObjectToString(mostCurrent._kvs._get("CurrUserID")),"PaymentStatus",BA.NumberToString(1)});
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),false);
Common.WaitFor("jobdone", processBA, this, _jobapi);
state = 15;
return;

case 1:
state = 14;
// A failed job only hides the dialog and ends the sub, leaving the list empty without a message.
if (_jobapi._success) { 
state = 3;
}else {
Common.ProgressDialogHide();
}
continue;

case 3:
state = 4;
Common.ProgressDialogHide();
_strresult = "";
_strresult = _jobapi._getstring();
Common.LogImpl("35832716","----->>> API Result:\n"+_strresult,0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_strresult);
_m = new anywheresoftware.b4a.objects.collections.Map();
_mbill = new anywheresoftware.b4a.objects.collections.Map();
_m = _jparser.NextObject();
Common.LogImpl("35832722","m.Size: "+BA.NumberToString(_m.getSize()),0);
_arr = new anywheresoftware.b4a.objects.collections.List();
_arrbillinfo = new anywheresoftware.b4a.objects.collections.List();
// The response must be one JSON object holding a RECORDS list with the status record and a BILL
// list with one map per bill.
_arr.setObject((java.util.List)(_m.Get("RECORDS")));
_arrbillinfo.setObject((java.util.List)(_m.Get("BILL")));
Common.LogImpl("35832727","arr.Size: "+BA.NumberToString(_arr.getSize()),0);
// Replaces the top-level map with the first RECORDS entry; an empty RECORDS list makes this Get
// throw.
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _arr.Get(0)));
Common.LogImpl("35832729","ReturnCode: "+BA.ObjectToString(_m.Get("ReturnCode")),0);
continue;

case 4:
state = 13;
// Only a ReturnCode equal to the string "1" lists the bills; any other value takes the message
// branch.
if (_m.Get("ReturnCode").equals("1")) { 
state = 6;
}else {
state = 12;
}
continue;

case 6:
state = 7;
continue;

case 7:
state = 10;
step32 = 1;
// The loop runs i from 0 to size - 1 in steps of 1; an empty BILL list gives a limit of -1, so no
// row is added.
limit32 = _arrbillinfo.getSize()-1;
_i = 0;
state = 16;
continue;

case 9:
state = 17;
_mbill = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _arrbillinfo.Get(_i)));
Common.LogImpl("35832733","strDueDate:"+BA.ObjectToString(_mbill.Get("strDueDate")),0);
_billdate = "";
_billdate = BA.ObjectToString(_mbill.Get("strBillDate"));
// Sets the process-wide date format before parsing, so strBillDate must be day/month/year; a month
// field of 03 yields "MAR" followed by the four-digit year.
DateTime.setDateFormat("dd/MM/yyyy");
_lngbilldate = DateTime.DateParse(_billdate);
_decobilldate = "";
_decobilldate = _convert2monthstring(DateTime.GetMonth(_lngbilldate))+" "+BA.NumberToString(DateTime.GetYear(_lngbilldate));
_groupno = "";
_groupno = BA.ObjectToString(_mbill.Get("GroupID"));
Common.LogImpl("35832744","GroupNo:"+_groupno,0);
// Each row is 100 dip high and as wide as the unpaid list's view, and GroupID is stored as its
// value for the click handler.
mostCurrent._clvpaid._add((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitempaid(_decobilldate,BA.ObjectToString(_mbill.Get("strDueDate")),BA.ObjectToString(_mbill.Get("Amount")),BA.ObjectToString(_mbill.Get("TransactionDesc")),mostCurrent._clvunpaid._asview().getWidth(),Common.DipToCurrent(100)).getObject())),_groupno);
continue;

case 10:
state = 13;
continue;

case 12:
state = 13;
// The message is shown for any ReturnCode other than "1", and the sub stops without being resumed
// again.
Common.MsgboxAsync(BA.ObjectToCharSequence("Wrong Mobile No. or Wrong Password"),BA.ObjectToCharSequence(""),processBA);
return;

case 13:
state = 14;
continue;

case 14:
state = -1;
continue;

case 15:
state = 1;
_jobapi = (httpjob) result[0];
continue;

case 16:
state = 10;
// With three bills the limit is 2: i values 0, 1 and 2 go to state 9, and i = 3 leaves the loop
// through state 10.
if (step32 > 0 && _i <= limit32 || step32 < 0 && _i >= limit32) state = 9;
continue;

case 17:
state = 16;
// Advances the index after each row and returns to the loop test in state 16.
_i = _i + step32;
continue;

default:
continue;
            }
        }
    }
 
}
public static void  _refreshgridpaid() throws Exception{
// Starts the sub by calling resume once in state 0; it returns at the first wait, so the caller
// does not wait for the data.
ResumableSub_RefreshGridPaid rsub = new ResumableSub_RefreshGridPaid(null);
rsub.resume(processBA, null);
}
// loads the bills with PaymentStatus 0 into the unpaid list
public static class ResumableSub_RefreshGridUnPaid extends BA.ResumableSub {
public ResumableSub_RefreshGridUnPaid(mybills parent) {
this.parent = parent;
}
mybills parent;
httpjob _jobapi = null;
String _strresult = "";
anywheresoftware.b4a.objects.collections.JSONParser _jparser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _mbill = null;
anywheresoftware.b4a.objects.collections.List _arr = null;
anywheresoftware.b4a.objects.collections.List _arrbillinfo = null;
int _i = 0;
String _billdate = "";
long _lngbilldate = 0L;
String _decobilldate = "";
String _groupno = "";
int step17;
int limit17;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
mostCurrent._clvunpaid._clear();
_jobapi = new httpjob();
_jobapi._initialize(processBA,"JobLogin",mybills.getObject());
// PaymentStatus 0 selects the unpaid bills for the same customer.
_jobapi._download2(mopublic._anypaylaterurl+"/Transaction.asmx/GetTransactionList",new String[]{"CustomerID",BA.ObjectToString(mostCurrent._kvs._get("CurrUserID")),"PaymentStatus",BA.NumberToString(0)});
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Loading..."),false);
Common.WaitFor("jobdone", processBA, this, _jobapi);
state = 15;
return;

case 1:
state = 14;
if (_jobapi._success) { 
state = 3;
}else {
Common.ProgressDialogHide();
}
continue;

case 3:
state = 4;
Common.ProgressDialogHide();
_strresult = "";
_strresult = _jobapi._getstring();
Common.LogImpl("35898253","----->>> API Result:\n"+_strresult,0);
_jparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_jparser.Initialize(_strresult);
_m = new anywheresoftware.b4a.objects.collections.Map();
_mbill = new anywheresoftware.b4a.objects.collections.Map();
_m = _jparser.NextObject();
Common.LogImpl("35898259","m.Size: "+BA.NumberToString(_m.getSize()),0);
_arr = new anywheresoftware.b4a.objects.collections.List();
_arrbillinfo = new anywheresoftware.b4a.objects.collections.List();
_arr.setObject((java.util.List)(_m.Get("RECORDS")));
_arrbillinfo.setObject((java.util.List)(_m.Get("BILL")));
Common.LogImpl("35898264","arr.Size: "+BA.NumberToString(_arr.getSize()),0);
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _arr.Get(0)));
Common.LogImpl("35898266","ReturnCode: "+BA.ObjectToString(_m.Get("ReturnCode")),0);
continue;

case 4:
state = 13;
if (_m.Get("ReturnCode").equals("1")) { 
state = 6;
}else {
state = 12;
}
continue;

case 6:
state = 7;
continue;

case 7:
state = 10;
step17 = 1;
limit17 = _arrbillinfo.getSize()-1;
_i = 0;
state = 16;
continue;

case 9:
state = 17;
_mbill = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), _arrbillinfo.Get(_i)));
Common.LogImpl("35898271","strDueDate:"+BA.ObjectToString(_mbill.Get("strDueDate")),0);
_billdate = "";
_billdate = BA.ObjectToString(_mbill.Get("strBillDate"));
DateTime.setDateFormat("dd/MM/yyyy");
_lngbilldate = DateTime.DateParse(_billdate);
_decobilldate = "";
_decobilldate = _convert2monthstring(DateTime.GetMonth(_lngbilldate))+" "+BA.NumberToString(DateTime.GetYear(_lngbilldate));
_groupno = "";
_groupno = BA.ObjectToString(_mbill.Get("GroupID"));
Common.LogImpl("35898282","GroupNo:"+_groupno,0);
// Unpaid rows show the OutStanding field as their amount, where paid rows use Amount.
mostCurrent._clvunpaid._add((B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createlistitem(_decobilldate,BA.ObjectToString(_mbill.Get("strDueDate")),BA.ObjectToString(_mbill.Get("OutStanding")),BA.ObjectToString(_mbill.Get("TransactionDesc")),mostCurrent._clvunpaid._asview().getWidth(),Common.DipToCurrent(100)).getObject())),_groupno);
continue;

case 10:
state = 13;
continue;

case 12:
state = 13;
Common.MsgboxAsync(BA.ObjectToCharSequence("Wrong Mobile No. or Wrong Password"),BA.ObjectToCharSequence(""),processBA);
return;

case 13:
state = 14;
continue;

case 14:
state = -1;
continue;

case 15:
state = 1;
_jobapi = (httpjob) result[0];
continue;

case 16:
state = 10;
// The loop test matches the paid refresh: i runs from 0 to size - 1, and an empty BILL list adds
// nothing.
if (step17 > 0 && _i <= limit17 || step17 < 0 && _i >= limit17) state = 9;
continue;

case 17:
state = 16;
_i = _i + step17;
continue;

default:
continue;
            }
        }
    }
 
}
public static void  _refreshgridunpaid() throws Exception{
// As with the paid list, the call returns once the request has been started.
ResumableSub_RefreshGridUnPaid rsub = new ResumableSub_RefreshGridUnPaid(null);
rsub.resume(processBA, null);
}
}
