/*
 * Ends a catalog upload that runs behind a waiting dialog. The base listener is built from the
 * host and the dialog. On success it logs the request string, reads the first model argument as a
 * catalog, closes the activity, and then hands the catalog to the activity's result listener.
 */
package com.v.zy.mobile.batchSelection;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.dialog.VZyWaitingUploadDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyCatalog;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CatalogUploadCallback extends WaitingTaskListener {

	final ImageActivity activity;
	CatalogUploadCallback(ImageActivity activity,
			NavigableHost host, VZyWaitingUploadDialog task) {
		super(host, task);
		this.activity = activity;
	}

	@Override
	public void taskStarted() {
		super.taskStarted();
	}
	
	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e("---------------------------------------------------------");
		LogUtils.e(result.getReqStr());

		LogUtils.e("---------------------------------------------------------");
		
		// Index 0 is read as a VZyCatalog, and a new empty catalog is passed in as the default.
		VZyCatalog catalog = result.getModelArg(0, new VZyCatalog());

		// The activity is finished before its listener is called, so the listener receives the
		// catalog after the screen has been told to close.
		activity.finish();
		activity.resultListener.onCatalogSelected(catalog);
	
	}

}
