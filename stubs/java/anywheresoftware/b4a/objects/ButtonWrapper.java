// Stand-in for the Basic4Android runtime's ButtonWrapper: a button.
package anywheresoftware.b4a.objects;

public class ButtonWrapper extends LabelWrapper {
}
