/*
 * On/off switch drawn by hand: a rounded track in one of two colors, with a white knob at its left
 * or right end. Lifting a finger on an enabled switch toggles it and notifies the listener.
 * setChecked only redraws.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchButton extends View {

	public interface SwitchButtonListener {
		public void onCheckedChanged(boolean isChecked);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private boolean checked;
	private SwitchButtonListener listener;

	public SwitchButton(Context context) {
		super(context);
		setClickable(true);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
	}

	public boolean isChecked() {
		return checked;
	}

	/**
	 * Redraws but never calls the listener, so code can set the state without triggering the
	 * change handler.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void setOnCheckedChangeListener(SwitchButtonListener listener) {
		this.listener = listener;
	}

	public void toggle() {
		setChecked(!checked);
		if (listener != null) {
			listener.onCheckedChanged(checked);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
			toggle();
		}
		// Returning true keeps this view receiving the rest of the gesture, whatever the
		// superclass returns.
		super.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// For a 100x40 view the radius is 20 and the knob center is x=20 when off or x=80 when on.
		// The knob radius of 18 leaves a 2-pixel rim of track.
		float radius = h / 2f;
		rect.set(0, 0, w, h);
		paint.setColor(checked ? Color.parseColor("#4ebb7f") : Color.parseColor("#dadada"));
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setColor(Color.WHITE);
		float cx = checked ? w - radius : radius;
		canvas.drawCircle(cx, radius, radius - 2, paint);
	}
}
