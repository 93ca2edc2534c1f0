/*
 * Searches book series either by name or by a code extracted from the query, and shows the results
 * in a pull-to-refresh list with paging. The search mode and the first query arrive in a HashMap
 * under paramsKey with the keys "protocol" and "condition". doSearch replaces the query from the
 * title search box. Each load requests the current page and hands the response to a listener built
 * with this activity, while page and loadingMore record whether the load is a fresh one or the
 * next page. Tapping a series requests its books with a fixed page size of 20.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.SeriesAdapter;
import com.v.zy.mobile.util.VStringUtil;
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
public class VZySearchBookSeriesActivity extends VZyTitleSearchActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, PageClickListener {
    /**
     * Expects "protocol" as an Integer and "condition" as a String.
     */
    public static final VParamKey<HashMap<String, Object>> paramsKey =
            new VParamKey<HashMap<String, Object>>(null);
    @VViewTag(R.id.lay_add_book)
    private RelativeLayout addBookLayout;
    @VViewTag(R.id.pull_list)
    PullToRefreshListView pullList;
    @VViewTag(R.id.no_series_container)
    private RelativeLayout noSeriesLayout;
    @VViewTag(R.id.list_container)
    private RelativeLayout listContainer;
    @VViewTag(R.id.btn_add_book_2)
    private Button addBookButton;
    SeriesAdapter adapter;
    /**
     * Stays 0 when no params map is passed. In that case loadSeries falls to the default branch
     * and sends no request.
     */
    private int protocol;
    private String condition;
    VZySortList sortList = new VZySortList();
    private int pageSize = 20;
    /**
     * Page numbering for series requests starts at 1. Pull-down and a new search reset it to 1,
     * and pull-up advances it.
     */
    int page = 1;
    /**
     * True while the pending request is for a further page rather than a fresh first page.
     */
    boolean loadingMore = false;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        HashMap<String, Object> paramsHashMap = getParam(paramsKey);
        if (paramsHashMap != null) {
            protocol = (Integer) paramsHashMap.get("protocol");
            condition = (String) paramsHashMap.get("condition");
        }
        // 去除listview的divider
        ListView list = pullList.getRefreshableView();
        list.setDivider(null);
        // The adapter gets sortList's values before any data arrives. Its sort type follows the
        // search protocol.
        adapter = new SeriesAdapter(this);
        adapter.updateItems(sortList.getValues());
        adapter.setSortType(protocol);
        // BOTH turns on pull-down refresh and pull-up load-more, which call the two
        // OnRefreshListener2 methods below.
        pullList.setMode(PullToRefreshBase.Mode.BOTH);
        pullList.setAdapter(adapter);
        pullList.setOnRefreshListener(this);
        pullList.setOnItemClickListener(this);
        loadSeries(protocol);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == addBookLayout || view == addBookButton)
            launchActivity(VZyScanSeriesActivity.class);
    }

    @Override
    protected void doSearch(String condition) {
        // Only an exactly empty string is rejected. A query made only of spaces is still searched.
        if (condition.equals(""))
            showMessage("请先输入关键词 ");
        else {
            this.condition = condition;
            // A new query restarts paging at page 1 as a fresh load.
            loadingMore = false;
            page = 1;
            loadSeries(protocol);
        }
    }

    /**
     * Shows either the empty placeholder or the list, depending on whether sortList holds any
     * values.
     */
    final void updateEmptyState() {
        if (sortList.getValues().size() > 0) {
            noSeriesLayout.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            noSeriesLayout.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        }
    }

    /**
     * @param protocolType 搜索协议：101549 按套书名称搜索，101553 按编码搜索
     */
    private void loadSeries(int protocolType) {
        // Both branches send the current page and pageSize 20. The name search wraps the query in
        // a VZySort and passes the user id, or -1 when logged out. The code search sends only the
        // extracted code.
        switch (protocolType) {
            case 101549:
                VZySort aSort = new VZySort();
                aSort.setName(condition);
                long uidA = AppState.isLoggedIn() ? AppState.getCurrentUser().getId()
                        : -1;
                AppState.getHttpClient().requestSortedList("h", aSort, page, pageSize,
                        uidA, new SearchBookSeriesListener(this, this));
                break;
            case 101553:
                String code = VStringUtil.extractCode(condition);
                AppState.getHttpClient().requestSearchPage("h", code, page, pageSize,
                        new SearchBookSeriesPageListener(this, this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        loadingMore = false;
        page = 1;
        loadSeries(protocol);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadingMore = true;
        // The page advances before the request. Starting from 1, the first pull-up asks for page 2
        // and the second for page 3.
        page++;
        loadSeries(protocol);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of sortList indices, so position 1 maps to the first
        // series.
        loadBooksBySort(sortList.getValues().get(position - 1));
    }

    private void loadBooksBySort(VZySort sort) {
        VZyBook book = new VZyBook();
        book.setSortId(sort.getId());
        LogUtils.e(sort.getId() + "----------------------------------------------");
        // Requests the first page (0) of the series' books with 20 per page. The user id is -1
        // when logged out.
        book.setPage(0);
        book.setNumPerPage(20);
        AppState.getHttpClient().requestBookChapters("h", book,
                AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1,
                new SearchBookSeriesResultListener(this, this, book, sort));
    }
}
