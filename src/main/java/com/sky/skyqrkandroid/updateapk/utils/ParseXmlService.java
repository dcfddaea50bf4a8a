/*
 * Parsing and storing are kept apart so a reader sees either no server data or a complete set.
 * parse fills local variables first, then copies all four into the fields in one synchronized
 * block, and every getter of those fields takes the same lock. The constructor's wait has a limit,
 * so the getters can run while parse is still going. They may return defaults first and parsed
 * values later.
 */
package com.sky.skyqrkandroid.updateapk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The update check: reads the server's version description
 * (&lt;update&gt;&lt;version/&gt;&lt;name/&gt;&lt;description/&gt;&lt;url/&gt;&lt;/update&gt;) and the installed
 * version code. It is built on the UI thread, so the fetch runs on its own thread and is waited
 * for a short time; offline or on failure the server version is 0 (no update).
 */
public class ParseXmlService {
	private static final String VERSION_URL = "http://www.shop.example/newapi/version.xml";
	/**
	 * One value serves as the constructor's wait limit and as both network timeouts, so a slow
	 * server can outlast the wait: up to 3000 ms to connect plus 3000 ms to read, against a 3000
	 * ms join.
	 */
	private static final int TIMEOUT = 3000;
	private Context context;
	private int versionCode;
	private String versionName;
	private String versionDescription;
	private String versionUrl;

	public ParseXmlService(Context context) {
		this.context = context;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				parse();
			}
		});
		thread.start();
		try {
			// join returns when the thread ends or after TIMEOUT ms, whichever comes first; the
			// thread keeps running when the wait runs out.
			thread.join(TIMEOUT);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	private void parse() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(VERSION_URL).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			Document doc;
			// The inner finally closes the stream before the outer one disconnects, and both run
			// even when parsing throws.
			try {
				InputStream in = conn.getInputStream();
				try {
					doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
			Element root = doc.getDocumentElement();
			String name = text(root, "name");
			String description = text(root, "description");
			String url = text(root, "url");
			// A missing version element gives null, whose trim throws, and non-numeric text throws
			// NumberFormatException. Either way control reaches the catch before the synchronized
			// block, so no field changes.
			int code = Integer.parseInt(text(root, "version").trim());
			synchronized (this) {
				versionName = name;
				versionDescription = description;
				versionUrl = url;
				versionCode = code;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the text of the first element with that tag at any depth under root, including all
	 * its descendants' text, or null when there is none.
	 */
	private static String text(Element root, String tag) {
		NodeList list = root.getElementsByTagName(tag);
		return list.getLength() > 0 ? list.item(0).getTextContent() : null;
	}

	/** 服务器版本号 */
	public synchronized int getVersionCode() {
		return versionCode;
	}

	/** 本机版本号 */
	public int getLocalCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public synchronized String getVersionName() {
		return versionName;
	}

	public synchronized String getVersionDescription() {
		return versionDescription;
	}

	public synchronized String getVersionUrl() {
		return versionUrl;
	}
}
