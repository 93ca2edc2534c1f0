/*
 * Touch handler that returns false only for ACTION_MOVE, so moves reach the view's normal handling
 * while downs, ups and every other action stop here.
 */
package com.ixsanor.mobile.activity;

import android.view.MotionEvent;
import android.view.View;

class NoMoveTouchListener implements View.OnTouchListener {

	final VZyDowloadAnswerBookInfoActivity activity;

	NoMoveTouchListener(VZyDowloadAnswerBookInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 除滑动外的触摸事件全部消费掉
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return false;
		} else {
			return true;
		}
	}

}
