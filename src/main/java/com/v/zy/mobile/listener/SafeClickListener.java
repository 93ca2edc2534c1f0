/*
 * Drops clicks that arrive within 1000 ms of the last accepted one: with one accepted at 0, a
 * click at 800 is ignored and one at 1200 reaches onSafeClick.
 */
package com.v.zy.mobile.listener;

import android.view.View;

import java.util.Calendar;

public abstract class SafeClickListener implements View.OnClickListener {
	private long lastClickTime = 0;
	protected abstract void onSafeClick(View v);

	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (currentTime - lastClickTime > 1000) {
			lastClickTime = currentTime;
			onSafeClick(v);
		}
	}
}
