/*
 * Hosts the advice screen: a title bar and a two-page pager whose first page is a RandomFragment
 * built with protocol 101414 and whose second is a WeekRankFragment. Tab taps only move the pager;
 * the pager's page callback then repaints the tab highlight through selectTab. The title-bar
 * buttons lead to the user's own advice screen or to the login screen, depending on login state.
 */
package com.v.zy.mobile.activity.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyMyAdviceFragmentActivity;
import com.ixsanor.mobile.activity.VZyOtherLoginActivity;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ViewPagerFragmentSource;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VViewPager;

@VLayoutTag(value = R.layout.advice_new_layout)
public class VZyAdviceFragment extends AVVirtualActivity implements
		PageClickListener, ViewPagerFragmentSource, ViewPagerSizeListener {

	@VViewTag(value = R.id.view_pager)
	private VViewPager viewPager;

	@VViewTag(value = R.id.random_tv)
	private TextView randomTab;

	@VViewTag(value = R.id.week_tv)
	private TextView weekTab;

	@VViewTag(value = R.id.btn_back)
	private ImageView backButton;

	@VViewTag(value = R.id.txt_title)
	private TextView titleView;

	@VViewTag(value = R.id.btn_upload)
	private Button uploadButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		titleView.setText("意见反馈");

		backButton.setImageResource(R.drawable.btn_setting);

		uploadButton.setVisibility(View.VISIBLE);
		uploadButton.setText("我的意见");

		// Highlight and page are set without animation at start so the first tab shows selected
		// before any page callback arrives.
		selectTab(0);
		viewPager.setCurrentItem(0, false);

	}

	@Override
	public void onClick(View v) {
		if (v == randomTab) {
			viewPager.setCurrentItem(0, true);
		} else if (v == weekTab) {
			viewPager.setCurrentItem(1, true);
		} else if (v == uploadButton) {
			if (AppState.isLoggedIn()) {
				launchActivity(VZyMyAdviceFragmentActivity.class);
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == backButton) {
			// A logged-in user's tap is not handled here but broadcast under key 9049 and recorded
			// as an analytics event; a logged-out user goes to login.
			if (AppState.isLoggedIn()) {
				notifyListener("9049", null);
				MobclickAgent.onEvent(getContext(), "setting_title");
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
	}

	/**
	 * Position 0 highlights the random tab; any other value highlights the week tab, painting the
	 * other tab white.
	 */
	private void selectTab(int position) {
		if (position == 0) {
			randomTab.setBackgroundResource(R.drawable.home_item_title_bt_bg);
			weekTab.setBackgroundColor(getResources().getColor(
					R.color.color_white));
		} else {
			randomTab.setBackgroundColor(getResources().getColor(
					R.color.color_white));
			weekTab.setBackgroundResource(R.drawable.home_item_title_bt_bg);
		}
	}

	@Override
	public FragmentManager getSupportFragmentManager() {
		return getFragmentManager();
	}

	@Override
	public Fragment[] createPagerFragments(VViewPager viewPager) {
		// Array order fixes the page indices onClick and onPageSizeChanged rely on: 0 is the
		// 101414 list, 1 the weekly ranking.
		return new Fragment[] {
				createFragment(RandomFragment.newInstance(101414)),
				createFragment(new WeekRankFragment()) };

	}

	@Override
	public void onPageSizeChanged(VViewPager viewPager, int oldPosition,
			int position) {
		// Positions other than 0 and 1 leave the tabs unchanged.
		if (position == 0) {
			selectTab(0);
		} else if (position == 1) {
			selectTab(1);
		}
	}

}
