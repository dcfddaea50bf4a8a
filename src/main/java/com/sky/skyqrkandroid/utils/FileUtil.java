/*
 * Reads a whole asset file into a string, decoding UTF-8 only after all bytes are collected.
 */
package com.sky.skyqrkandroid.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files of the assets folder.
 */
public class FileUtil {

	/** 读取assets文件（UTF-8），失败时返回null */
	public static String readAssets(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// Decoding once at the end keeps a multi-byte character split across two 4096-byte
			// reads intact. An I/O failure yields null.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
