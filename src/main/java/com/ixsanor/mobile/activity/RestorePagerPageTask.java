package com.ixsanor.mobile.activity;

class ScrollToPageTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final int position;
	
    ScrollToPageTask(VZyAnswerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

	@Override
	public void run() {
		activity.scrollZoomList(position);
	}
}
