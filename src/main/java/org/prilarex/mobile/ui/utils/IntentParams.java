/*
 * Passes VParams between activities without serializing them. createIntent stores the params in a
 * static map under a millisecond timestamp and puts only that id in the intent as
 * "TRANSMIT_DATA_ID". In the started activity, getParam reads the id back from its intent and
 * looks the value up in the map. releaseParams deletes the entry, so it belongs after the target
 * no longer needs its params; until then the map keeps the object alive.
 */
package org.prilarex.mobile.ui.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

public class IntentParams {

    private static HashMap<Long, VParams> paramStore = new HashMap<Long, VParams>();

    private static long saveParams(VParams params) {
        // The current time in milliseconds is the key, so the id is never 0, which getParam
        // reserves to mean "no params".
        long id = System.currentTimeMillis();
        storeParams(id, params);
        return id;
    }

    private static void storeParams(long id, VParams params) {
        paramStore.put(id, params);
    }

    private static VParams loadParams(long id) {
        return paramStore.get(id);
    }

    private static long readTransmitId(Activity a) {
        // An intent started without createIntent has no extra and yields 0.
        return a.getIntent().getLongExtra("TRANSMIT_DATA_ID", 0);
    }

    public static VParams newParams() {
        VParams params = new VParams();
        return params;
    }

    public static <T> VParams paramsOf(VParamKey<T> key, T value) {
        VParams params = new VParams();
        return params.set(key, value);
    }

    public static void releaseParams(Activity a) {
        long transmitId = IntentParams.readTransmitId(a);
        paramStore.remove(transmitId);
    }

    public static Intent createIntent(Activity a, Class<? extends Activity> cls, VParams params) {
        Intent intent = new Intent(a, cls);
        long id = saveParams(params);
        intent.putExtra("TRANSMIT_DATA_ID", id);
        return intent;
    }

    public static <T> T getParam(Activity a, VParamKey<T> key) {
        T param = null;
        long transmitId = IntentParams.readTransmitId(a);
        if (transmitId != 0) {
            VParams params = loadParams(transmitId);
            // A missing entry, for example one already removed by releaseParams, falls back to the
            // key's default just as a missing id does.
            if (params != null) {
                param = params.get(key);
            } else {
                param = key.getDefaultParam();
            }
        } else {
            param = key.getDefaultParam();
        }
        return param;
    }

}
