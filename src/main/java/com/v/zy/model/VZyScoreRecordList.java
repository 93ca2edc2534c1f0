/*
 * Lists VZyScoreRecord items; createItemModel returns a new, empty record on each call.
 */
package com.v.zy.model;

import org.prilarex.model.AVListModel;

public class VZyScoreRecordList extends AVListModel<VZyScoreRecord> {
    protected VZyScoreRecord createItemModel() {
    	return new VZyScoreRecord();
    }
}
