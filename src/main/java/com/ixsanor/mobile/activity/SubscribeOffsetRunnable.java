/*
 * Sets the swipe list's left offset to the screen width minus the subscribe button's width minus
 * 20 pixels.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.util.ResUtil;

class SubscribeOffsetRunnable implements Runnable {
	final VZySubscribeAnswersActivity activity;
	SubscribeOffsetRunnable(VZySubscribeAnswersActivity a){
		activity = a;
	}
	@Override
	public void run() {
		// measure(0, 0) passes UNSPECIFIED specs, so the button reports its natural width even
		// before layout. For example, a 1080 screen and a 160 button give an offset of 900.
		activity.btnSubscribe.measure(0, 0);
		activity.listBook.setOffsetLeft(ResUtil.getScreenSize(activity)[0] - activity.btnSubscribe.getMeasuredWidth() - 20);
	}
}
