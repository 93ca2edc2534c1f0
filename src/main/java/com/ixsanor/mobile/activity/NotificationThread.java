package com.ixsanor.mobile.activity;

class EmptyThread extends Thread {

	final VZyAnswerInfoActivity activity;
	
    EmptyThread(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public void run() {
	}
}
