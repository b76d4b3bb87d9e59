// Stand-in for the xuiviewsutils library module: this project calls only its process globals.
package com.daldelio.eewallet;

public class xuiviewsutils {
	public static String _process_globals() {
		return "";
	}
}
