/*
 * Removes a local answer file: first through FileUtil.deleteFile, then directly with File.delete.
 * It logs the result or any exception message and does nothing when the path does not exist.
 */
package com.v.zy.mobile.util;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;

/**
 * 删除的逻辑处理
 */
public class DeleteDownloadStandarAswerUtils {
    /**
     * 删除一个本地的答案文件.
     */
    public static void deleteStandardAnswerFile(String localPath) {

        File file = new File(localPath);
        if (file.exists()) {
            try {

                FileUtil.deleteFile(localPath, true);
                // The result is only logged; callers get no sign of success or failure.
                boolean delSucess = file.delete();
                LogUtils.e(delSucess + ": ----------------------------");
            } catch (Exception e) {

                LogUtils.e(e.getMessage() + ": ----------------------------");
            }
        }
    }
}
