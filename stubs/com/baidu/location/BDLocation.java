// Stand-in for Baidu's BDLocation (not served by Maven Central): the address part of a location fix.
package com.baidu.location;

public class BDLocation {

	private final String province;
	private final String city;
	private final String district;

	BDLocation(String province, String city, String district) {
		this.province = province;
		this.city = city;
		this.district = district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}
}
