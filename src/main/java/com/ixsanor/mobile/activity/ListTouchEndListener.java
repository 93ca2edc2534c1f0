/*
 * Runs when a fling on the page pager ends and hides the warning and operation layers. A
 * single-motion gesture also hides the operation panel. Any other gesture goes to the activity's
 * touch handler with the last touch-down point, which TouchDownPositionListener records.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.FlingListener;

class ListTouchEndListener implements FlingListener {

	final VZyAnswerInfoActivity.PagePagerAdapter parent;
	
	ListTouchEndListener(VZyAnswerInfoActivity.PagePagerAdapter parent) {
        this.parent = parent;
    }

	@Override
	public void onFling(boolean singleMotion, float xVelocity, float yVelocity) {

		parent.activity.warningLayer.setVisibility(View.GONE);
		parent.activity.operationLayer.setVisibility(View.GONE);

		if (singleMotion) {
			parent.activity.operationPanel.setVisibility(View.GONE);
		} else {
			LogUtils.e("-----------------------"+"x:="+xVelocity+"-----------y:="+yVelocity);
			parent.activity.handleTouch(parent.activity.touchDownX, parent.activity.touchDownY);
		}
	}
}
