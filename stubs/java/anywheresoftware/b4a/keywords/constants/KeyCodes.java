// Stand-in for the Basic4Android runtime's KeyCodes constants used by this project.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}
