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
        // Shown one-based, so index 0 of 5 pages reads 1/5.
        activity.countText.setText((curSize+1)+"/"+activity.pageCount2);

        if(oldSize != -1) {
            if(activity.selectedIndex != -1 && activity.selectedIndex != curSize) {
                activity.showPageImage(activity.blankBitmap, activity.selectedIndex);
                if(activity.bitmaps[activity.selectedIndex] != null) {
                    activity.bitmaps[activity.selectedIndex].recycle();
                    activity.bitmaps[activity.selectedIndex] = null;
                }
            }
            activity.selectedIndex = oldSize;
            // Built with the same prefix as the download call, so both name the same URL.
            activity.imageDownloader.cancel(AppState.testPaperUrl+activity.imageUrls.get(oldSize));
        }

        if(activity.bitmaps[curSize] != null) {
            activity.showPageImage(activity.bitmaps[curSize], curSize);
        }
        else {
            activity.imageDownloader.download(AppState.testPaperUrl+activity.imageUrls.get(curSize), new TestPaperImageLoadCallback(this, curSize));
        }

    }
}
