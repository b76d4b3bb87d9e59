/*
 * Sets the scale rate to 0.3, then centers imgqr horizontally and shifts it 30dip left of center.
 */
package com.daldelio.eewallet.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyslidepage12qr{

public static void LS_general(BA ba, View rootPanel, LayoutValues defaultLVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
// Example: width 1080, scale 3 and imgqr width 400 give 540 - 90 - 200 = 250.
LayoutBuilder.setScaleRate(0.3);
// Center imgqr horizontally, shifted 30dip to the left
views.get("imgqr").vw.setLeft((int)((0d + width) * 0.5d - scale * 30d - (views.get("imgqr").vw.getWidth() / 2)));
    }
}
