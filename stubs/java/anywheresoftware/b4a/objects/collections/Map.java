// Stand-in for the Basic4Android Map: a wrapped java.util.Map.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public Object Get(Object key) {
		return getObject().get(key);
	}

	public int getSize() {
		return getObject().size();
	}
}
