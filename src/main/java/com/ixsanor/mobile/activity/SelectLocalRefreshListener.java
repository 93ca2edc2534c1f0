/*
 * Location callback for the region picker: when a location is reported it loads the province list
 * of VZySelectLocalActivity.
 */
package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

class SelectLocalRefreshListener implements AppState.LocationCallback {
    final VZySelectLocalActivity activity;

    SelectLocalRefreshListener(VZySelectLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocated() {
        this.activity.loadProvinces();
    }
}
