package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.VZyGetChapterListUtil;
import com.v.zy.model.VZyChapterList;

import org.prilarex.comm.request.VReqResultContext;

/**
 * Receives a fetched chapter list, caches it by `bookId`, stores it on the book info activity and
 * posts `ChapterListRefreshTask` to the activity's handler to redraw. A failure is ignored and
 * leaves the current chapters and views as they are.
 */
class ChapterListLoadListener implements VZyGetChapterListUtil.IGetChapterListListener {
    final VZyBookInfoActivity activity;
    private final long bookId;

    ChapterListLoadListener(VZyBookInfoActivity activity, long bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(VZyChapterList chapters) {
        AppState.getCacheDb().saveChapter(chapters, bookId);
        activity.chapters = chapters;
        // The activity field is set before the post so `showChapters` reads the new list.
        activity.handler.post(new ChapterListRefreshTask(this));
    }

    @Override
    public void onFailure(int reqCode, String reason, VReqResultContext reqContext) {
    }
}
