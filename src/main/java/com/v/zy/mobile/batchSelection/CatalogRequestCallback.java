/*
 * Handles a successful catalog request. It logs the raw request string between separator lines,
 * reads the first result argument as a catalog, closes the picker activity and passes the catalog
 * to that activity's result listener.
 */
package com.v.zy.mobile.batchSelection;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyCatalog;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CatalogRequestCallback extends WaitingTaskListener {


    final PhotoPickResultListener holder;

    CatalogRequestCallback(PhotoPickResultListener holder, NavigableHost navigableHost) {
        super(navigableHost);
        this.holder = holder;
    }


    @Override
    protected void taskSucceed(VReqResultContext vReqResultContext) {
        LogUtils.e("---------------------------------------------------------");
        LogUtils.e(vReqResultContext.getReqStr());
        LogUtils.e("---------------------------------------------------------");
        // Result argument 0 is read into a new catalog instance.
        VZyCatalog catalog = vReqResultContext.getModelArg(0, new VZyCatalog());
        holder.activity.finish();
        // This runs after finish has been requested, so the listener is told while the activity is
        // already closing.
        holder.activity.resultListener.onCatalogChanged(catalog);
    }


}
