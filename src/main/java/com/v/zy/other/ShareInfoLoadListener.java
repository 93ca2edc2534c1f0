/*
 * Callback for the share-info request made by ShareManager. On success it copies list items into
 * the owner's shareInfo fields and string argument 1 into extraText, then sets
 * ShareManager.loaded. On failure it clears loaded.
 */
package com.v.zy.other;

import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyShareInfoList;

import org.prilarex.comm.request.VReqResultContext;

class ShareInfoLoadListener extends LoggingTaskListener {
	final ShareManager owner;
	ShareInfoLoadListener(ShareManager _owner) {
		owner = _owner;
	}
	@Override
	protected void taskSucceed(VReqResultContext rrc) {
		VZyShareInfoList ret = rrc.getModelArg(0,
				new VZyShareInfoList());
		if (ret != null) {
			owner.shareInfo0 = ret.get(0);
			owner.shareInfo1 = ret.get(1);
			// Items 0 and 1 are read whenever a list comes back; items 2 to 8 are read only when
			// the list has more than two entries.
			if (ret.getCount() > 2) {
				owner.shareInfo2 = ret.get(2);
				owner.shareInfo3 = ret.get(3);
				owner.shareInfo4 = ret.get(4);
				owner.shareInfo5 = ret.get(5);
				owner.shareInfo6 = ret.get(6);
				owner.shareInfo7 = ret.get(7);
				owner.shareInfo8 = ret.get(8);
			}
		}
		owner.extraText = rrc.getStringArg(1);
		ShareManager.loaded = true;
	}
	@Override
	protected void taskFailed(int allRetry, String errorCode,
			VReqResultContext rrc) {
		ShareManager.loaded = false;
	}
}
