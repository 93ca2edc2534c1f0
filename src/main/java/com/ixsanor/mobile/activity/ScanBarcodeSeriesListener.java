/*
 * Handles replies for the scanned-barcode series list, which supports both full refresh and
 * load-more paging. A refresh clears and refills the activity's sort list, while a load-more
 * appends to it. Either way the adapter is notified and the pull-to-refresh is finished.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZySortList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class ScanBarcodeSeriesListener extends WaitingTaskListener {
    final VZyScanBarcodeSeriesActivity activity;

    ScanBarcodeSeriesListener(VZyScanBarcodeSeriesActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZySortList sorts = context.getModelArg(0, new VZySortList());
        if (sorts != null) {
            // A load-more page that comes back empty adds no rows and steps page back by one, so 3
            // becomes 2.
            if (this.activity.loadingMore) {
                if (sorts.getCount() > 0) {
                    this.activity.sorts.addAll(sorts);
                } else {
                    VZyScanBarcodeSeriesActivity vZyScanBarcodeSeriesActivity = this.activity;
                    vZyScanBarcodeSeriesActivity.page--;
                }
                this.activity.loadingMore = false;
            } else {
                this.activity.sorts.getValues().clear();
                this.activity.sorts.addAll(sorts);
            }
            this.activity.seriesAdapter.notifyDataSetChanged();
            this.activity.seriesList.onRefreshComplete();
        }
    }

    @Override
    protected void taskFailed(int errorCode, String errorString, VReqResultContext context) {
        super.taskFailed(errorCode, errorString, context);
        // A failed load-more also steps page back by one, and the pull view stops refreshing
        // whether or not a load-more was running.
        if (this.activity.loadingMore) {
            VZyScanBarcodeSeriesActivity vZyScanBarcodeSeriesActivity = this.activity;
            vZyScanBarcodeSeriesActivity.page--;
        }
        this.activity.seriesList.onRefreshComplete();
    }
}
