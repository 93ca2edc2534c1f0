/*
 * When a score-record request succeeds, reads the first model argument of the result as a score
 * record list, passing a new empty list. It then opens the score record list screen with that list
 * under its parameter key.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;

import com.v.zy.model.VZyScoreRecordList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

import com.v.zy.mobile.listener.WaitingTaskListener;

class ScoreRecordListener extends WaitingTaskListener {
	final VZyQuestionListActivity activity;
	
	ScoreRecordListener(VZyQuestionListActivity card, NavigableHost host) {
		super(host);
		activity = card;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		 VParams params = activity.buildParams(VZyScoreRecordListActivity.RECORD_LIST_PARAM, context.getModelArg(0, new VZyScoreRecordList()));
	 	 Intent intent = activity.createIntentWithParams(VZyScoreRecordListActivity.class, params);
         activity.startActivity(intent);
	}

}
