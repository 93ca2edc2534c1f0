/*
 * Scalable image view that reports each finished touch to a FlingListener as a moved flag plus the
 * average x and y velocity. It also keeps the image at top offset 0 unless page mode is set. The
 * moved flag is reset on each first touch down. It becomes true once a second finger lands, or
 * when the lift point lies more than 20 pixels from the down point on either axis.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.v.zy.mobile.listener.FlingListener;

import org.prilarex.mobile.ui.widget.VScaleImageView;

public class MyVScaleImageView extends VScaleImageView {
	private boolean port;	// 竖屏翻页模式：图像垂直居中
	private FlingListener flingListener;	// 抬起监听
	private boolean moved;	// 本次触控是否拖动或缩放

	public MyVScaleImageView(Context context) {
		super(context);
	}

	public MyVScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyVScaleImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 是否可向左拖动
	 * 
	 * @return
	 */
	public boolean canScrollLeft() {
		return isLeftOver();
	}

	/**
	 * 是否可向右拖动
	 * 
	 * @return
	 */
	public boolean canScrollRight() {
		return isRightOver();
	}
	
	/**
	 * 是否已缩放
	 * 
	 * @return
	 */
	public boolean isScaled() {
		return !floatEquals(scale, 1);
	}

	/**
	 * 设置是否为翻页模式（图像垂直居中），列表模式下图像从顶部开始
	 * 
	 * @param port
	 */
	public void setPort(boolean port) {
		this.port = port;
	}

	/**
	 * 设置触控抬起监听器
	 * 
	 * @param listener
	 */
	public void setOnTouchListener(FlingListener listener) {
		flingListener = listener;
	}

	@Override
	protected float imageTop(float space) {
		// In list mode the image starts at offset 0; only page mode uses the parent's placement.
		return port ? super.imageTop(space) : 0;
	}

	@Override
	protected void onTouchDown(float x, float y) {
		super.onTouchDown(x, y);
		moved = false;
	}

	@Override
	protected void onSecondTouchDown(MotionEvent event) {
		// Set before the superclass handles the second finger, so a pinch always counts as moved
		// even if the fingers end near the down point.
		moved = true;
		super.onSecondTouchDown(event);
	}

	@Override
	protected void onTouchUp(float x, float y) {
		if (Math.abs(x - downX) > 20 || Math.abs(y - downY) > 20)
			moved = true;
		if (flingListener != null) {
			// Elapsed time in seconds, floored at 1 ms so a zero-length touch cannot divide by
			// zero. For example, a 300-pixel drag over 500 ms gives time 0.5 and an x velocity of
			// 600 pixels per second.
			float time = Math.max(System.currentTimeMillis() - downTime, 1) / 1000f;
			flingListener.onFling(moved, (x - downX) / time, (y - downY) / time);
		}
		super.onTouchUp(x, y);
	}

	/**
	 * Package-level final entry point, so other classes in this package can reach the protected
	 * setTransform with the same arguments.
	 */
	final void updateTransform(float newScale, float currentScale,
			float offsetX, float offsetY, float startY,
			float downX, float downY, float downOffsetX, float downOffsetY,
			boolean animate, boolean now) {
		setTransform(newScale, currentScale, offsetX, offsetY, startY, downX, downY, downOffsetX, downOffsetY, animate, now);
	}
}
