/*
 * Tracks the brightness seek bar. Every change records the progress on the activity. Only
 * user-made changes also apply that value as screen brightness, swap the system-light label's icon
 * and clear windowProgress.
 */
package com.ixsanor.mobile.activity;

import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;

/**
 * 设置屏幕亮度
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

		final VZyAnswerInfoActivity activity;

		SeekBarListener(VZyAnswerInfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			LogUtils.e("onProgressChanged:="+progress+"------" + "fromUser:=" + fromUser);
			activity.progress = progress;
			// Changes made in code arrive with fromUser false, so they update progress without
			// touching brightness or the label.
			if (fromUser) {
				Drawable systemDrawale = activity.getResources().getDrawable(
						R.drawable.icon_xtld_wx);
				activity.systemLightText.setCompoundDrawablesWithIntrinsicBounds(
						systemDrawale, null, null, null);
				activity.setScreenBrightness(activity, progress);
				activity.windowProgress = false;
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

	}
