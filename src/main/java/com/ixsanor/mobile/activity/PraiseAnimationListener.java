/*
 * Animation listener for the floating praise image that logs each phase. When the animation ends,
 * it posts RemoveViewTask so the image is taken out of the frame layout.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;

class PraiseAnimationListener implements Animation.AnimationListener {
	final DanmakuPraiseTask task;
	final ImageView view;

	PraiseAnimationListener(DanmakuPraiseTask task, ImageView view) {
		this.task = task;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Log.e("kais", "start------------------------");
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Log.e("kais", "End------------------------");
		// A Handler created with no arguments binds to the calling thread's looper, so this
		// callback must run on a thread that has one, such as the UI thread.
		new Handler().post(new RemoveViewTask(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		Log.e("kais", "onAnimationRepeat------------------------");
	}
	
}
