/*
 * Lets the user pick a province and then a city from two lists, then continues to a school choice.
 * Provinces load over HTTP when a location is known; otherwise locating starts with a listener
 * bound to this activity. Results come back through callbacks, and redraws are posted on a
 * Handler. Row holders highlight rows by selectedProvince and selectedCity and change those
 * indices on click. Confirming fills a VZySelectLocalSchoolHelper selection with province and city
 * only, then either requests schools for a type 0 city or opens the school chooser with three
 * fixed levels.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.StateListener;
import com.v.zy.mobile.util.VZySelectLocalSchoolHelper;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyCityList;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyProvinceList;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/*
 * 描述:选择省和市
 */
@VLayoutTag(value = R.layout.select_local, initParent = true)
@VNotificationTag({ "9000" })
public class VZySelectLocalCityActivity extends VZyTitleBackOtherActivity
        implements StateListener, PageController, ValueChangeListener {
    // Keys for values passed by callers; only PARAM_TITLE is read in this class.
    public final static VParamKey<VZyProvinceList> PARAM_PROVINCES = new VParamKey<VZyProvinceList>(
            null);
    public final static VParamKey<VZyCityList> PARAM_CITIES = new VParamKey<VZyCityList>(
            null);
    public final static VParamKey<String> PARAM_TITLE = new VParamKey<String>(
            null);
    public final static VParamKey<Integer> PARAM_POSITION = new VParamKey<Integer>(
            null);
    public final static VParamKey<Integer> PARAM_INDEX = new VParamKey<Integer>(
            null);
    private String localTitle;
    @VViewTag(R.id.list_province)
    ListView provinceList;
    @VViewTag(R.id.list_local)
    ListView localList;
    @VViewTag(R.id.txt_local)
    TextView localText;
    // Created in onPostCreate; both refresh methods post through it and need it to exist.
    private Handler handler;
    // Backing data of the two lists, whose sizes getPosition returns as row counts.
    VZyProvinceList provinces = new VZyProvinceList();
    VZyCityList cities = new VZyCityList();
    VZyCityList districts = new VZyCityList();
    // Selected row indices, starting at 0, which onUploadClick checks against the list sizes
    // before reading.
    int selectedProvince = 0;
    int selectedCity = 0;

    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        localTitle = getParam(PARAM_TITLE);
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        setTitleText(localTitle);
        handler = new Handler();

        setUploadButton(true, "选择");
        // Without a location, no province request is made here; only the locating listener is
        // given this activity.
        if (AppState.hasLocation()) {
            loadProvinces();
        } else {
            AppState.startLocating(new CityRefreshListener(this));
        }
    }

    final void loadProvinces() {
        AppState.getHttpClient().requestDefault("h", new CityProvinceCallback(this, this));
    }

    // position indexes provinces; the province at that index is sent with the request and kept by
    // the callback along with the activity host.
    void loadCities(VZyProvinceList provinces, int position) {
        VZyProvince p = provinces.get(position);
        AppState.getHttpClient().requestCitiesByProvince("h", p,
                new CityCityCallback(this, getActivityHost(), p));
    }

    final void refreshProvinces() {
        // Posting defers the redraw to the handler's thread instead of running it inline.
        handler.post(new CityListRefresher(this));
    }

    final void refreshCities() {
        handler.post(new CityAdapterRefresher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onUploadClick() {
        super.onUploadClick();
        // Guards the index: with 5 provinces, selectedProvince 5 fails 5 > 5 and only a wait
        // message is shown.
        if (provinces.getCount() > selectedProvince) {// 确保选中的位置在集合中
            VZyProvince p = provinces.get(selectedProvince);
            // Also stops when no city is loaded yet, e.g. count 0, or when the index is out of
            // range.
            if (cities.getCount() == 0 || !(selectedCity < cities.getCount())) {// 城市列表还没初始化
                showMessage("城市列表还没加载成功，请稍等。。。");
                return;
            }
            VZyCity c = cities.get(selectedCity);
            // Only the province and city fields of the selection are set; no grade or user is
            // passed.
            VZySelectLocalSchoolHelper help = new VZySelectLocalSchoolHelper(
                    this);
            help.getSelection().setProvinceId(p.getId());
            help.getSelection().setProvinceName(p.getName());
            help.getSelection().setCityId(c.getId());
            help.getSelection().setCityType(c.getType());
            help.getSelection().setCityName(c.getName());
            // Type 0 cities have their schools fetched through the server callback, which gets the
            // helper and the city.
            if (c.getType() == 0) {// 类型为0时向服务端请求
                System.out.println("city type == 0");
                AppState.getHttpClient().requestByCity("h", c,
                        new CitySchoolCallback(this, this, help, c));

            } else {// 直接给出小学、初中、高中三项
                System.out.println("city type is not 0");
                // Other types skip the server and offer primary, junior high and senior high as
                // name-only entries.
                VArrayModel schools = new VArrayModel();
                VObjectModel m1 = new VObjectModel();
                m1.put("name", "小学");
                VObjectModel m2 = new VObjectModel();
                m2.put("name", "初中");
                VObjectModel m3 = new VObjectModel();
                m3.put("name", "高中");

                schools.add(m1);
                schools.add(m2);
                schools.add(m3);

                // Chooser params: the level list, the helper's schoolTypeListener to receive the
                // pick, and the city name as the title.
                VParams schoolParams = buildParams(VZyChooseUserSchoolActivity.schoolsKey,
                        schools);
                schoolParams.set(VZyChooseUserSchoolActivity.selectListenerKey,
                        help.schoolTypeListener);
                schoolParams.set(VZyChooseUserSchoolActivity.titleKey, c.getName());
                startActivity(createIntentWithParams(
                        VZyChooseUserSchoolActivity.class, schoolParams));

            }

        } else {
            showMessage("省列表还没加载成功，请稍等。。。");
        }

    }

    @VLayoutTag(R.layout.local_province_item)
    class ProvinceItemHolder extends BaseUiHolder implements ChildViewListener {
        final VZySelectLocalCityActivity activity = VZySelectLocalCityActivity.this;
        @VViewTag(R.id.layout_full)
        private RelativeLayout contentLayout;
        @VViewTag(R.id.txt_name)
        private TextView nameText;
        @VViewTag(R.id.txt_sign)
        private TextView signText;

        private ProvinceItemHolder() {}

        @Override
        public void onLayoutChanged(int position) {
            // Only the row at selectedProvince is highlighted; its name comes from provinces at
            // the same index.
            if (position == selectedProvince) {
                setHighlighted(true);
            } else {
                setHighlighted(false);
            }
            nameText.setText(provinces.get(position).getName());
        }

        /**
         * Selected province: white background, sign shown; others: eeeeee, sign hidden; city rows
         * use the reverse backgrounds.
         */
        public void setHighlighted(boolean highlighted) {
            if (highlighted) {
                contentLayout.setBackgroundResource(R.drawable.white);
                signText.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setBackgroundResource(R.drawable.eeeeee);
                signText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onChildClicked(int position, View child) {
            // A click on the current province is ignored; otherwise the new index is stored before
            // the redraw is posted and cities are re-requested.
            if (selectedProvince != position) {
                selectedProvince = position;
                refreshProvinces();
                VZyProvince province = provinces.get(position);
                // The reload callback receives this holder and the activity.
                AppState.getHttpClient().requestCitiesByProvince("h", province,
                        new CityReloadCallback(this,VZySelectLocalCityActivity.this));
            }
        }
    }

    @VLayoutTag(R.layout.local_local_item)
    private class CityItemHolder extends BaseUiHolder
            implements ChildViewListener {
        @VViewTag(R.id.layout_full)
        private RelativeLayout contentLayout;
        @VViewTag(R.id.txt_name)
        private TextView nameText;
        @VViewTag(R.id.txt_sign)
        private TextView signText;

        @Override
        public void onLayoutChanged(int position) {
            // The same rule applies to cities, keyed on selectedCity.
            if (position == selectedCity) {
                setHighlighted(true);
            } else {
                setHighlighted(false);
            }
            nameText.setText(cities.get(position).getName());
        }

        public void setHighlighted(boolean highlighted) {
            if (highlighted) {
                contentLayout.setBackgroundResource(R.drawable.eeeeee);
                signText.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setBackgroundResource(R.drawable.white);
                signText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onChildClicked(int position, View child) {
            // Only the index changes and a redraw is posted; no label text or request follows.
            if (selectedCity != position) {
                selectedCity = position;
                refreshCities();

            }
        }
    }

    @Override
    public BaseUiHolder createTab(View listView, int position, int type) {
        // provinceList gets province rows; every other list gets city rows.
        if (listView == provinceList) {
            return new ProvinceItemHolder();
        }
        return new CityItemHolder();
    }

    // Returns the row count per list, despite the name.
    @Override
    public int getPosition(View listView) {
        if (listView == provinceList) {
            return provinces.getCount();
        }
        return cities.getCount();
    }

    @Override
    public void onValueChanged(String notifyId, Object value) {
        // The "9000" notification from @VNotificationTag closes the screen.
        if (notifyId.equals("9000")) {
            finish();
        }
    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onConfirm() {
        // Delegates to the select-button handler, so both share the same checks.
        onUploadClick();
    }

    @Override
    public void finish() {
        // Resets the user type to 0 ahead of super.finish on every call to finish, including the
        // one from onValueChanged.
        AppState.setUserType(0);
        super.finish();
    }
}
