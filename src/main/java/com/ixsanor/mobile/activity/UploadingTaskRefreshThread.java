/*
 * Thread whose only work is posting UploadingTaskNotifyRunnable to the activity's handler31, which
 * passes the list redraw to that handler.
 */
package com.ixsanor.mobile.activity;

class UploadingTaskRefreshThread extends Thread {
  final VZyUploadingTaskActivity activity;
  
  UploadingTaskRefreshThread(VZyUploadingTaskActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    this.activity.handler31.post(new UploadingTaskNotifyRunnable(this));
  }
}
