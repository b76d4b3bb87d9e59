// Stand-in for the xCustomListView library: a scrolling column of panels inside its base panel.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview implements Common.DesignerCustomView {
	private BA ba;
	private String eventName;
	private ViewGroup base;
	private BALayout items;
	private int bottom;

	public void _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map args) {
		this.base = base.getObject();
		ScrollView scroll = new ScrollView(ba.context);
		items = new BALayout(ba.context);
		scroll.addView(items, new ViewGroup.LayoutParams(-1, -2));
		this.base.addView(scroll, new BALayout.LayoutParams(0, 0, -1, -1));
	}

	public String _add(B4XViewWrapper panel, final Object value) {
		View view = panel.getObject();
		final int index = items.getChildCount();
		int height = view.getLayoutParams().height;
		items.addView(view, new BALayout.LayoutParams(0, bottom, -1, height));
		bottom += height;
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(customlistview.this, eventName + "_itemclick", index, value);
			}
		});
		return "";
	}

	public String _clear() {
		items.removeAllViews();
		bottom = 0;
		return "";
	}

	public B4XViewWrapper _asview() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
	}
}
