// Stand-in for the b4xcollections library module: this project calls only its process globals.
package com.daldelio.eewallet;

public class b4xcollections {
	public static String _process_globals() {
		return "";
	}
}
