/*
 * File helpers for cache cleanup: recursive delete, recursive size in bytes and a readable size
 * label.
 */
package com.v.zy.mobile.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件操作
 */
public class FileUtil {

	/**
	 * 删除文件或目录下的文件
	 * 
	 * @param path 路径
	 * @param deleteDirs 是否同时删除目录
	 */
	public static void deleteFile(String path, boolean deleteDirs) {
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					// Children are always deleted; deleteDirs only decides whether the top folder
					// goes, so false empties it but keeps it.
					deleteFile(child.getAbsolutePath(), true);
				}
			}
			if (deleteDirs) {
				file.delete();
			}
		} else {
			file.delete();
		}
	}

	/**
	 * 文件或目录的大小（字节）
	 */
	public static double getFileSize(File file) {
		if (file.isDirectory()) {
			double size = 0;
			// listFiles gives null for an unreadable directory, which then counts as zero bytes.
			File[] files = file.listFiles();
			if (files != null) {
				for (File child : files) {
					size += getFileSize(child);
				}
			}
			return size;
		}
		return file.length();
	}

	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(double size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Binary units: 1536 gives 1.50KB and 1048576 gives 1.00MB.
		if (size < 1024) {
			return df.format(size) + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format(size / (1024 * 1024)) + "MB";
		}
		return df.format(size / (1024 * 1024 * 1024)) + "GB";
	}
}
