/*
 * Runnable that switches the view pager to the stored position; the pager must be non-null when it
 * runs.
 */
package com.ixsanor.mobile.activity;

class PagerSelectPageTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final int position;
	
    PagerSelectPageTask(VZyAnswerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
	@Override
	public void run() {
		activity.viewPager.setCurrentItem(position);
	}
}
