/*
 * Handles a successful add-book-answer request: it stores the returned catalog on the activity's
 * book, removes or moves the book among the AppState collections according to the catalog status
 * and the activity's uploadType, notifies listeners, and then opens an upload reminder dialog. The
 * activity's catalog, book and uploadType fields are read here, so they must still hold the values
 * used for the upload.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyUploadRemindDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.NotifyUserConcernUtils;
import com.v.zy.model.VZyCatalog;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AddBookAnswerListener extends WaitingTaskListener {

    final VZyAddBookAnswerWorkActivity activity;

    AddBookAnswerListener(VZyAddBookAnswerWorkActivity activityRef, NavigableHost host) {
		super(host);
		activity = activityRef;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
        LogUtils.e(context.getReqStr() + "----------");
        LogUtils.e(activity.catalog + "----------");
		VZyCatalog catalog = context.getModelArg(0, new VZyCatalog());
        activity.book.setCatalogInfo(catalog);

        // Any status other than 1 removes the returned catalog's id from both the catalog map and
        // the hot-books map; nothing is added back in that branch.
        if (catalog.getStatus() != 1) {
            AppState.getCatalogMap().remove(catalog.getId());
            AppState.getHotBooks().remove(catalog.getId());
        }

        // Only uploadType 2 or 3 moves activity.catalog's id into the new-books map and calls
        // cacheBookAndNotify; any other value goes straight to the reminder dialog.
        if (activity.uploadType == 2) {
            AppState.getCatalogMap().remove(activity.catalog.getId());
            AppState.getHotBooks().remove(activity.catalog.getId());
            AppState.getNewBooks().put(activity.catalog.getId(), activity.book);
            activity.notifyListener("9055", null);
            activity.notifyListener("9054", null);

            NotifyUserConcernUtils.cacheBookAndNotify(activity.book, activity);
        } else if (activity.uploadType == 3) {
            AppState.getOwnedBooks().remove(activity.catalog.getId());
            AppState.getNewBooks().put(activity.catalog.getId(), activity.book);
            activity.notifyListener("9055", null);
            activity.notifyListener("9052", null);

            NotifyUserConcernUtils.cacheBookAndNotify(activity.book, activity);
        }

        activity.openPage(new VZyUploadRemindDialog(activity, 50));
	}

}
