/*
 * Typed key for VParams that also supplies the value returned when nothing is set for it.
 */
package org.prilarex.utils.base;

public class VParamKey<T> {
    private T mDefaultParam;

    public VParamKey(T defaultParam){
        mDefaultParam = defaultParam;
    }

    public T getDefaultParam() {
        return mDefaultParam;
    }
}
