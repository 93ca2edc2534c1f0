/*
 * Reacts to broadcasts from the JPush push library and to screen on/off events, keeping the app's
 * local data in step with pushed notifications. A received notification carries a JSON extra whose
 * MID picks the path: refresh the logged-in user's score, store a locally built message, or fetch
 * the full message from the server and, by its type, save it and load related book, paper or user
 * data. Each loader sends an asynchronous request, writes the result into a shared AppState map or
 * field, then fires a keyed event through the default VNotificationManager. Opening a notification
 * shows the message screen when the app already has a task, else reports the open and starts the
 * jump activity.
 */
package com.v.zy.mobile.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.ixsanor.mobile.activity.VZyJumpActivity;
import com.ixsanor.mobile.activity.VZyMessageActivity;
import com.v.zy.mobile.cache.CacheDatabase;
import com.v.zy.mobile.cache.MessageDatabase;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyMessage;
import com.v.zy.model.VZyPendingTestPaper;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyUser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.utils.VTimeUtil;
import org.prilarex.utils.notification.VNotificationManager;

/**
 * Every path ends after one pass through onReceive; all network work is handed to asynchronous
 * listeners, so nothing waits on the request results here.
 */
public class VZyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // getAction is called on directly, so the intent is expected to carry an action; screen
        // events still fall through to the push chain below and end in the unhandled-action log.
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // Both screen events re-run the push library's init and record the same analytics
            // event, so either one counts as one occurrence.
            JPushInterface.init(context);
            System.out.println("screen on ");
            MobclickAgent.onEvent(context, "qzone_share_standard_answer");
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            JPushInterface.init(context);
            System.out.println("screen off ");
            MobclickAgent.onEvent(context, "qzone_share_standard_answer");
        }
        Bundle bundle = intent.getExtras();
        // The log line alone tolerates a missing bundle by printing an empty string for the
        // extras.
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + (bundle == null ? "" : formatExtras(bundle)));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收Registration Id : ");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {


        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            try {
                JSONObject obj = new JSONObject(extra);
                // A missing MID leaves -1. Trace: extra {"MID":42} leads to the server fetch for
                // 42; extra {} gives -1, which refreshes the user only if logged in and otherwise
                // matches no branch, so nothing happens.
                long m_id = -1;
                if (obj.has("MID")) {
                    m_id = obj.getLong("MID");
                }
                // MID -1: refresh the user's score, -2: store a global push locally, otherwise fetch the message by id
                if (m_id == -1 && AppState.isLoggedIn()) {
                    refreshUser();
                }
                else if (m_id == -2) {
                    long userId = getUserId();
                    // Uses the app-wide message store when one is open, else opens one scoped to
                    // the resolved user id, which is 0 when no user is known.
                    MessageDatabase db = AppState.hasUserDb() ? AppState.getUserDb() : new MessageDatabase(AppState.getApplication(), userId);
                    VZyMessage message = new VZyMessage();
                    // Type 4 is set only here, and it is not among the types the fetch path below
                    // handles (0, 1, 2, 5, 6, 7).
                    message.setType(4);
                    message.setUserId(userId);
                    message.setTitle(title);
                    message.setContent(bundle.getString(JPushInterface.EXTRA_ALERT));
                    message.setTime(VTimeUtil.getTimeMillis());
                    db.saveMessage(message);
                } else if (m_id != -1) {
                    LogUtils.e(m_id + "-----------**************************************---------------" + m_id);
                    // The request is asynchronous; onReceive returns before taskSucceed or
                    // taskFailed runs, so the branch work below happens later on the callback.
                    AppState.getHttpClient().requestRelatedItems("h", m_id, new AVReqTaskListener() {
                        @Override
                        public void taskStarted() {

                        }

                        @Override
                        protected void taskFailed(int errorCode, String message, VReqResultContext reqContext) {
                            LogUtils.e("i=" + errorCode + "---------s=" + message + "--------context:=" + reqContext.getReqStr());
                        }

                        @Override
                        protected void taskSucceed(VReqResultContext context) {
                            LogUtils.e(context.getReqStr()+"-----------------");
                            // The fetched message is filled into a fresh VZyMessage; its type
                            // decides what is saved and what else is loaded.
                            VZyMessage message = context.getModelArg(0,new VZyMessage());
                            long userId = getUserId();
                            MessageDatabase db;
                            if (AppState.hasUserDb()) {
                                db = AppState.getUserDb();
                            } else {
                                db = new MessageDatabase(AppState.getApplication(), userId);
                            }
                            // Types 0 and 7 are only saved; 1 and 6 are saved and, when logged in,
                            // refresh the user and load a book or test paper; 2 loads an apply
                            // book; 5 loads a pending paper; any other type is dropped without
                            // saving.
                            if (message.getType() == 2) {
                                db.saveMessage(message);
                                if (AppState.isLoggedIn()) {
                                    // The message's book id is the key for every follow-up load,
                                    // including the paper loads for types 5 and 6.
                                    loadApplyBook(message.getBookId());
                                }
                            } else if (message.getType() == 1) {
                                db.saveMessage(message);
                                if (AppState.isLoggedIn()) {
                                    refreshUser();
                                    loadBook(message.getBookId());
                                }
                                LogUtils.e(AppState.getUserDb().getMessages().getCount()+"--------------------------**************123");
                            } else if (message.getType() == 0) {
                                db.saveMessage(message);
                            } else if (message.getType() == 5) {
                                // The type is rewritten before saving, so a type 5 message is
                                // stored as type 2 while still taking the pending-paper path.
                                message.setType(2);
                                db.saveMessage(message);
                                if (AppState.isLoggedIn()) {
                                    loadPendingPaper(message.getBookId());
                                }
                            } else if (message.getType() == 6) {
                                db.saveMessage(message);
                                if (AppState.isLoggedIn()) {
                                    refreshUser();
                                    loadTestPaper(message.getBookId());
                                }
                            }
                            else if (message.getType() == 7) {
                                Log.d("JPush", message.getTitle() + " " + message.getContent() + " " + message.getBookId() + " " + message.getUserId() + " " + message.getTime());
                                db.saveMessage(message);
                            }
                        }
                    });
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 running tasks; a task counts as this app's when either its top or
            // its base activity belongs to the app's package.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
            String packageName = AppState.prefs.getPackageName();
            boolean f = false;
            for (ActivityManager.RunningTaskInfo info : runningTaskInfos) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    Intent i = new Intent(context, VZyMessageActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver
                    // context rather than an activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // f records that the message screen was already started, so openNotification
                    // runs only when no task of this app matched.
                    f = true;
                    break;
                } else if (info.baseActivity.getPackageName().equals(packageName)) {
                    Intent i = new Intent(context, VZyMessageActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    f = true;
                    break;
                }
            }
            if (!f) {
                openNotification(context, bundle);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Resolves an owner id for stored messages: the logged-in user's id, else the user saved in
     * the cache store (AppState's, or a newly opened one), else 0. Example: logged out with cached
     * user 17 gives 17; logged out with no cached user gives 0.
     */
    final long getUserId() {
        long userId = 0;
        if (AppState.isLoggedIn()) {
            userId = AppState.getCurrentUser().getId();
        } else {
            if (AppState.hasCacheDb()) {
                if (AppState.getCacheDb().hasUser()) {
                    userId = AppState.getCacheDb().getUser().getId();
                }
            }
            else {
                CacheDatabase db = new CacheDatabase(AppState.getApplication());
                if (db.hasUser()) {
                    userId = db.getUser().getId();
                }
            }
        }
        return userId;
    }

    // 打印所有的 intent extra 数据
    private static String formatExtras(Bundle extras) {
        StringBuilder sb = new StringBuilder();
        for (String key : extras.keySet()) {
            // The notification id extra is read with getInt, so it prints as a number; every other
            // key is read with getString.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + extras.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + extras.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Reports the open to the push library using the message id, then forwards the whole extras
     * bundle to the jump activity with message=true added so the target can tell it came from a
     * notification.
     */
    private void openNotification(Context context, Bundle bundle) {
        String jsonExt = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        JPushInterface.reportNotificationOpened(context, jsonExt);

        Intent i = new Intent(context, VZyJumpActivity.class);
        i.putExtras(bundle);
        i.putExtra("message",true);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Requests stats for the paper, stamps the requested id onto the result and stores it in the
     * shared pending-paper map keyed by that id; failures leave the map as it was and fire no
     * event.
     */
    private void loadPendingPaper(final long paperId) {
        AppState.getHttpClient().requestTestPaperStats("h", paperId, new AVReqTaskListener() {
            @Override
            public void taskStarted() {

            }

            @Override
            protected void taskFailed(int errorCode, String message, VReqResultContext reqContext) {
            }

            @Override
            protected void taskSucceed(VReqResultContext context) {
                VZyPendingTestPaper paper = context.getModelArg(0, new VZyPendingTestPaper());
                paper.setId(paperId);
                AppState.getPendingTestPapers().put(paper.getId(), paper);
                VNotificationManager.getDefaultManager().notifyListener("9036", null);
            }
        });
    }

    /**
     * Loads the exam summary for the book and stores it under the requested book id, overwriting
     * any earlier entry for that id, then fires the apply-book event.
     */
    final void loadApplyBook(final long bookId) {
        AppState.getHttpClient().requestExamSummary("h", bookId, new AVReqTaskListener() {
            @Override
            public void taskStarted() {

            }

            @Override
            protected void taskFailed(int errorCode, String message, VReqResultContext reqContext) {
            }

            @Override
            protected void taskSucceed(VReqResultContext context) {
                VZyApplyBook book = context.getModelArg(0, new VZyApplyBook());
                book.setId(bookId);
                AppState.getApplyBookMap().put(book.getId(), book);
                VNotificationManager.getDefaultManager().notifyListener("9023", null);
            }
        });
    }

    /**
     * Unlike the pending-paper and apply-book loaders, this one keys the map by the id carried in
     * the response, not the requested id.
     */
    final void loadTestPaper(final long paperId) {
        AppState.getHttpClient().requestTestPaperInfo("h", paperId, new AVReqTaskListener() {
            @Override
            public void taskStarted() {

            }

            @Override
            protected void taskFailed(int errorCode, String message, VReqResultContext reqContext) {
            }

            @Override
            protected void taskSucceed(VReqResultContext context) {
                VZyTestPaper paper = context.getModelArg(0, new VZyTestPaper());
                AppState.getTestPaperMap().put(paper.getId(), paper);
                VNotificationManager.getDefaultManager().notifyListener("9037", null);

            }
        });
    }

    /**
     * The fetched book is put into both the book map and the recommended-book map under its own
     * id, and two separate events are fired so listeners of either collection refresh.
     */
    final void loadBook(final long bookId) {
        AppState.getHttpClient().requestById("h", bookId, new AVReqTaskListener() {
            @Override
            public void taskStarted() {

            }

            @Override
            protected void taskFailed(int errorCode, String message, VReqResultContext reqContext) {
            }

            @Override
            protected void taskSucceed(VReqResultContext context) {
                VZyBook book = context.getModelArg(0, new VZyBook());
                AppState.getBookMap().put(book.getId(), book);
                AppState.getRecommendBooks().put(book.getId(), book);
                VNotificationManager.getDefaultManager().notifyListener("9026", null);
                VNotificationManager.getDefaultManager().notifyListener("9035", null);
            }
        });
    }

    /**
     * Requires a current user, since its id is read without a check; every caller checks
     * isLoggedIn first.
     */
    final void refreshUser() {
        VZyUser user = new VZyUser();
        user.setId(AppState.getCurrentUser().getId());
        AppState.getHttpClient().requestUserInfo("h", user, new AVReqTaskListener() {
            @Override
            public void taskStarted() {

            }

            @Override
            protected void taskFailed(int errorCode, String message, VReqResultContext reqContext) {
            }

            @Override
            protected void taskSucceed(VReqResultContext context) {
                VZyUser user = context.getModelArg(0, new VZyUser());
                // Only the score is copied from the response into the existing current user; other
                // fields of that user stay as they were.
                AppState.getCurrentUser().setScore(user.getScore());
                VNotificationManager.getDefaultManager().notifyListener("9001", null);
            }

        });
    }
}
