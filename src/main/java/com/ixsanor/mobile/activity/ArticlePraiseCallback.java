/*
 * After a praise request succeeds, tells the composition screen to switch the praise state at the
 * position fixed when this callback was built.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ArticlePraiseCallback extends WaitingTaskListener {
	final VZyCompositionInfoActivity activity;
	final int position;
	
	ArticlePraiseCallback(VZyCompositionInfoActivity activity, NavigableHost host,
			int position) {
		super(host);
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.switchPraiseState(position);
	}

	
}
