// Stand-in for the Basic4Android runtime's Colors constants used by this project.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, Red = 0xFFFF0000, Green = 0xFF00FF00, White = 0xFFFFFFFF, Transparent = 0;

	public static int RGB(int r, int g, int b) {
		return 0xFF000000 | (r << 16) | (g << 8) | b;
	}
}
