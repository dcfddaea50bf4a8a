/*
 * Reads and writes the app's local SQLite data and builds fixed menu lists from app resources.
 * Each database method calls open() to get a fresh writable connection, runs its query or change,
 * then closes the cursor and the connection before it returns, so callers never manage the
 * connection themselves. Query rows come back as lists of HashMaps keyed by column-like names, and
 * no match gives an empty list. The menu methods touch no database: they pair parallel arrays of
 * drawable and string resource ids into maps of icon id and resolved label.
 */
package com.sky.skyqrkandroid.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sky.skyqrkandroid.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManager {

	/**
	 * Replaced on every open(), so it holds the helper created by the latest call; null until the
	 * first open().
	 */
	private DBHelper db;
	/**
	 * Writable handle, valid only between open() and the close that each method performs before
	 * returning.
	 */
	private SQLiteDatabase sd;
	/**
	 * Used both to build the helper and to resolve string resources in the menu methods.
	 */
	private Context context;

	/** 初始化Context，操作方法的上下文 */
	public DBManager(Context context) {
		this.context = context;
	}

	/** 打开数据库，获取一个可写实例 */
	public DBManager open() {
		// Must be paired with a close: each call builds a new helper and overwrites both fields,
		// so an earlier connection can no longer be closed through this object.
		db = new DBHelper(context);
		sd = db.getWritableDatabase();
		return this; // 返回当前实例
	}

	/** 关闭数据库 */
	public void close() {
		sd.close();
		db.close();
	}

	/** 查询tipsdata数据 */
	public List findTipsData(int timeid) {
		List list = new ArrayList();
		open();
		// timeid is an int, so concatenating it puts only digits and possibly a minus sign into
		// the SQL.
		Cursor c = sd.rawQuery("select * from tipsdata where timeid=" + timeid,
				null);
		while (c.moveToNext()) {
			Map map = new HashMap();

			// Each row becomes one map with the keys id, name, describe, img and way.
			map.put("id", c.getInt(c.getColumnIndex("_id")));
			map.put("name", c.getString(c.getColumnIndex("name")));
			map.put("describe", c.getString(c.getColumnIndex("describe")));
			map.put("img", c.getString(c.getColumnIndex("img")));
			map.put("way", c.getString(c.getColumnIndex("way")));

			list.add(map);
		}
		// The cursor is closed before the connection; when no row matches, the result is an empty
		// list, not null.
		c.close();
		close();
		return list;
	}
	
	/** 查询tipsdata数据 */
	public List findTipsDataById(int id) {
		List list = new ArrayList();
		open();
		// Filters on the row key but still returns a list; an unknown id yields an empty list.
		Cursor c = sd.rawQuery("select * from tipsdata where _id=" + id,
				null);
		while (c.moveToNext()) {
			Map map = new HashMap();

			map.put("id", c.getInt(c.getColumnIndex("_id")));
			map.put("name", c.getString(c.getColumnIndex("name")));
			map.put("describe", c.getString(c.getColumnIndex("describe")));
			map.put("img", c.getString(c.getColumnIndex("img")));
			map.put("way", c.getString(c.getColumnIndex("way")));

			list.add(map);
		}
		c.close();
		close();
		return list;
	}
	
	
	
	/** 查询fooddata数据 */
	public List findFoodData(int timeid, int begin) {
		List list = new ArrayList();
		open();
		// begin is a 1-based page number with three rows per page: begin=1 gives offset 0 (rows
		// 1–3), and begin=3 gives offset 6 (rows 7–9).
		int pos = (begin-1)*3;
		Cursor c = sd.rawQuery("select * from fooddata where timeid=" + timeid
				+ " limit 3 offset(" + pos + ")", null);
		while (c.moveToNext()) {
			Map map = new HashMap();

			// The paged rows carry effect but not eatway or taboo; only findFoodDataById reads
			// those two.
			map.put("id", c.getInt(c.getColumnIndex("_id")));
			map.put("name", c.getString(c.getColumnIndex("name")));
			map.put("describe", c.getString(c.getColumnIndex("describe")));
			map.put("effect", c.getString(c.getColumnIndex("effect")));
			map.put("img", c.getString(c.getColumnIndex("img")));

			list.add(map);
		}
		c.close();
		close();
		return list;
	}
	
	/** 查询fooddata数据条数 */
	public int findFoodDataCount(int timeid) {
		open();
		// Fetches the matching rows only to read getCount(); paired with findFoodData it sizes the
		// pages, so 7 rows give pages 1 to 3, the last with one row.
		Cursor c = sd.rawQuery("select * from fooddata where timeid=" + timeid, null);
		int count = c.getCount();
		c.close();
		close();
		return count;
	}
	
	
	
	/** 查询fooddata数据 */
	public List findFoodDataById(int id) {
		List list = new ArrayList();
		open();
		Cursor c = sd.rawQuery("select * from fooddata where _id=" + id,
				null);
		while (c.moveToNext()) {
			Map map = new HashMap();

			// The detail map adds eatway and taboo to the keys of the paged form.
			map.put("id", c.getInt(c.getColumnIndex("_id")));
			map.put("name", c.getString(c.getColumnIndex("name")));
			map.put("describe", c.getString(c.getColumnIndex("describe")));
			map.put("effect", c.getString(c.getColumnIndex("effect")));
			map.put("eatway", c.getString(c.getColumnIndex("eatway")));
			map.put("taboo", c.getString(c.getColumnIndex("taboo")));
			map.put("img", c.getString(c.getColumnIndex("img")));

			list.add(map);
		}
		c.close();
		close();
		return list;
	}

	/** 查询首页健康服务数据 */
	public List<Map<String, Object>> findHomeHealthService() {
		// type 0 selects the home-page label for the first entry.
		return findHealthService(0);
	}
	
	/** 查询批发首页健康服务数据 */
	public List<Map<String, Object>> findWholesaleHomeHealthService() {
		
		// Any non-zero type selects the wholesale label; only the first entry differs between the
		// two lists.
		return findHealthService(1);
	}
	
	/**
	 * 健康服务数据
	 * @param type 0为首页，其他为批发首页
	 */
	private List<Map<String, Object>> findHealthService(int type){
		// Built from resources only, so no open() or close() is needed here.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// 服务图标
		int[] health_service_img = new int[] {
				R.drawable.health_business_shop,
				R.drawable.health_service_factoryenter,
				R.drawable.health_applications_shopmanagerment,
				R.drawable.health_service_my,
				R.drawable.health_service_socialhealth,
				R.drawable.health_service_meiye,
				R.drawable.health_service_more};
		//服务名称
		int[] health_service_name= new int[]{
				(type == 0) ? R.string.health_service_shop :R.string.health_business_tcmshop,
				R.string.health_service_factoryenter,
				R.string.health_service_shopmanagerment,
				R.string.health_service_healthsystem,
				R.string.health_service_socialhealth,
				R.string.health_service_meiye,
				R.string.health_service_loadmore};
		// Loops over the name array and indexes the icon array with the same i, so both arrays
		// must stay equal in length and matching in order (seven entries each); img holds the
		// drawable id as an Integer, and name holds the resolved text.
		for (int i = 0; i < health_service_name.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", health_service_img[i]);
			map.put("name", context.getResources().getString(health_service_name[i]));
			list.add(map);
		}
		return list;
	}

	/** 首页健康监测数据 */
	public List<Map<String, Object>> findHomeHealthData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// 服务图标
		int[] health_application_img = new int[] {
				R.drawable.health_service_prevent,
				R.drawable.health_service_archives,
				R.drawable.health_service_query,
				R.drawable.health_service_appoint,
				R.drawable.health_service_bodyfat };
		// 服务名称
		int[] health_application_name = new int[] {
				R.string.health_service_prevent,
				R.string.health_service_archives,
				R.string.health_service_query,
				R.string.health_service_appoint,
				R.string.health_service_bodyfat };
		// Same pairing as findHealthService over five icon and name entries, which must stay
		// aligned.
		for (int i = 0; i < health_application_name.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", health_application_img[i]);
			map.put("name", context.getResources().getString(health_application_name[i]));
			list.add(map);
		}
		return list;
	}

	/** 健康时钟各时辰数据 */
	public List<Map<String, Object>> findClockAllTime() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// 闹钟的圆点
		int[] dangling_img = new int[] {
				R.drawable.zis,
				R.drawable.chous,
				R.drawable.yins,
				R.drawable.maos,
				R.drawable.chens,
				R.drawable.sis,
				R.drawable.wus,
				R.drawable.weis,
				R.drawable.shens,
				R.drawable.yous,
				R.drawable.xus,
				R.drawable.hais
		};
		
		// 闹钟的圆点的名字
		int[] dangling_name = new int[] {
				R.string.healthclock_dan_dangling_name,
				R.string.healthclock_gan_dangling_name,
				R.string.healthclock_fei_dangling_name,
				R.string.healthclock_dachang_dangling_name,
				R.string.healthclock_wei_dangling_name,
				R.string.healthclock_pi_dangling_name,
				R.string.healthclock_xin_dangling_name,
				R.string.healthclock_xiaochang_dangling_name,
				R.string.healthclock_pangguang_dangling_name,
				R.string.healthclock_shen_dangling_name,
				R.string.healthclock_xinbao_dangling_name,
				R.string.healthclock_sanjiao_dangling_name
		};
		
		
		// 闹钟的圆点的时间
		int[] dangling_time = new int[] {
				R.string.healthclock_dan_dangling_time,
				R.string.healthclock_gan_dangling_time,
				R.string.healthclock_fei_dangling_time,
				R.string.healthclock_dachang_dangling_time,
				R.string.healthclock_wei_dangling_time,
				R.string.healthclock_pi_dangling_time,
				R.string.healthclock_xin_dangling_time,
				R.string.healthclock_xiaochang_dangling_time,
				R.string.healthclock_pangguang_dangling_time,
				R.string.healthclock_shen_dangling_time,
				R.string.healthclock_xinbao_dangling_time,
				R.string.healthclock_sanjiao_dangling_time
		};
		// Loops over the icon array and reads name and time at the same index, so all three arrays
		// must keep twelve entries in matching order; entry i yields an icon id, a name text and a
		// time text.
		for (int i = 0; i < dangling_img.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("img", dangling_img[i]);
			map.put("name", context.getResources().getString(dangling_name[i]));
			map.put("time", context.getResources().getString(dangling_time[i]));
			list.add(map);
		}
		return list;
	}
	
	/**
	 * 插入搜索
	 */
	public void insertSearch(String name) {
		open();
		// Only searchname is set, and this method does not look for an existing row first;
		// findSearch(String) can be used to check before inserting.
		ContentValues values = new ContentValues();
		values.put("searchname",name);
		sd.insert("searchinfo", null,values);
		//结束sd and db
		sd.close();
		db.close();
	}
	/**
	 * 删除搜索
	 */
	public void deleteSearch(String name) {
		open();
		// The bound parameter removes every row whose searchname exactly equals name.
		sd.delete("searchinfo", "searchname=?", new String[]{name});
		//结束sd and db
		sd.close();
		db.close();
	}
	
	/**
	 * 查询搜索
	 */
	public List<Map<String, Object>> findSearch() {
		open();
		// Returns at most the five rows with the highest _id, highest first, each as a map with
		// the single key name.
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		//查询sql语句
		String sql = "select * from searchinfo order by _id desc limit 5";
		//执行查询语句
		Cursor c = sd.rawQuery(sql, null);
		
		while(c.moveToNext()){
			Map<String, Object> map = new HashMap<String, Object>();
			String name = c.getString(c.getColumnIndex("searchname"));
			map.put("name", name);
			list.add(map);
		}
		c.close();
		
		//结束sd and db
		sd.close();
		db.close();
		return list;
	}
	
	/**
	 * 查询搜索
	 */
	public String findSearch(String name) {
		open();
		// Stays null when no row matches; otherwise it ends as the searchname of the last row
		// read, which equals name, so the result works as an existence check.
		String str = null;
		//查询sql语句
		String sql = "select * from searchinfo where searchname=?";
		//执行查询语句
		Cursor c = sd.rawQuery(sql, new String[]{name});
		
		while(c.moveToNext()){
			str = c.getString(c.getColumnIndex("searchname"));
		}
		c.close();
		
		//结束sd and db
		sd.close();
		db.close();
		return str;
	}
}
