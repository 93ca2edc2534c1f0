/*
 * Describes a deferred file operation: the source, the destination directories and the names are
 * fixed up front, and the work happens only when operate is called.
 */
package org.prilarex.utils.file;

import java.io.File;

public interface IVFileOperator {
    File getSrcFile();
    File getDestFile();
    String[] getDestDirs();
    String getDestFileExtension();
    String getDestFileName();
    String getDestGenerateFileName();

    void setDestGenerateFileName(String fileName);

    void operate();
}
