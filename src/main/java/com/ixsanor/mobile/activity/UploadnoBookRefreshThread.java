package com.ixsanor.mobile.activity;

class UploadnoBookRefreshThread extends Thread {
  final VZyUploadnoBookTaskActivity activity;
  
  UploadnoBookRefreshThread(VZyUploadnoBookTaskActivity paramVZyUploadnoBookTaskActivity) {
    this.activity = paramVZyUploadnoBookTaskActivity;
  }
  
  public void run() {
    this.activity.handler.post(new UploadnoBookNotifyRunnable(this));
  }
}
