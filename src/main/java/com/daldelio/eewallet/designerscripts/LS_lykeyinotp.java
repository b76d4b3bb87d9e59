/*
 * Sets the scale rate to 0.3, then places imageview1 so its horizontal center lies at 55% of the
 * given width.
 */
package com.daldelio.eewallet.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lykeyinotp{

public static void LS_general(BA ba, View rootPanel, LayoutValues defaultLVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
// Example: width 1000 and image width 200 give 550 - 100 = 450; getWidth()/2 is integer division,
// so odd widths lose half a pixel.
LayoutBuilder.setScaleRate(0.3);
// Center imageview1 horizontally on 55% of the layout width
views.get("imageview1").vw.setLeft((int)((0d + width) * 0.55d - (views.get("imageview1").vw.getWidth() / 2)));
    }
}
