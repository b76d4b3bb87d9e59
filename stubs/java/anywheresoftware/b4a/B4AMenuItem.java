// Stand-in for the Basic4Android runtime's B4AMenuItem: one options-menu entry.
package anywheresoftware.b4a;

public class B4AMenuItem {
	public CharSequence title;
	public android.graphics.drawable.Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
