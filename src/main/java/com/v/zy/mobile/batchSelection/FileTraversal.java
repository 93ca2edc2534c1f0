/*
 * Parcelable holder for one album folder's name and its image paths; writeToParcel writes the name
 * and then the path list, so a reader must read them in that order.
 */
package com.v.zy.mobile.batchSelection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册文件夹及其中的图片路径
 */
public class FileTraversal implements Parcelable {

	public String folderName;
	public List<String> filePaths = new ArrayList<String>();

	public static final Parcelable.Creator CREATOR = new FileTraversalCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(folderName);
		dest.writeList(filePaths);
	}
}
