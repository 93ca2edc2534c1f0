/*
 * Waits for the clip view's first global layout, then unregisters itself so that initClipView runs
 * only once.
 */
package com.ixsanor.mobile.activity;

import android.view.ViewTreeObserver;

class ClipHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ClipHeaderActivity activity;

	ClipHeaderLayoutListener(ClipHeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.clipView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		activity.initClipView();
	}
}
