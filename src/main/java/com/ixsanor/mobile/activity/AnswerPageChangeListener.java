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
        // selectedCount is one-based, so index 2 becomes page 3.
        activity.selectedCount = curSize + 1;
        activity.refreshCounts();

        activity.pageNumberList.setSelection(curSize);
        activity.pageNumberList.setCurrentPage(curSize);

        // An oldSize of -1 means there was no previous page, so nothing is released or cancelled.
        if(oldSize != -1) {
            if(activity.currentIndex != -1 && activity.currentIndex != curSize) {
                activity.showPageImage(activity.loadingBitmap, activity.currentIndex);
                if(activity.bitmaps[activity.currentIndex] != null) {
                    activity.bitmaps[activity.currentIndex].recycle();
                    activity.bitmaps[activity.currentIndex] = null;
                }
            }
            activity.currentIndex = oldSize;
            activity.imageDownloader.cancel(activity.imageUrls.get(oldSize));
        }

        if(activity.bitmaps[curSize] != null) {
            activity.showPageImage(activity.bitmaps[curSize], curSize);
        }
        else {
            activity.imageDownloader.download(activity.imageUrls.get(curSize), new AnswerImageLoadCallback(this, curSize));
        }

    }
}
