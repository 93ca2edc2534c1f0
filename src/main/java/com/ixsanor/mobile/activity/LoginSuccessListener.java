/*
 * Handles a successful login reply by reading the result context's arguments by index and
 * spreading them through app state. The account name goes to the private "Account" preferences.
 * The returned user and its books are stored in the cache database. Book, subscription, catalog
 * and hot-book maps and several flags are replaced, messages are saved and pending results are
 * forwarded. It then notifies listeners and finishes the activity. Failures are passed unchanged
 * to the superclass.
 */
package com.ixsanor.mobile.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyMessage;
import com.v.zy.model.VZyMessageList;
import com.v.zy.model.VZyPendingResult;
import com.v.zy.model.VZyPendingResultList;
import com.v.zy.model.VZyShareWorkList;
import com.v.zy.model.VZyUser;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.ForbiddenUploadUtil;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class LoginSuccessListener extends WaitingTaskListener {

	final VZyOtherLoginActivity activity;
	final VZyUser user;

	LoginSuccessListener(VZyOtherLoginActivity activity, NavigableHost host, VZyUser user) {
		super(host);
		this.activity = activity;
		this.user = user;
	}

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		LogUtils.e(reqResultContext.getReqStr() + "----------------");
		VZyUser user2 = reqResultContext.getModelArg(0, new VZyUser());
		SharedPreferences sp = activity.getSharedPreferences("Account", Context.MODE_PRIVATE);
		// The account name comes from the submitted user, while the id and SQL type come from the
		// returned one; commit writes synchronously before the method continues.
		sp.edit().putString("account", user.getAccount()).putLong("UserId", user2.getId())
				.putInt("SQLType", user2.getSqlType()).commit();
		long userId = user2.getId();
		// The returned user gets the submitted credentials before it is cached and made current.
		user2.setAccount(user.getAccount());
		user2.setPassword(user.getPassword());
		AppState.getCacheDb().saveUser(user2);
		// Keyed by book id, so a repeated id keeps only the last book in the map, while
		// addConcernBook still runs once for each entry.
		HashMap<Long, VZyBook> books = new HashMap<Long, VZyBook>();
		VZyBookList bookList = reqResultContext.getModelArg(1, new VZyBookList());
		for (VZyBook book : bookList) {
			books.put(book.getId(), book);
			AppState.getCacheDb().addConcernBook(book);
		}
		AppState.setBookMap(books);
		// "9026" is notified here, right after the book map is set, and again at the end.
		activity.notifyListener("9026", null);
		AppState.locationReady = reqResultContext.getBooleanArg(2);
		AppState.pendingSync = reqResultContext.getBooleanArg(3);
		// Only an int value of 1 sets uploadForbidden; any other value, such as 0 or 2, clears it.
		ForbiddenUploadUtil.uploadForbidden = reqResultContext.getIntArg(6) == 1;

		AppState.updateShareFlags(reqResultContext.getModelArg(7, new VZyShareWorkList()));
		HashMap<Long, VZyBook> tempSubscribedBookMap = new HashMap<Long, VZyBook>();
		VZyBookList tempSBookList = reqResultContext.getModelArg(8, new VZyBookList());
		for (VZyBook book : tempSBookList) {
			tempSubscribedBookMap.put(book.getId(), book);
		}
		AppState.setSubscribedBooks(tempSubscribedBookMap);
		AppState.setCurrentUser(user2);
		VZyMessageList messageList = reqResultContext.getModelArg(4, new VZyMessageList());
		for (VZyMessage message : messageList) {
			AppState.getUserDb().saveMessage(message);
		}
		VZyPendingResultList pendingResults = reqResultContext.getModelArg(5, new VZyPendingResultList());
		for (VZyPendingResult result : pendingResults) {
			// Each pending result is sent with the id read from the returned user, not from the
			// submitted one.
			activity.sendAuditResult(userId, result.getReason());
		}

		VZyBookList tempSpecialBookList = reqResultContext.getModelArg(9, new VZyBookList());
		HashMap<Long, VZyCatalog> tempCatalogMap = new HashMap<Long, VZyCatalog>();
		HashMap<Long, VZyBook> tempIndexBooks = new HashMap<Long, VZyBook>();
		// Both maps are keyed by catalog id, so two books sharing a catalog leave only the later
		// one in each map.
		for (VZyBook book : tempSpecialBookList) {
			VZyCatalog catalog = book.getCatalogInfo();
			tempCatalogMap.put(catalog.getId(), catalog);
			tempIndexBooks.put(catalog.getId(), book);
		}
		LogUtils.e(tempSpecialBookList + "---------------------------------------");

		AppState.setCatalogMap(tempCatalogMap);
		AppState.setHotBooks(tempIndexBooks);
		activity.notifyListener("9001", null);
		activity.notifyListener("9003", null);
		activity.notifyListener("9021", 0);
		activity.notifyListener("9005", null);
		activity.notifyListener("9026", null);
		activity.notifyListener("9070", null);
		// Finishing comes last, after all state is set and every listener is notified.
		activity.finish();
	}

	@Override
	protected void taskFailed(int code, String msg, VReqResultContext reqResultContext) {
		super.taskFailed(code, msg, reqResultContext);
	}
}
