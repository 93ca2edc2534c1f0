/*
 * Runnable that makes the loaded districts the city list of the city picker, then tells the list
 * adapter to redraw.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class CityAdapterRefresher implements Runnable {
    final VZySelectLocalCityActivity activity;

    CityAdapterRefresher(VZySelectLocalCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The field is replaced before the notify, so the redraw follows the new data.
        this.activity.cities = this.activity.districts;
        ((BaseAdapter) this.activity.localList.getAdapter()).notifyDataSetChanged();
    }
}
