/*
 * ViewPager that lets a StateChangeListener stop it from taking over a drag, so that a child keeps
 * the events. On each move, the finger's direction since touch down is passed to onToggle, and a
 * true reply makes interception return false.
 */
package org.prilarex.mobile.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.prilarex.mobile.ui.listener.StateChangeListener;

/**
 * Viewpager扩展
 *
 */
public class VViewPager extends ViewPager {
	private StateChangeListener interceptListener;
	private float lastTouchX;
	
	public VViewPager(Context context) {
		super(context);
	}
	
	public VViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(listener);
		// A newly set listener is told the current page at once, so it must not be null.
		listener.onPageSelected(getCurrentItem());
	}
	
	/**
	 * 设置截取事件监听器
	 * 
	 * @param listener
	 */
	public void setOnInterceptTouchListener(StateChangeListener listener) {
		interceptListener = listener;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean superResult;	
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = ev.getX();
			superResult = super.onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_UP:
			superResult = super.onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// true is passed when the finger is to the right of where it went down.
			if (interceptListener == null || !interceptListener.onToggle(ev.getX() - lastTouchX > 0))
				superResult = super.onInterceptTouchEvent(ev);
			else
				superResult = false;
			break;
		default:
			superResult = super.onInterceptTouchEvent(ev);
			break;
		}
		return superResult;
	}
	
}
