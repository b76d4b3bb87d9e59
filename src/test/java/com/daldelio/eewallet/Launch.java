/*
 * Prints the view tree of main, signs in on the login screen against a local AnyPayLaterServer fed
 * from data.txt, and prints main again once its limit and amount-due labels are filled. It asserts
 * nothing itself.
 */
package com.daldelio.eewallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anypaylater.AnyPayLaterServer;

import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The README's start command: main in its host, signing in to the web-service stand-in. */
public class Launch extends AppTest {
	/**
	 * Walks the tree depth-first, adding two spaces per level. A view with neither tag nor text is
	 * not printed, but its children still are, and an untagged view shows as '-'.
	 */
	static void print(String indent, View v) {
		String text = v instanceof TextView ? ": \"" + ((TextView) v).getText() + "\"" : "";
		if (v.getTag() != null || text.length() > 0)
			System.out.println(indent + (v.getTag() == null ? "-" : v.getTag()) + " (" + v.getClass().getSimpleName() + ")" + text);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(indent + "  ", ((ViewGroup) v).getChildAt(i));
	}

	static void show(Activity a) {
		System.out.println("=== screen of " + a.getClass().getSimpleName());
		print("", a.getWindow().getDecorView());
	}

	@Test
	public void run() throws Exception {
		ActivityController<main> main = start(main.class, null);
		server = new AnyPayLaterServer(0, Path.of("stubs/server/anypaylater/data.txt"));
		// The app's service URL points at the port the server reports, and it is set before the
		// login click sends any request.
		mopublic._anypaylaterurl = "http://127.0.0.1:" + server.port();
		show(main.get());
		main.pause();
		login screen = next(login.class);
		System.out.println("=== main started " + screen.getClass().getName());
		((EditText) view(screen, "txtmobileno")).setText("0123456789");
		((EditText) view(screen, "txtpassword")).setText("secret");
		view(screen, "btnlogin").performClick();
		idleUntil(screen::isFinishing);
		main.resume();
		idleUntil(() -> text(main.get(), "lblavailablelimit").length() > 0 && text(main.get(), "lblamountdue").length() > 0);
		show(main.get());
	}
}
