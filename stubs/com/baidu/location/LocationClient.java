// Stand-in for Baidu's LocationClient (not served by Maven Central). There is no Baidu location service
// here: the place is the one set on this machine through the Java system properties
//   vzy.location.province, vzy.location.city, vzy.location.district
// (read at each fix). With a province or city set, each registered listener receives a BDLocation
// (address fields only if the option asks for the address); with neither set there is no fix and the
// listeners receive null. After start() the first result comes on the main thread once the call has
// returned, then one every scan span (if at least 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

	public static final String PROVINCE_PROPERTY = "vzy.location.province";
	public static final String CITY_PROPERTY = "vzy.location.city";
	public static final String DISTRICT_PROPERTY = "vzy.location.district";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = currentLocation();
			for (BDLocationListener listener : listeners) {
				listener.onReceiveLocation(location);
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option == null ? new LocationClientOption() : option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(locate);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(locate);
	}

	private BDLocation currentLocation() {
		String province = setting(PROVINCE_PROPERTY);
		String city = setting(CITY_PROPERTY);
		if (province == null && city == null) {
			return null;
		}
		if (!option.needAddress) {
			return new BDLocation(null, null, null);
		}
		return new BDLocation(province, city, setting(DISTRICT_PROPERTY));
	}

	private static String setting(String name) {
		String value = System.getProperty(name, "").trim();
		return value.isEmpty() ? null : value;
	}
}
