/*
 * Drives a chained school picker in which each listener opens the next choice screen and passes
 * the following listener along in its params: a county pick leads to a school-type list, then to a
 * server-fetched school page, then to a school pick and finally a grade pick. One SchoolSelection
 * object is filled step by step and read by every later step, so the listeners only work in that
 * order. Province, city and area level are read from the selection but never set here, so they
 * must be in place before the first pick. The last step applies the result according to the
 * selection mode and the app's user type.
 */
package com.v.zy.mobile.util;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyChooseUserSchoolActivity;
import com.ixsanor.mobile.activity.VZyChooseUserSchoolActivity.OnSchoolSelectListener;
import com.ixsanor.mobile.activity.VZyCompleteUserActivity;
import com.ixsanor.mobile.activity.VZySelectSchoolActivity;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyNewSchool;
import com.v.zy.model.VZyNewSchoolList;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZySchool;
import com.v.zy.model.VZyUser;
import com.v.zy.other.SchoolSelection;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;
import org.prilarex.utils.base.VParams;

public class VZySelectLocalSchoolHelper {

    /**
     * Every screen launch, param bundle and listener notification in the chain goes through this
     * activity.
     */
    AVActivity activity;

    public VZySelectLocalSchoolHelper(AVActivity activity) {
        this.activity = activity;
    }

    /**
     * State shared by all four listeners; each step writes its own fields and reads the ones set
     * by earlier steps.
     */
    SchoolSelection selection = new SchoolSelection();

    public SchoolSelection getSelection() {
        return selection;
    }


    /**
     * First step: stores the picked county, then shows the fixed three-item school-type list with
     * the county name as title and schoolTypeListener as the next handler.
     */
    public OnSchoolSelectListener stageListener = new OnSchoolSelectListener() {
        @Override
        public void onSchoolSelected(int position, VObjectModel model) {
            selection.setCountyId(model.getLong("id"));
            selection.setCountyName(model.getString("name"));
            VArrayModel types = new VArrayModel();
            VObjectModel typeChild = new VObjectModel();
            // The list order (primary, junior, senior) matters because schoolTypeListener maps the
            // picked position to a type code.
            typeChild.put("name", "小学");
            VObjectModel typeJunior = new VObjectModel();
            typeJunior.put("name", "初中");
            VObjectModel typeSenior = new VObjectModel();
            typeSenior.put("name", "高中");
            types.add(typeChild);
            types.add(typeJunior);
            types.add(typeSenior);
            VParams params = activity.buildParams(VZyChooseUserSchoolActivity.schoolsKey, types);
            params.set(VZyChooseUserSchoolActivity.selectListenerKey, schoolTypeListener);
            params.set(VZyChooseUserSchoolActivity.titleKey, model.getString("name"));
            activity.startActivity(activity.createIntentWithParams(VZyChooseUserSchoolActivity.class, params));
        }
    };


    /**
     * Second step: builds a school query from the stored area and the picked type, fetches the
     * first page and opens the school list.
     */
    public OnSchoolSelectListener schoolTypeListener = new OnSchoolSelectListener() {
        @Override
        public void onSchoolSelected(int position, final VObjectModel model) {
            final VZyNewSchool school = new VZyNewSchool();
            school.setProvince(selection.getProvinceName());
            // Area level 0 sends city and county; any other level shifts one tier up, so the city
            // field carries the province name and the district field the city name.
            if (selection.getAreaLevel() == 0) {
                school.setCity(selection.getCityName());
                school.setDist(selection.getCountyName());
            } else {
                school.setCity(selection.getProvinceName());
                school.setDist(selection.getCityName());
            }
            // list position -> school type code sent to the server
            switch (position) {
                // Positions map out of order: 0 gives 3, 1 gives 1 and 2 gives 2. Any other
                // position leaves the type unset.
                case 0:
                    school.setType(3);
                    break;
                case 1:
                    school.setType(1);
                    break;
                case 2:
                    school.setType(2);
                    break;
                default:
                    break;
            }
            // Follows the same area-level rule: the county id at level 0, the city id otherwise.
            // It is final so the callback below can capture it.
            final long id = selection.getAreaLevel() == 0 ? selection.getCountyId() : selection.getCityId();
            // Requests page 0 with the list screen's page size; the next screen is opened only on
            // success.
            AppState.getHttpClient().requestSchoolPage("h", school, 0, VZySelectSchoolActivity.PAGE_SIZE, new WaitingTaskListener(activity) {
                @Override
                protected void taskSucceed(VReqResultContext context) {
                    LogUtils.e(context.getReqStr() + "----------");
                    // Stores the list position, not the type code. Picking position 0 stores 0
                    // even though the request above used type 3, and schoolListener later sends
                    // this stored value as the grade type.
                    selection.setGradeType(position);
                    VZyNewSchoolList schoolList = context.getModelArg(0, new VZyNewSchoolList());
                    VParams params = activity.buildParams(VZySelectSchoolActivity.SCHOOL_LIST_KEY, schoolList);
                    params.set(VZySelectSchoolActivity.USER_SCHOOL_KEY, schoolListener);
                    params.set(VZySelectSchoolActivity.KEYWORD_KEY, model.getString("name"));
                    params.set(VZySelectSchoolActivity.USER_ID_KEY, id);
                    params.set(VZySelectSchoolActivity.ENTRY_TYPE_KEY, position);
                    params.set(VZySelectSchoolActivity.SCHOOL_KEY, school);
                    activity.startActivity(activity.createIntentWithParams(VZySelectSchoolActivity.class, params));
                }
            });
        }
    };

    /**
     * Third step: handles the school picked on the list screen.
     */
    public OnSchoolSelectListener schoolListener = new OnSchoolSelectListener() {
        @Override
        public void onSchoolSelected(int position, final VObjectModel model) {
            // For a type-two user the grade step is skipped: the user type is reset to 0 and the
            // picked school model is passed out directly under key "9038".
            if (AppState.isUserTypeTwo()) {
                AppState.setUserType(0);
                activity.notifyListener("9000", null);
                activity.notifyListener("9038", model);
            } else {
                VZyGrade grade = new VZyGrade();
                grade.setType(selection.getGradeType());
                // Fetches the picked school's grade classes using the grade type stored in the
                // previous step.
                AppState.getHttpClient().requestGradeClasses("h", grade, model.getLong("id"),new WaitingTaskListener(activity) {
                    @Override
                    protected void taskSucceed(VReqResultContext context) {
                        // School id and name are written only after the request succeeds, so a
                        // failed request leaves the earlier values in the selection.
                        selection.setSchoolId(model.getLong("id"));
                        selection.setSchoolName(model.getString("school_name"));
                        VArrayModel array = context.getModelArg(0, new VArrayModel());
                        VParams params = activity.buildParams(VZyChooseUserSchoolActivity.schoolsKey, array);
                        params.set(VZyChooseUserSchoolActivity.selectListenerKey, confirmListener);
                        params.set(VZyChooseUserSchoolActivity.titleKey, model.getString("school_name"));
                        activity.startActivity(activity.createIntentWithParams(VZyChooseUserSchoolActivity.class, params));
                    }
                });
            }
        }
    };


    /**
     * Last step: stores the picked grade, then applies the whole selection according to the mode.
     */
    public OnSchoolSelectListener confirmListener = new OnSchoolSelectListener() {
        @Override
        public void onSchoolSelected(int position, VObjectModel model) {
            selection.setGradeId(model.getLong("id"));
            selection.setGradeName(model.getString("name"));
            // Mode 1 fills the selection's own user and opens the profile-completion screen. Modes
            // 2 and 3 update the current user or pass the selection on, depending on the user
            // type. Any other mode only keeps the grade.
            switch (selection.getMode()) {
                case 1:
                    VZyUser tempUser = selection.getUser();
                    tempUser.setProvinceId(selection.getProvinceId());
                    tempUser.setCityId(selection.getCityId());
                    // As in the school query, a non-zero area level uses the city id in the county
                    // slot.
                    if (selection.getAreaLevel() == 0) {
                        tempUser.setCountyId(selection.getCountyId());
                    } else {
                        tempUser.setCountyId(selection.getCityId());
                    }
                    tempUser.setSchoolId(selection.getSchoolId());
                    tempUser.setGradeId(selection.getGradeId());
                    activity.notifyListener("9000", null);
                    VParams params = activity.buildParams(VZyCompleteUserActivity.userKey, tempUser);
                    activity.startActivity(activity.createIntentWithParams(VZyCompleteUserActivity.class, params));
                    break;
                case 2:
                case 3:
                    // A type-one user's profile is sent to the server first. A type-zero user just
                    // gets the selection under key "9000". Any other user type gets nothing.
                    if (AppState.isUserTypeOne()) {
                        final VZyUser currentUser = AppState.getCurrentUser();
                        currentUser.setProvinceId(selection.getProvinceId());
                        currentUser.setCityId(selection.getCityId());
                        // The ids are written before the request so the request carries the new
                        // location, school and grade.
                        currentUser.setCountyId(selection.getAreaLevel() == 0 ? selection.getCountyId() : selection.getCityId());
                        currentUser.setSchoolId(selection.getSchoolId());
                        currentUser.setGradeId(selection.getGradeId());
                        AppState.getHttpClient().requestUserProfile("h", currentUser, new WaitingTaskListener(activity) {
                            @Override
                            protected void taskSucceed(VReqResultContext context) {
                                // After the server accepts the change, the user type is reset and
                                // the nested province, city, grade and school objects are rebuilt
                                // from the selection's ids and names. The current user is then
                                // stored again and listeners are notified.
                                AppState.setUserType(0);
                                VZyProvince province = new VZyProvince();
                                province.setId(selection.getProvinceId());
                                province.setName(selection.getProvinceName());
                                currentUser.setProvince(province);
                                VZyCity city = new VZyCity();
                                city.setId(selection.getCityId());
                                city.setName(selection.getCityName());
                                currentUser.setCity(city);
                                VZyGrade grade = new VZyGrade();
                                grade.setId(selection.getGradeId());
                                grade.setName(selection.getGradeName());
                                currentUser.setGrade(grade);
                                VZySchool school = new VZySchool();
                                school.setId(selection.getSchoolId());
                                school.setName(selection.getSchoolName());
                                currentUser.setSchool(school);
                                AppState.setCurrentUser(currentUser);
                                activity.notifyListener("9000", null);
                                activity.notifyListener("9006", selection);
                            }
                        });
                    } else if (AppState.isUserTypeZero()) {
                        activity.notifyListener("9000", selection);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
