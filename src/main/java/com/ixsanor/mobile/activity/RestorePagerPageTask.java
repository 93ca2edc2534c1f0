/*
 * Runnable that asks the answer screen to scroll its zoom list to the position fixed when the task
 * was made.
 */
package com.ixsanor.mobile.activity;

class RestorePagerPageTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final int position;
	
    RestorePagerPageTask(VZyAnswerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

	@Override
	public void run() {
		activity.scrollZoomList(position);
	}
}
