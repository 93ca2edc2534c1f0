/*
 * Dialog button handler that turns the selected list positions into a delete request for the
 * current user.
 */
package com.ixsanor.mobile.activity;

import android.content.DialogInterface;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZySubscribe;
import com.v.zy.model.VZySubscribeList;

class SubscribeDeleteClickListener implements DialogInterface.OnClickListener {

	final VZySubscribeAnswersActivity activity;
	SubscribeDeleteClickListener(VZySubscribeAnswersActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		long uid = AppState.getCurrentUser().getId();
		VZySubscribeList subscribeList = new VZySubscribeList();
		VZyBookList bookList = new VZyBookList();
		// For each selected position it records two things: the book itself, which the callback
		// removes locally, and a subscription carrying the user id and book id, which is sent to
		// the server.
		for(Integer index : activity.selectPositions){	
			VZySubscribe subscribe = new VZySubscribe();
			bookList.add(activity.books.get(index));
			subscribe.setUid(uid);
			subscribe.setBookId(activity.books.get(index).getId());
			subscribeList.add(subscribe);
		}
		
		//删除订阅
		AppState.getHttpClient().submitSubscribeList("h", subscribeList, 
				new SubscribeDeleteCallback(this, activity, bookList));
	}

}
