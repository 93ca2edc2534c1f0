/*
 * Shows a paged pull-to-refresh list of recommended book series, fetched page by page through
 * requestPageOfIds. Keyword searches are passed on to VZySearchBookSeriesActivity as a name
 * search. A shared-preferences flag shows a tip image only on the first opening, and tapping the
 * image hides it. Pull-down restarts at page 0, pull-up fetches the next page, and the response
 * listener receives this activity. Tapping a series requests its books with a page size of 20, as
 * the series search screen does.
 */
package com.ixsanor.mobile.activity;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.SeriesAdapter;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZySort;
import com.v.zy.model.VZySortList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.layout_search_book_series, initParent = true)
public class VZySearchBookSeriesRecommendActivity extends VZyTitleSearchActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, PageClickListener {
    public static final VParamKey<HashMap<String, Object>> paramsKey =
            new VParamKey<HashMap<String, Object>>(null);
    @VViewTag(R.id.lay_add_book)
    private RelativeLayout addBookLayout;
    @VViewTag(R.id.pull_list)
    PullToRefreshListView pullList;
    @VViewTag(R.id.btn_add_book_2)
    private Button addBookButton;
    SeriesAdapter adapter;



    @VViewTag(R.id.ts)
    private ImageView tipImage;

    /**
     * False only the first time this screen is opened. It controls whether the tip image is shown.
     */
    private boolean firstOpen;

    VZySortList sortList = new VZySortList();
    private int pageSize = 20;
    /**
     * Recommendation pages start at 0, unlike the series search screen, which starts at 1.
     */
    int page = 0;
    boolean loadingMore = false;
    /**
     * Fixed to the name-search value and used only to set the adapter's sort type.
     */
    private int protocolType = 101549;

    private String defaultCondition = "数学";

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        /* 首次打开搜索推荐套数界面的时候启动搜索提示 */
        SharedPreferences preferences = getSharedPreferences("first_search_list", 0);
        // The first run reads the default false and writes true. So firstOpen is false on that run
        // and true on every later one. commit writes the preference synchronously.
        firstOpen = preferences.getBoolean("first", false);
        if (!firstOpen) {
            preferences.edit().putBoolean("first", true).commit();
        }
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // Hides the add-book layout on this screen.
        addBookLayout.setVisibility(View.GONE);
        // 去除listview的divider
        ListView list = pullList.getRefreshableView();
        list.setDivider(null);
        adapter = new SeriesAdapter(this);
        adapter.updateItems(sortList.getValues());
        adapter.setSortType(protocolType);
        // The adapter also shows a recommendation tip string taken from resources.
        adapter.setTipText(getResources().getString(R.string.recommend_suit_tips));
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(this);
        pullList.setOnItemClickListener(this);

        if (firstOpen)
            tipImage.setVisibility(View.GONE);
        else
            tipImage.setVisibility(View.VISIBLE);

        // The first load goes through the pull-down path with a null view, which resets to page 0
        // as a fresh load.
        onPullDownToRefresh(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == addBookLayout || view == addBookButton)
            launchActivity(VZyScanSeriesActivity.class);
        else if (view == tipImage)
            tipImage.setVisibility(View.GONE);
    }

    @Override
    protected void doSearch(String condition) {
        if (TextUtils.isEmpty(condition))
            showMessage("请先输入关键词!");
        else if (!condition.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
            showMessage("只能输入汉字字母或数字!");
        } else {
            HashMap<String, Object> paramsHashMap = new HashMap<String, Object>();
            // Sends protocol 101549, which VZySearchBookSeriesActivity's loadSeries handles as a
            // search by series name.
            paramsHashMap.put("protocol", 101549);
            paramsHashMap.put("condition", condition);
            startActivity(createIntentWithParams(VZySearchBookSeriesActivity.class,
                    buildParams(VZySearchBookSeriesActivity.paramsKey, paramsHashMap)));
        }
    }

    private void loadRecommendList(){
        AppState.getHttpClient().requestPageOfIds("h", page, pageSize,
                new SearchBookSeriesRecommendListener(this, this));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadingMore = false;
        page = 0;
        loadRecommendList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadingMore = true;
        // The page increments before the request. Starting from 0, the first pull-up asks for page
        // 1.
        page++;
        loadRecommendList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one as the series search screen does, so position 1 is the first series.
        loadBooksBySort(sortList.getValues().get(position - 1));
    }

    private void loadBooksBySort(VZySort sort) {
        VZyBook book = new VZyBook();
        book.setSortId(sort.getId());
        LogUtils.e(sort.getId() + "----------------------------------------------");
        book.setPage(0);
        book.setNumPerPage(20);
        AppState.getHttpClient().requestBookChapters("h", book,
                AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
                new SearchBookSeriesRecommendResultListener(this, this, book, sort));
    }
}
