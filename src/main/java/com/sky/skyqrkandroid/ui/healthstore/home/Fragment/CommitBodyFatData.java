/*
 * Sends body-composition readings from a scale to a remote health-data endpoint as form posts. The
 * constructor loads per-item remark codes and device and user identity from the "handleData"
 * preferences, and loads the advice table from the checkdata.json asset. Each public commitXxxData
 * method looks up advice text for its item code and result key, then passes everything to one of
 * two posting methods. commitToWFH files items under measurement type 105 (weight, height, BMI)
 * and commitToBMI under type 107 (the remaining body-fat items). Posting is asynchronous, and a
 * reply is acted on only when the call passes index 1, by toasting its message.
 */
package com.sky.skyqrkandroid.ui.healthstore.home.Fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.utils.FileUtil;
import com.sky.skyqrkandroid.utils.GUIDGenerator;
import com.sky.skyqrkandroid.utils.JSONParser;
import com.sky.skyqrkandroid.utils.MyToast;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommitBodyFatData {
	private SharedPreferences sp;
	private String otId = "0";
	private String otName = "示例健康云平台";
	private int[] headunit = { 0x4, 0x5, 0x6, 0x7 };
	private Random rand = new Random();
	private String reply = "0";
	GUIDGenerator guid = new GUIDGenerator();
	/**
	 * Remark codes per measurement item are read once in the constructor, default to 0 when
	 * absent, and are sent unchanged as remarkStr for the matching item. Later changes to the
	 * preferences do not reach an existing instance.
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
	private String equipmentname;
	private String equipmentid;
	private String userid;
	private String username;
	private Context context;
	private String unit;
	private JSONParser parser;
	private String checkdata_str;
	private MyApplication application;
	/**
	 * The context's application context must be a MyApplication, or the cast at the end throws
	 * ClassCastException. User credentials are read from it on each post, not here.
	 */
	public CommitBodyFatData(Context context) {
		this.context = context;
		sp= context.getSharedPreferences("handleData", context.MODE_PRIVATE);
		weightcode = sp.getInt("weightcode", 0);
		bmicode = sp.getInt("bmicode", 0);
		brfcode = sp.getInt("brfcode", 0);
		uvicode = sp.getInt("uvicode", 0);
		romcode = sp.getInt("romcode", 0);
		bmrcode = sp.getInt("bmrcode", 0);
		bmcode = sp.getInt("bmcode", 0);
		vwccode = sp.getInt("vwccode", 0);
		ppcode = sp.getInt("ppcode", 0);
		// Device and user strings default to null when the preference is missing. By Java string
		// concatenation, a null device id is later sent as "qrk-tz-null".
		equipmentname = sp.getString("devicename", null);
		equipmentid = sp.getString("deviceid", null);
		userid = sp.getString("userid", null);
		username = sp.getString("username", null);
		// This is seconds since the epoch at construction time, so every reading posted through
		// one instance carries the same unitStr value.
		long start = System.currentTimeMillis()/1000;
		unit = String.valueOf(start);
		parser = new JSONParser();
		// The advice table is read once here, and each commitXxxData call parses it again by item
		// code.
		checkdata_str = FileUtil.readAssets(context, "checkdata.json");
		application = (MyApplication) context.getApplicationContext();
	}

	/**
	 * Looks up the advice for result key endfruit among the entries under item code 1010. A key
	 * with no entry yields null advice, which is still posted. Index 0 means the reply is ignored.
	 */
	public void commitWeightData(String value,String endfruit) {
		Map<String, String> weightMap = parser.getJSONParserResultArray(
				checkdata_str, "1010");
		String measurementItemCodeStr = "1010";
		String measurementItemNameStr = "体重";
		String adviceStr = (String) weightMap.get(endfruit);
		commitToWFH(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, adviceStr, 0, weightcode);
	}

	/**
	 * Height has no advice lookup, so both result and advice are null. remarkStr is fixed at 1
	 * rather than read from preferences.
	 */
	public void commitHeightData(String value) {
		String measurementItemCodeStr = "1009";
		String measurementItemNameStr = "身高";
		String adviceStr = null;
		String endfruit = null;
		commitToWFH(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, adviceStr, 0, 0x1);
	}

	public void commitBmiData(String value,String endfruit) {
		Map<String, String> bmiMap = parser.getJSONParserResultArray(
				checkdata_str, "1011");
		String bmiadvice_str = (String) bmiMap.get(endfruit);
		String measurementItemCodeStr = "1011";
		String measurementItemNameStr = "BMI";
		commitToWFH(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, bmiadvice_str, 0, bmicode);
	}

	/**
	 * From here on the items post through commitToBMI (type 107), while weight, height and BMI
	 * above use commitToWFH (type 105).
	 */
	public void commitBrfData(String value,String endfruit) {
		Map<String, String> brfMap = parser.getJSONParserResultArray(
				checkdata_str, "1033");
		String measurementItemCodeStr = "1033";
		String measurementItemNameStr = "体脂占比";
		String adviceStr = (String) brfMap.get(endfruit);
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, adviceStr, 0, brfcode);
	}

	public void commitBmrData(String value, String endfruit) {
		Map<String, String> bmrMap = parser.getJSONParserResultArray(
				checkdata_str, "1027");
		String bmradvice_str = (String) bmrMap.get(endfruit);
		String measurementItemCodeStr = "1027";
		String measurementItemNameStr = "基础代谢率";
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, bmradvice_str, 0, bmrcode);
	}

	public void commitBmData(String value,String endfruit) {
		Map<String, String> bmMap = parser.getJSONParserResultArray(
				checkdata_str, "1035");
		String bmadvice_str = (String) bmMap.get(endfruit);
		String measurementItemCodeStr = "1035";
		String measurementItemNameStr = "骨骼量";
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, bmadvice_str, 0, bmcode);
	}

	public void commitRomData(String value,String endfruit) {
		Map<String, String> romMap = parser.getJSONParserResultArray(
				checkdata_str, "1023");
		String romadvice_str = (String) romMap.get(endfruit);
		String measurementItemCodeStr = "1023";
		String measurementItemNameStr = "肌肉率";
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, romadvice_str, 0, romcode);
	}

	public void commitVwcData(String value,String endfruit) {
		Map<String, String> vwcMap = parser.getJSONParserResultArray(
				checkdata_str, "1017");
		String vwcadvice_str = (String) vwcMap.get(endfruit);
		String measurementItemCodeStr = "1017";
		String measurementItemNameStr = "水含量";
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, vwcadvice_str, 0, vwccode);
	}

	public void commitUviData(String value, String endfruit) {
		Map<String, String> uviMap = parser.getJSONParserResultArray(
				checkdata_str, "1028");
		String uviadvice_str = (String) uviMap.get(endfruit);
		String measurementItemCodeStr = "1028";
		String measurementItemNameStr = "内脏脂肪率";
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, uviadvice_str, 0, uvicode);
	}

	/**
	 * Protein is the only caller here that passes index 1, so it is the one submission that toasts
	 * the server's message. Worked example: with ppcode stored as 3, commitPpData("17.5", key)
	 * posts item code 1020, remarkStr "3" and the advice found under that key.
	 */
	public void commitPpData(String value,String endfruit) {
		Map<String, String> ppMap = parser.getJSONParserResultArray(
				checkdata_str, "1020");
		String ppadvice_str = (String) ppMap.get(endfruit);
		String measurementItemCodeStr = "1020";
		String measurementItemNameStr = "蛋白质";
		commitToBMI(measurementItemCodeStr, measurementItemNameStr, value,
				endfruit, ppadvice_str, 0x1, ppcode);
	}
	/**
	 * Builds and posts one type-107 record. Index only controls whether onSuccess shows the reply,
	 * and remarkStr is an int sent as decimal text.
	 */
	public void commitToBMI(String measurementItemCodeStr,
			String measurementItemNameStr, String measurementValueStr,
			String endFruitStr, String adviceStr,final int index,int remarkStr) {
		// A fresh random GUID, encoded by GUIDGenerator.MD5Encode, gives each post its own record
		// id, and the literal "0" is prepended before sending.
		String id = guid.genRandomGUID();
		id = guid.MD5Encode(id);
		RequestParams params = new RequestParams(
				"https://www.health-platform.example/newapi/jk_data.php");
		params.addBodyParameter("idStr", "0" + id);
		params.addBodyParameter("measurementTypeCodeStr", "107");
		params.addBodyParameter("measurementTypeNameStr", "体脂");
		params.addBodyParameter("measurementItemCodeStr", measurementItemCodeStr);
		params.addBodyParameter("measurementItemNameStr", measurementItemNameStr);
		params.addBodyParameter("remarkStr", remarkStr+"");
		params.addBodyParameter("measurementValueStr", measurementValueStr);
		params.addBodyParameter("otIdStr", otId);
		params.addBodyParameter("otNameStr", otName);
		// Both posting methods send equipmentIdStr with the same "qrk-tz-" prefix whatever the
		// item.
		params.addBodyParameter("equipmentIdStr", "qrk-tz-" + equipmentid);
		params.addBodyParameter("equipmentNameStr", equipmentname);
		params.addBodyParameter("userIdStr", userid);
		params.addBodyParameter("userNameStr", username);
		params.addBodyParameter("unitStr", unit);
		params.addBodyParameter("isreplyStr", reply);
		params.addBodyParameter("endFruitStr", endFruitStr);
		params.addBodyParameter("adviceStr", adviceStr);
		params.addBodyParameter("type", "FMBmiInsert");
		// uid and token come from the application's current user at post time. A user change after
		// construction is therefore reflected here but not in userIdStr and userNameStr, which
		// were cached in the constructor.
		params.addBodyParameter("uid",""+application.getUser_2().getUserId());
		params.addBodyParameter("token",application.getUser_2().getToken());
		// The post returns at once. Cancellation, errors and completion are ignored, so the caller
		// never learns whether an upload failed.
		x.http().post(params, new Callback.CommonCallback<String>() {
			public void onCancelled(Callback.CancelledException cex) {
			}

			public void onError(Throwable ex, boolean isOnCallback) {
			}

			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				// Only index 1 reads the reply. A body that is not JSON or lacks "message" throws
				// JSONException, which is printed and swallowed.
				if (index == 0x1) {
					try {
						JSONObject json = new JSONObject(result);
						MyToast.showToast(context, json.getString("message"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		});
	}
	
	/**
	 * Sends the same request as commitToBMI except for measurement type 105 and request type
	 * FMWfhInsert. Keep the two parameter lists in step when adding fields.
	 */
	public void commitToWFH(String measurementItemCodeStr,String measurementItemNameStr,String measurementValueStr,String endFruitStr,String adviceStr,final int index,int remarkStr){
		String id = guid.genRandomGUID();
		id = guid.MD5Encode(id);
		RequestParams params = new RequestParams("https://www.health-platform.example/newapi/jk_data.php");
		params.addBodyParameter("idStr", "0"+id);
		params.addBodyParameter("measurementTypeCodeStr", "105");
		params.addBodyParameter("measurementTypeNameStr", "身高体重");
		params.addBodyParameter("measurementItemCodeStr", measurementItemCodeStr);
		params.addBodyParameter("measurementItemNameStr", measurementItemNameStr);
		params.addBodyParameter("remarkStr", remarkStr+"");
		params.addBodyParameter("measurementValueStr", measurementValueStr);
		params.addBodyParameter("otIdStr", otId);
		params.addBodyParameter("otNameStr", otName);
		params.addBodyParameter("equipmentIdStr", "qrk-tz-" + equipmentid);
		params.addBodyParameter("equipmentNameStr", equipmentname);
		params.addBodyParameter("userIdStr", userid);
		params.addBodyParameter("userNameStr", username);
		params.addBodyParameter("unitStr", unit);
		params.addBodyParameter("isreplyStr", reply);
		params.addBodyParameter("endFruitStr", endFruitStr);
		params.addBodyParameter("adviceStr", adviceStr);
		params.addBodyParameter("type", "FMWfhInsert");
		params.addBodyParameter("uid",""+application.getUser_2().getUserId());
		params.addBodyParameter("token",application.getUser_2().getToken());
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {

			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				// Weight, height and BMI all pass index 0, so this toast, which prefixes the
				// message with a fixed label, is reached only by a caller passing 1.
				if(index==0x1){
				try {
					JSONObject json = new JSONObject(result);
					MyToast.showToast(context, "数据"+json.getString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				}
			}
		});
	}

}
