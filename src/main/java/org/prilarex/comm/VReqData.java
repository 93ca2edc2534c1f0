/*
 * Request model for the communication layer, holding a protocol number, source channel, tag, data
 * type, an argument model and a file collection. Int fields carry a presence flag and object
 * fields use null for absent, and every getter except getTag throws VModelAccessException for an
 * absent field instead of returning a default. onObtainField and onAssignField map each field from
 * either its named id or its position 0 to 5. createModel builds the nested VArgsModel or
 * VFilesData, and convert copies the fields into another instance. The response model extends this
 * class and continues the positions from 6.
 */
package org.prilarex.comm;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VArgsModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 通讯内请求数据模型<br>
 * 成员字段：
 * <br>- mProtocol: 协议号
 * <br>- mChannel: 请求来源通道
 * <br>- mTag: 请求标识
 * <br>- mType: 数据类型
 * <br>- mArgs: 请求参数模型
 * <br>- mFiles: 请求文件模型集合
 */
public class VReqData extends VBaseObjectModel {

    public static final String S_PROTOCOL = "protocol";
    public static final int PROTOCOL = -989163880;

    public static final String S_CHANNEL = "channel";
    public static final int CHANNEL = 738950403;

    public static final String S_TAG = "tag";
    public static final int TAG = 114586;

    public static final String S_TYPE = "type";
    public static final int TYPE = 3575610;

    public static final String S_ARGS = "args";
    public static final int ARGS = 3002589;

    public static final String S_FILES = "files";
    public static final int FILES = 97434231;

    /**
     * mHasProtocol tells an explicit 0 apart from never set; channel and type follow the same
     * pattern.
     */
    private int mProtocol;
    private boolean mHasProtocol;

    private int mChannel;
    private boolean mHasChannel;

    private String mTag;

    private int mType;
    private boolean mHasType;

    private VArgsModel mArgs;
    private VFilesData mFiles;

    public VReqData() {
    }

    public int getProtocol() {
        if (!mHasProtocol) {
            throw new VModelAccessException(this, S_PROTOCOL);
        }
        return mProtocol;
    }

    public int getChannel() {
        if (!mHasChannel) {
            throw new VModelAccessException(this, S_CHANNEL);
        }
        return mChannel;
    }

    /**
     * Falls back to the protocol number as text when no tag is set, e.g. protocol 1001 gives
     * "1001"; with no protocol set either, it gives "0" rather than throwing.
     */
    public String getTag() {
        return mTag == null ? mProtocol + "" : mTag;
    }

    public int getType() {
        if (!mHasType) {
            throw new VModelAccessException(this, S_TYPE);
        }
        return mType;
    }

    public VArgsModel getArgs() {
        if (mArgs == null) {
            throw new VModelAccessException(this, S_ARGS);
        }
        return mArgs;
    }

    public VFilesData getFiles() {
        if (mFiles == null) {
            throw new VModelAccessException(this, S_FILES);
        }
        return mFiles;
    }

    public void setProtocol(int protocol) {
        this.mProtocol = protocol;
        this.mHasProtocol = true;
    }

    public void setChannel(int channel) {
        this.mChannel = channel;
        this.mHasChannel = true;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setType(int type) {
        this.mType = type;
        this.mHasType = true;
    }

    public void setArgs(VArgsModel args) {
        this.mArgs = args;
    }

    public void setFiles(VFilesData files) {
        this.mFiles = files;
    }

    public boolean hasProtocol() {
        return mHasProtocol;
    }

    public boolean hasChannel() {
        return mHasChannel;
    }

    /**
     * Reports only an explicitly set tag, even though getTag still returns a value when this is
     * false.
     */
    public boolean hasTag() {
        return mTag != null;
    }

    public boolean hasType() {
        return mHasType;
    }

    public boolean hasArgs() {
        return mArgs != null;
    }

    public boolean hasFiles() {
        return mFiles != null;
    }

    @Override
    public IVModel createModel(boolean root, int fieldId, boolean isArray) {
        // Only the named args and files ids are matched here; other ids, including positions, go
        // to the base class.
        IVModel result;
        switch (fieldId) {
            case ARGS:
                result = new VArgsModel();
                break;
            case FILES:
                result = new VFilesData();
                break;
            default:
                result = super.createModel(root, fieldId, isArray);
                break;
        }
        return result;
    }

    @Override
    protected void onObtainField(int fieldId, IVFieldSetter setter) {
        switch (fieldId) {
            case PROTOCOL:
            case 0:
                // The presence flag goes with the value so the setter knows whether the int was
                // set; tag, args and files pass null for absent instead.
                setter.setIntValue(mHasProtocol, S_PROTOCOL, mProtocol);
                break;
            case CHANNEL:
            case 1:
                setter.setIntValue(mHasChannel, S_CHANNEL, mChannel);
                break;
            case TAG:
            case 2:
                setter.setStringValue(S_TAG, mTag);
                break;
            case TYPE:
            case 3:
                setter.setIntValue(mHasType, S_TYPE, mType);
                break;
            case ARGS:
            case 4:
                setter.setModelValue(S_ARGS, mArgs);
                break;
            case FILES:
            case 5:
                setter.setModelValue(S_FILES, mFiles);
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
            case PROTOCOL:
            case 0:
                setProtocol(getter.getIntValue());
                break;
            case CHANNEL:
            case 1:
                setChannel(getter.getIntValue());
                break;
            case TAG:
            case 2:
                // Tag, args and files are assigned directly and may become null, which makes the
                // matching has method report absent again.
                mTag = getter.getStringValue();
                break;
            case TYPE:
            case 3:
                setType(getter.getIntValue());
                break;
            case ARGS:
            case 4:
                // The cast assumes the getter returns a VArgsModel for this field; any other type
                // throws ClassCastException.
                mArgs = (VArgsModel) getter.getModelValue();
                break;
            case FILES:
            case 5:
                mFiles = (VFilesData) getter.getModelValue();
                break;
            default:
                result = super.onAssignField(fieldId, getter);
                break;
        }
        return result;
    }

    @Override
    public <T extends IVModel> T convert(T model) {
        if (model instanceof VReqData) {
            VReqData src = (VReqData) model;
            // Copies every request field into the given model, sharing the args and files objects
            // rather than duplicating them, before the base class runs.
            src.mProtocol = mProtocol;
            src.mHasProtocol = mHasProtocol;
            src.mChannel = mChannel;
            src.mHasChannel = mHasChannel;
            src.mTag = mTag;
            src.mType = mType;
            src.mHasType = mHasType;
            src.mArgs = mArgs;
            src.mFiles = mFiles;
        }
        return super.convert(model);
    }

    @Override
    public int getMemberCount() {
        // The six members match positions 0 to 5 used by the field switches.
        return super.getMemberCount() + 6;
    }

}
