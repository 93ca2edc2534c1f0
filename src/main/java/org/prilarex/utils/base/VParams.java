/*
 * Parameter bag keyed by VParamKey instances; the key's type parameter ties each stored value to
 * the type it is read as.
 */
package org.prilarex.utils.base;

import java.util.HashMap;

public class VParams {
    private HashMap<Object, Object> mParams;

    public VParams(){
        mParams = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(VParamKey<T> paramKey){
        // Uses containsKey rather than a null test, so an explicitly set null is returned instead
        // of the default.
        return mParams.containsKey(paramKey) ?
                (T) mParams.get(paramKey) :
                paramKey.getDefaultParam();
    }

    public <T> VParams set(VParamKey<T> paramKey, T param){
        mParams.put(paramKey, param);
        return this;
    }
}
