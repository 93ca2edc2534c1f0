/*
 * Tests of the shop tab: recommended items and their paging, category lists reached from the menu,
 * and tapping an item. shop switches to the tab and waits for a known item. throughGuide pages the
 * first-run guide to its last page, closes it and returns the list screen it leads to. The server
 * logs each list request in shop_visits and each item tap in shop_item_clicks, and the tests read
 * these tables.
 */
package com.v.zy.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsanor.mobile.activity.VZyMainActivity;
import com.ixsanor.mobile.activity.VZyShopGuidActivity;
import com.ixsanor.mobile.activity.VZyShopListActivity;
import com.v.zy.R;
import com.v.zy.server.VZyTestServer;

import java.util.List;

import org.junit.Test;
import org.prilarex.model.VObjectModel;

public class ShopTest extends AppTestBase {

	/** A new process: the shop categories not loaded yet (an earlier run in this JVM leaves the flag set). */
	private static List<VObjectModel> table(String name) {
		return VZyTestServer.table(name);
	}

	/** The shop tab of the home screen, once its recommendations are shown. */
	private static PullToRefreshListView shop(final VZyMainActivity main) throws Exception {
		AppRun.tap(main, R.id.btn_bottom_3);
		BookTest.waitTexts(main, "新华字典 第11版");
		return AppRun.view(main, R.id.pull_list);
	}

	/** The shop guide shown the first time, paged to its end and closed. */
	private static VZyShopListActivity throughGuide(Activity from) throws Exception {
		VZyShopGuidActivity guide = AppRun.next(from, VZyShopGuidActivity.class);
		((ViewPager) AppRun.view(guide, R.id.welcome_vp)).setCurrentItem(2);
		AppRun.tap(guide, R.id.iv_study_fouth);
		assertTrue(guide.isFinishing());
		return AppRun.next(guide, VZyShopListActivity.class);
	}

	@Test
	public void browseRecommendedItemsAndPage() throws Exception {
		VZyMainActivity main = AppRun.firstRun();
		PullToRefreshListView list = shop(main);
		String texts = EssayTest.rows(list.getRefreshableView());
		assertTrue(texts.contains("开学必备教辅") && texts.contains("文具大礼包") && texts.contains("晨光 中性笔 12支装"));
		assertFalse(texts.contains("樱花 自动铅笔"));
		assertTrue(texts.contains("共2件"));

		// the next page is empty: the list keeps its rows and the page after asks for the same page again
		FindingTest.pullUp(list);
		// The first load logs one visit; each pull-up logs one more, giving 2 and then 3.
		AppRun.waitFor(() -> table("shop_visits").size() == 2);
		FindingTest.pullUp(list);
		AppRun.waitFor(() -> table("shop_visits").size() == 3);
		AppRun.waitFor(() -> !list.isRefreshing());
		// The rows are unchanged. The visits' pages, joined in order, read "011": the first load
		// asks for page 0, and both pull-ups ask for page 1 because the empty page did not move
		// the list on. Every visit has type 2.
		assertEquals(texts, EssayTest.rows(list.getRefreshableView()));
		String pages = "";
		for (VObjectModel visit : table("shop_visits")) {
			pages += visit.getInt("page");
			assertEquals(2, visit.getInt("type"));
		}
		assertEquals("011", pages);
	}

	@Test
	public void openACategoryList() throws Exception {
		final VZyMainActivity main = AppRun.firstRun();
		shop(main);
		AppRun.tap(main, R.id.image_setting);
		final AbsListView menu = AppRun.view(main, R.id.catagory_gv);
		// The category menu must be shown and loaded before its second entry (index 1) is tapped.
		AppRun.waitFor(() -> menu.isShown() && AppRun.texts(main).contains("图书"));
		FindingTest.tap(menu, 1);
		final VZyShopListActivity list = throughGuide(main);
		BookTest.waitTexts(list, "53天天练 三年级语文");
		String texts = AppRun.texts(list);
		assertTrue(texts.contains("图书") && texts.contains("黄冈小状元 作业本 三年级数学") && texts.contains("新华字典 第11版"));
		assertFalse(texts.contains("晨光"));

		// the guide is shown only once
		list.finish();
		AppRun.back(main);
		FindingTest.tap(menu, 2);
		final VZyShopListActivity stationery = AppRun.next(main, VZyShopListActivity.class);
		BookTest.waitTexts(stationery, "得力 文具套装");
		assertFalse(AppRun.texts(stationery).contains("樱花 自动铅笔"));
	}

	@Test
	public void openingAnItemReportsNothingBought() throws Exception {
		final VZyMainActivity main = AppRun.firstRun();
		PullToRefreshListView shop = shop(main);
		// The third recommendation row (index 2) opens an album list, also through the guide.
		FindingTest.tap(shop.getRefreshableView(), 2);
		final VZyShopListActivity album = throughGuide(main);
		BookTest.waitTexts(album, "53天天练 三年级语文");
		assertTrue(AppRun.texts(album).contains("开学必备教辅"));

		FindingTest.tap(AppRun.<AbsListView>view(album, R.id.gv), 1);
		// Once the main looper is idle, no screen may have been started and no click may have been
		// logged.
		AppRun.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle());
		assertNull(shadowOf(album).getNextStartedActivity());
		assertTrue(table("shop_item_clicks").isEmpty());
	}
}
