/*
 * Ordered collection of file operators that can be run together through operate.
 */
package org.prilarex.utils.file;

public interface IVFileOperatorList {
    void add(IVFileOperator operator);

    IVFileOperator get(int index);

    void operate();

    String getDestGenerateFileName();

    int count();
}
