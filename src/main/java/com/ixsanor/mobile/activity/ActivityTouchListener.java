/*
 * Touch handler for the composition screen's bullet-comment view. It passes each event to the b
 * method of the view's a_4 field, logs what comes back, and returns true only when that call gives
 * null.
 */
package com.ixsanor.mobile.activity;

import android.view.MotionEvent;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.TouchListener;

import master.flame.danmaku.ui.widget.DanmakuSurfaceView;

class ActivityTouchListener implements TouchListener {
	final VZyCompositionInfoActivity activity;

	ActivityTouchListener(VZyCompositionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		master.flame.danmaku.danmaku.model.c danmaku = ((DanmakuSurfaceView) activity.danmakuView).a_4.b(event);
		LogUtils.e(danmaku+"---------------");

		return danmaku == null;
	}
}
