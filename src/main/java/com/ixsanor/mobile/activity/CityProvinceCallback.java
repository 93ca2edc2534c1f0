/*
 * Handles a successful province-list request. It stores the list on the activity and moves the
 * selection to the first province whose name occurs in the stored location's content. It then
 * starts loading the cities of the selected province.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyProvinceList;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CityProvinceCallback extends WaitingTaskListener {
    final VZySelectLocalCityActivity activity;

    CityProvinceCallback(VZySelectLocalCityActivity activity, NavigableHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        this.activity.provinces = reqCntx.getModelArg(0, new VZyProvinceList());
        int provinceCount = this.activity.provinces.getCount();
        // The list view is positioned at the earlier selectedProvince before any location match
        // can change it. A later match only calls refreshProvinces.
        this.activity.provinceList.setSelection(this.activity.selectedProvince);
        if (AppState.hasLocation()) {
            int i = 0;
            while (i < provinceCount) {
                if (AppState.getLocation().getContent().contains(this.activity.provinces.get(i).getName())) {
                    this.activity.selectedProvince = i;
                    this.activity.refreshProvinces();
                    break;
                }
                i++;
            }
        }
        // Runs whether or not a match was found, so cities load for whatever selectedProvince now
        // holds.
        this.activity.loadCities(this.activity.provinces, this.activity.selectedProvince);
    }
}
