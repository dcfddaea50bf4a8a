/*
 * Empties the internal cache directory, and the external one when storage is mounted, deleting
 * depth-first.
 */
package com.sky.skyqrkandroid.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cache folders.
 */
public class DataCleanManager {

	/** 清除内部与外部缓存 */
	public static void clearAppCache(Context context) {
		deleteFiles(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteFiles(context.getExternalCacheDir());
		}
	}

	private static void deleteFiles(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		// Each subdirectory is emptied before its own delete, since File.delete does not remove a
		// non-empty directory; the top directory itself is kept.
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				deleteFiles(file);
			}
			file.delete();
		}
	}
}
