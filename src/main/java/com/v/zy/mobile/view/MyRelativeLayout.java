/*
 * RelativeLayout that shows every event passing through its intercept step to one registered
 * TouchListener. The listener only observes: it cannot change whether the layout intercepts.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.v.zy.mobile.listener.TouchListener;

public class MyRelativeLayout extends RelativeLayout {

	private TouchListener mMyRelativeLayoutOnInterceptTouchListener;

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Replaces any earlier listener; passing null stops the notifications.
	 */
	public void setmMyRelativeLayoutOnInterceptTouchListener(TouchListener listener) {
		mMyRelativeLayoutOnInterceptTouchListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Whatever the listener does, interception is still decided by RelativeLayout's own logic
		// on the next line.
		if (mMyRelativeLayoutOnInterceptTouchListener != null) {
			mMyRelativeLayoutOnInterceptTouchListener.onTouch(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
