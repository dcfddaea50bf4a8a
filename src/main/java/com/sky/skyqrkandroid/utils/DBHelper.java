/*
 * Creates and seeds a SQLite database on first open. tipsdata gets one row per two-hour period,
 * fooddata gets FOODS_PER_TIME foods per period, and searchinfo starts empty. onCreate runs only
 * when the database file does not exist yet, so edits to TIPS or FOODS reach only a freshly
 * created database.
 */
package com.sky.skyqrkandroid.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database: health-clock tips and foods for each two-hour period (timeid 1 子时 to
 * 12 亥时), seeded on creation, and the search history.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "skyqrk.db";
	private static final int DB_VERSION = 1;

	/** 各时辰养生贴士：name, describe, way（按timeid顺序，图片tips_timeid.jpg） */
	private static final String[][] TIPS = {
			{"子时安睡", "子时胆经当令，宜熟睡养阳。", "23点前入睡。睡前不宜饱食。"},
			{"丑时养肝", "丑时肝经当令，深睡助肝藏血。", "保持深睡。不宜熬夜饮酒。"},
			{"寅时养肺", "寅时肺经当令，宜安睡，室内通风。", "保持卧室空气流通。注意保暖。"},
			{"卯时排便", "卯时大肠经当令，宜起床排便。", "起床后喝一杯温水。养成定时排便习惯。"},
			{"辰时早餐", "辰时胃经当令，宜吃早餐。", "早餐宜温热清淡。细嚼慢咽。"},
			{"巳时健脾", "巳时脾经当令，宜工作学习，适量饮水。", "多喝水。少吃生冷。"},
			{"午时小憩", "午时心经当令，宜午休片刻。", "午饭后小睡半小时。不宜剧烈运动。"},
			{"未时饮水", "未时小肠经当令，宜多喝水助吸收。", "下午喝一杯水或淡茶。午餐宜营养丰富。"},
			{"申时活动", "申时膀胱经当令，宜多饮水、适量活动。", "喝水促进排尿。起身活动筋骨。"},
			{"酉时养肾", "酉时肾经当令，宜休息，不宜过劳。", "晚餐宜清淡。适当按揉腰部。"},
			{"戌时散步", "戌时心包经当令，宜放松心情。", "饭后散步半小时。保持心情愉快。"},
			{"亥时静心", "亥时三焦经当令，宜安静准备睡觉。", "睡前热水泡脚。放下手机，静心入睡。"}
	};

	/** 食物：name, describe, effect, eatway, taboo（图片food_序号.jpg） */
	private static final String[][] FOODS = {
			{"小米", "小米性凉味甘，易于消化。", "健脾和胃。安神助眠。", "煮粥。与红枣同煮。", "虚寒者少食。"},
			{"红枣", "红枣性温味甘，常见滋补果品。", "补中益气。养血安神。", "煮粥或泡水。每日数枚。", "湿热内盛者少食。"},
			{"山药", "山药性平味甘，药食两用。", "健脾益肺。补肾固精。", "蒸食或煮汤。", "便秘者少食。"},
			{"枸杞", "枸杞性平味甘，常用滋补品。", "滋补肝肾。明目。", "泡茶或煲汤。", "感冒发热时不宜。"},
			{"莲子", "莲子性平味甘涩。", "养心安神。健脾止泻。", "煮粥或炖汤。", "便秘者少食。"},
			{"百合", "百合性微寒味甘。", "润肺止咳。清心安神。", "煮粥或清炒。", "风寒咳嗽者不宜。"},
			{"银耳", "银耳性平味甘，富含胶质。", "滋阴润肺。养胃生津。", "炖银耳羹。", "外感风寒者不宜。"},
			{"核桃", "核桃性温味甘，富含油脂。", "补肾温肺。润肠通便。", "生食或煮粥。每日两三个。", "腹泻者少食。"},
			{"黑芝麻", "黑芝麻性平味甘。", "补肝肾。润五脏。", "磨粉冲食或煮粥。", "腹泻者少食。"},
			{"薏米", "薏米性凉味甘淡。", "健脾渗湿。清热排脓。", "煮粥或煲汤。", "孕妇慎食。"},
			{"绿豆", "绿豆性凉味甘。", "清热解暑。利水解毒。", "煮汤或煮粥。", "脾胃虚寒者少食。"},
			{"苹果", "苹果性平味甘酸。", "生津润肺。健脾开胃。", "生食或蒸食。", "饭前不宜多食。"},
			{"香蕉", "香蕉性寒味甘。", "清热润肠。", "直接食用。", "空腹不宜多食。"},
			{"牛奶", "牛奶营养丰富，易于吸收。", "补虚损。益肺胃。", "温热饮用。睡前一杯。", "乳糖不耐者少饮。"},
			{"燕麦", "燕麦性平味甘，富含膳食纤维。", "益脾养心。润肠通便。", "煮粥或冲食。", "一次不宜过多。"},
			{"菠菜", "菠菜性凉味甘。", "养血止血。润燥滑肠。", "焯水后凉拌或清炒。", "脾虚便溏者少食。"}
	};

	/** 每个时辰的食物条数 */
	private static final int FOODS_PER_TIME = 4;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tipsdata(_id integer primary key autoincrement, name text, describe text, img text, way text, timeid integer)");
		db.execSQL("create table fooddata(_id integer primary key autoincrement, name text, describe text, effect text, eatway text, taboo text, img text, timeid integer)");
		db.execSQL("create table searchinfo(_id integer primary key autoincrement, searchname text)");
		// timeid runs from 1 to TIPS.length (12), so TIPS row i becomes timeid i+1 with image
		// tips_<timeid>.jpg.
		for (int timeid = 1; timeid <= TIPS.length; timeid++) {
			String[] tip = TIPS[timeid - 1];
			// Values are bound through the Object array, so text containing quotes needs no
			// escaping in the SQL.
			db.execSQL("insert into tipsdata(name, describe, img, way, timeid) values(?, ?, ?, ?, ?)",
					new Object[]{tip[0], tip[1], "tips_" + timeid + ".jpg", tip[2], timeid});
			for (int i = 0; i < FOODS_PER_TIME; i++) {
				// Foods are dealt out in order and wrap around: timeid 1 takes indices 0 to 3,
				// timeid 4 takes 12 to 15, and timeid 5 wraps to 0 to 3 because 16 to 19 modulo 16
				// gives 0 to 3. With 12 periods and 16 foods, each food is stored three times, 48
				// rows in all.
				int index = ((timeid - 1) * FOODS_PER_TIME + i) % FOODS.length;
				String[] food = FOODS[index];
				db.execSQL("insert into fooddata(name, describe, effect, eatway, taboo, img, timeid) values(?, ?, ?, ?, ?, ?, ?)",
						new Object[]{food[0], food[1], food[2], food[3], food[4], "food_" + (index + 1) + ".jpg", timeid});
			}
		}
	}

	/**
	 * With DB_VERSION at 1 there is no upgrade to run. Raising the version would call this and
	 * leave the existing tables as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
