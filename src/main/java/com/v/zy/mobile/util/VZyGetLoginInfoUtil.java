/*
 * Fills the shared lists in AppState (grades, subjects, book types, volumes, book versions) in two
 * phases, and may open an ad dialog. If the cache database holds a saved copy, it is deserialized
 * and applied at once, so screens have data before the network answers. The home-data request is
 * then always sent. On success its arguments replace the cache and the same slots are applied
 * again. Both phases read slots 0, 1, 2, 4, 5 and 6 in the same order, and notify the activity
 * right after the grade list and the subject list are stored.
 */
package com.v.zy.mobile.util;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyShowADDialog;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.model.VZyAD;
import com.v.zy.model.VZyBookTypeList;
import com.v.zy.model.VZyBookVersion;
import com.v.zy.model.VZyBookVersionList;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubjectList;
import com.v.zy.model.VZyVolumes;
import com.v.zy.model.VZyVolumesList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.model.VArgsModel;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;

/**
 * 类描述：从缓存和服务端获取应用启动时需要的通用信息
 */
public class VZyGetLoginInfoUtil {

    public static void loadLoginInfo(final AVActivity activity) {
        VArgsModel args;
        // The cached JSON is a VArgsModel whose slot numbers match the network response, so the
        // two branches read the same positions.
        if (AppState.getCacheDb().hasLoginInfo()) {
            String json = AppState.getCacheDb().getLoginInfo();
            args = VJSONSerializeFactory.getInstance().deserialize(json, new VArgsModel());
            VZyGradeList gradeList = args.getModel(0, new VZyGradeList());
            AppState.setGradeList(gradeList);
            LogUtils.e(gradeList + "*********************");
            activity.notifyListener("9012", null);
            VZySubjectList subjectList = args.getModel(1, new VZySubjectList());
            AppState.setSubjectList(subjectList);
            activity.notifyListener("9029", null);
            VZyBookTypeList bookTypeList = args.getModel(2, new VZyBookTypeList());
            AppState.setBookTypeList(bookTypeList);
            VZyAD ad = args.getModel(4, new VZyAD());
            if (ad.hasUrl()) {
                VZyShowADDialog adDialog = new VZyShowADDialog(ad.getUrl());
                activity.openPage(adDialog);
            }
            VZyVolumesList volumesList = args.getModel(5, new VZyVolumesList());
            LogUtils.e(volumesList.toString());
            // An extra entry with id -1 and type 0 is put at index 0, ahead of the real volumes.
            // An empty list ends up holding only this entry.
            VZyVolumes volumes = new VZyVolumes();
            volumes.setId(-1);
            volumes.setName("全部");
            volumes.setType(0);
            volumesList.insert(0, volumes);
            AppState.setVolumesList(volumesList);

            VZyBookVersionList bookVersionList = args.getModel(6, new VZyBookVersionList());
            // Book versions get the same kind of leading entry, here with the string id "-1".
            VZyBookVersion version = new VZyBookVersion();
            version.setId("-1");
            version.setName("全部版本");
            bookVersionList.insert(0, version);
            AppState.setBookVersionList(bookVersionList);
        }
        AppState.getHttpClient().requestHomeData("h", new LoggingTaskListener() {
            @Override
            protected void taskSucceed(VReqResultContext requestContext) {
                VArgsModel args = requestContext.getArgs();

                // The whole response is cached before any slot is read. This saved copy is what
                // the cached branch above deserializes on the next call.
                AppState.getCacheDb().saveLoginInfo(args);
                VZyGradeList gradeList = requestContext.getModelArg(0, new VZyGradeList());
                AppState.setGradeList(gradeList);
                LogUtils.e(gradeList + "*********************");
                activity.notifyListener("9012", null);
                VZySubjectList subjectList = requestContext.getModelArg(1, new VZySubjectList());
                AppState.setSubjectList(subjectList);
                activity.notifyListener("9029", null);
                VZyBookTypeList bookTypeList = requestContext.getModelArg(2, new VZyBookTypeList());
                AppState.setBookTypeList(bookTypeList);
                VZyAD ad = requestContext.getModelArg(4, new VZyAD());
                if (ad.hasUrl()) {
                    final VZyShowADDialog adDialog = new VZyShowADDialog(ad.getUrl());
                    // Here the dialog is opened through postToUi, while the cached branch calls
                    // openPage directly on the caller's thread.
                    activity.postToUi(new Runnable() {
                        public void run() {
                            activity.openPage(adDialog);
                        }
                    });
                }
                VZyVolumesList volumesList = requestContext.getModelArg(5, new VZyVolumesList());
                VZyVolumes volumes = new VZyVolumes();
                volumes.setId(-1);
                volumes.setName("全部");
                volumes.setType(0);
                volumesList.insert(0, volumes);
                AppState.setVolumesList(volumesList);

                VZyBookVersionList bookVersionList = requestContext.getModelArg(6, new VZyBookVersionList());
                VZyBookVersion version = new VZyBookVersion();
                version.setId("-1");
                version.setName("全部版本");
                bookVersionList.insert(0, version);
                AppState.setBookVersionList(bookVersionList);

            }

            // Failure is ignored. Whatever the cached branch stored stays in AppState, and without
            // a cache this method sets nothing.
            @Override
            protected void taskFailed(int statusCode, String reason, VReqResultContext requestContext) {


            }

        });
    }
}
