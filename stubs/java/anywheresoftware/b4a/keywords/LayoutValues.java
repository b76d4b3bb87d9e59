// Stand-in for the Basic4Android runtime's LayoutValues: the designer variant (unused here).
package anywheresoftware.b4a.keywords;

/**
 * Has no fields here; B4A's carries the variant's width, height and scale.
 */
public class LayoutValues {
}
