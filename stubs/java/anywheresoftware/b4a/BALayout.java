// Stand-in for the Basic4Android runtime's BALayout: a panel that places each child at the left, top,
// width and height of its LayoutParams (-1 fills to the parent's edge).
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {
	private static final int[] ATTRS = {android.R.attr.layout_width, android.R.attr.layout_height,
			android.R.attr.layout_x, android.R.attr.layout_y};

	public BALayout(Context context) {
		super(context);
	}

	public BALayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setDeviceScale(float scale) {
		Common.Density = scale;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, ATTRS);
		LayoutParams lp = new LayoutParams(a.getDimensionPixelSize(2, 0), a.getDimensionPixelSize(3, 0),
				a.getLayoutDimension(0, -1), a.getLayoutDimension(1, -1));
		a.recycle();
		return lp;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(0, 0, -1, -1);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(0, 0, p.width, p.height);
	}

	private static int size(int size, int start, int parent) {
		return Math.max(0, size < 0 ? parent - start : size);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int pw = MeasureSpec.getSize(widthSpec), ph = MeasureSpec.getSize(heightSpec), right = 0, bottom = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int w = size(lp.width, lp.left, pw), h = size(lp.height, lp.top, ph);
			child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			right = Math.max(right, lp.left + w);
			bottom = Math.max(bottom, lp.top + h);
		}
		setMeasuredDimension(resolveSize(right, widthSpec), resolveSize(bottom, heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.layout(lp.left, lp.top, lp.left + child.getMeasuredWidth(), lp.top + child.getMeasuredHeight());
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int left, top;

		public LayoutParams(int left, int top, int width, int height) {
			super(width, height);
			this.left = left;
			this.top = top;
		}
	}
}
