/*
 * Caches a book in the shared application book map under its id, then sends the activity a
 * listener notification.
 */
package com.v.zy.mobile.util;

import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;

public class NotifyUserConcernUtils {
	public static void cacheBookAndNotify(VZyBook book,AVUMActivity mContext ){
		//把book放入AppState的book集中管理。
		AppState.getBookMap().put(book.getId(),book);
		// The map update comes first, so the book is already stored when the notification is sent.
		mContext.notifyListener("9026",null);
	}

}
