/*
 * List view that reports each touch-down point to a ScaleListener. On moves, a GestureListener can
 * stop the list from intercepting, based on the horizontal direction.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.v.zy.mobile.listener.GestureListener;
import com.v.zy.mobile.listener.ScaleListener;

public class ZoomListView extends ListView {

	private ScaleListener touchDownListener;
	private GestureListener interceptListener;
	private float lastTouchX;

	public ZoomListView(Context context) {
		super(context);
	}

	public ZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置按下位置监听器和截取事件监听器
	 */
	public void setTouchListeners(ScaleListener touchDownListener, GestureListener interceptListener) {
		this.touchDownListener = touchDownListener;
		this.interceptListener = interceptListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The mask strips the pointer index, so the action compares directly with the constants.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = ev.getX();
			if (touchDownListener != null) {
				touchDownListener.onScale(ev.getX(), ev.getY());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Direction is measured from the down point, since lastTouchX is set only on down.
			// Down at x=100 followed by a move at 130 passes true. A false answer keeps the event
			// away from the list.
			if (interceptListener != null && !interceptListener.onToggle(ev.getX() - lastTouchX > 0)) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
