/*
 * List model whose items are plain VObjectModel instances rather than a dedicated model class.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;
import org.prilarex.model.VObjectModel;

public class VZyDegreeList extends AVListModel<VObjectModel> {

	@Override
	protected VObjectModel createItemModel() {
		return new VObjectModel();
	}

}
