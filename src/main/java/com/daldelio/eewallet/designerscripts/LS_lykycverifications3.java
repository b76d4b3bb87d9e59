/*
 * Sets the scale rate to 0.3 and moves imageview1 so its center falls at half the given width.
 */
package com.daldelio.eewallet.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lykycverifications3{

public static void LS_general(BA ba, View rootPanel, LayoutValues defaultLVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
// Example: width 1080 and image width 300 give 540 - 150 = 390; the double result is cast back to
// int.
LayoutBuilder.setScaleRate(0.3);
// Center imageview1 horizontally in the layout
views.get("imageview1").vw.setLeft((int)((0d + width) * 0.5d - (views.get("imageview1").vw.getWidth() / 2)));
    }
}
