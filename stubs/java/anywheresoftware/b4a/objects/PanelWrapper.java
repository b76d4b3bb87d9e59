// Stand-in for the Basic4Android runtime's PanelWrapper: a BALayout panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	public void Initialize(BA ba, String eventName) {
		super.Initialize(ba, eventName);
		setObject(new BALayout(ba.context));
	}

	public void SetLayout(int left, int top, int width, int height) {
		getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}
}
