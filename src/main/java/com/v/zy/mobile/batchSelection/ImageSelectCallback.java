/*
 * Reacts to the outcome of taking or choosing a photo for a test paper. On success it builds a
 * pending paper that carries only the activity's paper id. It submits that paper through the
 * shared HTTP client, with the helper's zoomed image path as the single image, and the submit
 * callback then finishes the activity. On failure or cancel it shows a message and releases the
 * photo helper.
 */
package com.v.zy.mobile.batchSelection;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyPendingTestPaper;

import org.prilarex.mobile.ui.utils.PhotoUtils;

import java.util.ArrayList;

class ImageSelectCallback implements PhotoUtils.PhotoCallback {

    final ImageTestPaperActivity activity;

    ImageSelectCallback(ImageTestPaperActivity imageTestPaperActivity) {
        this.activity = imageTestPaperActivity;
    }


    @Override
    public void onResult(Bitmap bitmap) {
        VZyPendingTestPaper testPaperObj = new VZyPendingTestPaper();
        testPaperObj.setId(activity.paperId);
        ArrayList<String> imagesArr = new ArrayList<String>();
        imagesArr.add(activity.photoHelper.getZoomPath());
        AppState.getHttpClient().submitTestPaperAnswers("waitRequester", activity.requestType, testPaperObj, imagesArr, activity.pageNumber, new TestPaperSubmitCallback(this, activity));
    }

    @Override
    public void onFail(String msg) {
        activity.showMessage("操作失败: " + msg);
        activity.releaseHelper();
    }

    @Override
    public void onCancel(int source) {
        // 2: gallery, 1: camera, 3: crop
        if (source == 2) {
            activity.showMessage("您取消了选择图片");
        } else if (source == 1) {
            activity.showMessage("您取消了拍照");
        } else if (source == 3) {
            activity.showMessage("您取消了裁剪");
        }
        // This runs for every source value, including ones that show no message.
        activity.releaseHelper();
    }
}
