/*
 * Handler that passes each message's arg1 to the adapter's updatePraiseView; senders must put the
 * value in arg1.
 */
package com.v.zy.mobile.adapter;

import android.os.Handler;
import android.os.Message;

class ReplyHandler extends Handler {

	final CompositionCommentAdapter owner;

	ReplyHandler(CompositionCommentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.updatePraiseView(msg.arg1);
	}
}
