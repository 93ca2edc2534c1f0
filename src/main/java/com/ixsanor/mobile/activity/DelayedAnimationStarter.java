/*
 * Runnable that restarts a given animation on the scan button of the activity held by the
 * animation listener; that listener posts it with a delay so the animation plays again.
 */
package com.ixsanor.mobile.activity;

import android.view.animation.Animation;

class DelayedAnimationStarter implements Runnable {
    final ScanSeriesAnimationListener listener;
    final Animation animation;

    DelayedAnimationStarter(ScanSeriesAnimationListener listener, Animation animation) {
        this.listener = listener;
        this.animation = animation;
    }

    @Override
    public void run() {
        this.listener.activity.scanButton.startAnimation(this.animation);
    }
}
