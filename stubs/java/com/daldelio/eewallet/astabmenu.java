// Stand-in for the ASTabMenu library: a row of tabs (icon and text) drawn in its base panel.
package com.daldelio.eewallet;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class astabmenu implements Common.DesignerCustomView {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private B4XViewWrapper.B4XFont font;
	private final ArrayList<Object[]> tabs = new ArrayList<Object[]>();
	private int selected;

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map args) {
		this.base = base.getObject();
	}

	public String _beginupdate() {
		tabs.clear();
		return "";
	}

	public String _settextfont(B4XViewWrapper.B4XFont font) {
		this.font = font;
		return "";
	}

	public String _addtab(int color, String text, B4XViewWrapper.B4XBitmapWrapper icon, String tag) {
		tabs.add(new Object[] {color, text, icon.getObject()});
		return "";
	}

	public String _endupdate() {
		base.removeAllViews();
		int width = base.getLayoutParams().width / tabs.size(), height = base.getLayoutParams().height;
		int iconSize = Common.DipToCurrent(24);
		for (int i = 0; i < tabs.size(); i++) {
			final int index = i;
			BALayout tab = new BALayout(ba.context);
			tab.setBackgroundColor((Integer) tabs.get(i)[0]);
			ImageView icon = new ImageView(ba.context);
			icon.setImageBitmap((android.graphics.Bitmap) tabs.get(i)[2]);
			tab.addView(icon, new BALayout.LayoutParams((width - iconSize) / 2, Common.DipToCurrent(4), iconSize, iconSize));
			TextView label = new TextView(ba.context);
			label.setText((String) tabs.get(i)[1]);
			label.setGravity(Gravity.CENTER);
			label.setTypeface(font.typeface);
			label.setTextSize(font.size);
			tab.addView(label, new BALayout.LayoutParams(0, iconSize + Common.DipToCurrent(4), width, -1));
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					_settab(index, true, true);
				}
			});
			base.addView(tab, new BALayout.LayoutParams(i * width, 0, width, height));
		}
		_settab(selected, false, false);
		return "";
	}

	public String _settab(int index, boolean animated, boolean raiseEvent) {
		selected = index;
		for (int i = 0; i < base.getChildCount(); i++)
			((TextView) ((ViewGroup) base.getChildAt(i)).getChildAt(1)).setTextColor(i == index ? Color.rgb(41, 128, 185) : Color.DKGRAY);
		if (raiseEvent)
			ba.raiseEvent(this, eventName + "_tabclick", index);
		return "";
	}
}
