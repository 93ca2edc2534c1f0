/*
 * Map of named values that is created on the first put. put returns this so calls can be chained.
 * get falls back to the given default when the map was never created, the key is missing, or the
 * stored value is null.
 */
package org.prilarex.comm.response;

import java.util.HashMap;

public class VRespExtras {

    private HashMap<String, Object> mInfoMap;

    public VRespExtras put(String key, Object value) {
        getInfoMap().put(key, value);
        return this;
    }

    public <T> T get(String key, T defaultValue) {
        if (mInfoMap != null) {
            Object obj = mInfoMap.get(key);
            if (obj != null) {
                // The cast is unchecked, so a wrong T only fails later, with a ClassCastException
                // where the caller uses the value.
                defaultValue = (T) obj;
            }
        }
        return defaultValue;
    }

    private HashMap<String, Object> getInfoMap() {
        if (mInfoMap == null) {
            mInfoMap = new HashMap<String, Object>();
        }
        return mInfoMap;
    }

    /**
     * This uses containsKey, so a key stored with a null value gives true here even though get
     * returns the default for it.
     */
    public boolean has(String key) {
        return mInfoMap == null ? false : mInfoMap.containsKey(key);
    }

}
