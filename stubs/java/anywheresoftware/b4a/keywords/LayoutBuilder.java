// Stand-in for the Basic4Android runtime's LayoutBuilder: loads a layout file into a panel, binds its
// views to the module's fields and click subs, then runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<View> vw;

		ViewWrapperAndAnchor(ViewWrapper<View> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(String name, final BA ba, ViewGroup parent) throws Exception {
		String file = name.toLowerCase(BA.cul);
		// The layout is looked up as an Android layout resource under its lower-cased name,
		// whereas B4A loads the layout from a .bal designer file in the assets.
		int id = ba.context.getResources().getIdentifier(file, "layout", BA.applicationContext.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name);
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(id, parent, true);
		int w = parent.getWidth() > 0 ? parent.getWidth() : parent.getLayoutParams().width;
		int h = parent.getHeight() > 0 ? parent.getHeight() : parent.getLayoutParams().height;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			bind(parent.getChildAt(i), ba, w, h, views);
		try {
			Class<?> script = Class.forName(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + file);
			width = w;
			height = h;
			script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class, java.util.Map.class,
					int.class, int.class, float.class).invoke(null, ba, parent, new LayoutValues(),
					new java.util.HashMap<Object, Object>(), views, w, h, Common.Density);
		} catch (ClassNotFoundException e) {
			// a layout without a designer script
		}
	}

	/** Gives the view concrete pixel sizes, binds it and its children, and lists the tagged ones. */
	private static void bind(View view, final BA ba, int parentWidth, int parentHeight,
			LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) view.getLayoutParams();
		if (lp.width < 0)
			lp.width = parentWidth - lp.left;
		if (lp.height < 0)
			lp.height = parentHeight - lp.top;
		if (view instanceof BALayout) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				bind(group.getChildAt(i), ba, lp.width, lp.height, views);
		}
		if (!(view.getTag() instanceof String))
			return;
		final String tag = (String) view.getTag();
		ViewWrapper<View> vw = new ViewWrapper<View>();
		vw.setObject(view);
		views.put(tag, new ViewWrapperAndAnchor(vw));
		if (ba.subExists(tag + "_click")) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, tag + "_click");
				}
			});
		}
		Field field;
		try {
			field = ba.activity.getClass().getField("_" + tag);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object value = field.getType().getDeclaredConstructor().newInstance();
		if (value instanceof Common.DesignerCustomView) {
			Common.DesignerCustomView custom = (Common.DesignerCustomView) value;
			PanelWrapper base = new PanelWrapper();
			base.setObject((ViewGroup) view);
			custom._initialize(ba, ba.activity, tag);
			custom.DesignerCreateView(base, new LabelWrapper(), new Map());
		} else {
			@SuppressWarnings("unchecked")
			ViewWrapper<View> wrapper = (ViewWrapper<View>) value;
			wrapper.Initialize(ba, tag);
			wrapper.setObject(view);
		}
		field.set(ba.activity, value);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
		double factor = 1 + scaleRate * ((width + height) / (Common.Density * (320 + 430)) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			ViewWrapper<View> vw = v.vw;
			vw.setLeft((int) (vw.getLeft() * factor));
			vw.setTop((int) (vw.getTop() * factor));
			vw.setWidth((int) (vw.getWidth() * factor));
			vw.setHeight((int) (vw.getHeight() * factor));
			if (vw.getObject() instanceof TextView) {
				TextView tv = (TextView) vw.getObject();
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * factor));
			}
		}
	}
}
