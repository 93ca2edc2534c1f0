/*
 * Holds a single hot-word string, which counts as present only when non-null; otherwise getWord
 * throws VModelAccessException. The field is reached by the WORD constant or by index 0 in both
 * onObtainField and onAssignField, and other IDs go to the base class. convert copies the string
 * reference into another VZyHotWord before the base conversion.
 */
package com.v.zy.model;

import org.prilarex.model.IVFieldGetter;
import org.prilarex.model.IVFieldSetter;
import org.prilarex.model.IVModel;
import org.prilarex.model.VBaseObjectModel;
import org.prilarex.model.VModelAccessException;

/**
 * 热词
 */

@SuppressWarnings("unchecked")
public class VZyHotWord extends VBaseObjectModel {
    
    public static final String S_WORD = "word";
    ///热词
    public static final int WORD = 3655434;


    /**
     * 热词
     */
    public String getWord() {
        if(this.mWord == null) throw new VModelAccessException(this, S_WORD);
        return this.mWord;
    }
    
    /**
     * 热词
     */
    public void setWord(String word) {
        // Passing null makes hasWord return false again and makes getWord throw.
        this.mWord = word;
    }
    
    private String mWord;

    
    /**
     * 热词
     */
    public boolean hasWord() {
        return this.mWord != null;
    }

    protected void onObtainField(int fieldId, IVFieldSetter fs) {
        switch(fieldId) {
        case WORD:
        case 0:
            fs.setStringValue(S_WORD, this.mWord);
            break;
        default:
            super.onObtainField(fieldId, fs);
        }
    }

    /**
     * Returns true only for WORD and index 0; for any other ID the base class decides.
     */
    protected boolean onAssignField(int fieldId, IVFieldGetter fv) {
        boolean result = true;
        switch(fieldId) {
        case WORD:
        case 0:
            setWord(fv.getStringValue());
            break;
        default:
            result = super.onAssignField(fieldId, fv);
        }
        return result;
    }

    public <T extends IVModel> T convert(T t) {
        if(t instanceof VZyHotWord) {
            VZyHotWord model = (VZyHotWord)t;
            model.mWord = this.mWord;
        }
        return super.convert(t);
    }

    /**
     * Adds one member, the word at index 0.
     */
    public int getMemberCount() {
        return super.getMemberCount() + 1;
    }
}
