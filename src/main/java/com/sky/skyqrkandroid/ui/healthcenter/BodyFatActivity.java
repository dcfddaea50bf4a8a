/*
 * Shows a user's body-composition readings, first from the latest archived exam fetched from the
 * server and then from live Bluetooth scale data. On creation the activity copies the logged-in
 * user's profile into bodyuser and posts a signed request. It then parses the reply into
 * list_bfdata and fills the paired value and standard TextViews by numeric code. Live readings
 * come from the bound WBYService callbacks or from scan advertisements of the remembered device
 * address, and both funnel through sendMessage into mHandler before any view is touched. A reading
 * with status 4 gets standards from HanldBodyData, is displayed, and each metric is handed to
 * CommitBodyFatData. Tapping a metric row opens ParamActivity with the whole list plus a parameter
 * id and icon.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.BfDataEntity;
import com.sky.skyqrkandroid.model.UserInfo;
import com.sky.skyqrkandroid.ui.healthstore.home.Fragment.CommitBodyFatData;
import com.sky.skyqrkandroid.ui.healthstore.home.Fragment.HanldBodyData;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.utils.bluetooth.AicareBleConfig;
import com.sky.skyqrkandroid.utils.bluetooth.AicareWei;
import com.sky.skyqrkandroid.utils.bluetooth.BleProfileService;
import com.sky.skyqrkandroid.utils.bluetooth.BleProfileServiceReadyActivity;
import com.sky.skyqrkandroid.utils.bluetooth.BodyFatData;
import com.sky.skyqrkandroid.utils.bluetooth.BodyUser;
import com.sky.skyqrkandroid.utils.bluetooth.ParseData;
import com.sky.skyqrkandroid.utils.bluetooth.WBYService;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功  能：体脂 蓝牙Activity
 */

public class BodyFatActivity extends BleProfileServiceReadyActivity<BleProfileService.LocalBinder>
{
	/**
	 * Bound service; null until onServiceBinded runs, which is what isServiceNull tests.
	 */
	private WBYService mWbyService;
	private TextView tv_device_type;
	/**
	 * Measured values; the bottom_weight view repeats the weight in a second place and is always
	 * written alongside tv_bodydata_weight.
	 */
	private TextView tv_bodydata_weight, tv_bodydata_bmi, tv_bodydata_brf,tv_bodydata_bmr, tv_bodydata_uvi, tv_bodydata_rom, tv_bodydata_bm, tv_bodydata_vwc, tv_bodydata_pp,tv_bodydata_bottom_weight;
	/**
	 * Evaluation texts paired one-to-one with the value views above, filled from the server's
	 * endfruit field or from HanldBodyData.
	 */
	private TextView tv_standards_weight, tv_standards_bmi, tv_standards_brf,tv_standards_bmr, tv_standards_uvi, tv_standards_rom, tv_standards_bm, tv_standards_vwc, tv_standards_pp,tv_standards_bottom_weight;
	private ImageButton img_activity_bodyfat_history;
	private Button btn_connect_ble;
	private LinearLayout lay_weight, lay_bmi, lay_brf,lay_bmr, lay_uvi, lay_rom, lay_bm, lay_vwc, lay_pp,lay_bottom_weight;
	public BluetoothAdapter mBluetoothAdapter;
	public BluetoothManager mBluetoothManager;
	/**
	 * Set from the service on bind and overwritten by startLeScan; onLeScan accepts only
	 * advertisements from this address, and onDeviceConnected stores it in preferences.
	 */
	private String deviceAddress;
	private String deviceName;

	/**
	 * Profile filled from the application user in init and replaced by setUserInfos; its height
	 * and name are also used when committing a reading.
	 */
	private BodyUser bodyuser;
	private MyApplication application;

	private ProgressDialog progressDialog;
	
	/**
	 * Taken from the server reply; stay null if the request fails, which showCommotDialog handles
	 * for username only.
	 */
	private String userid, username;
	/**
	 * Filled only for a status-4 reading and reused by showCommotDialog, so they must be set
	 * before the commit calls run.
	 */
	private String standards_weight, standards_bmi, standards_brf, standards_uvi, standards_rom, standards_bmr,
	standards_bm, standards_vwc, standards_pp;
	/**
	 * Only appended to, by the request callback; init runs once from onCreate, so it holds one
	 * reply's items.
	 */
	private List<BfDataEntity> list_bfdata = new ArrayList<BfDataEntity>();
	/**
	 * Maps the clicked row's view id to a parameter id from 1 to 9 plus its icon; the ifs are
	 * independent but view ids are distinct, so at most one branch fires.
	 */
	View.OnClickListener lay_click = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			if(v.getId() == R.id.lay_activity_bodyfat_weight)//体重
			{
				ToIntent(1, R.drawable.b_weight);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_bmi)//bmi
			{
				ToIntent(2, R.drawable.b_bmi);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_brf)//体脂率
			{
				ToIntent(3, R.drawable.b_brf);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_bmr)//基础代谢率
			{
				ToIntent(4, R.drawable.b_bmr);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_bm)//瘦体重
			{
				ToIntent(5, R.drawable.b_bm);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_rom)//肌肉量
			{
				ToIntent(6, R.drawable.b_rom);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_vwc)//细胞内液
			{
				ToIntent(7, R.drawable.b_vwc);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_uvi)//内脏脂肪等级
			{
				ToIntent(8, R.drawable.b_uvi);
			}
			if(v.getId() == R.id.lay_activity_bodyfat_pp)//蛋白质率
			{
				ToIntent(9, R.drawable.b_pp);
			}
			// The bottom weight row opens the same page as the top weight row, id 1.
			if(v.getId() == R.id.lay_activity_bodyfat_bottom_weight)//体重
			{
				ToIntent(1, R.drawable.b_weight);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// setContentView must come before initView because findViewById needs the inflated layout,
		// and initView must come before init because the request callbacks write into those views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bodyfat);

		application = (MyApplication) getApplication();
		bodyuser = new BodyUser();

		progressDialog = new ProgressDialog(this);
		initView();
		initBleConfig();
		init();
	}

	private void init(){
		UserInfo user = application.getUser_2();
		bodyuser.setSex(user.getUserSex());
		bodyuser.setAge(user.getUserAge());
		bodyuser.setId(user.getUserId());
		bodyuser.setName(user.getUserTrueName());
		bodyuser.setHeight(user.getUserHeight());

		// This map exists only to compute sign_key, so its entries must stay identical to the body
		// parameters added below or the signature will not match them.
		Map<String, String> map = new HashMap<String, String>();
		map.put("uid", ""+application.getUser_2().getUserId());
		map.put("token", application.getUser_2().getToken());
		map.put("type","zuixintijian");

		RequestParams param = new RequestParams("https://www.health-service.example/newapi/jk_get_archives.php");
		param.addBodyParameter("uid", ""+application.getUser_2().getUserId());
		param.addBodyParameter("token", application.getUser_2().getToken());
		param.addBodyParameter("type","zuixintijian");
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				L.bigStr("获取最新的数据"+result);

				try {
					// Expected reply: an int error_code, and a result_data string that is itself
					// JSON text holding userid, username and an info string, which is a JSON array
					// of objects with code, name, value, endfruit and advice.
					JSONObject obj = new JSONObject(result);
					int error_code = obj.getInt("error_code");

					if (error_code==0){
						String result_data = obj.getString("result_data");
						// An empty result_data means no exam on record, so the views fall back to
						// zeros and placeholders.
						if (result_data.length()>0){
							JSONObject json = new JSONObject(result_data);
							userid = json.getString("userid");
							username = json.getString("username");
							JSONArray arr = new JSONArray(json.getString("info"));
							for (int i =0 ; i<arr.length() ;i++){
								String info_code = arr.getJSONObject(i).getString("code");
								String info_name = arr.getJSONObject(i).getString("name");
								String info_value = arr.getJSONObject(i).getString("value");
								String info_endfruit = arr.getJSONObject(i).getString("endfruit");
								String advice = arr.getJSONObject(i).getString("advice");
								String info_advice = null;
								try {
									// Advice arrives URL-encoded; for example "a%3Cbr+%2F%3Eb"
									// decodes to "a<br />b" and the replace turns it into "a。b".
									// If decoding throws, info_advice stays null and is stored as
									// null.
									info_advice = URLDecoder.decode(advice, "utf-8");
									info_advice = info_advice.replace("<br />","。");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}

								BfDataEntity b = new BfDataEntity();
								b.setCode(info_code);
								b.setName(info_name);
								b.setValue(info_value);
								b.setEndfruit(info_endfruit);
								b.setAdvice(info_advice);
								list_bfdata.add(b);
							}
						}else{
							showToast("体检数据为空");
							tv_bodydata_weight.setText("0.0");
							defaultUI();
						}
					}else {
						String msg = obj.getString("error_msg");
						showToast(msg);
						tv_bodydata_weight.setText("0.0");
						defaultUI();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs on every success path; when the list is empty it changes nothing and the
				// zeros set above remain.
				getData();

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 获取不到数据就默认一个值
				showToast("获取数据失败");
				// Network failure leaves the same zeroed screen as an empty reply.
				tv_bodydata_weight.setText("0.0");
				defaultUI();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	private void getData(){
		// Each entity's code is parsed as an int, so a non-numeric code throws
		// NumberFormatException. Codes not listed in the switch are skipped, and a later entry
		// with the same code overwrites an earlier one.
		for (int i = 0; i< list_bfdata.size();i++){
			BfDataEntity bf = list_bfdata.get(i);
			int code = Integer.parseInt(bf.getCode());
			switch (code){
				// Code 1010 fills both weight rows, top and bottom.
				case 1010:	//体重
					tv_bodydata_weight.setText(bf.getValue());
					tv_standards_weight.setText(bf.getEndfruit());
					tv_bodydata_bottom_weight.setText(bf.getValue());
					tv_standards_bottom_weight.setText(bf.getEndfruit());
					break;
				case 1011:	//bmi
					tv_bodydata_bmi.setText(bf.getValue());
					tv_standards_bmi.setText(bf.getEndfruit());
					break;
				case 1017:	//细胞内液量
					tv_bodydata_vwc.setText(bf.getValue());
					tv_standards_vwc.setText(bf.getEndfruit());
					break;
				case 1020:	//蛋白质率
					tv_bodydata_pp.setText(bf.getValue());
					tv_standards_pp.setText(bf.getEndfruit());
					break;
				case 1023:	//骨骼肌率
					tv_bodydata_rom.setText(bf.getValue());
					tv_standards_rom.setText(bf.getEndfruit());
					break;
				case 1027:	//基础代谢率
					tv_bodydata_bmr.setText(bf.getValue());
					tv_standards_bmr.setText(bf.getEndfruit());
					break;
				case 1028:	//内脏脂肪等级
					tv_bodydata_uvi.setText(bf.getValue());
					tv_standards_uvi.setText(bf.getEndfruit());
					break;
				case 1033:	//体脂率
					tv_bodydata_brf.setText(bf.getValue());
					tv_standards_brf.setText(bf.getEndfruit());
					break;
				case 1035:	//瘦体重
					tv_bodydata_bm.setText(bf.getValue());
					tv_standards_bm.setText(bf.getEndfruit());
					break;
			}
		}
	}
	private void initBleConfig()
	{
		// The adapter is used only to start and stop the LE scan, and both uses check it for null.
		mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
	}

	private void initView()
	{
		btn_connect_ble = (Button) findViewById(R.id.btn_activity_bodyfat_connect_ble);
		tv_device_type = (TextView) findViewById(R.id.tv_activity_bodyfat_device_type);
		tv_bodydata_weight = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_weight);
		tv_bodydata_bmi = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_bmi);
		tv_bodydata_brf = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_brf);
		tv_bodydata_bmr = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_bmr);
		tv_bodydata_uvi = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_uvi);
		tv_bodydata_rom = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_rom);
		tv_bodydata_bm = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_bm);
		tv_bodydata_vwc = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_vwc);
		tv_bodydata_pp = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_pp);
		tv_bodydata_bottom_weight = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_bottom_weight);


		tv_standards_weight = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_weight);
		tv_standards_bmi = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bmi);
		tv_standards_brf = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_brf);
		tv_standards_bmr = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bmr);
		tv_standards_uvi = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_uvi);
		tv_standards_rom = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_rom);
		tv_standards_bm = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bm);
		tv_standards_vwc = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_vwc);
		tv_standards_pp = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_pp);
		tv_standards_bottom_weight = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bottom_weight);

		img_activity_bodyfat_history = (ImageButton) findViewById(R.id.img_activity_bodyfat_history);

		lay_weight = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_weight);
		lay_bmi = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bmi);
		lay_brf = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_brf);
		lay_bmr = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bmr);
		lay_bm = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bm);
		lay_rom = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_rom);
		lay_vwc = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_vwc);
		lay_uvi = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_uvi);
		lay_pp = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_pp);
		lay_bottom_weight = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bottom_weight);

		lay_weight.setOnClickListener(lay_click);
		lay_bmi.setOnClickListener(lay_click);
		lay_brf.setOnClickListener(lay_click);
		lay_bmr.setOnClickListener(lay_click);
		lay_bm.setOnClickListener(lay_click);
		lay_rom.setOnClickListener(lay_click);
		lay_vwc.setOnClickListener(lay_click);
		lay_uvi.setOnClickListener(lay_click);
		lay_pp.setOnClickListener(lay_click);
		lay_bottom_weight.setOnClickListener(lay_click);
		// The history button shares the row listener.
		img_activity_bodyfat_history.setOnClickListener(lay_click);

	}

	/**
	 * 进参数页面
	 * @param id 每个数据对应一个id
	 * @param img 对应的图标资源
	 */
	private void ToIntent(int id, int img)
	{
		// Casting the ArrayList to Serializable works because ArrayList implements it; every
		// BfDataEntity inside must be serializable too for the extra to be written.
		Intent intent = new Intent(BodyFatActivity.this, ParamActivity.class);
		intent.putExtra("list_bfdata", (Serializable)list_bfdata);
		intent.putExtra("id",id);
		intent.putExtra("img", img);
		startActivity(intent);
	}

	/**
	 * Resets every value except the top weight, which each caller sets itself. getBodyFatData
	 * relies on this so a changing live weight stays visible while the other fields clear.
	 */
	private void defaultUI()
	{
		tv_bodydata_bmi.setText("0.0");
		tv_bodydata_brf.setText("0.0");
		tv_bodydata_bmr.setText("0.0");
		tv_bodydata_uvi.setText("0.0");
		tv_bodydata_rom.setText("0.0");
		tv_bodydata_bm.setText("0.0");
		tv_bodydata_vwc.setText("0.0");
		tv_bodydata_pp.setText("0.0");
		tv_bodydata_bottom_weight.setText("0.0");
		tv_standards_weight.setText("_._");
		tv_standards_bmi.setText("_._");
		tv_standards_brf.setText("_._");
		tv_standards_bmr.setText("_._");
		tv_standards_uvi.setText("_._");
		tv_standards_rom.setText("_._");
		tv_standards_bm.setText("_._");
		tv_standards_vwc.setText("_._");
		tv_standards_pp.setText("_._");
		tv_standards_bottom_weight.setText("_._");
	}

	/**
	 * index == 1 ------ Scale and bodyfat
	 * index == 2 ------ ADC
	 * index == 3 ------ Result
	 * index == 4 ------ Broadcast
	 *
	 * @param index 标志
     */
	private void sendMessage(int index, byte deviceType, int status, BodyFatData bfData, double adc, String result, double temp)
	{
		// Every field is packed whatever the index; callers pass -1 or null for the ones their
		// index does not use.
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putInt("index", index);
		data.putInt("device_type", deviceType);
		data.putInt("status", status);
		data.putSerializable("data", bfData);
		data.putDouble("adc", adc);
		data.putString("result", result);
		data.putDouble("temp", temp);
		msg.setData(data);
		// Posting to mHandler, created during construction on the activity's thread, means the
		// views are updated only from that thread and not from the callback's thread.
		mHandler.sendMessage(msg);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Bundle data = msg.getData();
			int index = data.getInt("index");
			switch(index)
			{
				// Indexes 1 (service data) and 4 (advertisement data) both go to the display path;
				// 2 and 3 only read their value.
				case 1://Scale and bodyfat
					showBodyFatData(data);
					break;

				case 2:
					double adc = data.getDouble("adc");
					break;

				case 3:
					String result = data.getString("result");
					break;

				case 4:
					showBodyFatData(data);
					double temp = data.getDouble("temp");
					break;
			}
		}
	};

	/**
	 * 显示设备类型和体脂数据
	 *
	 * @param data
     */
	private void showBodyFatData(Bundle data)
	{
		// The status text is computed but only the device type is shown.
		String type = getDeviceType(data);
		String status = getDataStatus(data);

		// The if guards only the label: an unknown device type leaves the label unchanged, while
		// getBodyFatData below runs in every case.
		if (type != null)
			tv_device_type.setText(String.format(getResources().getString(R.string.device_type), type));

			getBodyFatData(data);
	}

	/**
	 * 获取秤和体脂秤类型
     */
	private String getDeviceType(Bundle data)
	{
		String type = null;
		// Advertisement byte 1 lands here; for example a value of 2 selects the device_fat string,
		// and values outside -1 to 3 return null.
		int deviceType = data.getInt("device_type");

		switch(deviceType)
		{
			case -1://JD

				type = getResources().getString(R.string.device_jd);
				break;

			case 0://无温度体重秤

				type = getResources().getString(R.string.device_wei);
				break;

			case 1://有温度体重秤

				type = getResources().getString(R.string.device_wei_tmp);
				break;

			case 2://无温度体脂秤

				type = getResources().getString(R.string.device_fat);
				break;

			case 3://有温度体脂秤

				type = getResources().getString(R.string.device_fat_tmp);
				break;
		}

		return type;
	}

	/**
	 * data status
     */
	private String getDataStatus(Bundle data)
	{
		// 1 maps to data_change, 2 to data_stable, 3 to data_fat_over, and any other value to
		// null.
		int status = data.getInt("status");
		String data_status = null;

		switch(status)
		{
			case 1:

				data_status = getResources().getString(R.string.data_change);
				break;

			case 2:

				data_status = getResources().getString(R.string.data_stable);
				break;

			case 3:

				data_status = getResources().getString(R.string.data_fat_over);
				break;
		}

		return data_status;
	}

	/**
	 * Scale and bodyfat data
	 *
	 * @param data
     */
	private void getBodyFatData(Bundle data)
	{
		// The weight is always shown. Status 1 clears the other fields, status 4 fills and commits
		// everything, and other statuses update only the weight. Advertisements carry status 1 or
		// 2 only, so they never reach the commit branch.
		BodyFatData bfData = (BodyFatData) data.getSerializable("data");
		int status = data.getInt("status");

		tv_bodydata_weight.setText(bfData.getWeight()+"");
		if (status == 1)
		{
			defaultUI();
		}

		if (status == 4)
		{
			HanldBodyData hand = new HanldBodyData(this);
			// Each standard is derived from the same reading by HanldBodyData and kept in the
			// fields for the commit that follows.
			standards_weight = hand.handleWeight(bfData);
			standards_bmi = hand.handleBMI(bfData);
			standards_brf = hand.handleBrf(bfData);
			standards_uvi = hand.handleUvi(bfData);
			standards_rom = hand.handleRom(bfData);
			standards_bmr = hand.handleBmr(bfData);
			standards_bm = hand.handleBm(bfData);
			standards_vwc = hand.handleVwc(bfData);
			standards_pp = hand.handlePp(bfData);

			tv_bodydata_bmi.setText(bfData.getBmi()+"");
			tv_bodydata_brf.setText(bfData.getBfr()+"");
			tv_bodydata_bmr.setText(bfData.getBmr()+"");
			tv_bodydata_uvi.setText(bfData.getUvi()+"");
			tv_bodydata_rom.setText(bfData.getRom()+"");
			tv_bodydata_bm.setText(bfData.getBm()+"");
			tv_bodydata_vwc.setText(bfData.getVwc()+"");
			tv_bodydata_pp.setText(bfData.getPp()+"");
			tv_bodydata_bottom_weight.setText(bfData.getWeight()+"");

			tv_standards_weight.setText(standards_weight);
			tv_standards_bmi.setText(standards_bmi);
			tv_standards_brf.setText(standards_brf);
			tv_standards_bmr.setText(standards_bmr);
			tv_standards_uvi.setText(standards_uvi);
			tv_standards_rom.setText(standards_rom);
			tv_standards_bm.setText(standards_bm);
			tv_standards_vwc.setText(standards_vwc);
			tv_standards_pp.setText(standards_pp);
			// The bottom row reuses the weight standard, since it mirrors the top weight row.
			tv_standards_bottom_weight.setText(standards_weight);
			// Called after the views are filled; each status-4 reading commits again.
			showCommotDialog(bfData);
		}
	}

	private void showCommotDialog(BodyFatData bfData)
	{
		// Writes to the same "handleData" file that onDeviceConnected uses. commit() is
		// synchronous, so userid and username are stored before the commit calls below run.
		SharedPreferences sp = this.getSharedPreferences("handleData", Activity.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("userid", userid);
		// Falls back to the profile name when the request never set username, or when the server
		// sent JSON null, which getString returns as the text "null".
		if (username ==null||username.equals("null")){
			username = bodyuser.getName();
		}
		ed.putString("username", username);
		ed.commit();
		try {
			CommitBodyFatData commitdata = new CommitBodyFatData(this);
			// Each value is passed as text, for example 65.3 becomes "65.3". Height comes from the
			// profile and has no standard. Any exception skips the remaining calls and is only
			// printed.
			commitdata.commitWeightData(Double.toString(bfData.getWeight()), standards_weight);
			commitdata.commitHeightData(Double.toString(bodyuser.getHeight())); //身高
			commitdata.commitBmiData(Double.toString(bfData.getBmi()), standards_bmi);
			commitdata.commitBrfData(Double.toString(bfData.getBfr()), standards_brf);
			commitdata.commitBmrData(Double.toString(bfData.getBmr()), standards_bmr);
			commitdata.commitUviData(Double.toString(bfData.getUvi()), standards_uvi);
			commitdata.commitRomData(Double.toString(bfData.getRom()), standards_rom);
			commitdata.commitBmData(Double.toString(bfData.getBm()), standards_bm);
			commitdata.commitVwcData(Double.toString(bfData.getVwc()), standards_vwc);
			commitdata.commitPpData(Double.toString(bfData.getPp()), standards_pp);
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void getBodyFatData(byte deviceType, int status, BodyFatData data)
	{
		// Service callback: after logging, it forwards the reading as index 1 with adc and temp
		// set to -1 and no result.
		L.i(BodyFatActivity.class,data.toString());
		L.i(BodyFatActivity.class, "deviceType = " + deviceType);
		L.i(BodyFatActivity.class, "status = " + status);
		sendMessage(1, deviceType, status, data, -1, null, -1);
	}

	@Override
	public void setUserInfos(BodyUser bodyuser)
	{
		// Before the service is bound only the field is updated; onServiceBinded later hands this
		// same profile to the service.
		this.bodyuser = bodyuser;
		showToast(bodyuser.toString());
		if (!isServiceNull())
			mWbyService.setInfo(bodyuser);
	}

	@Override
	public void getADC(double adc)
	{
		L.i(BodyFatActivity.class, "adc = " + adc);
		// Index 2 carries only the adc value.
		sendMessage(2, (byte) -1, -1, null, adc, null, -1);
	}

	@Override
	public void getResult(String result)
	{
		L.i(BodyFatActivity.class, "result = " + result);
		sendMessage(3, (byte) -1, -1, null, -1, result, -1);
	}

	private boolean isServiceNull()
	{
		return mWbyService == null;
	}

	@Override
	public void getAicareWei(AicareWei aicareWei)
	{
		L.i(BodyFatActivity.class, "aicareWei打印：" + aicareWei.toString());
	}

	@Override
	protected void onServiceBinded(BleProfileService.LocalBinder binder)
	{
		// The binder is cast to WBYService.WBYBinder, matching the class returned by
		// getServiceClass. The activity registers itself as listener, pushes the profile, and
		// keeps the address and name for onDeviceConnected.
		mWbyService = ((WBYService.WBYBinder)binder).getService();
		mWbyService.setOnBodyFatDataListener(this);
		mWbyService.setUserInfos(bodyuser);
		deviceAddress = mWbyService.getDeviceAddress();
		deviceName = mWbyService.getDeviceName();
		L.i(BodyFatActivity.class, "address = " + deviceAddress);
	}

	@Override
	protected void onServiceUnbinded()
	{

	}

	private void getBroadcastWeiData(byte[] scanRecord)
	{
		// If no tag is found, datas stays zero-filled and is still passed to the check below. If
		// fewer than eight bytes follow the tag, arraycopy throws an IndexOutOfBoundsException.
		int index = ParseData.getAicareTagIndex(scanRecord);
		L.i(BodyFatActivity.class, "index = " + index);
		byte[] datas = new byte[8];
		if (index != -1)
			System.arraycopy(scanRecord, index, datas, 0, datas.length);

		for (int i = 0; i < datas.length; i++)
		{
			L.i(BodyFatActivity.class, "datas[" + i + "] = " + datas[i]);
			L.i(BodyFatActivity.class, "-----------------datas[" + i + "] = " + ParseData.binaryToHex(datas[i]));
		}

		// This method returns true if the given data is complete
		if (AicareBleConfig.checkData(datas))
		{
			L.i(BodyFatActivity.class, "checkDataOk-------------------------");
			BodyFatData bodyFatData = new BodyFatData();
			// Within the 8-byte block, bytes 2 and 3 give the weight, bytes 4 and 5 the
			// temperature, byte 1 the device type, and byte 6 the status.
			double wei = ParseData.getData(2, 3, datas);
			bodyFatData.setWeight(wei);
			double tmp = AicareBleConfig.getTemp(4, 5, datas);
			L.i("test", "tmp = " + tmp);

			// Data status
			switch(datas[6])
			{
				// The byte casts are needed because Java bytes are signed: (byte) 0xCA is -54,
				// while plain 0xCA is the int 202 and would never match. 0xCA becomes status 2,
				// 0xCE becomes status 1, and any other byte sends nothing.
				case (byte) 0xCA:

					sendMessage(4, datas[1], 2, bodyFatData, -1, null, tmp);
					break;

				case (byte) 0xCE:

					sendMessage(4, datas[1], 1, bodyFatData, -1, null, tmp);
					break;
			}
		}
	}

	@Override
	protected void startLeScan(BluetoothDevice device, String name)
	{
		L.i(BodyFatActivity.class, "-----------------------startLeScan");
		// Remembering the address here is what lets mLEScanCallback ignore every other device's
		// advertisements.
		deviceAddress = device.getAddress();
		btn_connect_ble.setText(String.format(getResources().getString(R.string.device_connected),deviceAddress));
		if (mBluetoothAdapter != null)
			mBluetoothAdapter.startLeScan(mLEScanCallback);
	}

	@Override
	protected void stopLeScan()
	{

		L.i(BodyFatActivity.class, "-----------------------stopLeScan");
		if (mBluetoothAdapter != null)
			mBluetoothAdapter.stopLeScan(mLEScanCallback);

		// Restores the button label that startLeScan replaced with the address.
		btn_connect_ble.setText(R.string.connect);
	}

	public BluetoothAdapter.LeScanCallback mLEScanCallback = new BluetoothAdapter.LeScanCallback()
	{
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
		{
			// Only advertisements from the remembered address are logged byte by byte and parsed;
			// all others are dropped.
			if (device.getAddress().equals(deviceAddress))
			{
				for (int i = 0; i < scanRecord.length; i++)
				{
					L.i(BodyFatActivity.class, "scanRecord[" + i + "] = " + ParseData.binaryToHex(scanRecord[i]));
				}
				getBroadcastWeiData(scanRecord);
			}
		}
	};

	@Override
	protected Class<? extends BleProfileService> getServiceClass()
	{
		// Must stay consistent with the WBYBinder cast in onServiceBinded.
		return WBYService.class;
	}

	@Override
	public void onServicesDiscovered(boolean optionalServicesFound)
	{

	}

	@Override
	protected void setDefaultUI()
	{
		// Clears the device label by formatting the type string with an empty name; the readings
		// on screen are left as they are.
		btn_connect_ble.setText(R.string.connect);
		tv_device_type.setText(String.format(getResources().getString(R.string.device_type), ""));
	}

	@Override
	protected int getDefaultDeviceName()
	{
		return 0;
	}

	@Override
	protected int getAboutTextId()
	{
		return 0;
	}

	@Override
	protected UUID getFilterUUID()
	{
		return null;
	}

	@Override
	public void onDeviceConnected()
	{
		super.onDeviceConnected();
		// deviceName comes from onServiceBinded, so it is stored as null if the service has not
		// been bound yet.
		btn_connect_ble.setText(String.format(getResources().getString(R.string.device_connected),deviceAddress));
		SharedPreferences sp = this.getSharedPreferences("handleData", Activity.MODE_PRIVATE);
		Editor ed = sp.edit();
		ed.putString("devicename", deviceName); //设备名称
		ed.putString("deviceid", deviceAddress); //设备的MAC地址
		ed.commit();
	}

	@Override
	public void onDeviceDisconnected()
	{
		// A disconnect resets only the button and the device label; the last readings stay
		// visible.
		super.onDeviceDisconnected();
		setDefaultUI();
	}

	public void onBack(View v)
	{
		this.finish();
	}
}
