/*
 * Sets the scale rate to 0.3, gives two buttons equal widths side by side, then centers each image
 * and label using half a button width.
 */
package com.daldelio.eewallet.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyslidepage1{

public static void LS_general(BA ba, View rootPanel, LayoutValues defaultLVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);

// Two equal buttons side by side, 10dip apart
views.get("btnbutton1").vw.setWidth((int)(((0d + width) * 1.0d - 30d * scale) / 2d));

// Copies btnbutton1's width, so this must run after btnbutton1 is resized.
views.get("btnbutton2").vw.setWidth(views.get("btnbutton1").vw.getWidth());

// Puts btnbutton2 10dip past btnbutton1's right edge: left 30, width 495, scale 3 give 555.
views.get("btnbutton2").vw.setLeft((int)((0d + (views.get("btnbutton1").vw.getLeft() + views.get("btnbutton1").vw.getWidth())) + scale * 10d));

// Center the images and labels within the button width
views.get("img1").vw.setLeft((int)((0d + views.get("btnbutton1").vw.getWidth()) / 2d - (0d + views.get("img1").vw.getWidth()) / 2d));

// Each offset is half the button width minus half the view width: 495/2 - 100/2 = 197.5, cast to
// 197.
views.get("img2").vw.setLeft((int)((0d + views.get("btnbutton2").vw.getWidth()) / 2d - (0d + views.get("img2").vw.getWidth()) / 2d));

views.get("lblbutton1").vw.setLeft((int)((0d + views.get("btnbutton2").vw.getWidth()) / 2d - (0d + views.get("lblbutton1").vw.getWidth()) / 2d));

views.get("lblbutton2").vw.setLeft((int)((0d + views.get("btnbutton2").vw.getWidth()) / 2d - (0d + views.get("lblbutton2").vw.getWidth()) / 2d));
    }
}
