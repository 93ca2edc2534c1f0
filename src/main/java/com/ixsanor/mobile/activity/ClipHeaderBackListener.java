/*
 * Click handler that calls finish on the ClipHeaderActivity it was built with, whichever view was
 * clicked.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

/**
 * 返回按钮点击监听器
 * 
 */
class ClipHeaderBackListener implements View.OnClickListener {

	final ClipHeaderActivity activity;

	ClipHeaderBackListener(ClipHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();

	}
}
