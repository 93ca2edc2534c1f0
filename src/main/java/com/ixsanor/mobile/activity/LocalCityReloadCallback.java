/*
 * Handles the city list returned for a province row. It stores the list as the activity's
 * districts, resets the selected city and asks the activity to refresh its city list.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyCityList;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class LocalCityReloadCallback extends WaitingTaskListener {
    final VZySelectLocalActivity.ProvinceItemHolder holder;

    LocalCityReloadCallback(VZySelectLocalActivity.ProvinceItemHolder holder, NavigableHost host) {
        super(host);
        this.holder = holder;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        this.holder.activity.districts = reqCntx.getModelArg(0, new VZyCityList());
        // Resetting to 0 keeps the selection from pointing past the end of a new list shorter than
        // the old one.
        this.holder.activity.selectedCity = 0;
        this.holder.activity.refreshCities();
    }
}
