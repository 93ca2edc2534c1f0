/*
 * Location callback for the city picker: once a location is reported, it starts loading the
 * province list on that activity.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class CityRefreshListener implements AppState.LocationCallback {
    final VZySelectLocalCityActivity activity;

    CityRefreshListener(VZySelectLocalCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated() {
        this.activity.loadProvinces();
    }
}
