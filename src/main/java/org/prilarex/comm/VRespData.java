/*
 * Response model that adds a numeric code and a description to every request field by extending
 * the request model. Its field switches handle code and description by named id or by positions 6
 * and 7, which follow the parent's 0 to 5. All other ids pass up to the request model, so one
 * instance counts eight members on top of the base count.
 */
package org.prilarex.comm;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VModelAccessException;

/**
 * 通讯内响应数据模型<br>
 * 成员字段：
 * <br>- mCode: 响应代码返回值
 * <br>- mDescription: 响应描述
 */
public class VRespData extends VReqData {

    public static final String S_CODE = "code";
    public static final int CODE = 3059181;

    public static final String S_DESCRIPTION = "description";
    public static final int DESCRIPTION = -1724546052;

    private int mCode;
    private String mDescription;

    private boolean mHasCode;

    public VRespData() {
    }

    public int getCode() {
        // Like the request getters, an unset code throws rather than returning 0; the description
        // uses null as its absent marker.
        if (!mHasCode) {
            throw new VModelAccessException(this, S_CODE);
        }
        return mCode;
    }

    public String getDescription() {
        if (mDescription == null) {
            throw new VModelAccessException(this, S_DESCRIPTION);
        }
        return mDescription;
    }

    public void setCode(int code) {
        this.mCode = code;
        this.mHasCode = true;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean hasCode() {
        return mHasCode;
    }

    public boolean hasDescription() {
        return mDescription != null;
    }

    @Override
    protected void onObtainField(int fieldId, IVFieldSetter setter) {
        switch (fieldId) {
            case CODE:
            case 6:
                setter.setIntValue(mHasCode, S_CODE, mCode);
                break;
            case DESCRIPTION:
            case 7:
                setter.setStringValue(S_DESCRIPTION, mDescription);
                break;
            default:
                super.onObtainField(fieldId, setter);
                break;
        }
    }

    @Override
    protected boolean onAssignField(int fieldId, IVFieldGetter getter) {
        boolean result = true;
        switch (fieldId) {
            case CODE:
            case 6:
                setCode(getter.getIntValue());
                break;
            case DESCRIPTION:
            case 7:
                // Assigning directly can set the description back to null, after which
                // getDescription throws.
                mDescription = getter.getStringValue();
                break;
            default:
                result = super.onAssignField(fieldId, getter);
                break;
        }
        return result;
    }

    @Override
    public <T extends IVModel> T convert(T model) {
        // Copies code and description, then super.convert copies the request fields, so a full
        // response transfers in one call.
        if (model instanceof VRespData) {
            VRespData src = (VRespData) model;
            src.mCode = mCode;
            src.mHasCode = mHasCode;
            src.mDescription = mDescription;
        }
        return super.convert(model);
    }

    @Override
    public int getMemberCount() {
        return super.getMemberCount() + 2;
    }

}
