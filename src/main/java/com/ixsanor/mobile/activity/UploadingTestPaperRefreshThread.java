package com.ixsanor.mobile.activity;

class UploadingTestPaperRefreshThread extends Thread {
  final VZyUploadingTestPaperTaskActivity activity;
  
  UploadingTestPaperRefreshThread(VZyUploadingTestPaperTaskActivity paramVZyUploadingTestPaperTaskActivity) {
    this.activity = paramVZyUploadingTestPaperTaskActivity;
  }
  
  public void run() {
    this.activity.handler32.post(new UploadingTestPaperNotifyRunnable(this));
  }
}
