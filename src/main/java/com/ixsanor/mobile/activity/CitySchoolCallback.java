/*
 * Handles the reply to a request for a city's schools by opening the school chooser screen. It
 * packs three things into one params object: the returned school array, the helper's stage
 * listener and the city name as the title. The city is fixed at construction, so each callback
 * belongs to exactly one city.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyCity;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.mobile.util.VZySelectLocalSchoolHelper;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.model.VArrayModel;
import org.prilarex.utils.base.VParams;

class CitySchoolCallback extends WaitingTaskListener {
    final VZyCity city;
    final VZySelectLocalCityActivity activity;
    final VZySelectLocalSchoolHelper schoolHelper;

    CitySchoolCallback(VZySelectLocalCityActivity activity, NavigableHost host, VZySelectLocalSchoolHelper schoolHelper, VZyCity city) {
        super(host);
        this.activity = activity;
        this.schoolHelper = schoolHelper;
        this.city = city;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqCntx) {
        VArrayModel schools = reqCntx.getModelArg(0, new VArrayModel());
        // The school array starts the params, and the listener and title are added to the same
        // object before the intent is built, so all three reach the chooser together.
        VParams params = this.activity.buildParams(VZyChooseUserSchoolActivity.schoolsKey, schools);
        params.set(VZyChooseUserSchoolActivity.selectListenerKey, this.schoolHelper.stageListener);
        params.set(VZyChooseUserSchoolActivity.titleKey, this.city.getName());
        this.activity.startActivity(this.activity.createIntentWithParams(VZyChooseUserSchoolActivity.class, params));
    }
}
