/*
 * On a successful follow request, marks the book as followed, stamps its follow time and adds it
 * to the cache database and the book map. It then notifies listeners with code "9026", updates the
 * follow button, shows an image toast and raises the shown follow count.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.VTimeUtil;

class ConcernCallback extends WaitingTaskListener {
	final VZyDowloadAnswerBookInfoActivity activity;
	
	ConcernCallback(VZyDowloadAnswerBookInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		activity.isConcerned = true;
		
		String timeText = VTimeUtil.getTimeMillisText();
		activity.book.setConcernTime(timeText);
		
		AppState.getCacheDb().addConcernBook(activity.book);
		AppState.getBookMap().put(activity.book.getId(), activity.book);
		activity.notifyListener("9026", null);
		activity.updateConcernButton();
		//增加关注成功提示语
		activity.showImageToast(R.drawable.concern_ok_toas_ic);
		
		// A missing follow count starts at 1 instead of adding to an unset value.
		activity.book.setConcernNum(activity.book.hasConcernNum() ? (activity.book.getConcernNum()+1):1);
		activity.likeNumText.setText(activity.book.getConcernNum()+"");
	}

}
