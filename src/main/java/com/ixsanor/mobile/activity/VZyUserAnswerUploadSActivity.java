/*
 * Shows user-uploaded answers for one chapter of a book in a grid, and starts either an answer
 * upload or a login. The book, chapter and view type come from the launch params in onPostCreate.
 * A passed-in answer list is shown at once; otherwise answers are requested over HTTP.
 * AnswerItemHolder fills each cell from answerList by position and opens the detail screen with
 * the whole list. Because of this, answerList and the book field are shared state that must be set
 * before the grid is bound or clicked.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.RoundedImageView;
import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.other.VZyTitle2Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.user_answer_uploads_layout, initParent = true)
public class VZyUserAnswerUploadSActivity extends VZyTitle2Activity implements
		PageController, ValueChangeListener {

	/**
	 * Read in onPostCreate. answerListKey may be absent, but typeKey must be supplied, because its
	 * Integer is unboxed into the int field and a null would throw.
	 */
	public static final VParamKey<VZyBook> bookKey = new VParamKey<VZyBook>(null);
	public static final VParamKey<VZyChapter> chapterKey = new VParamKey<VZyChapter>(null);
	public static final VParamKey<Integer> typeKey = new VParamKey<Integer>(null);
	
	public static final VParamKey<VZyUserAnswerList> answerListKey = new VParamKey<VZyUserAnswerList>(null);

	@VViewTag(R.id.gv)
	GridView answerGrid;
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;
	@VViewTag(R.id.text_1)
	private TextView titleText;
	@VViewTag(R.id.no_answer_iv)
	ImageView noAnswerImage;
	
	private VZyBook book;
	private VZyChapter chapter;
	private int viewType;
	/**
	 * Starts empty, so getPosition has a count to return before onPostCreate replaces the list.
	 */
	VZyUserAnswerList answerList = new VZyUserAnswerList();

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the add-answer layout is handled here. A user who is not logged in is sent to the
		// login screen instead of the upload flow.
		if (v == addBookLayout) {
			if (AppState.isLoggedIn()) {
				LogUtils.e("onClick" + chapter.getId());
				
				VZyCatalog catalog = findCatalog(chapter.getId());
				VZyBook book = findBook(chapter.getId());
				LogUtils.e("catalog" + book);
				// The upload params carry the resolved book and catalog, upload type 1, and the
				// chapter's id and name. The catalog is null when no cached entry matches.
				ForbiddenUploadUtil.startUpload(this, 
						1,
						buildParams(
								VZyAddBookAnswerWorkActivity.BOOK_KEY, book)
								.set(VZyAddBookAnswerWorkActivity.CATALOG_KEY,
										catalog)
										.set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, 1)
										.set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY,
												chapter.getId())
												.set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY,
														chapter.getName()));
			} else {
				launchActivity(VZyOtherLoginActivity.class);
			}
		}
	}
	/**
	 * 查找具体的章节信息
	 * @param id
	 * @return
	 */
	private VZyCatalog findCatalog(long id) {
		// Scans the cached catalog map for an entry matching both the current book's id and the
		// given chapter id. It returns the first hit in map iteration order, or null if none
		// matches. It reads the book field, so it depends on onPostCreate having run.
		VZyCatalog target=null;
		Iterator<Entry<Long, VZyCatalog>> iterator = AppState.getCatalogMap()
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<Long, VZyCatalog> entry = iterator.next();
			VZyCatalog value = entry.getValue();
			LogUtils.e(value.toString()+"*************************************************************************************"+id);
			if (value.getBookId() == book.getId() && value.getChapterId() == id) {
				target = value;
				return target;
			}
		}
		return target;
	}
	/**
	 * 查找具体的书籍信息
	 * @param id
	 * @return
	 */
	private VZyBook findBook(long id) {
		// Looks among the hot books for one with the current book's id whose catalog info points
		// at the given chapter. If none qualifies, it returns the book passed in at launch rather
		// than null.
		VZyBook target=null;
		Iterator<Entry<Long, VZyBook>> iterator = AppState.getHotBooks()
				.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<Long, VZyBook> entry = iterator.next();
			VZyBook value = entry.getValue();
			LogUtils.e(value.toString()+"*************************************************************************************"+id);
			if (value.getId() == book.getId() && value.hasCatalogInfo() && value.getCatalogInfo().getChapterId() == id) {
				target = value;
				return target;
			}
		}
		return book;
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("同学上传全部答案");
		titleText.setText("我有这本书的答案!");

		book = getParam(bookKey);
		chapter = getParam(chapterKey);
		LogUtils.e("onLoadedView"+chapter);
		VZyUserAnswerList list = getParam(answerListKey);
		viewType = getParam(typeKey);
		// With no list passed, answers are fetched. With a list, the adapter is told to redraw,
		// and an empty list hides the grid and shows the no-answer image.
		if (list == null) {
			requestAnswers();
		} else {
			answerList = list;
			((BaseAdapter) answerGrid.getAdapter()).notifyDataSetChanged();
			if(answerList.getCount()==0){
				noAnswerImage.setVisibility(View.VISIBLE);
				answerGrid.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 请求所有答案
	 */
	private void requestAnswers() {
		// Sends the current book and chapter ids, and passes this activity twice to the callback.
		AppState
				.getHttpClient()
				.requestPairItems("h",
						book.getId(),
						chapter.getId(),
						new UserAnswerUploadCallback(this, this));
	}

	@Override
	public BaseUiHolder createTab(View parent, int position, int layoutId) {
		return new AnswerItemHolder();
	}

	@Override
	public int getPosition(View tab) {
		// Returns the number of loaded answers, whatever tab is passed.
		return answerList.getCount();
	}

	@Override
	public void onValueChanged(String key, Object value) {
		if (key.equals("9023")) {
		}
	}

	@VLayoutTag(R.layout.user_answer_uploads_item_layout)
	public class AnswerItemHolder extends BaseUiHolder implements
	ChildViewListener {
		@VViewTag(R.id.cover_iv)
		private ImageView coverImage;
		@VViewTag(R.id.tag_best_iv)
		private ImageView bestTag;
		@VViewTag(R.id.img_head)
		private RoundedImageView headImage;
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.number_tv)
		private TextView numberText;

		@VViewTag(R.id.ll_1)
		private LinearLayout container;

		@Override
		public void onLayoutChanged(int position) {
			// Binds one answer cell. The cover URL is the official answer base plus the photo
			// name, or an empty path when there is no photo. The head photo is shown only when the
			// head is present and the anonymity flag is present and 0. The name, however, shows
			// the nickname whenever the flag is absent. For example, with no flag the nickname
			// appears but the head falls back to the placeholder; with flag 1 the anonymous label
			// appears.
			VZyUserAnswer el = answerList.get(position);
			String photoPath = el.hasAnswerPhoto() ? AppState.officialAnswerUrl
					+ el.getAnswerPhoto() : "";
			MyBitmapUtils.display(getContext(), coverImage, photoPath,
					R.drawable.bg_book02, R.drawable.bg_book02);
			String headPath = el.hasUserHead()&&el.hasAnonymityFlag()&&el.getAnonymityFlag()==0 ? AppState.headPhotoUrl
					+ el.getUserHead() : "";
			MyBitmapUtils.display(getContext(), headImage, headPath,
					R.drawable.img_persion_info_head_bg, R.drawable.img_persion_info_head_bg);
			nameText.setText(el.hasAnonymityFlag()?(el.getAnonymityFlag()==0?el
					.getUserNickname():"匿名"):el.getUserNickname());
			numberText.setText(el.getAnswerNum()+" 赞");
			// The first position is marked with the best tag, and every other cell hides it.
			if(position==0){
				bestTag.setVisibility(View.VISIBLE);
			}else{
				bestTag.setVisibility(View.GONE);
			}
		}

		@Override
		public void onChildClicked(int position, View child) {
			// Hands the whole list plus the clicked position to the detail screen, so it can page
			// through the answers. The STATUS entry is always false from here.
			if (child==container) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("key_answer_list", answerList);
				map.put("key_position", position);
				map.put("key_titel_name", book.getName());
				map.put("key_book_id", book.getId());
				map.put("key_view_type", viewType);
				map.put("STATUS", false);
				VParams params = buildParams(VZyAnswerInfoActivity.argsKey, map);
				Intent mIntent = createIntentWithParams(
						VZyAnswerInfoActivity.class, params);
				startActivity(mIntent);

			}
		}
	}

}
