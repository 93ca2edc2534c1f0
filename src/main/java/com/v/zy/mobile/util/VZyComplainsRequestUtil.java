/*
 * Sends a praise or a report for one book complaint through the shared HTTP client and, once the
 * server accepts it, updates the local complaint object so the caller can refresh its view. Both
 * methods first check the login state. A guest is sent to VZyOtherLoginActivity instead, no
 * request goes out and the callback is not run. The given context is cast to AVUMActivity both for
 * the waiting listener and for that redirect, so it must be one.
 */
package com.v.zy.mobile.util;

import android.content.Context;

import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyBookComplaints;
import com.v.zy.model.VZyBookComplaintsPraise;
import com.v.zy.model.VZyBookComplaintsReport;

import org.prilarex.comm.request.VReqResultContext;

/**
 * 类描述：点赞、举报的请求实现
 */
public class VZyComplainsRequestUtil {
    public interface IActionPraiseCallback {
        void onDone();
    }

    public interface IActionReportCallback {
        void onDone();
    }

    /**
     * The type value goes into the request unchanged. The callback may be null and runs only after
     * success, once the complaint fields are already updated.
     */
    public static void praise(final Context context, final VZyBookComplaints complaints, int type, final IActionPraiseCallback callback) {
        if (AppState.isLoggedIn()) {
            VZyBookComplaintsPraise praise = new VZyBookComplaintsPraise();
            praise.setUserId(AppState.getCurrentUser().getId());
            praise.setBookComplaintsId(complaints.getId());
            praise.setType(type);
            AppState.getHttpClient()
                    .praiseBookComplaint("h", praise,
                            new WaitingTaskListener((AVUMActivity) context) {
                                @Override
                                protected void taskSucceed(
                                        VReqResultContext content) {
                                    complaints.setIsPraise(true);
                                    // A known count is incremented and an absent one becomes 1: a
                                    // count of 4 goes to 5, and no count goes to 1.
                                    complaints.setPraiseCount(complaints.hasPraiseCount()?complaints.getPraiseCount()+1:1);
                                    if(callback!=null){
                                        callback.onDone();
                                    }
                                }
                            });
        } else {
            ((AVUMActivity) context).launchActivity(VZyOtherLoginActivity.class);
        }
    }

    public static void report(final Context context, final VZyBookComplaints complaints, int type, final IActionReportCallback callback) {
        if (AppState.isLoggedIn()) {
            VZyBookComplaintsReport report = new VZyBookComplaintsReport();
            report.setUserId(AppState.getCurrentUser().getId());
            report.setBookComplaintsId(complaints.getId());
            report.setType(type);
            AppState.getHttpClient()
                    .reportBookComplaint("h", report,
                            new WaitingTaskListener((AVUMActivity) context) {
                                @Override
                                protected void taskSucceed(
                                        VReqResultContext content) {
                                    // Unlike praise, a report changes only the flag and keeps no
                                    // counter.
                                    complaints.setReport(true);
                                    if(callback!=null){
                                        callback.onDone();
                                    }
                                }
                            });
        } else {
            ((AVUMActivity) context).launchActivity(VZyOtherLoginActivity.class);
        }
    }
}
