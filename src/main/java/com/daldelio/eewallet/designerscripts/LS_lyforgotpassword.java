/*
 * Sets a scale rate of 0.3 and then scales each view in the map in one call; no view is positioned
 * or sized individually here.
 */
package com.daldelio.eewallet.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_lyforgotpassword{

public static void LS_general(BA ba, View rootPanel, LayoutValues defaultLVS, Map props, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)throws Exception{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    }
}
