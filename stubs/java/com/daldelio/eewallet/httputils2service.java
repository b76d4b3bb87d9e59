// Stand-in for the HttpUtils2 library's service: runs each job off the main thread, then raises
// `jobdone` in the target module.
package com.daldelio.eewallet;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}

	public static void _submitjob(final httpjob job, final String url) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(30000);
					if (connection.getResponseCode() / 100 != 2)
						throw new Exception("HTTP " + connection.getResponseCode());
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
					in.close();
					job._response = out.toString("UTF-8");
					job._success = true;
				} catch (Exception e) {
					job._errormessage = String.valueOf(e);
					job._success = false;
				}
				try {
					BA target = (BA) ((Class<?>) job._target).getField("processBA").get(null);
					target.raiseEventFromDifferentThread(job, null, 0, "jobdone", true, new Object[] {job});
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}).start();
	}
}
