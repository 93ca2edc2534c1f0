/*
 * Builds the settings screen: onPostCreate restores the notice and network switches from the
 * private "settings" preferences, gives both switch listeners one shared editor, and starts a
 * background cache-size load. onRefresh runs a cache-clearing task through ThreadManager, and
 * onCacheCleared reloads the size so the shown figure follows the clear.
 */
package com.ixsanor.mobile.activity;

import android.content.SharedPreferences;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.listener.RefreshListener;
import com.v.zy.mobile.util.ThreadManager;
import com.v.zy.mobile.view.SwitchButton;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.system_settings, initParent = true)
public class VZySystemSettingsActivity extends VZyTitle2Activity implements RefreshListener {

	@VViewTag(R.id.rlay_clear_memory)
	private RelativeLayout rlayClearMemory;
	@VViewTag(R.id.switch_notice)
	private SwitchButton switchNotice;
	@VViewTag(R.id.switch_network)
	private SwitchButton switchNetwork;
	@VViewTag(R.id.txt_memory_size)
	TextView memorySizeText; // 内存的大小

	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		setTitleText("设置");
		rlayClearMemory.setOnClickListener(new SettingsClearCacheClickListener(this));
		SharedPreferences msgSharedPreferences = getSharedPreferences("settings", MODE_PRIVATE);

		// This single editor goes to both switch listeners, so their writes go through the same
		// editor.
		final SharedPreferences.Editor editor = msgSharedPreferences.edit();
		// With nothing stored, notifications default to on and network mode to off.
		boolean noticeStatus = msgSharedPreferences.getBoolean("notice_status", true);
		if (noticeStatus) {
			switchNotice.setChecked(true);
		} else {
			switchNotice.setChecked(false);
		}

		boolean networkModel = msgSharedPreferences.getBoolean("network_model", false);
		if (networkModel) {
			switchNetwork.setChecked(true);
		} else {
			switchNetwork.setChecked(false);
		}
		// Listeners are attached only after both setChecked calls, so restoring the stored states
		// cannot reach these listeners.
		switchNotice.setOnCheckedChangeListener(new SettingsPushSwitchListener(this, editor));
		switchNetwork.setOnCheckedChangeListener(new SettingsNetworkSwitchListener(this, editor));
		loadMemorySize();
	}

	@Override
	public void onRefresh() {
		ThreadManager.execute2(new SettingsClearCacheRunnable(this), false, false);
	}

	final void loadMemorySize() {
		ThreadManager.execute2(new SettingsCacheSizeRunnable(this), false, false);
	}

	final void onCacheCleared() {
		loadMemorySize();
	}
}
