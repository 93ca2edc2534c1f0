/*
 * Shows a test paper's answers as swipeable images with a "current/total" counter. onPreCreate
 * reads the paper, decodes a placeholder bitmap and creates a downloader on AppState.testPaperUrl.
 * onPostCreate starts a VRunLoop, gets the BitmapPathDb instance, prepares the page views and
 * adapter, then calls showPages to build one page view and one URL per answer.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.BitmapPathDb;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.model.VZyTestPaper;
import com.v.zy.model.VZyTestPaperAnswer;

import java.util.ArrayList;
import java.util.HashMap;

import org.prilarex.mobile.ui.listener.VOnViewPagerChangeListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.mobile.ui.widget.VViewPager;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.threading.VRunLoop;

@VLayoutTag(R.layout.show_test_paper)
public class VZyShowTestPaperActivity extends AVUMActivity implements
		PageClickListener {

	@VViewTag(value = R.id.pager)
	VViewPager viewPager;

	@VViewTag(R.id.txt_num)
	TextView countText;

	@VViewTag(R.id.btn_back)
	private ImageButton backButton;

	private PagerAdapter pagerAdapter;
	Bitmap[] bitmaps;
	int selectedIndex = -1;
	DownloadImageUtil imageDownloader;
	ArrayList<String> imageUrls;
	ArrayList<View> pageViews;
	private int currentIndex2;

	int pageCount2;
	Bitmap blankBitmap;

	public static final VParamKey<VZyTestPaper> paperKey = new VParamKey<VZyTestPaper>(
			null);

	private VZyTestPaper paper;
	private VRunLoop runLoop;
	private BitmapPathDb bitmapPathDb;
	private HashMap<String, Runnable> pageTasks;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		paper = getParam(paperKey);
		if (blankBitmap == null) {
			blankBitmap = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.img_loading_type_1);
		}
		imageDownloader = new DownloadImageUtil(this, AppState.testPaperUrl);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// These are created before showPages so that the adapter and page-change listener
		// installed there can use them.
		pageTasks = new HashMap<String, Runnable>();
		runLoop = new VRunLoop();
		runLoop.start();
		bitmapPathDb = BitmapPathDb.getInstance(this);
		pageViews = new ArrayList<View>();
		pagerAdapter = new TestPaperPagerAdapter(this);
		viewPager.setOnInterceptTouchListener(new TestPaperImageEdgeChecker(
				this));
		showPages();
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Negative pages are ignored; unlike a placeholder swap, bmp is set exactly as given,
	 * including null.
	 */
	void showPageImage(Bitmap bmp, int page) {
		if (page >= 0) {
			View view = pageViews.get(page);
			VScaleImageView imageView = (VScaleImageView) view
					.findViewById(R.id.image);
			if (imageView != null) {
				imageView.setImageBitmap(bmp);
				imageView.setBackgroundColor(getResources().getColor(
						R.color.black));
			}
		}
	}

	private void showPages() {
		imageUrls = new ArrayList<String>();
		if (bitmaps != null) {
			for (Bitmap b : bitmaps) {
				if (b != null) {
					b.recycle();
				}
			}
		}
		selectedIndex = -1;

		// Sized to the answer list's count, which matches the number of pages the loop below
		// creates.
		bitmaps = new Bitmap[paper.getAnswerList().getCount()];

		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews.clear();
		for (VZyTestPaperAnswer answer : paper.getAnswerList()) {
			View v = inflater.inflate(R.layout.layout_image, null);
			pageViews.add(v);
			// Each answer's text is used directly as its image URL.
			imageUrls.add(answer.getAnswer());
		}
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new VOnViewPagerChangeListener(
				new TestPaperPageChangeListener(this), viewPager));

		pageCount2 = imageUrls.size();
		// The counter is 1-based, so a paper with 5 answers first shows "1/5".
		currentIndex2 = 0+1;
		countText.setText(currentIndex2 + "/" + pageCount2);
	}

	@Override
	public void onClick(View v) {

		// Only the back button is handled; other clicks are ignored.
		if (v == backButton) {
			finish();
			return;
		}
	}
}
