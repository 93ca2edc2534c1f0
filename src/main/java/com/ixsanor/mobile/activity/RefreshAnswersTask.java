/*
 * Runnable that starts the activity's standard answer load when run.
 */
package com.ixsanor.mobile.activity;

class RefreshAnswersTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	
    RefreshAnswersTask(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void run() {
		activity.loadStandardAnswer();
	}
}
