package com.ixsanor.mobile.activity;

import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.widget.VViewPager;

class AnswerPageChangeListener implements ViewPagerSizeListener {
    final VZyShowStandardAnswerActivity activity;
    AnswerPageChangeListener(VZyShowStandardAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSizeChanged(VViewPager vp, int oldSize, int curSize) {
        System.out.println("old "+oldSize+"  cur "+curSize);
        activity.selectedCount = curSize + 1;
        activity.refreshViews();

        activity.pageList.setSelection(curSize);
        activity.pageList.setCurrentPage(curSize);

        if(oldSize != -1) {
            if(activity.currentPageIndex != -1 && activity.currentPageIndex != curSize) {
                activity.loadPage(activity.loadingBitmap, activity.currentPageIndex);
                if(activity.bitmaps[activity.currentPageIndex] != null) {
                    activity.bitmaps[activity.currentPageIndex].recycle();
                    activity.bitmaps[activity.currentPageIndex] = null;
                }
            }
            activity.currentPageIndex = oldSize;
            activity.downloader.cancel(activity.imagePaths.get(oldSize));
        }

        if(activity.bitmaps[curSize] != null) {
            activity.loadPage(activity.bitmaps[curSize], curSize);
        }
        else {
            activity.downloader.download(activity.imagePaths.get(curSize), new AnswerImageLoadCallback(this, curSize));
        }

    }
}
