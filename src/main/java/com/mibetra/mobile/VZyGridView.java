/*
 * A GridView measured with a very large AT_MOST height, so it lays out every row at full height
 * instead of scrolling.
 */
package com.mibetra.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class VZyGridView extends GridView {
	public VZyGridView(Context context) {
		super(context);
	}

	public VZyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VZyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by 2 keeps the size inside the MeasureSpec size bits, since the top two
		// bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
