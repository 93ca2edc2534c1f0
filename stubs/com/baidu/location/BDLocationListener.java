// Stand-in for Baidu's BDLocationListener (not served by Maven Central): receives each location
// result; null when there is no fix.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
