/*
 * Handles a successful city-list request for the local-city screen. It stores the returned list on
 * the activity and tries to preselect the city whose name appears in the stored location. It then
 * asks the activity to redraw the city list. When no location is stored, selectedCity keeps its
 * earlier value and only the refresh runs.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyCityList;
import com.v.zy.model.VZyProvince;
import com.v.zy.other.ShareText;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class CityCityCallback extends WaitingTaskListener {
    final VZySelectLocalCityActivity activity;
    final VZyProvince province;

    CityCityCallback(VZySelectLocalCityActivity activity, NavigableHost host, VZyProvince province) {
        super(host);
        this.activity = activity;
        this.province = province;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        this.activity.districts = reqCntx.getModelArg(0, new VZyCityList());
        if (AppState.hasLocation()) {
            int districtCount = this.activity.districts.getCount();
            int i = 0;
            // Scans the cities in order and stops at the first match. The title check applies only
            // when the province type is 1, while the image-URL check applies to every province.
            // When the scan ends without a match, i becomes -1, the value tested below.
            while (true) {
                if (i >= districtCount) {
                    i = -1;
                    break;
                }
                if (this.province.getType() == 1 && AppState.getLocation().getTitle().contains(this.activity.districts.get(i).getName())) {
                    this.activity.selectedCity = i;
                    break;
                }
                if (AppState.getLocation().getImageUrl().contains(this.activity.districts.get(i).getName())) {
                    this.activity.selectedCity = i;
                    break;
                }
                i++;
            }
            // With no match the first city is selected and localText is left unchanged. With a
            // match, localText shows the location's content, image URL and title, joined with
            // spaces.
            if (i == -1) {
                this.activity.selectedCity = 0;
            } else {
                ShareText text = AppState.getLocation();
                this.activity.localText.setText(text.getContent() + "  " + text.getImageUrl() + " " + text.getTitle());
            }
        }
        this.activity.refreshCities();
    }
}
