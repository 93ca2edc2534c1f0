/*
 * Runnable that builds the activity's pages from the answers string of whatever answer
 * loadedAnswer holds when it runs.
 */
package com.ixsanor.mobile.activity;

class ShowAnswersTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	
    ShowAnswersTask(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void run() {
		activity.addPagesFromString(activity.loadedAnswer.getAnswers());
	}
}
