/*
 * Base for Robolectric tests that drive the app screen by screen. Before each test, newProcess
 * resets the static lifecycle fields of each listed module by reflection; startServer runs a local
 * service with fixture data; start and next launch an activity and wait for its first layout;
 * view, text and lastMessage read what the screen shows. stopServer shuts the service after each
 * test.
 */
package com.daldelio.eewallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import anypaylater.AnyPayLaterServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app's modules as one process does: each test starts as a new process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Modules reset before each test; paymenthistory is absent because its static fields are
	 * declared in mybills.
	 */
	static final Class<?>[] MODULES = {main.class, login.class, forgotpassword.class, mybills.class, billdetail.class,
			anybrowser.class, profile.class, transfer2other.class, kycverification.class, amounttopay.class,
			reloadcredit.class, registernewaccount.class, registernewaccountkeyinotp.class};

	@Before
	public void newProcess() throws Exception {
		for (Class<?> module : MODULES)
			for (Field f : module.getDeclaredFields()) {
				f.setAccessible(true);
				switch (f.getName()) {
				// A null processBA makes the next onCreate build a new one, as in a fresh process.
				case "processBA": case "mostCurrent": case "previousOne":
					f.set(null, null);
					break;
				case "isFirst":
					// So the next activity_create receives _firsttime as true.
					f.set(null, true);
					break;
				case "afterFirstLayout": case "processGlobalsRun":
					f.set(null, false);
					break;
				}
			}
	}

	AnyPayLaterServer server;

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	/** Starts the web-service stand-in on a free port with one customer (limit 5000) whose bills are due
	 * today (unpaid, 100.50 outstanding), next month (unpaid, 200.00) and last month (paid), and points
	 * the app at it. */
	void startServer() throws Exception {
		LocalDate today = LocalDate.now();
		String data = "customer|1001|0123456789|secret|ALI|5000\n"
				+ "bill|1001|G1|05/03/2024|" + today.format(AnyPayLaterServer.DATE) + "|100.50|100.50|INTEREST CHARGE|0\n"
				+ "bill|1001|G2|20/12/2024|" + today.plusMonths(1).format(AnyPayLaterServer.DATE) + "|1234.50|200.00|Late payment fee|0\n"
				+ "bill|1001|G3|01/01/2025|" + today.minusMonths(1).format(AnyPayLaterServer.DATE) + "|850|0|PURCHASE|1\n";
		Path file = Files.createTempFile("anypaylater", ".txt");
		Files.writeString(file, data);
		// Port 0 lets the server pick a free port, read back through port().
		server = new AnyPayLaterServer(0, file);
		// mopublic._process_globals writes the fixed default, so running it after this line would
		// lose the test port.
		mopublic._anypaylaterurl = "http://127.0.0.1:" + server.port();
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds, each advancing the main looper 50 ms and sleeping 10 ms for other
		// threads: about 15 s of looper time and 3 s of real sleep before it fails.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	static <T extends Activity> ActivityController<T> start(Class<T> module, Intent intent) throws Exception {
		// setup() drives create, start and resume, but activity_create waits for WaitForLayout,
		// hence the wait below.
		ActivityController<T> controller = Robolectric.buildActivity(module, intent).setup();
		// paymenthistory declares no fields, so its flag is read from mybills.
		Field created = (module == paymenthistory.class ? mybills.class : module).getDeclaredField("afterFirstLayout");
		created.setAccessible(true);
		idleUntil(() -> {
			try {
				return (Boolean) created.get(null);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		});
		// An extra 200 ms lets work posted during activity_create run.
		idle();
		return controller;
	}

	/** The activity that the app started last, checked to be `module`, started in turn. */
	static <T extends Activity> T next(Class<T> module) throws Exception {
		Intent intent = nextIntent();
		// Compares class names so a wrong screen fails here.
		assertEquals(module.getName(), intent.getComponent().getClassName());
		return start(module, intent).get();
	}

	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <V extends View> V view(Activity activity, String tag) {
		// Views are looked up by tag across the whole window.
		return (V) activity.getWindow().getDecorView().findViewWithTag(tag);
	}

	static String text(Activity activity, String tag) {
		return ((TextView) view(activity, tag)).getText().toString();
	}

	static String lastMessage() {
		// String.valueOf turns a null message into "null".
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
