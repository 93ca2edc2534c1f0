/*
 * Model with no fields of its own. Every field ID, whether read or written, goes to
 * VBaseObjectModel. convert adds nothing before the base conversion, and the member count equals
 * the base count.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;

/**
 * 区县
 */

@SuppressWarnings("unchecked")
public class VZyCounty extends VBaseObjectModel {
    

    
    

    

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        return super.convert(t);
    }

    public int getMemberCount() {
        // Adds 0 because this class claims no field indices.
        return super.getMemberCount() + 0;
    }
}
