/*
 * Shows a grid of shop items for the entries of a recommendation list passed in as a parameter,
 * with login, cart and scroll-to-top buttons. onPreCreate reads the shop type and the list, and
 * onPostCreate uses both. onPostCreate then builds the grid's header, footer and adapter and loads
 * the first entry: shop type 1 calls requestRank, and any other type calls requestAchievement.
 * Shared fields position, recommendList and itemList link the grid, the request callbacks and the
 * click handlers. With shop type 1 and more than one entry, a footer "next" button steps position
 * forward and loads that entry.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.ShopItemAdapter;
import com.v.zy.mobile.util.VZyTaobaoRequestUtil;
import com.v.zy.mobile.view.GridViewWithHeaderAndFooter;
import com.v.zy.model.BCItemAtbList;
import com.v.zy.model.BCItemRecommendList;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.shop_list_layout, initParent = true)
@VNotificationTag("9074")
public class VZyShopListActivity extends VZyTitle2Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ValueChangeListener {

	/**
	 * Parameter keys read in onPreCreate; callers supply the shop type and the recommendation list
	 * through them.
	 */
	public static final VParamKey<Integer> SHOP_TYPE_KEY = new VParamKey<Integer>(null);
	public static final VParamKey<BCItemRecommendList> RECOMMEND_LIST_KEY = new VParamKey<BCItemRecommendList>(null);

	@VViewTag(R.id.gv)
	GridViewWithHeaderAndFooter gridView;
	
    @VViewTag(R.id.tao_login_btn)
    private ImageView loginButton;
    
    @VViewTag(R.id.tao_car_btn)
    private ImageView carButton;
    
    @VViewTag(R.id.fast_scroll_btn)
    ImageView fastScrollButton;
    
    @VViewTag(R.id.fast_scroll_container)
    FrameLayout fastScrollContainer;
    
    @VViewTag(R.id.numerator_tv)
    TextView numeratorText;
    
    @VViewTag(R.id.denominator_tv)
    TextView denominatorText;
    
    /**
     * Not bound by tag: onPostCreate assigns it either the next-button layout or a second copy of
     * the title layout, then adds it as the grid footer.
     */
    View buttonLayout;

    @VViewTag(R.id.fast_scroll_count_container)
    RelativeLayout countContainer;
	
	BCItemRecommendList recommendList;
	ShopItemAdapter itemAdapter;
	/**
	 * Backing data for the grid; the adapter is built over its values and onItemClick indexes it
	 * by grid position.
	 */
	BCItemAtbList itemList = new BCItemAtbList();

	int shopType = 0;
	
	/**
	 * Index into recommendList of the entry currently loaded; set to 0 in onPostCreate and
	 * advanced only by the next button.
	 */
	int position = 0;

	@Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Must run before onPostCreate, which reads both fields to set the title, choose the
        // footer and pick the first request.
        this.shopType = getParam(SHOP_TYPE_KEY);
        this.recommendList = getParam(RECOMMEND_LIST_KEY);
    }
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.btn_next) {
			LogUtils.e("---------------------------------------------------");
			// Posted 200 ms later on every next click, even when position is already at the last
			// entry and nothing new loads.
			new Handler().postDelayed(new ShopListResetRunnable(this),200 );
			// Advances only while entries remain; with 3 entries, position goes 0→1→2 and later
			// clicks do nothing.
			if (this.recommendList != null && position < recommendList.getCount() - 1) {
	            ++position;
	            fastScrollButton.setVisibility(View.GONE);
	            // Hides the footer once the last entry is reached; with 3 entries this happens
	            // when position becomes 2, so no further next click is possible.
	            if (shopType == 1 &&
	            		recommendList != null &&
		            	recommendList.getCount() > 1 &&
		            	position > 0 &&
		            	position >= recommendList.getCount() - 1) {
	            	buttonLayout.setVisibility(View.GONE);
	            }
	            this.loadItemDetails(recommendList.get(position).getId());
	        }
		} else if (view == loginButton) {
			VZyTaobaoRequestUtil.requireLogin(this, loginButton);
		} else if (view == carButton) {
			VZyTaobaoRequestUtil.showCart(this);
		} else if (view == fastScrollButton) {
			gridView.setSelection(0);
			fastScrollButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to CallbackContext, and the superclass handler is not called.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onPostCreate() {
		super.onPostCreate();

		// The title comes from the first entry's special name when it has one; otherwise it is
		// empty.
		setTitleText(recommendList != null && recommendList.get(0).hasSpecialName() ? recommendList.get(0).getSpecialName(): "");

		if (VZyTaobaoRequestUtil.isLoggedIn(this)) {
			loginButton.setVisibility(View.GONE);
		}

		LayoutInflater inflater = LayoutInflater.from(this);

		View titleLayout = inflater.inflate(R.layout.shop_list_title_layout, null);
		gridView.addHeaderView(titleLayout);

		// The next button exists only for shop type 1 with more than one entry, matching the
		// paging rule in onClick.
		if (shopType == 1 &&
            	recommendList != null &&
            	recommendList.getCount() > 1) {
				buttonLayout = inflater.inflate(R.layout.shop_list_button_layout, null);
            Button nextButton = (Button) buttonLayout.findViewById(R.id.btn_next);
            nextButton.setOnClickListener(this);
        } else {
			buttonLayout = inflater.inflate(R.layout.shop_list_title_layout, null);
        }
		gridView.addFooterView(buttonLayout);
		
		itemAdapter = new ShopItemAdapter(this, itemList.getValues());
		gridView.setAdapter(itemAdapter);
		gridView.setOnScrollListener(new ShopListScrollListener(this));
		gridView.setOnItemClickListener(this);
		
		// Both branches start at entry 0; shop type decides which request loads it.
		if (shopType == 1) {
			position = 0;
			this.loadItemDetails(recommendList.get(position).getId());
		} else {
			position = 0;
			this.loadRecommendItems(recommendList.get(position).getId());
		}
	}

	private void loadRecommendItems(long id) {
		AppState.getHttpClient().requestAchievement("h",
				id, new ShopListLoadCallback(this, this));
	}

	private void loadItemDetails(long id) {
		AppState.getHttpClient().requestRank("h",
				id, new ShopListRetryCallback(this, this));
	}
	
	@Override
	public void onValueChanged(String name, Object value) {
		// The name matches the class's @VNotificationTag value, and on it the login button is
		// hidden.
		if (name.equals("9074")) {
			loginButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtils.e(position + "----------------------------------");
		VZyTaobaoRequestUtil.showItemDetail(this, itemList.get(position).getOpenIid());
	}

}
