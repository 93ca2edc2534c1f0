/*
 * Confirms deletion of the selected test papers. For each selected position it keeps the real
 * paper in a local list for later removal. It adds a new paper that carries only that id to the
 * request, then submits the request with a callback that holds the local list.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyPendingTestPaperList;

import com.mibetra.mobile.AppState;

class UploadingTestPaperDeleteListener implements DialogInterface.OnClickListener {
  final VZyUploadingTestPaperTaskActivity activity;
  
  UploadingTestPaperDeleteListener(VZyUploadingTestPaperTaskActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int position) {
    VZyPendingTestPaperList requestList = new VZyPendingTestPaperList();
    VZyPendingTestPaperList vZyPendingTestPaperList = new VZyPendingTestPaperList();
    for (Integer integer : this.activity.selectedPositions) {
      VZyPendingTestPaper vZyPendingTestPaper = new VZyPendingTestPaper();
      // The dialog's which argument is overwritten with each selected index, and every index must
      // be valid in papers.
      position = integer.intValue();
      vZyPendingTestPaperList.add(this.activity.papers.get(position));
      vZyPendingTestPaper.setId(this.activity.papers.get(position).getId());
      requestList.add(vZyPendingTestPaper);
    } 
    AppState.getHttpClient().submitTestPaperList("h", requestList, new UploadingTestPaperDeleteCallback(this, this.activity, vZyPendingTestPaperList));
  }
}
