package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyApplyBook;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class BarcodeApplyListener extends WaitingTaskListener {
    final VZyAddBookBarcodeActivity activity;
    BarcodeApplyListener(final VZyAddBookBarcodeActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyApplyBook model = context.<VZyApplyBook>getModelArg(0,
                new VZyApplyBook());
        LogUtils.e(context.getReqStr());
        AppState.getPendingApplyBooks().put(model.getId(), model);

        // A Handler built this way binds to the calling thread's looper, so this callback must run
        // on a looper thread; the delay of 360 * 1000 ms is six minutes.
        Handler handler = new Handler();
        Runnable r = new BarcodeNotifyRunnable(this);

        if (!activity.isNewApply) {
            AppState.getApprovedApplyBooks().remove(Long.valueOf(activity.applyBook.getId()));
            activity.notifyListener("9050", null);
        }
        activity.notifyListener("9035", null);
        handler.postDelayed(r, 360 * 1000);

        activity.notified = true;

        activity.contentScroll.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
        activity.statusText.setText("完成上传");
        activity.titleText.setBackgroundResource(R.drawable.message_round_red);

        activity.submitting = false;
    }

    @Override
    protected void taskFailed(int errorCode, String errorMsg, VReqResultContext context) {
        super.taskFailed(errorCode, errorMsg, context);
        activity.notified = true;
        activity.submitting = false;
    }
}
