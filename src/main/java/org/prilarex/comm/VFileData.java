/*
 * Model of one transferred file: a length that the model framework reads and writes by field id,
 * plus a File reference kept outside that field mechanism. The length has a presence flag, so
 * getLength fails until setLength has run. onObtainField, onAssignField, convert and
 * getMemberCount together add one member on top of the base model's.
 */
package org.prilarex.comm;

import java.io.File;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 通讯内文件数据模型<br>
 * 成员字段：
 * <br>- mLength: 文件内容长度
 * <br>- mFile: 文件
 */
public class VFileData extends VBaseObjectModel {

    public static final String S_LENGTH = "length";
    public static final int LENGTH = -1106363674;

    private long mLength;
    private boolean mHasLength;

    private File mFile;

    public VFileData() {
    }

    /**
     * Throws VModelAccessException instead of returning 0 when no length was set, so a missing
     * value can't be mistaken for an empty file.
     */
    public long getLength() {
        if (!mHasLength) {
            throw new VModelAccessException(this, S_LENGTH);
        }
        return mLength;
    }

    public void setLength(long length) {
        this.mLength = length;
        this.mHasLength = true;
    }

    public boolean hasLength() {
        return mHasLength;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        this.mFile = file;
    }

    @Override
    protected void onObtainField(int fieldId, IVFieldSetter setter) {
        // Either the named id or position 0 selects the length, and the presence flag travels with
        // the value so an unset length can be told apart.
        switch (fieldId) {
            case LENGTH:
            case 0:
                setter.setLongValue(mHasLength, S_LENGTH, mLength);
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
            case LENGTH:
            case 0:
                setLength(getter.getLongValue());
                break;
            default:
                result = super.onAssignField(fieldId, getter);
                break;
        }
        return result;
    }

    @Override
    public <T extends IVModel> T convert(T model) {
        // Copies the length and its flag into the given model, not out of it, before the base
        // class handles its own state.
        if (model instanceof VFileData) {
            VFileData src = (VFileData) model;
            src.mLength = mLength;
            src.mHasLength = mHasLength;
        }
        return super.convert(model);
    }

    @Override
    public int getMemberCount() {
        return super.getMemberCount() + 1;
    }

}
