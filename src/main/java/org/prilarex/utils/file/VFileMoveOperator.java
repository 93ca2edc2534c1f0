/*
 * Moves a source file into a chain of directories under a fixed file name when operate is called.
 * The constructor only records the target. operate creates any missing directories through
 * VFileUtil.newFile, stores the resulting destination and renames the source onto it. The
 * generated file name starts equal to the plain name, and a caller may replace it to record a
 * relative path.
 */
package org.prilarex.utils.file;

import java.io.File;

public class VFileMoveOperator implements IVFileOperator {
    private File mSrcFile;
    private File mDestFile;
    private String[] mDestDirs;
    private String mDestFileExtension;
    private String mDestFileName;
    private String mDestGenerateFileName;

    public VFileMoveOperator(String fileName,
                             File srcFile, String[] destDirs, String extension){
        mSrcFile = srcFile;
        mDestDirs = destDirs;
        mDestFileExtension = extension;
        mDestFileName = fileName;
        mDestGenerateFileName = mDestFileName;
    }

    @Override
    public File getSrcFile() {
        return mSrcFile;
    }

    @Override
    public File getDestFile() {
        // Null until operate has run.
        return mDestFile;
    }

    @Override
    public String[] getDestDirs() {
        return mDestDirs;
    }

    @Override
    public String getDestFileExtension() {
        return mDestFileExtension;
    }

    @Override
    public String getDestFileName() {
        return mDestFileName;
    }

    @Override
    public String getDestGenerateFileName() {
        return mDestGenerateFileName;
    }

    @Override
    public void setDestGenerateFileName(String generateFileName) {
        mDestGenerateFileName = generateFileName;
    }

    @Override
    public void operate() {
        mDestFile = VFileUtil.newFile(mDestDirs, mDestFileName);
        // renameTo reports failure by returning false rather than throwing, so a false result is
        // turned into a VFileOperatorException.
        if (!mSrcFile.renameTo(mDestFile)) {
            throw new VFileOperatorException("文件移动失败");
        }
    }
}
