/*
 * Ends a catalog upload. Success shows a submitted-for-review message and closes the activity.
 * Failure goes to the parent handling first, then may put addItem back.
 */
package com.v.zy.mobile.nouse;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CatalogUploadCallback extends WaitingTaskListener {
	final VZyUploadCatalogActivity catalogActivity;
	final String[] imagePaths;
	
	CatalogUploadCallback(VZyUploadCatalogActivity catalogActivity, NavigableHost host, String[] imagePaths) {
		super(host);
		this.catalogActivity = catalogActivity;
		this.imagePaths = imagePaths;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		catalogActivity.showMessage("已提交审核");
		catalogActivity.finish();
	}
	
	@Override
	protected void taskFailed(int code, String info, VReqResultContext context) {
		super.taskFailed(code, info, context);
		// With fewer than nine paths, for example five, addItem is appended to the end of the
		// list. At nine it stays out, matching the image listener that removes index 9 once the
		// ninth photo is set.
		if (imagePaths.length < 9) {
			catalogActivity.catalogItems.add(catalogActivity.addItem);
		}
	}
}
