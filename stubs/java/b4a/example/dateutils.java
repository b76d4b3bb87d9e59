// Stand-in for the DateUtils library: this project calls only its process globals.
package b4a.example;

public class dateutils {
	public static String _process_globals() {
		return "";
	}
}
