// Stand-in for the Basic4Android runtime's BA: the event dispatcher of a module. Written from this
// project's callers; it raises the module's `_name` subs by reflection.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		final HashMap<String, Method> subs = new HashMap<String, Method>();
		final ArrayList<Object[]> waiting = new ArrayList<Object[]>();
		final ArrayList<Runnable> delayed = new ArrayList<Runnable>();
		boolean paused;
	}

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		this.vg = vg;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		applicationContext = context.getApplicationContext();
		handler = new Handler(Looper.getMainLooper());
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		for (Object[] w : sharedProcessBA.waiting) {
			if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
				sharedProcessBA.waiting.remove(w);
				try {
					((ResumableSub) w[1]).resume(this, params);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return null;
			}
		}
		Method m = sharedProcessBA.subs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (sharedProcessBA.paused && !allowDuringPause)
			return null;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean allowDuringPause, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, allowDuringPause, event, false, params);
			}
		});
	}

	public void setActivityPaused(boolean value) {
		sharedProcessBA.paused = value;
		if (!value) {
			ArrayList<Runnable> calls = new ArrayList<Runnable>(sharedProcessBA.delayed);
			sharedProcessBA.delayed.clear();
			for (Runnable r : calls)
				handler.post(r);
		}
	}

	/** Runs the call now if the module is active, else once it is resumed. */
	public void callWhenActive(Runnable call) {
		if (sharedProcessBA.paused)
			sharedProcessBA.delayed.add(call);
		else
			handler.post(call);
	}

	/** The activity that shows this module's screens now, or null. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public void waitFor(String event, ResumableSub sub, Object senderFilter) {
		sharedProcessBA.waiting.add(new Object[] {event.toLowerCase(cul), sub, senderFilter});
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}
}
