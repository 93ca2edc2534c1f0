/*
 * Click handler for a complaint row that logs an analytics event, then takes the complaint at the
 * stored position, packs it into params under the detail screen's key and starts that screen with
 * them.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.mibetra.mobile.AVUMActivity;
import com.ixsanor.mobile.activity.VZyBookComplainDetailActivity;
import com.v.zy.model.VZyBookComplaints;

import org.prilarex.utils.base.VParams;

class ComplaintDetailListener implements View.OnClickListener {

    final ComplaintAdapter owner;
    /**
     * Row index fixed when the listener is built; it must still match items at click time, or get
     * may pick another row or throw.
     */
    final int position;

    ComplaintDetailListener(ComplaintAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(owner.context, "click_comment_enter_detail");
        VZyBookComplaints viewModel = owner.items
                .get(position);
        // owner.context must be an AVUMActivity, since it builds both the params and the intent.
        VParams params = ((AVUMActivity) owner.context)
                .buildParams(VZyBookComplainDetailActivity.complaintKey,
                        viewModel);
        ((AVUMActivity) owner.context)
                .startActivity(((AVUMActivity) owner.context)
                        .createIntentWithParams(
                                VZyBookComplainDetailActivity.class, params));
    }
}
