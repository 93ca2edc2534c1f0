/*
 * Posted by StandardAnswerLoadListener after a load. It builds the pages from the answers string
 * of the activity's loadedAnswer as it stands at run time.
 */
package com.ixsanor.mobile.activity;

class ShowAnswersPostTask implements Runnable {

	final StandardAnswerLoadListener parent;
	
    ShowAnswersPostTask(StandardAnswerLoadListener parent) {
        this.parent = parent;
    }
    
	@Override
	public void run() {
		parent.activity.addPagesFromString(parent.activity.loadedAnswer.getAnswers());
	}
}
