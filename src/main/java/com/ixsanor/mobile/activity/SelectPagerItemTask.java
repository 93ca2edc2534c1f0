/*
 * Runnable that switches the view pager to the given position, doing nothing while the activity's
 * pager field is null.
 */
package com.ixsanor.mobile.activity;

class SelectPagerItemTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final int position;
	
    SelectPagerItemTask(VZyAnswerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

	@Override
	public void run() {
		if (activity.viewPager != null) {
			activity.viewPager.setCurrentItem(position);
		}
	}
}
