/*
 * Animation listener that plays the scan button animation one more time. When the animation ends
 * while the activity's animate flag is set, the flag is cleared and the same animation is
 * restarted 2000 ms later through the activity's handler.
 */
package com.ixsanor.mobile.activity;

import android.view.animation.Animation;

class ScanSeriesAnimationListener implements Animation.AnimationListener {
    final VZyScanSeriesActivity activity;

    ScanSeriesAnimationListener(VZyScanSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.animate) {
            this.activity.animate = false;
            this.activity.handler.postDelayed(new DelayedAnimationStarter(this, animation), 2000L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
