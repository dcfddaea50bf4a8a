/*
 * Uploads body-composition measurements one item per call to a remote HTTP service. The
 * constructor loads the device, the user and a level code for each metric from the "handleData"
 * SharedPreferences. Each commit method then picks an advice text, either from fixed strings
 * chosen by the level code or by first fetching a level list from the server and taking the entry
 * at that code. It passes the item to commitToWFH (height/weight type) or commitToBMI (body-fat
 * type), which send the same parameter set. Every request is an asynchronous GET, so the methods
 * return before any upload finishes.
 */
package com.sky.skyqrkandroid.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sky.skyqrkandroid.util.GUIDGenerator;
import com.sky.skyqrkandroid.util.MyToast;
import com.sky.skyqrkandroid.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommitBodyFatData {
	// 相关参数的默认赋值
	private String remark = "0";
	private String otId = "0";
	private String otName = "示例服务中心";
	private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Formatted once when the object is created, so every upload sent by one instance carries the
	 * same measurement time, however much later it is sent.
	 */
	private String measurementTime = timeFormat.format(new Date());
	private SimpleDateFormat idFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Also fixed at construction: a 14-digit timestamp shared by all uploads from this instance.
	 */
	private String owner = idFormat.format(new Date());
	private int[] headunit = { 4, 5, 6, 7 };
	private Random rand = new Random();
	/**
	 * Built once per instance from "14", one digit picked from headunit, a random number in
	 * 0..99999998 with no zero padding, and "000". For example, picking 6 and then 12345 gives
	 * "14612345000". Its length therefore varies with the random part.
	 */
	private String unit = "14" + headunit[rand.nextInt(headunit.length)] + rand.nextInt(99999999) + "000";
	// 0不回复，1-需要回复
	private String reply = "0";
	/**
	 * Supplies a fresh id for each upload in commitToBMI and commitToWFH.
	 */
	GUIDGenerator guid = new GUIDGenerator();

	// 上文及品牌设备信息参数
	private Context context;
	private SharedPreferences sp;
	/**
	 * Level codes, default 0 when the key is absent. They pick a fixed advice branch or serve as
	 * an index into a server-side level list.
	 */
	private int weightcode;
	private int bmicode;
	private int brfcode;
	private int uvicode;
	private int romcode;
	private int bmrcode;
	private int bmcode;
	private int vwccode;
	private int ppcode;
	/**
	 * Default to null when the key is absent, and are sent as they are in every upload.
	 */
	private String equipmentname;
	private String equipmentid;
	private String userid;
	private String username;

	/**
	 * Reads every preference value once here, so preferences changed after construction are not
	 * seen by this instance. Create a new instance to pick them up.
	 */
	public CommitBodyFatData(Context context) {

		this.context = context;
		// 获取SharedPreferences对象
		sp = context.getSharedPreferences("handleData", Context.MODE_PRIVATE);
		weightcode = sp.getInt("weightcode", 0);
		bmicode = sp.getInt("bmicode", 0);
		brfcode = sp.getInt("brfcode", 0);
		uvicode = sp.getInt("uvicode", 0);
		romcode = sp.getInt("romcode", 0);
		bmrcode = sp.getInt("bmrcode", 0);
		bmcode = sp.getInt("bmcode", 0);
		vwccode = sp.getInt("vwccode", 0);
		ppcode = sp.getInt("ppcode", 0);
		equipmentname = sp.getString("devicename", null);
		equipmentid = sp.getString("deviceid", null);
		userid = sp.getString("userid", null);
		username = sp.getString("username", null);

	}

	// 将体重数据上传服务器
	public void commitWeightData(String value, String endfruit) {
		String itemCode = "1010";
		String itemName = "体重";
		String advice;
		// Three bands: any code up to 1 (including the default 0) gets the first advice, exactly 2
		// gets the "good state" advice, and 3 or more gets the weight-loss advice.
		if (weightcode <= 1) {
			advice = "1、精神放松，避免胡思乱想、紧张劳累;"
					+ "2、加强营养，饮食丰富易消化，多食优质蛋白和新鲜蔬果;"
					+ "3、居家补充保健食品，腹部灸疗、泡脚等增强脾胃消化吸收功能;"
					+ "4、可到专业养生机构做泡浴和疏通十四经络，做脾、肝、肾调理。";
		} else if (weightcode == 2) {
			advice = "当前处于良好状态，保持良好的饮食习惯和适当的运动，追求完美身材吧";
		} else {
			advice = "1、制定减肥计划，严格控制饮食，增加主动和被动运动;"
					+ "2、禁烟禁酒，严格低脂、低钠、低胆固醇饮食，清淡宜消化，多食蔬果膳食纤维;"
					+ "3、生活规律，不要贪睡、熬夜;"
					+ "4、居家泡脚、灸疗、服用保健食品诺丽、轻优优酵素等，到专业养生机构泡浴、疏通十四经络，做脾、肝、肾调理，加快机体新陈代谢，避免代谢性疾病。";
		}
		// Index 0 means the response is ignored and no toast is shown.
		commitToWFH(itemCode, itemName, value, endfruit, advice, 0);
	}

	// 将身高数据上传服务器
	public void commitHeightData(String value) {
		String itemCode = "1009";
		String itemName = "身高";
		// Height carries no advice and no result text, so both parameters are sent as null.
		String advice = null;
		String endfruit = null;
		commitToWFH(itemCode, itemName, value, endfruit, advice, 0);
	}

	// 将bmi数据上传服务器
	public void commitBmiData(String value, String endfruit) {
		// Fetches the server's level list for item 1011. The advice is chosen only after that
		// response arrives, so the upload happens later and only if this request succeeds.
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1011";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Unlike the other server-backed metrics, BMI uses the code plus one as the
					// index. A bmicode of 0 reads element 1, and the highest valid code is the
					// array length minus two.
					String bmiadvice = jsonArray.getJSONObject(bmicode + 1).getString("adviceStr");
					String itemCode = "1011";
					String itemName = "BMI";
					commitToWFH(itemCode, itemName, value, endfruit, bmiadvice, 0);
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure, a missing key or an out-of-range index all land here, and
					// the BMI value is still uploaded, just without advice.
					commitToWFH("1011", "BMI", value, endfruit, null, 0);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// On a network error only a log line is written; neither the level lookup nor the
				// upload is attempted.
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 将脂肪率数据上传服务器
	public void commitBrfData(String value, String endfruit) {
		String itemCode = "1033";
		String itemName = "体脂占比";
		String advice;
		// Code 0 means low, 1 means good, and any other value, including negatives, falls into the
		// "high" advice.
		if (brfcode == 0) {
			advice = "你的体脂含量有些低了哦，请多摄入高油高脂的食物。";
		} else if (brfcode == 1) {
			advice = "你的体脂率处于良好状态哦，继续努力保持。";
		} else {
			advice = "你的体脂含量高了哦，请注意控制高油高脂食物的摄入，并且多做运动。";
		}
		// Body-fat items go through commitToBMI, which tags them with measurement type 107 instead
		// of 105.
		commitToBMI(itemCode, itemName, value, endfruit, advice, 0);
	}

	// 将基础代谢率数据上传服务器
	public void commitBmrData(String value, String endfruit) {
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1027";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Uses bmrcode directly as the index into the returned list. A code of 2 reads
					// the third element.
					String bmradvice = jsonArray.getJSONObject(bmrcode).getString("adviceStr");
					String itemCode = "1027";
					String itemName = "基础代谢率";
					commitToBMI(itemCode, itemName, value, endfruit, bmradvice, 0);
				} catch (JSONException e) {
					// If the list cannot be parsed or has no element at the code, nothing is
					// uploaded for this metric.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 将骨骼量数据上传服务器
	public void commitBmData(String value, String endfruit) {
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1035";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Indexes directly by bmcode. A JSONException skips the upload entirely, with
					// no fallback.
					String bmadvice = jsonArray.getJSONObject(bmcode).getString("adviceStr");
					String itemCode = "1035";
					String itemName = "骨骼量";
					commitToBMI(itemCode, itemName, value, endfruit, bmadvice, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 将肌肉率数据上传服务器
	public void commitRomData(String value, String endfruit) {
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1023";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Indexes directly by romcode. An out-of-range code raises JSONException and
					// drops this upload.
					String romadvice = jsonArray.getJSONObject(romcode).getString("adviceStr");
					String itemCode = "1023";
					String itemName = "肌肉率";
					commitToBMI(itemCode, itemName, value, endfruit, romadvice, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 将水分含量数据上传服务器
	public void commitVwcData(String value, String endfruit) {
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1017";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Indexes directly by vwccode. This follows the same pattern: fetch the level
					// list, take advice by index, then upload as a body-fat item.
					String vwcadvice = jsonArray.getJSONObject(vwccode).getString("adviceStr");
					String itemCode = "1017";
					String itemName = "水含量";
					commitToBMI(itemCode, itemName, value, endfruit, vwcadvice, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 将内脏脂肪数据上传服务器
	public void commitUviData(String value, String endfruit) {
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1028";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Indexes directly by uvicode. Any parse or index failure means this metric is
					// not sent.
					String uviadvice = jsonArray.getJSONObject(uvicode).getString("adviceStr");
					String itemCode = "1028";
					String itemName = "内脏脂肪率";
					commitToBMI(itemCode, itemName, value, endfruit, uviadvice, 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 将蛋白质数据上传服务器
	public void commitPpData(String value, String endfruit) {
		String url = "http://203.0.113.10:30005/ssh_new/FMeLevelInfo?queryName=queryFMeLevelInfo&queryStr=itemCodeStr:1020";
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result);
					// Indexes directly by ppcode, like the other server-backed metrics apart from
					// BMI.
					String ppadvice = jsonArray.getJSONObject(ppcode).getString("adviceStr");
					String itemCode = "1020";
					String itemName = "蛋白质";
					// This is the only body-fat item passed index 1, so only its upload response
					// shows the server's message to the user.
					commitToBMI(itemCode, itemName, value, endfruit, ppadvice, 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.e("Error", ex.getMessage());
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
	
	// bmi数据上传服务器
	public void commitToBMI(String itemCode, String itemName, String value, String endfruit, String advice, final int index) {
		// A new id is generated on every call, so sending the same value twice creates two
		// separate records.
		String id = guid.MD5Encode(guid.genRandomGUID());
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("idStr", "0" + id));
		// Type 107 marks body-fat items. commitToWFH sends 105 for height and weight instead.
		list.add(new BasicNameValuePair("measurementTypeCodeStr", "107"));
		list.add(new BasicNameValuePair("measurementTypeNameStr", "体脂"));
		list.add(new BasicNameValuePair("measurementItemCodeStr", itemCode));
		list.add(new BasicNameValuePair("measurementItemNameStr", itemName));
		list.add(new BasicNameValuePair("remarkStr", remark));
		list.add(new BasicNameValuePair("measurementValueStr", value));
		list.add(new BasicNameValuePair("otIdStr", otId));
		list.add(new BasicNameValuePair("otNameStr", otName));
		// If no device id was stored, string concatenation turns the null into the text "null"
		// after the prefix.
		list.add(new BasicNameValuePair("equipmentIdStr", ("qrk-tz-" + equipmentid)));
		list.add(new BasicNameValuePair("equipmentNameStr", equipmentname));
		list.add(new BasicNameValuePair("userIdStr", userid));
		list.add(new BasicNameValuePair("userNameStr", username));
		list.add(new BasicNameValuePair("measurementTimeStr", measurementTime));
		list.add(new BasicNameValuePair("unitStr", unit));
		list.add(new BasicNameValuePair("ownerStr", owner));
		list.add(new BasicNameValuePair("isreplyStr", reply));
		// The result text and advice may be null, for example for height or when the BMI advice
		// lookup failed.
		list.add(new BasicNameValuePair("endFruitStr", endfruit));
		list.add(new BasicNameValuePair("adviceStr", advice));
		String path02 = "http://203.0.113.10:30005/ssh_new/FMBmiInsert";
		// The whole parameter list is handed to Utils.printURL, and the URL it returns is the one
		// requested. All data travels in that GET URL, not in a request body.
		String url = Utils.printURL(path02, list);
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// Only callers passing 1 read the response. They parse it as a JSON object and
				// toast its "message" field; a non-JSON body is only logged.
				if (index == 1) {
					JSONObject json;
					try {
						json = new JSONObject(result);
						MyToast.showToast(context, json.getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Network failures on the upload itself are ignored: nothing is logged, retried or
			// shown.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	// 体重身高数据上传服务器
	public void commitToWFH(String itemCode, String itemName, String value, String endfruit, String advice, final int index) {
		// Mirrors commitToBMI, differing only in the type code and name, the endpoint, and the
		// toast prefix.
		String id = guid.MD5Encode(guid.genRandomGUID());
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("idStr", "0" + id));
		// Type 105 groups height, weight and BMI, which are all sent through this method.
		list.add(new BasicNameValuePair("measurementTypeCodeStr", "105"));
		list.add(new BasicNameValuePair("measurementTypeNameStr", "身高体重"));
		list.add(new BasicNameValuePair("measurementItemCodeStr", itemCode));
		list.add(new BasicNameValuePair("measurementItemNameStr", itemName));
		list.add(new BasicNameValuePair("remarkStr", remark));
		list.add(new BasicNameValuePair("measurementValueStr", value));
		list.add(new BasicNameValuePair("otIdStr", otId));
		list.add(new BasicNameValuePair("otNameStr", otName));
		list.add(new BasicNameValuePair("equipmentIdStr", ("qrk-tz-" + equipmentid)));
		list.add(new BasicNameValuePair("equipmentNameStr", equipmentname));
		list.add(new BasicNameValuePair("userIdStr", userid));
		list.add(new BasicNameValuePair("userNameStr", username));
		list.add(new BasicNameValuePair("measurementTimeStr", measurementTime));
		list.add(new BasicNameValuePair("unitStr", unit));
		list.add(new BasicNameValuePair("ownerStr", owner));
		list.add(new BasicNameValuePair("isreplyStr", reply));
		list.add(new BasicNameValuePair("endFruitStr", endfruit));
		list.add(new BasicNameValuePair("adviceStr", advice));
		// This uses a separate insert endpoint from commitToBMI, so the measurement type code and
		// the endpoint must stay paired.
		String path02 = "http://203.0.113.10:30005/ssh_new/FMWfhInsert";
		String url = Utils.printURL(path02, list);
		RequestParams param = new RequestParams(url);
		x.http().get(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// No current caller in this class passes 1 here, so height, weight and BMI uploads
				// never show a toast.
				if (index == 1) {
					JSONObject json;
					try {
						json = new JSONObject(result);
						// Prefixes the server message with "数据" before showing it, unlike
						// commitToBMI, which shows the message alone.
						MyToast.showToast(context, "数据" + json.getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// Failed uploads are silently dropped, just as in commitToBMI.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
