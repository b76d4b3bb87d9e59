// Stand-in for the HttpUtils2 library's HttpJob: one GET request, handed back through `jobdone`.
package com.daldelio.eewallet;

import anywheresoftware.b4a.BA;

import java.net.URLEncoder;

public class httpjob {
	public String _jobname = "";
	public boolean _success;
	public String _errormessage = "";
	public Object _target;
	public String _response = "";

	public String _initialize(BA ba, String name, Object target) {
		_jobname = name;
		_target = target;
		return "";
	}

	public String _download2(String link, String[] parameters) throws Exception {
		StringBuilder url = new StringBuilder(link);
		for (int i = 0; i < parameters.length; i += 2)
			url.append(i == 0 ? "?" : "&").append(URLEncoder.encode(parameters[i], "UTF-8")).append("=")
					.append(URLEncoder.encode(parameters[i + 1], "UTF-8"));
		httputils2service._submitjob(this, url.toString());
		return "";
	}

	public String _getstring() {
		return _response;
	}
}
