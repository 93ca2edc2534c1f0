/*
 * Shows a feedback screen with a view pager, two tab labels, a "my advice" link, a questionnaire
 * entry and a notice line. Tapping a tab moves the pager, and page positions reported to
 * onPageSizeChanged restyle the tabs through updateTabs, so the highlighted tab follows the page.
 * The "my advice" and questionnaire entries open their screens only for a logged-in user and send
 * anyone else to the login screen. The class annotation lists ids 9060 and 9072, and
 * onValueChanged matches these ids to set the notice and questionnaire texts.
 */
package com.ixsanor.mobile.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.activity.fragments.RandomFragment;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.pager.ViewPagerFragmentSource;
import org.prilarex.mobile.ui.pager.ViewPagerSizeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.mobile.ui.widget.VViewPager;

@VLayoutTag(initParent = true, value = R.layout.advice_new_layout)
@VNotificationTag(value = {"9060", "9072"})
public class VZyAdviceFragmentActivity extends VZyTitle2Activity implements PageClickListener, ValueChangeListener, ViewPagerFragmentSource, ViewPagerSizeListener {


    @VViewTag(R.id.view_pager)
    private VViewPager viewPager;

    @VViewTag(R.id.random_tv)
    private TextView randomTab;

    @VViewTag(R.id.week_tv)
    private TextView weekTab;

    @VViewTag(R.id.right_tv)
    private TextView myAdviceTab;

    @VViewTag(R.id.notice_tv)
    private TextView noticeText;

    @VViewTag(R.id.questionnaire_tv)
    private TextView questionnaireText;

    @VViewTag(R.id.questionnaire_rl)
    private RelativeLayout questionnaireLayout;

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText("意见反馈");
        // The right-hand title view is made visible here and relabelled as the "my advice" entry.
        myAdviceTab.setVisibility(View.VISIBLE);
        myAdviceTab.setText("我的意见");
        // The screen starts with the first tab styled as selected and page 0 shown, so the tabs
        // and the pager agree before any page event arrives.
        updateTabs(0);
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == randomTab) {
            // The random tab maps to page 0 and the week tab to page 1, matching the indexes used
            // by updateTabs.
            viewPager.setCurrentItem(0, true);
        } else if (v == weekTab) {
            viewPager.setCurrentItem(1, true);
        }else if(v == myAdviceTab){
            // The my-advice and questionnaire entries share the same gate: a logged-in user
            // reaches the target screen, and anyone else reaches the login screen.
            if(AppState.isLoggedIn()){
                launchActivity(VZyMyAdviceFragmentActivity.class);
            }else{
                launchActivity(VZyOtherLoginActivity.class);
            }
        }else if(v == questionnaireLayout){
            if(AppState.isLoggedIn()){
                launchActivity(VZyQuestionnaireActivity.class);
            }else{
                launchActivity(VZyOtherLoginActivity.class);
            }
        }
    }

    private void updateTabs(int index) {
        // Index 0 gives the random tab the highlighted background and paints the week tab white.
        // Any other index swaps the two, so updateTabs(1) and updateTabs(5) both highlight the
        // week tab.
        switch (index) {
            case 0:
                randomTab.setBackgroundResource(R.drawable.home_item_title_bt_bg);
                weekTab.setBackgroundColor(getResources().getColor(R.color.color_white));

                break;
            default:
                randomTab.setBackgroundColor(getResources().getColor(R.color.color_white));
                weekTab.setBackgroundResource(R.drawable.home_item_title_bt_bg);
                break;

        }
    }

    @Override
    public Fragment[] createPagerFragments(VViewPager viewPager) {
       // The pager receives a single fragment, built by RandomFragment.newInstance and passed
       // through createFragment.
       Fragment randomFragment = createFragment(RandomFragment.newInstance(101414));
        return new Fragment[]{randomFragment};
    }

    @Override
    public void onPageSizeChanged(VViewPager vViewPager, int count, int position) {
        // Only positions 0 and 1 restyle the tabs; any other position leaves the current styling
        // unchanged.
        if (position == 0) {
            updateTabs(0);
        } else if (position == 1) {
            updateTabs(1);
        }
    }

    @Override
    public void onValueChanged(String id, Object value) {
        if(id == "9060"){
            // The value is cast to CharSequence, so a value for either id that is not text throws
            // ClassCastException at this cast.
            noticeText.setText((CharSequence)value);
        }else if(id == "9072"){
            questionnaireText.setText((CharSequence)value);
        }
    }
}
