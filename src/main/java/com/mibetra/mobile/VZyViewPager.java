/*
 * A pager that asks its parents not to intercept whenever it consumes a touch, keeping swipes
 * inside it.
 */
package com.mibetra.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.prilarex.mobile.ui.widget.VViewPager;

public class VZyViewPager extends VViewPager {

	public VZyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = super.dispatchTouchEvent(ev);
		if (result) {
			requestDisallowInterceptTouchEvent(true);
		}
		return result;
	}

}
