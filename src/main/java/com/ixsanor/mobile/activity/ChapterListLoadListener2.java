/*
 * Caches a fetched chapter list under chapterId and stores it on the practice page. It then posts
 * a ChapterListRunnable to the activity's handler so that showChapterList runs on that handler's
 * thread.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyChapterList;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.VZyGetChapterListUtil;

import org.prilarex.comm.request.VReqResultContext;

class ChapterListLoadListener2 implements VZyGetChapterListUtil.IGetChapterListListener {

	ChapterListLoadListener2(VZyPracticePageActivity activity, long chapterId) {
		this.activity = activity;
		this.chapterId = chapterId;
	}

	final VZyPracticePageActivity activity;
	final long chapterId;

	@Override
	public void onSuccess(VZyChapterList chapters) {
		AppState.getCacheDb().saveChapter(chapters, this.chapterId);
		activity.chapters = chapters;
		activity.handler.post(new ChapterListRunnable(this));
	}

	@Override
	public void onFailure(int errorCode, String errorMsg, VReqResultContext reqResultContext) {
	}
}
