// Stand-in for the Basic4Android Phone library: main only constructs it.
package anywheresoftware.b4a.phone;

public class Phone {
}
