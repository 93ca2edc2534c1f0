/*
 * List model whose item factory returns a new, empty VZyChapter on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyChapterList extends AVListModel<VZyChapter> {

	@Override
	protected VZyChapter createItemModel() {
		return new VZyChapter();
	}

}
