/*
 * Sends the user's credentials with the user-books request and, on success, unpacks a ten-slot
 * response into the cache database, the user database and AppState, then fires a series of
 * listener events on the activity. The server's user record in slot 0 becomes the current user.
 * Slots 1, 8 and 9 fill the book map (also stored as concern books), the subscribed books, and the
 * catalog and hot-book maps. Slots 2, 3, 6 and 7 set flags, and slots 4 and 5 become stored
 * messages. A failure with code 1003 clears the current user and ends the process.
 */
package com.v.zy.mobile.util;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyMessage;
import com.v.zy.model.VZyMessageList;
import com.v.zy.model.VZyNotifierMessage;
import com.v.zy.model.VZyPendingResult;
import com.v.zy.model.VZyPendingResultList;
import com.v.zy.model.VZyShareWorkList;
import com.v.zy.model.VZyUser;

import java.util.HashMap;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.utils.VTimeUtil;

public class VZyLoginUtil {
    public static void login(final VZyUser user, final AVActivity activity) {
        AppState.getHttpClient().requestUserBooks("h",
                user, new AVReqTaskListener() {

                    @Override
                    protected void taskSucceed(VReqResultContext requestContext) {
                        VZyUser currentUser = requestContext.getModelArg(0, new VZyUser());
                        long currentUserId = currentUser.getId();
                        // The account and password come from the user passed in, so the cached
                        // record holds the credentials used for this login.
                        currentUser.setAccount(user.getAccount());
                        currentUser.setPassword(user.getPassword());
                        AppState.getCacheDb().saveUser(currentUser);
                        VZyBookList bookList = requestContext.getModelArg(1, new VZyBookList());
                        HashMap<Long, VZyBook> bookMap = new HashMap<Long, VZyBook>();
                        // Books are keyed by id, so for a repeated id the map keeps the last book,
                        // though each book is still passed to addConcernBook.
                        for (VZyBook book : bookList) {
                            bookMap.put(book.getId(), book);
                            AppState.getCacheDb().addConcernBook(book);
                        }
                        AppState.setBookMap(bookMap);
                        activity.notifyListener("9026", null);
                        AppState.locationReady = requestContext.getBooleanArg(2);
                        AppState.pendingSync = requestContext.getBooleanArg(3);

                        VZyMessageList messageList = requestContext.getModelArg(4, new VZyMessageList());
                        for (VZyMessage m : messageList)
                            AppState.getUserDb().saveMessage(m);
                        VZyPendingResultList resultList = requestContext.getModelArg(5, new VZyPendingResultList());
                        // Each pending result becomes a local notifier message for the user id
                        // read from slot 0.
                        for (VZyPendingResult r : resultList)
                            notifyReviewResult(currentUserId, r.getReason());
                        // Only the value 1 sets the flag; 0 or any other value clears it.
                        ForbiddenUploadUtil.uploadForbidden = requestContext.getIntArg(6) == 1;
                        AppState.updateShareFlags(requestContext.getModelArg(7, new VZyShareWorkList()));
                        HashMap<Long, VZyBook> subscribedBookMap = new HashMap<Long, VZyBook>();
                        VZyBookList subscribedBookList = requestContext.getModelArg(8, new VZyBookList());
                        for (VZyBook book : subscribedBookList) {
                            subscribedBookMap.put(book.getId(), book);
                        }
                        AppState.setSubscribedBooks(subscribedBookMap);
                        // The current user is set only after the messages and maps are stored and
                        // before the events below, so listeners see the new user.
                        AppState.setCurrentUser(currentUser);
                        VZyBookList bookList1 = requestContext.getModelArg(9, new VZyBookList());
                        HashMap<Long, VZyCatalog> catalogMap = new HashMap<Long, VZyCatalog>();
                        HashMap<Long, VZyBook> hotBooks = new HashMap<Long, VZyBook>();
                        // Both maps are keyed by the book's catalog id, not the book id, so two
                        // books sharing a catalog keep only the last one.
                        for (VZyBook book : bookList1) {
                            VZyCatalog catalog = book.getCatalogInfo();
                            catalogMap.put(catalog.getId(), catalog);
                            hotBooks.put(catalog.getId(), book);
                        }
                        LogUtils.e(bookList1 + "---------------------------------------");
                        AppState.setCatalogMap(catalogMap);
                        AppState.setHotBooks(hotBooks);
                        activity.notifyListener("9001",
                                null);
                        activity.notifyListener("9003", null);
                        activity.notifyListener("9021", Integer.valueOf(0));
                        activity.notifyListener("9005", null);
                        activity.notifyListener("9070", null);
                    }

                    @Override
                    protected void taskFailed(int errorCode, String str,
                                              VReqResultContext requestContext) {

                        // Code 1003 clears the current user and stops the whole process with
                        // System.exit. Any other code is only printed.
                        if (errorCode == 1003) {
                            AppState.setCurrentUser((VZyUser) null);
                            System.exit(0);
                        }
                        System.out.println("login task fail " + errorCode + "   "
                                + str + "    " + requestContext.getDescription());
                    }

                    @Override
                    public void taskStarted() {
                        System.out.println("login start");
                    }

                });
    }

    /**
     * Stores one type-0 notifier message in the user database, stamped with the current time and
     * carrying the review reason under a fixed title.
     */
    static void notifyReviewResult(long userId, String reason) {
        VZyNotifierMessage nm = new VZyNotifierMessage();
        nm.setTime(VTimeUtil.getTimeMillis());
        nm.setUserId(userId);
        nm.setContent(reason);
        nm.setType(0);
        nm.setTitle("你的问题审核有结果了!");
        AppState.getUserDb().saveMessage(nm);
    }
}
