/*
 * Answers a toggle query for the test-paper page now shown: it finds the VScaleImageView in the
 * current page view and returns true only while that image is not over its edge on the requested
 * side, left when toLeft is true.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.R;

import org.prilarex.mobile.ui.listener.StateChangeListener;
import org.prilarex.mobile.ui.widget.VScaleImageView;

class TestPaperImageEdgeChecker implements StateChangeListener {

    final VZyShowTestPaperActivity activity;
    TestPaperImageEdgeChecker(VZyShowTestPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onToggle(boolean toLeft) {
        View v = activity.pageViews.get(activity.viewPager.getCurrentItem());
        VScaleImageView image = (VScaleImageView)v.findViewById(R.id.image);
        if(toLeft) {
            return !image.isLeftOver();
        }
        return !image.isRightOver();
    }
}
