/*
 * Lets the user submit a school name, together with a parent id and a school type received as
 * launch parameters, through the app's HTTP client. The parameters are read in onPreCreate, the
 * title and submit button are set up in onPostCreate, and onUploadClick validates the input and
 * sends the request.
 */
package com.ixsanor.mobile.activity;

import android.widget.EditText;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZySchool;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitleBackOtherActivity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.add_school, initParent = true)
public class VZyAddSchoolActivity extends VZyTitleBackOtherActivity {

    @VViewTag(R.id.edit_school)
    private EditText schoolNameEdit;

    private long parentId;
    private int schoolType;
    public static final VParamKey<Long> parentIdKey = new VParamKey<Long>(null);
    public static final VParamKey<Integer> typeKey = new VParamKey<Integer>(null);

    @Override
    protected void onPreCreate()
    {
        super.onPreCreate();
        // Both launch parameters are read once, before the screen is shown, and kept in fields for
        // the later submit request.
        parentId = this.getParam(parentIdKey);
        schoolType = this.getParam(typeKey);
    }

    @Override
    protected void onPostCreate()
    {
        super.onPostCreate();
        setTitleText("补充学校");
        setUploadButton(true, "提交");
    }

    @Override
    protected void onUploadClick()
    {
        super.onUploadClick();
        // Trimming makes input of only spaces count as empty, so it is rejected below with a
        // message and nothing is sent.
        String schoolName = schoolNameEdit.getText().toString().trim();
        if (schoolName.equals("")) {
            showMessage("请输入正确的信息");
            return;
        }
        VZySchool school = new VZySchool();
        school.setName(schoolName);
        school.setParentId(parentId);
        school.setType(schoolType);
        VZyUser user = new VZyUser();
        // A logged-in user's own id is attached; otherwise the request carries a user whose id is
        // -1.
        if (AppState.isLoggedIn()) {
            user.setId(AppState.getCurrentUser().getId());
        }
        else {
            user.setId(-1L);
        }
        AppState.getHttpClient().joinSchool(school, user, "h", new AddSchoolCallback(this, this));
    }
}
