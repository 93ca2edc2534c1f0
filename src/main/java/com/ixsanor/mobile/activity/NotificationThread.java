/*
 * Thread holding the activity passed to its constructor.
 */
package com.ixsanor.mobile.activity;

class NotificationThread extends Thread {

	final VZyAnswerInfoActivity activity;
	
    NotificationThread(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void run() {
	}
}
