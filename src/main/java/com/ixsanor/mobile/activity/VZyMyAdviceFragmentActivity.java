/*
 * Shows a titled screen with a three-page pager and three text tabs above it, and keeps the tab
 * highlight in step with the page. Tapping a tab moves the pager to the matching index with
 * animation. The pager reports back through onPageSizeChanged, which calls selectTab to highlight
 * that tab. createPagerFragments supplies the pages in the same order as the tabs, so tab order,
 * page order and index values must stay aligned.
 */
package com.ixsanor.mobile.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.activity.fragments.RandomFragment;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ViewPagerFragmentSource;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VViewPager;

@VLayoutTag(value=R.layout.myadvice_layout,initParent=true)
public class VZyMyAdviceFragmentActivity extends VZyTitle2Activity implements PageClickListener, ViewPagerFragmentSource,ViewPagerSizeListener{

    @VViewTag(R.id.view_pager)
    private VViewPager viewPager;
    @VViewTag(R.id.feedback_tv)
    private TextView feedbackTv;
    @VViewTag(R.id.collection_tv)
    private TextView collectionTv;
    @VViewTag(R.id.top_tv)
    private TextView topTv;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("我的意见");

        // Starts on index 0 without animation, so the highlight and the visible page agree from
        // the start.
        selectTab(0);
        viewPager.setCurrentItem(0, false);
    }


    @Override
    public void onClick(View v) {
        // The parent handles its own clicks first; any view other than the three tabs leaves the
        // pager where it is.
        super.onClick(v);
        if(v==feedbackTv){
            viewPager.setCurrentItem(0, true);
        }else if(v==collectionTv){
            viewPager.setCurrentItem(1, true);
        }else if(v==topTv){
            viewPager.setCurrentItem(2, true);
        }
    }

    /**
     * Gives the chosen tab the highlight drawable and the other two plain white; an index outside
     * 0 to 2 changes nothing.
     */
    private void selectTab(int index){
        switch (index){
            case 0:
                feedbackTv.setBackgroundResource(R.drawable.home_item_title_bt_bg);
                collectionTv.setBackgroundColor(getResources().getColor(R.color.color_white));
                topTv.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            case 1:
                feedbackTv.setBackgroundColor(getResources().getColor(R.color.color_white));
                collectionTv.setBackgroundResource(R.drawable.home_item_title_bt_bg);
                topTv.setBackgroundColor(getResources().getColor(R.color.color_white));
                break;
            case 2:
                feedbackTv.setBackgroundColor(getResources().getColor(R.color.color_white));
                collectionTv.setBackgroundColor(getResources().getColor(R.color.color_white));
                topTv.setBackgroundResource(R.drawable.home_item_title_bt_bg);
                break;
        }
    }


    @Override
    public Fragment[] createPagerFragments(VViewPager pager) {
        // Array order fixes pages 0, 1 and 2, matching the feedbackTv, collectionTv and topTv
        // order used in onClick and selectTab.
        return new Fragment[]{
                createFragment(RandomFragment.newInstance(101535)),
                createFragment(RandomFragment.newInstance(101528)),
                createFragment(RandomFragment.newInstance(101533))};
    }

    @Override
    public void onPageSizeChanged(VViewPager pager, int totalSize, int size) {
        // Maps size 0, 1 or 2 to the same tab index; any other value keeps the current highlight.
        if(size==0){
            selectTab(0);
        }else if(size==1){
            selectTab(1);
        }else if(size==2){
            selectTab(2);
        }
    }
}
