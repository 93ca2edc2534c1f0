/*
 * Receives a fetched chapter list, stores it in the cache database under chapterId and sets it on
 * the activity. It then posts RefreshChaptersTask to handler9 so the chapter view is redrawn.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.VZyGetChapterListUtil;
import com.v.zy.model.VZyChapterList;

import org.prilarex.comm.request.VReqResultContext;

class ChapterListListener implements VZyGetChapterListUtil.IGetChapterListListener {
	final VZyDowloadAnswerBookInfoActivity activity;
	final long chapterId;
	
	ChapterListListener(VZyDowloadAnswerBookInfoActivity activity, long chapterId) {
		this.activity = activity;
		this.chapterId = chapterId;
	}

	@Override
	public void onSuccess(VZyChapterList result) {
		AppState.getCacheDb().saveChapter(result, chapterId);
		activity.chapters = result;
		activity.handler9.post(new RefreshChaptersTask(this));
	}

	/**
	 * Failures do nothing, leaving activity.chapters and the chapter view unchanged.
	 */
	@Override
	public void onFailure(int statusCode, String msg, VReqResultContext context) {
		
	}
	
}
