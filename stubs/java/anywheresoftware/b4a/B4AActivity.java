// Stand-in for the Basic4Android runtime's B4AActivity: what every module activity offers.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
