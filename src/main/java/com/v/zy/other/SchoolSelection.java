/*
 * Holds the choices made so far while picking an area, school and grade, along with the selection
 * mode and the user involved. Every value is a plain field with a getter and a setter. Ids start
 * at 0 and names at null until their setter runs.
 */
package com.v.zy.other;

import com.v.zy.model.VZyUser;

/**
 * 选择地区、学校和年级的过程中记录已选的值
 */
public class SchoolSelection {

	private int mode;
	/**
	 * Has no setter of its own: it changes only through setCityType, which copies the city type
	 * into it.
	 */
	private int areaLevel;
	private long provinceId;
	private String provinceName;
	private long cityId;
	private String cityName;
	/**
	 * Has no getter; the same value is read back through getAreaLevel.
	 */
	private int cityType;
	private long countyId;
	private String countyName;
	private long schoolId;
	private String schoolName;
	private int gradeType;
	private long gradeId;
	private String gradeName;
	/**
	 * Stores a reference to the given user model, not a copy.
	 */
	private VZyUser user;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getAreaLevel() {
		return areaLevel;
	}

	public long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(long provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Sets both fields at once, so after setCityType(2) both cityType and getAreaLevel() are 2.
	 */
	public void setCityType(int cityType) {
		this.cityType = cityType;
		this.areaLevel = cityType;
	}

	public long getCountyId() {
		return countyId;
	}

	public void setCountyId(long countyId) {
		this.countyId = countyId;
	}

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public long getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(long schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public int getGradeType() {
		return gradeType;
	}

	public void setGradeType(int gradeType) {
		this.gradeType = gradeType;
	}

	public long getGradeId() {
		return gradeId;
	}

	public void setGradeId(long gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public VZyUser getUser() {
		return user;
	}

	public void setUser(VZyUser user) {
		this.user = user;
	}
}
