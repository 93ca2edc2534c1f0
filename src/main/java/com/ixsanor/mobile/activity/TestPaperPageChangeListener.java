package com.ixsanor.mobile.activity;

import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.widget.VViewPager;

class TestPaperPageChangeListener implements ViewPagerSizeListener {
    final VZyShowTestPaperActivity activity;
    TestPaperPageChangeListener(VZyShowTestPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSizeChanged(VViewPager vp, int oldSize, int curSize) {
        activity.pageLabel.setText((curSize+1)+"/"+activity.pageCount);

        if(oldSize != -1) {
            if(activity.currentPageIndex != -1 && activity.currentPageIndex != curSize) {
                activity.loadPage(activity.loadingBitmap, activity.currentPageIndex);
                if(activity.bitmaps[activity.currentPageIndex] != null) {
                    activity.bitmaps[activity.currentPageIndex].recycle();
                    activity.bitmaps[activity.currentPageIndex] = null;
                }
            }
            activity.currentPageIndex = oldSize;
            activity.downloader.cancel(AppState.testPaperUrl+activity.imagePaths.get(oldSize));
        }

        if(activity.bitmaps[curSize] != null) {
            activity.loadPage(activity.bitmaps[curSize], curSize);
        }
        else {
            activity.downloader.download(AppState.testPaperUrl+activity.imagePaths.get(curSize), new TestPaperImageLoadCallback(this, curSize));
        }

    }
}
