/*
 * Shows the shop screen: a pull-to-refresh list of recommendations under a slideshow header, with
 * buttons for menu, login, cart and jumping back to the top. onPreCreate wires the views, seeds
 * the adapter from recommends and starts the first request through loadRecommends. Pull-down and
 * pull-up change page and loadingMore and then call loadRecommends again, which hands the response
 * to a ShopLoadTask. List and slideshow clicks read recommends, typeRecommends and images by
 * position and, based on each entry's type, open a shop list or a single item's detail.
 */
package com.v.zy.mobile.activity.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.ShopItemAdapter2;
import com.v.zy.mobile.util.ClientInfo;
import com.v.zy.mobile.util.StartShopListActivityUtil;
import com.v.zy.mobile.util.VZyTaobaoRequestUtil;
import com.v.zy.mobile.view.SlideShowView;
import com.v.zy.model.BCItemImage;
import com.v.zy.model.BCItemImageList;
import com.v.zy.model.BCItemRecommend;
import com.v.zy.model.BCItemRecommendCounts;
import com.v.zy.model.BCItemRecommendList;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * The notification key here is the same one onValueChanged reacts to by hiding the login button.
 */
@VLayoutTag(value = R.layout.shop_layout)
@VNotificationTag("9074")
public class VZyShopFragment extends AVVirtualActivity implements
		OnItemClickListener, OnRefreshListener2, SlideShowView.PagerItemClickListener,
		PageClickListener, ValueChangeListener {

	@VViewTag(value = R.id.txt_title)
	private TextView titleView;

	@VViewTag(value = R.id.image_setting)
	private ImageView settingButton;

	@VViewTag(value = R.id.pull_list)
	PullToRefreshListView listView;

	@VViewTag(value = R.id.tao_login_btn)
	private ImageView loginButton;

	@VViewTag(value = R.id.tao_car_btn)
	private ImageView cartButton;
	
	@VViewTag(value = R.id.fast_scroll_btn)
	ImageView fastScrollButton;
	
	@VViewTag(value = R.id.fast_scroll_container)
	FrameLayout fastScrollContainer;
	
	@VViewTag(value = R.id.numerator_tv)
	TextView numeratorView;

	@VViewTag(value = R.id.denominator_tv)
	TextView denominatorView;
	@VViewTag(value = R.id.fast_scroll_count_container)
	RelativeLayout fastScrollCountContainer;

	private View headerView;

	ShopItemAdapter2 adapter;

	SlideShowView slideShow;

	/**
	 * Backs the adapter's rows; onItemClick reads it with the list position shifted by two.
	 */
	BCItemRecommendList recommends = new BCItemRecommendList();

	/**
	 * Handed whole to the shop list screen after the clicked album is moved to its front.
	 */
	BCItemRecommendList typeRecommends = new BCItemRecommendList();

	BCItemImageList images = new BCItemImageList();

	/**
	 * Sent with each request together with page, which counts from 0.
	 */
	private int pageSize = 200;
	int page = 0;
	/**
	 * Records which gesture started the current request: true for pull-up, false for pull-down.
	 */
	boolean loadingMore = false;
	private long timestamp = 0L;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// markCreated runs only outside debug mode, and before super.onCreate.
		if (!AppState.debugMode) {
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}

	private void loadRecommends() {
		// A logged-in user is identified by account id with type 1; otherwise the device uuid is
		// sent with type 2.
		BCItemRecommendCounts counts = new BCItemRecommendCounts();
		if (AppState.isLoggedIn()) {
			counts.setUserId(AppState.getCurrentUser().getId() + "");
			counts.setType(1);
		} else {
			counts.setUserId(ClientInfo.getInstance().getUuid());
			counts.setType(2);
		}
		AppState.getHttpClient().requestRecommendCounts("h", page, pageSize, counts,
				new ShopLoadTask(this, this));
	}

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		titleView.setText(getResources().getString(R.string.shop));

		// Notification 9073 is sent only while the stored shop-tip flag is false.
		if (!ClientInfo.getInstance().getShopTip()) {
			notifyListener("9073", null);
		}

		if (VZyTaobaoRequestUtil.isLoggedIn(getActivity())) {
			loginButton.setVisibility(View.GONE);
		}

		settingButton.setImageResource(R.drawable.icon_menu);

		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.common_vpage_layout, null);

		slideShow = (SlideShowView) (headerView
				.findViewById(R.id.slideshowview));
		slideShow.setPagerItemClickListener(this);

		ListView lv = listView.getRefreshableView();
		lv.setDivider(null);

		// BOTH enables pull-down and pull-up, so both refresh callbacks below can fire.
		listView.setMode(Mode.BOTH);
		listView.setOnRefreshListener(this);
		// The slideshow header is added before setAdapter, the order older ListView versions
		// require for header views.
		listView.getRefreshableView().addHeaderView(headerView);

		adapter = new ShopItemAdapter2(getActivity());
		// recommends is still empty here; rows come after the loadRecommends call below.
		adapter.updateItems(recommends.getValues());

		listView.setAdapter(adapter);

		listView.setOnScrollListener(new ShopScrollListener(this));

		listView.setOnItemClickListener(this);

		loadRecommends();
	}

	@Override
	public void onClick(View v) {
		if (v == settingButton) {
			notifyListener("9049", "shop_menu");
			MobclickAgent.onEvent(getContext(), "setting_title");
		} else if (v == loginButton) {// 淘宝登陆
			VZyTaobaoRequestUtil.requireLogin(getActivity(), loginButton);
		} else if (v == cartButton) {
			VZyTaobaoRequestUtil.showCart(getActivity());
		} else if (v == fastScrollButton) {
			// Jumps the list back to its first row and hides the button.
			ListView lv = listView.getRefreshableView();
			lv.setSelection(0);
			fastScrollButton.setVisibility(android.view.View.GONE);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase base) {
		loadingMore = false;
		// Resets paging, so after pulling up to page 3 a pull-down asks for page 0 again.
		page = 0;
		loadRecommends();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase base) {
		loadingMore = true;
		// page is raised before the request, so the first pull-up from page 0 asks for page 1.
		page++;
		loadRecommends();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards results to the Alibaba SDK so its pending callbacks, such as login, can
		// complete.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	// 列表的点击事件
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The offset of two maps the first item row, position 2, to recommends index 0.
		BCItemRecommend re = recommends.get(position - 2);

		if (re.hasType()) {
			if (re.getType() == 0) {
				// 推荐专辑

				// 到提推荐商品列表第一位
				int index = typeRecommends.getValues().indexOf(re);
				// Moves the clicked entry to the front: with [A, B, C] and C clicked, the list
				// becomes [C, A, B].
				typeRecommends.getValues().add(0,
						typeRecommends.getValues().remove(index));

				StartShopListActivityUtil.startShopList((AVUMActivity)getActivity(), 1, typeRecommends);

			} else if (re.getType() == 1) {
				// 推荐商品
				VZyTaobaoRequestUtil.showItemDetail(getActivity(), recommends
						.get(position - 2).getOpenIid());
			}
		}
	}

	@Override
	public void onPagerItemClick(View view, int position) {
		// 点击pager事件
		BCItemImage image = images.get(position);
		if (image.hasType()) {
			if (image.getType() == 0) {   // 专辑
				// Builds a one-entry list from the image's special id, using an empty name when
				// the image has none.
				BCItemRecommend item = new BCItemRecommend();
				item.setId(images.get(position).getItematbSpecialId());
				item.setSpecialName(images.get(position).hasSpecialName() ? images.get(position)
						.getSpecialName() : "");
				
				BCItemRecommendList items = new BCItemRecommendList();
				items.add(item);
				StartShopListActivityUtil.startShopList((AVUMActivity)getActivity(), 1, items);
			} else if (image.getType() == 1) {
				// 推荐商品
				VZyTaobaoRequestUtil.showItemDetail(getActivity(),images.get(position)
						.getItematbSpecialId()+"");
			}
		}
	}

	/********************************************** 接收广播 ********************************************************/
	@Override
	public void onValueChanged(String key, Object value) {
		// Key 9074 signals a completed login, so the login button is hidden.
		if (key.equals("9074")) {
			// 显示 登陆的状态
			loginButton.setVisibility(android.view.View.GONE);
		}
	}
}
