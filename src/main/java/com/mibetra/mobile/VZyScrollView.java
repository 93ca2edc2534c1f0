/*
 * A ScrollView that locks its own scrolling once scrolled to within 2 pixels of the height given
 * to setOnScrollChangedListener; a value change keyed "9039" unlocks it. While locked it neither
 * handles nor intercepts touches. When deciding to intercept, it sums movement on each axis, so
 * taps and mostly horizontal drags go to child views.
 */
package com.mibetra.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VNotificationTag;

@VNotificationTag(value ="9039")
public class VZyScrollView  extends ScrollView implements ValueChangeListener{

	private float totalDy = 0;

	private float totalDx = 0;

	private float lastTouchX = 0;

	private float lastTouchY = 0;

	private float downX;
	
	private float downY;
	
	private int scrollHeight;
	
	private boolean scrollable=true;

	public VZyScrollView(Context context) {
		super(context);
	}

	public VZyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VZyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	
	/**
	 * Stores the lock threshold, truncated to int.
	 */
	public void setOnScrollChangedListener(float scrollHeight){
		this.scrollHeight = (int) scrollHeight;
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While locked, returns false so the touch is not consumed here.
		if(scrollable){
			return super.onTouchEvent(ev);
		}else{
			return scrollable;
		}
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				totalDy = 0;
				totalDx = 0;
				lastTouchX = ev.getX();
				lastTouchY = ev.getY();
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float curX = ev.getX();
				float curY = ev.getY();
				totalDx += Math.abs(curX - lastTouchX);
				totalDy += Math.abs(curY - lastTouchY);
				lastTouchX = curX;
				lastTouchY = curY;
			// ACTION_MOVE falls through into this block, so each move also runs the tap and
			// direction checks below.
			case MotionEvent.ACTION_UP:{
				lastTouchY = ev.getY();
				// A gesture that ends where it began counts as a tap and is left to the child.
				if(downX == ev.getX() && downY == ev.getY())
					return false;
				//如果纵轴大于横轴，允许ScrollView截断点击事件，ScrollView滚动，否则不允许ScrollView截断点击事件，点击事件由子View处理
				if (totalDx > totalDy)
					return false;
				if(!scrollable){
					return  false;
				}
			}
		}

		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// With scrollHeight 500, t = 497 stays scrollable; t = 498 locks and, if the finger moved
		// vertically, calls smoothScrollTo with scrollHeight as y.
		if(scrollHeight-2 > t){
			scrollable = true;
		}else{
			scrollable = false;
			if(downY != lastTouchY)
				smoothScrollTo(t, scrollHeight);
		}
		System.out.println("yf:" +downY+"  yl:"+lastTouchY+"  t:"+ t+"  height:"+scrollHeight+" isScrollable "+scrollable);
	}
	
	public void setScrollAble(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public void onValueChanged(String key, Object value) {
		if(key.equals("9039")){
			scrollable = true;
		}
		
	}
}
