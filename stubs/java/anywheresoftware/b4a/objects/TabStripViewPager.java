// Stand-in for the Basic4Android TabStripViewPager: a panel of pages, one shown at a time.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	public void LoadLayout(String layout, CharSequence title) throws Exception {
		BALayout page = new BALayout(ba.context);
		page.setLayoutParams(new BALayout.LayoutParams(0, 0, getWidth(), getHeight()));
		// The title is kept only as the page's tag and no row of tab titles is drawn, whereas the
		// library shows each title in a tab strip above the pages.
		page.setTag(title.toString());
		page.setVisibility(getObject().getChildCount() == 0 ? View.VISIBLE : View.GONE);
		getObject().addView(page);
		LayoutBuilder.loadLayout(layout, ba, page);
	}

	public void ScrollTo(int index, boolean smooth) {
		for (int i = 0; i < getObject().getChildCount(); i++)
			getObject().getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		ba.raiseEvent(getObject(), eventName + "_pageselected", index);
	}
}
