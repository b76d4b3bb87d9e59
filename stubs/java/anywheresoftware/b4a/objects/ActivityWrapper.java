// Stand-in for the Basic4Android runtime's ActivityWrapper: the module's activity and its root panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		Initialize(ba, name);
		setObject(ba.vg);
	}

	public void LoadLayout(String layout, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void reinitializeForShell(BA ba, String name) {
	}
}
