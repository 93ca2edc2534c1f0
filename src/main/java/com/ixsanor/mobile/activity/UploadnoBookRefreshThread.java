/*
 * Thread whose only work is posting UploadnoBookNotifyRunnable to handler33, so that handler
 * redraws the no-book list.
 */
package com.ixsanor.mobile.activity;

class UploadnoBookRefreshThread extends Thread {
  final VZyUploadnoBookTaskActivity activity;
  
  UploadnoBookRefreshThread(VZyUploadnoBookTaskActivity activity) {
    this.activity = activity;
  }
  
  public void run() {
    this.activity.handler33.post(new UploadnoBookNotifyRunnable(this));
  }
}
