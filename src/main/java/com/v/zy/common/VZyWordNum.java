/*
 * Word-count ranges, each with a numeric id and a label; TYPE6 uses id -1 for all.
 */
package com.v.zy.common;

public enum VZyWordNum {
	TYPE1(1, "200以下"), TYPE2(2, "200~400"), TYPE3(3,"400~800"), TYPE4(4, "800~1000"), TYPE5(5,
			"1000以上"),TYPE6(-1,"全部");
	private int id;
	private String des;
	private VZyWordNum(int id,String des)
	{
		this.id = id;
		this.des = des;
	}
	public int getId() {
		return id;
	}
}
