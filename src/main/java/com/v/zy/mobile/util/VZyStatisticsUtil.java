/*
 * Reports usage statistics to a server through AppState's HTTP client, keeping daily records in
 * AppState's cache database until they are sent. report() picks the path: a device not yet marked
 * uploaded in ClientInfo is first registered as a new user, and only a successful registration
 * moves on to daily activity. Daily activity adds at most one record per stored date, then uploads
 * every cached record. Records are deleted only after a successful upload, so records from a
 * failed upload stay cached and are sent again on a later call.
 */
package com.v.zy.mobile.util;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyStatisticsDay;
import com.v.zy.model.VZyStatisticsDayList;
import com.v.zy.model.VZyStatisticsUV;

import org.prilarex.comm.request.VReqResultContext;

public class VZyStatisticsUtil {

    public static void reportNewUser() {
        LogUtils.d("report---> 开始上报新增用户");
        VZyStatisticsUV user = new VZyStatisticsUV();
        user.setDeviceNum(ClientInfo.getInstance().getUuid());
        user.setTime(VZyTimeUtil.formatDate(System.currentTimeMillis()));
        user.setSourceType(ClientInfo.getInstance().getSourceType());
        user.setVersionNum(ClientInfo.getInstance().getVersion());
        // Only success is handled, so after a failed request the device stays unmarked and the
        // next report() tries registration again.
        AppState.getHttpClient().submitStatisticsUV("h", user, new LoggingTaskListener() {
            @Override
            protected void taskSucceed(VReqResultContext context) {
                VZyStatisticsUV uv = context.getModelArg(0, new VZyStatisticsUV());
                ClientInfo.getInstance().setDeviceId(uv.getId());
                // Once this flag is set, later report() calls skip registration and go straight to
                // daily activity.
                ClientInfo.getInstance().setUploaded(true);
                LogUtils.d("report---> 上报新增用户成功,deviceId=" + ClientInfo.getInstance().getDeviceId2()+" hasUpload="+ClientInfo.getInstance().getUploaded());
                reportDailyActivity();
            }
        });
    }

    public static void reportDailyActivity() {
        LogUtils.d("report---> 开始上报日活");
        // An empty stored date means no record has been added yet; a date from an earlier day
        // differs from today's formatted date, so a new record is added.
        if (!TextUtils.isEmpty(ClientInfo.getInstance().getTime()) && ClientInfo.getInstance().getTime().equals(VZyTimeUtil.formatDate(System.currentTimeMillis()))) {
            LogUtils.d("report---> 当天日活已插入数据库，time＝"+ClientInfo.getInstance().getTime());
            uploadDailyActivities();
        } else {
            VZyStatisticsDay day = new VZyStatisticsDay();
            day.setTime(VZyTimeUtil.formatDate(System.currentTimeMillis()));
            day.setDeviceId(ClientInfo.getInstance().getDeviceId2());
            // Type is 1 when AppUtil.checkDayType returns true for the application context,
            // otherwise 0.
            day.setType(AppUtil.checkDayType(AppState.getApplication().getApplicationContext()) ? 1 : 0);
            AppState.getCacheDb().addDayActive(day);
            // Storing the date after the insert is what makes later calls on the same day take the
            // first branch and skip the insert.
            ClientInfo.getInstance().setTime(day.getTime());
            LogUtils.d("report---> 当天日活开始插入数据库，time＝"+ClientInfo.getInstance().getTime()+" deviceId="+ClientInfo.getInstance().getDeviceId2());
            // Both branches upload, so records left over from an earlier failed upload are
            // retried.
            uploadDailyActivities();
        }
    }

    public static void uploadDailyActivities() {
        VZyStatisticsDayList list = AppState.getCacheDb().getDayActives();
        // A null or empty list sends no request.
        if (list == null || list.getCount() <= 0) {
            LogUtils.d("report---> 无需上报日活");
        } else {
            AppState.getHttpClient().submitStatisticsDayList("h", list, new LoggingTaskListener() {
                @Override
                protected void taskSucceed(VReqResultContext context) {
                    LogUtils.d("report---> 上报日活成功");
                    // Clearing happens only here, on success, so a failed upload keeps the records
                    // for the next attempt.
                    AppState.getCacheDb().clearDayActives();
                    LogUtils.d("report---> 删除日活成功");

                }
            });
        }
    }

    public static void report() {
        if (ClientInfo.getInstance().getUploaded()) {
            reportDailyActivity();
        } else {
            reportNewUser();
        }
    }
}
