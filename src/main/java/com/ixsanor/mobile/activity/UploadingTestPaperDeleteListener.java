package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyPendingTestPaperList;

import com.mibetra.mobile.AppState;

class UploadingTestPaperDeleteListener implements DialogInterface.OnClickListener {
  final VZyUploadingTestPaperTaskActivity activity;
  
  UploadingTestPaperDeleteListener(VZyUploadingTestPaperTaskActivity paramVZyUploadingTestPaperTaskActivity) {
    this.activity = paramVZyUploadingTestPaperTaskActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    VZyPendingTestPaperList requestList = new VZyPendingTestPaperList();
    VZyPendingTestPaperList vZyPendingTestPaperList = new VZyPendingTestPaperList();
    for (Integer integer : this.activity.selectedPositions) {
      VZyPendingTestPaper vZyPendingTestPaper = new VZyPendingTestPaper();
      paramInt = integer.intValue();
      vZyPendingTestPaperList.add(this.activity.papers.get(paramInt));
      vZyPendingTestPaper.setId(this.activity.papers.get(paramInt).getId());
      requestList.add(vZyPendingTestPaper);
    } 
    AppState.getHttpClient().submitTestPaperList("h", requestList, new UploadingTestPaperDeleteCallback(this, this.activity, vZyPendingTestPaperList));
  }
}
