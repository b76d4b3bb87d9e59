// Stand-in for the Basic4Android runtime's EditTextWrapper: a text field.
package anywheresoftware.b4a.objects;

public class EditTextWrapper extends LabelWrapper {
}
