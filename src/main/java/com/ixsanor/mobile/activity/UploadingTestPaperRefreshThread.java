/*
 * Thread whose only work is posting UploadingTestPaperNotifyRunnable to the activity's handler32,
 * which passes the list redraw to that handler.
 */
package com.ixsanor.mobile.activity;

class UploadingTestPaperRefreshThread extends Thread {
  final VZyUploadingTestPaperTaskActivity activity;
  
  UploadingTestPaperRefreshThread(VZyUploadingTestPaperTaskActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    this.activity.handler32.post(new UploadingTestPaperNotifyRunnable(this));
  }
}
