/*
 * Holds file operators in insertion order and runs them one after another; an exception from any
 * operator stops the ones after it.
 */
package org.prilarex.utils.file;

import java.util.ArrayList;

public class VFileOperatorList implements IVFileOperatorList {
    private ArrayList<IVFileOperator> mOperators = new ArrayList<>();

    @Override
    public void add(IVFileOperator operator) {
        mOperators.add(operator);
    }

    @Override
    public IVFileOperator get(int index) {
        return mOperators.get(index);
    }

    @Override
    public void operate() {
        for (IVFileOperator operator : mOperators) {
            operator.operate();
        }
    }

    @Override
    public String getDestGenerateFileName() {
        // Reports only the first operator's generated name, and throws IndexOutOfBoundsException
        // when the list is empty.
        return mOperators.get(0).getDestGenerateFileName();
    }

    @Override
    public int count() {
        return mOperators.size();
    }
}
