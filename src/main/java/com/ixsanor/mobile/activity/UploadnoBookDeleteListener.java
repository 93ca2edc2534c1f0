/*
 * Builds the delete request from the selected rows. Each selected position adds the same book from
 * applyBooks to both the request list and the local list kept for the callback. The request then
 * goes to submitBookApplicationList.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyApplyBookList;

import com.mibetra.mobile.AppState;

import org.prilarex.model.IVModel;

class UploadnoBookDeleteListener implements DialogInterface.OnClickListener {
  final VZyUploadnoBookTaskActivity activity;
  
  UploadnoBookDeleteListener(VZyUploadnoBookTaskActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int position) {
    VZyApplyBookList requestList = new VZyApplyBookList();
    VZyApplyBookList vZyApplyBookList = new VZyApplyBookList();
    for (Integer integer : this.activity.selectedPositions) {
      VZyApplyBook vZyApplyBook = new VZyApplyBook();
      // The dialog's which argument is reused for each index, and every index must be valid in
      // applyBooks.
      position = integer.intValue();
      vZyApplyBookList.add(this.activity.applyBooks.get(position));
      requestList.add(this.activity.applyBooks.get(position));
    } 
    AppState.getHttpClient().submitBookApplicationList("h", requestList, new UploadnoBookDeleteCallback(this, this.activity, vZyApplyBookList));
  }
}
