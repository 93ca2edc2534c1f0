/*
 * Bottom sheet that lets the user report an item for one of four reasons and then sends the
 * report. One constructor takes an id and a type, the other a complaint object. Because
 * complaintId starts at -1, the object constructor sends onClick into
 * VZyComplainsRequestUtil.report with a numeric reason code. The id constructor instead sends the
 * reason text through the app's HTTP client. The caller's IRefreshCallback runs once the report
 * completes.
 */
package com.v.zy.mobile.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.VZyComplainsRequestUtil;
import com.v.zy.mobile.util.ViewUtil;
import com.v.zy.model.VZyBookComplaints;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.dialog_report_layout)
public class VZyReportDialog extends AVDialog implements PageClickListener {
    private AVUMActivity activity;
    @VViewTag(R.id.report1)
    private TextView report1Text;
    @VViewTag(R.id.report2)
    private TextView report2Text;
    @VViewTag(R.id.report3)
    private TextView report3Text;
    @VViewTag(R.id.report4)
    private TextView report4Text;
    @VViewTag(R.id.tv_cancel)
    private TextView cancelText;
    /**
     * Stays -1 when the dialog is built from a complaint object, which selects the object branch
     * in onClick.
     */
    private long complaintId = -1;
    private String reason = "";
    /**
     * Only sent on the id path, as the last value before the listener.
     */
    private int type;
    private VZyBookComplaints complaints;
    IRefreshCallback callback;

    public VZyReportDialog(AVUMActivity activity, long complaintId, int type, IRefreshCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.complaintId = complaintId;
        this.type = type;
    }

    public VZyReportDialog(AVUMActivity activity, VZyBookComplaints complaint, IRefreshCallback callback) {
        this.activity = activity;
        this.complaints = complaint;
        this.callback = callback;
    }

    /**
     * Pins the window to the bottom edge at full screen width and gives it the popup window
     * animation.
     */
    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        Window dialogWindow = getActivity().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = ViewUtil.getScreenWidth();
        getActivity().getWindow().setWindowAnimations(R.style.PopupWindowAnimation);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each report view sets code 0 to 3 and the matching reason string. report1, and any other
     * view that is not cancel, keep the defaults of code 0 and the report1 text. The dialog closes
     * before the request goes out.
     */
    @Override
    public void onClick(View view) {
        int code = 0;
        if (view == cancelText) {
            onDismiss();
        } else {
            reason = activity.getResources().getString(R.string.report1);
            if (view == report1Text) {
                reason = activity.getResources().getString(R.string.report1);
            } else if (view == report2Text) {
                code = 1;
                reason = activity.getResources().getString(R.string.report2);
            } else if (view == report3Text) {
                code = 2;
                reason = activity.getResources().getString(R.string.report3);
            } else if (view == report4Text) {
                code = 3;
                reason = activity.getResources().getString(R.string.report4);
            }

            onDismiss();
            // without an id the complaint object itself is reported
            if (complaintId < 0) {
                VZyComplainsRequestUtil.report(activity, complaints, code, new VZyComplainsRequestUtil.IActionReportCallback() {
                    @Override
                    public void onDone() {
                        if (callback != null) {
                            callback.onRefresh();
                        }
                    }
                });
            } else {
                // The id path sends the reason text rather than the code; on success it logs the
                // request string and runs the callback.
                AppState.getHttpClient().requestPagedByName("h", complaintId, reason, type,
                        new WaitingTaskListener(activity) {
                            @Override
                            protected void taskSucceed(VReqResultContext result) {
                                LogUtils.e(result.getReqStr());
                                callback.onRefresh();
                            }
                        });
            }
        }
    }

    /**
     * Implemented by callers so they can reload their data after a report succeeds.
     */
    public interface IRefreshCallback {
        void onRefresh();
    }
}
