/*
 * Holds client state for the whole process, backed by the private shared preferences file "uv".
 * The constructor loads the flags, time, uuid and device id from that file once, and reads source
 * type and version from AppState's prefs object. Getters return these cached fields. Each setter
 * updates its field and writes it back with commit. getUuid derives an identifier on first use
 * from the Android ID, the telephony device id or a random UUID, then persists it so later calls
 * return the same value.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mibetra.mobile.AppState;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 软件概要信息.
 */
public class ClientInfo {

    /**
     * Created lazily by getInstance. The constructor is public, so other instances reading the
     * same preference file can also exist.
     */
    private static ClientInfo instance = null;

    /**
     * Keys inside the "uv" file; renaming any of them leaves previously stored values unreachable.
     */
    private final String uuidKey = "Key_uuid";
    private final String uploadKey = "Key_upload";
    private final String timeKey = "Key_time";
    private final String prefsName = "uv";

    private final String deviceIdKey = "key_deviceid";
    private final String sourceTypeKey = "key_source_type";
    private final String versionKey = "key_version";
    private final String newJobKey = "key_new_job";
    private final String remindKey = "key_remind";

    private final String installKey = "install";
    private final String shopTipKey = "shop_tip";

    private String uuid;
    private boolean newJob = false;
    private boolean uploaded = false;
    private boolean remind = false;
    private boolean installed = false;
    private boolean shopTip = false;

    /**
     * 是否已上报.
     */
    public boolean getUploaded() {
        return uploaded;
    }

    public long getDeviceId2() {
        return deviceId;
    }

    /**
     * 0 when no device id has been stored yet.
     */
    private long deviceId;
    private String time;
    private int sourceType;
    private String version;

    public static synchronized ClientInfo getInstance() {
        // Synchronized so that concurrent first calls create only one instance.
        if (instance == null) {
            instance = new ClientInfo();
        }
        return instance;
    }

    private SharedPreferences prefs;

    public boolean getInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;

        // commit writes to disk synchronously on the calling thread before returning.
        prefs.edit().putBoolean(installKey, installed).commit();
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getVersion() {
        return version;
    }

    public String getTime() {
        return time;
    }

    public ClientInfo() {
        // AppState's application must already exist when the first instance is built, or this line
        // fails.
        prefs = AppState.getApplication().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        uploaded = prefs.getBoolean(uploadKey, false);
        time = prefs.getString(timeKey, null);
        uuid = prefs.getString(uuidKey, null);

        deviceId = prefs.getLong(deviceIdKey, 0);

        // These two are read only here; this class has no setters for them and never refreshes
        // them.
        sourceType = AppState.prefs.getSourceType();
        version = AppState.prefs.getVersion();
        newJob = prefs.getBoolean(newJobKey, false);

        remind = prefs.getBoolean(remindKey, false);

        installed = prefs.getBoolean(installKey, false);
        shopTip = prefs.getBoolean(shopTipKey, false);
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;

        prefs.edit().putLong(deviceIdKey, deviceId).commit();
    }

    public void setNewJob(boolean newJob) {
        this.newJob = newJob;

        prefs.edit().putBoolean(newJobKey, newJob).commit();
    }

    public void setRemind(boolean remind) {
        this.remind = remind;

        prefs.edit().putBoolean(remindKey, remind).commit();
    }

    public void setShopTip(boolean shopTip) {
        this.shopTip = shopTip;

        prefs.edit().putBoolean(shopTipKey, shopTip).commit();
    }

    public boolean getShopTip() {
        return shopTip;
    }

    public boolean getRemind() {
        return remind;
    }

    public boolean getNewJob() {
        return newJob;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;

        prefs.edit().putBoolean(uploadKey, uploaded).commit();
    }

    public void setTime(String time) {
        this.time = time;

        prefs.edit().putString(timeKey, time).commit();
    }

    public final synchronized String getUuid() {
        // Re-reading the file after a cache miss picks up a uuid stored by another instance since
        // this one was constructed.
        if (uuid != null) {
            return uuid;
        }

        uuid = prefs.getString(uuidKey, null);
        if (uuid != null) {
            return uuid;
        }

        UUID u = null;
        String id = getAndroidId();
        try {
            // 无效的 Android ID 时改用设备号，都没有则随机生成
            if (id != null && !"9774d56d682e549c".equals(id)) {
                // A name-based UUID is deterministic, so the same id string always yields the same
                // uuid.
                u = UUID.nameUUIDFromBytes(id.getBytes("utf8"));
            } else {
                id = getTelephonyDeviceId();
                if (id != null) {
                    u = UUID.nameUUIDFromBytes(id.getBytes("utf8"));
                } else {
                    u = UUID.randomUUID();
                }
            }

            if (u == null) {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            return null;
        }

        // Persisted before caching, so every later instance and call reuses this exact value.
        prefs.edit().putString(uuidKey, u.toString()).commit();
        uuid = u.toString();

        return uuid;
    }

    public static String getTelephonyDeviceId() {
        TelephonyManager tm = (TelephonyManager) AppState.getApplication().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever the telephony service reports; getUuid treats null as "no device id"
        // and falls back to a random UUID.
        return tm.getDeviceId();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppState.getApplication().getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

}
