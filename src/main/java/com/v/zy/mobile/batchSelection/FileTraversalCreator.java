/*
 * Rebuilds FileTraversal objects from a Parcel. The untyped Creator methods delegate to typed
 * helpers, which create the traversal and fill its folder name and path list.
 */
package com.v.zy.mobile.batchSelection;

import android.os.Parcel;
import android.os.Parcelable;

final class FileTraversalCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readTraversal(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newTraversalArray(size);
	}

	public FileTraversal[] newTraversalArray(int size) {
		return null;
	}

	public FileTraversal readTraversal(Parcel source) {
		FileTraversal traversal = new FileTraversal();
		// Parcel values must be read in the order they were written, so the folder name has to
		// come before the path list.
		traversal.folderName = source.readString();
		traversal.filePaths = source.readArrayList(FileTraversal.class.getClassLoader());

		return traversal;
	}
}
