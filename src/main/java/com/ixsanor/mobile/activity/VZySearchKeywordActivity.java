/*
 * Shows a pull-to-refresh list of books. When a cache database exists, the list is first filled
 * from its recommended books, and then the first page is requested from the HTTP client. Pulling
 * down goes back to page 0 and pulling up moves on one page; both go through loadBooks. A typed
 * keyword is checked and then sent as a separate book search request, and tapping a row opens that
 * book's detail screen.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.adapter.BookListAdapter;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.layout_search_keyword, initParent = true)
public class VZySearchKeywordActivity extends VZyTitleSearchActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, PageClickListener {
	public static final VParamKey<HashMap<String, Object>> bookListParam = new VParamKey<HashMap<String, Object>>(null);
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullListView;
	BookListAdapter adapter;
	VZyBookList books = new VZyBookList();
	/**
	 * The page size and the current page index are sent with every listing request; page starts at
	 * 0.
	 */
	private int pageSize = 20;
	int page = 0;
	/**
	 * True when the pending listing request is for a following page, false when it is a fresh
	 * first page.
	 */
	boolean loadingMore = false;

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		pullListView.getRefreshableView().setDivider(null);
		adapter = new BookListAdapter(this);
		adapter.updateItems(books.getValues());
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(this);
		pullListView.setOnItemClickListener(this);
		// The cached books go into the same list the adapter already holds, so notifying the
		// adapter is enough to show them before the network request answers.
		if (AppState.hasCacheDb()) {
			VZyBookList cacheList = AppState.getCacheDb().getRecommendBooks();
			if (cacheList != null && cacheList.getCount() > 0) {
				books.addAll(cacheList);
				adapter.notifyDataSetChanged();
			}
		}
		loadBooks();
	}

	@Override
	protected void doSearch(String keyword) {
		if (TextUtils.isEmpty(keyword)) {
			showMessage("请先输入关键词!");
			return;
		}
		// The whole keyword must consist of ASCII letters, digits or CJK ideographs from 4E00 to
		// 9FA5, so a space anywhere, including at either end, is rejected here.
		if (!keyword.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showMessage("只能输入汉字字母或数字!");
			return;
		}
		searchBooks(keyword.trim());// 去除首尾空格
	}

	private void searchBooks(String key) {
		VZyBook book = new VZyBook();
		book.setName(key);
		book.setPage(0);
		book.setNumPerPage(20);
		// Searches by book name for page 0 with 20 results per page; a logged-out user is sent as
		// user id -1.
		AppState.getHttpClient().requestBookChapters("h", book,
				AppState.isLoggedIn() ? AppState.getCurrentUser().getId() : -1L,
				new SearchKeywordResultListener(this, this, book, key));
	}

	private void loadBooks() {
		AppState.getHttpClient().requestLongPaged("h", 0L, page, pageSize, new SearchKeywordBookListener(this, this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMore = false;
		page = 0;
		loadBooks();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadingMore = true;
		// Example: after page 0 has loaded, one pull up requests page 1 with pageSize 20.
		page++;
		loadBooks();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count the pull-to-refresh header row, so the first book, at position 1,
		// is index 0 in books.
		VZyBook book = books.get(position - 1);
		new VZyBook().setId(book.getId());
		startActivity(createIntentWithParams(VZyBookInfoActivity.class,
				buildParams(VZyBookInfoActivity.BOOK_KEY, book)));
	}

}
