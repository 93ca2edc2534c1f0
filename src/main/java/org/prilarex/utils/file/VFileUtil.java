/*
 * File helpers: a buffered byte copy, creation of nested directories, and a factory for move
 * operators. The factory takes the file name from VUUIDUtil.getUUIDFileName and can place the file
 * under a date-named subdirectory. getFileMoveOperator only prepares the move. The directories are
 * created by newFile and newDirs when the operator's operate runs.
 */
package org.prilarex.utils.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.prilarex.utils.VTimeUtil;
import org.prilarex.utils.VUUIDUtil;

public class VFileUtil {
    /**
     * 复制文件
     *
     * @param src
     *            from
     * @param dest
     *            to
     * @return 是否复制成功
     */
    public static boolean copyFile(File src, File dest) {
        // Stays false unless every byte was written and flushed, so any exception, including one
        // from opening either file, gives false.
        boolean r = false;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {

            bis = new BufferedInputStream(
                    new FileInputStream(src));
            bos = new BufferedOutputStream(new FileOutputStream(dest));

            // Copies in 5 KB chunks. read can return fewer bytes than the buffer holds, so only n
            // bytes are written, and -1 marks the end of the stream.
            byte[] buffer = new byte[5 * 1024];

            int n = 0;
            while ((n = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            bos.flush();

            r = true;
        } catch (Exception ioe) {
            ioe.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure while closing the input still
            // lets the output close.
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return r;
    }

    public static IVFileOperator getFileMoveOperator(File srcFile,
                                                     String[] destDirs, String extension, boolean byDate) {
        String fileName = VUUIDUtil.getUUIDFileName(extension);
        IVFileOperator operator = null;
        if (byDate) {
            final int count = destDirs.length;
            // Copies destDirs into an array one longer and appends the yyyy-MM-dd date text from
            // VTimeUtil as the last directory.
            String[] dirs = new String[count + 1];
            System.arraycopy(destDirs, 0, dirs, 0, count);
            dirs[count] = VTimeUtil.getTimeText("yyyy-MM-dd");

            operator = new VFileMoveOperator(fileName, srcFile, dirs, extension);
            // The generated name is the date directory and the file name joined by a slash, a path
            // relative to the given destDirs.
            operator.setDestGenerateFileName(dirs[count] + "/" + fileName);
        } else {
            operator = new VFileMoveOperator(fileName, srcFile, destDirs,
                    extension);
        }

        return operator;
    }

    public static File newFile(String[] dirs, String fileName) {
        File dirFile = newDirs(dirs);
        File file = new File(dirFile, fileName);
        return file;
    }

    public static File newDirs(String[] dirs) {
        File dirFile = null;
        for (String dir : dirs) {
            // The first entry is used as a path on its own; each later entry is created inside the
            // previous directory.
            if (dirFile == null) {
                dirFile = newDir(dir);
            } else {
                dirFile = newDir(dirFile, dir);
            }

            if (dirFile == null) {
                throw new VFileOperatorException("文件夹创建失败");
            }
        }

        // An empty dirs array returns null, and new File(null, name) in newFile then treats the
        // name as a path on its own.
        return dirFile;
    }

    public static File newDir(String dirPath) {
        File dir = new File(dirPath);
        // mkdir creates only the last level and fails when the parent is missing, which is why
        // newDirs builds the chain one level at a time.
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                throw new VFileOperatorException("文件夹创建失败");
            }
        }

        return dir;
    }

    public static File newDir(File parentDir, String dirName) {
        File dir = new File(parentDir, dirName);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                throw new VFileOperatorException("文件夹创建失败");
            }
        }

        return dir;
    }
}
