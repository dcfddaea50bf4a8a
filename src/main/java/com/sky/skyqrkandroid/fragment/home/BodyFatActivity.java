/*
 * Shows a user's body-composition readings, first from a server and then live from a Bluetooth
 * scale. On create it builds the views and gets the Bluetooth adapter; each onStart reads the
 * stored profile from the "bodyuser" prefs and then either opens the profile screen and finishes,
 * or runs two chained HTTP GETs. The first GET finds the report owner and the second loads
 * measurement records, which fill the views and are cached in the "bodyfat" prefs. Live data from
 * the bound WBYService callbacks or from scan packets of the connected device is packed into a
 * Bundle and posted to mHandler, which updates the views on the main thread. A status-4 reading
 * also computes standard labels and uploads every value, and tapping a metric row opens
 * ParamActivity with the cached values.
 */
package com.sky.skyqrkandroid.fragment.home;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.bluetooth.utils.AicareBleConfig;
import com.sky.skyqrkandroid.bluetooth.utils.AicareWei;
import com.sky.skyqrkandroid.bluetooth.utils.BleProfileService;
import com.sky.skyqrkandroid.bluetooth.utils.BleProfileServiceReadyActivity;
import com.sky.skyqrkandroid.bluetooth.utils.BodyFatData;
import com.sky.skyqrkandroid.bluetooth.utils.ParseData;
import com.sky.skyqrkandroid.bluetooth.utils.UserInfos;
import com.sky.skyqrkandroid.bluetooth.utils.WBYService;
import com.sky.skyqrkandroid.fragment.personal.UserInfoActivity;
import com.sky.skyqrkandroid.util.L;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 体脂测量页面
 */
public class BodyFatActivity extends BleProfileServiceReadyActivity<BleProfileService.LocalBinder> {
    /**
     * Profile used throughout. It is loaded from prefs in init, replaced by setUserInfos, handed
     * to the service in onServiceBinded, and its name and height are read by showCommotDialog.
     */
    private UserInfos user;
    /**
     * Set only in onServiceBinded and null before that, which is what isServiceNull tests.
     */
    private WBYService mWbyService;
    /**
     * Set from the service on bind and again in startLeScan; mLEScanCallback drops every packet
     * whose device address differs from it.
     */
    private String deviceAddress;
    private String deviceName;

    /**
     * Comes from the launching intent and is forwarded unchanged whenever UserInfoActivity is
     * opened.
     */
    private String mobile;

    public BluetoothAdapter mBluetoothAdapter;
    public BluetoothManager mBluetoothManager;

    private LinearLayout lay_goback;
    private ImageButton img_userinfo;
    private Button btn_connect_ble;
    private TextView tv_device_type;
    private LinearLayout lay_weight;
    private LinearLayout lay_bmi;
    private LinearLayout lay_brf;
    private LinearLayout lay_bmr;
    private LinearLayout lay_bm;
    private LinearLayout lay_rom;
    private LinearLayout lay_vwc;
    private LinearLayout lay_uvi;
    private LinearLayout lay_pp;
    private LinearLayout lay_age;
    private TextView tv_bodydata_weight;
    private TextView tv_bodydata_bmi;
    private TextView tv_bodydata_brf;
    private TextView tv_bodydata_bmr;
    private TextView tv_bodydata_uvi;
    private TextView tv_bodydata_rom;
    private TextView tv_bodydata_bm;
    private TextView tv_bodydata_vwc;
    private TextView tv_bodydata_pp;
    private TextView tv_bodydata_age;
    private TextView tv_standards_weight;
    private TextView tv_standards_bmi;
    private TextView tv_standards_brf;
    private TextView tv_standards_bmr;
    private TextView tv_standards_uvi;
    private TextView tv_standards_rom;
    private TextView tv_standards_bm;
    private TextView tv_standards_vwc;
    private TextView tv_standards_pp;

    /**
     * Server user key read from prefs; when null, initUserViews makes no request.
     */
    private String userid;
    /**
     * Report owner taken from the first row of the MRlist response and passed on to getBaseData.
     */
    private String owner;
    /**
     * Shown before the first request; each way the request chain can end calls dismiss on it.
     */
    private ProgressDialog progressDialog;
    /**
     * The standards_* fields are written only in the status-4 branch of getBodyFatData, just
     * before showCommotDialog reads them for upload.
     */
    private String standards_weight;
    private String standards_bmi;
    private String standards_brf;
    private String standards_bmr;
    private String standards_uvi;
    private String standards_rom;
    private String standards_bm;
    private String standards_vwc;
    private String standards_pp;

    /**
     * initView must run here, before onStart, because init can reach defaultUI and getData, which
     * write to those views; the dialog is also created here so initUserViews can show it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bodyfat);
        mobile = getIntent().getStringExtra("mobile");
        progressDialog = new ProgressDialog(this);
        initView();
        initBleConfig();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from UserInfoActivity reloads the
        // profile and fetches the server data again.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化
     */
    private void init() {
        // 初始化用户信息
        SharedPreferences sp = getSharedPreferences("bodyuser", MODE_PRIVATE);
        // Absent keys fall back to 0 or null; an id of 0 is taken to mean no profile has been
        // saved yet.
        user = new UserInfos();
        user.setId(sp.getInt("id", 0));
        user.setName(sp.getString("name", null));
        user.setSex(sp.getInt("sex", 0));
        user.setAge(sp.getInt("age", 0));
        user.setHeight(sp.getFloat("height", 0));
        userid = sp.getString("userid", null);

        // With no profile, the screen opens the profile editor and closes itself, so no request is
        // made.
        if (user.getId() == 0) {
            Intent intent = new Intent(this, UserInfoActivity.class);
            intent.putExtra("mobile", mobile);
            startActivity(intent);
            finish();
        } else {
            initUserViews();
        }
    }

    /**
     * 初始化蓝牙配置
     */
    private void initBleConfig() {
        // The adapter can be null on hardware without Bluetooth; startLeScan and stopLeScan check
        // for that before using it.
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //顶部
        lay_goback = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_goback);
        img_userinfo = (ImageButton) findViewById(R.id.img_activity_bodyfat_userinfo);
        //内容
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
        tv_bodydata_age = (TextView) findViewById(R.id.tv_activity_bodyfat_bodydata_age);

        tv_standards_weight = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_weight);
        tv_standards_bmi = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bmi);
        tv_standards_brf = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_brf);
        tv_standards_bmr = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bmr);
        tv_standards_uvi = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_uvi);
        tv_standards_rom = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_rom);
        tv_standards_bm = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_bm);
        tv_standards_vwc = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_vwc);
        tv_standards_pp = (TextView) findViewById(R.id.tv_activity_bodyfat_standards_pp);

        lay_weight = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_weight);
        lay_bmi = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bmi);
        lay_brf = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_brf);
        lay_bmr = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bmr);
        lay_bm = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_bm);
        lay_rom = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_rom);
        lay_vwc = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_vwc);
        lay_uvi = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_uvi);
        lay_pp = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_pp);
        lay_age = (LinearLayout) findViewById(R.id.lay_activity_bodyfat_age);

        // Every clickable element shares one listener, which tells them apart by view id.
        lay_goback.setOnClickListener(lay_click);
        img_userinfo.setOnClickListener(lay_click);
        lay_weight.setOnClickListener(lay_click);
        lay_bmi.setOnClickListener(lay_click);
        lay_brf.setOnClickListener(lay_click);
        lay_bmr.setOnClickListener(lay_click);
        lay_bm.setOnClickListener(lay_click);
        lay_rom.setOnClickListener(lay_click);
        lay_vwc.setOnClickListener(lay_click);
        lay_uvi.setOnClickListener(lay_click);
        lay_pp.setOnClickListener(lay_click);
        lay_age.setOnClickListener(lay_click);
    }

    /**
     * 跳转
     */
    private void ToIntent(int id, int img, String name, float value, String standard, String advice) {
        // Packs one metric for ParamActivity: a numeric id, a drawable, a display name, the value
        // as a float extra, and the standard and advice strings, which may be null.
        Intent intent = new Intent(this, ParamActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("img", img);
        intent.putExtra("name", name);
        intent.putExtra("value", value);
        intent.putExtra("standard", standard);
        intent.putExtra("advice", advice);
        startActivity(intent);
    }

    /**
     * 初始化
     */
    private void defaultUI() {
        // Resets every value except weight to "0.0" and every standard label to "_._". Weight text
        // is left alone because getBodyFatData sets it just before calling this, and age has no
        // standard label.
        tv_bodydata_bmi.setText("0.0");
        tv_bodydata_brf.setText("0.0");
        tv_bodydata_bmr.setText("0.0");
        tv_bodydata_uvi.setText("0.0");
        tv_bodydata_rom.setText("0.0");
        tv_bodydata_bm.setText("0.0");
        tv_bodydata_vwc.setText("0.0");
        tv_bodydata_pp.setText("0.0");
        tv_bodydata_age.setText("0.0");

        tv_standards_weight.setText("_._");
        tv_standards_bmi.setText("_._");
        tv_standards_brf.setText("_._");
        tv_standards_bmr.setText("_._");
        tv_standards_uvi.setText("_._");
        tv_standards_rom.setText("_._");
        tv_standards_bm.setText("_._");
        tv_standards_vwc.setText("_._");
        tv_standards_pp.setText("_._");
    }

    /**
     * 初始化控件(用户userid为空或未设置信息）
     */
    private void initUserViews() {
        // A null userid only produces a toast; the dialog is never shown on that path.
        if (userid != null) {
            progressDialog.setMessage("数据加载中，请稍候...");
            progressDialog.show();

            // The query is built by plain concatenation; the only escaping is the following
            // replacement of spaces with %20.
            final String murl = "http://203.0.113.10:30005/ssh_new/MRlist?" +
                    "userIdStr=" + userid +
                    "&curPage=1&pageSize=10";
            final String url = murl.replaceAll(" ", "%20");
            final RequestParams param = new RequestParams(url);
            x.http().get(param, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {
                }

                @Override
                public void onError(Throwable throwable, boolean arg1) {
                    progressDialog.dismiss();
                    showToast("获取报告号失败");
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String arg0) {
                    try {
                        JSONObject json = new JSONObject(arg0);
                        // An empty "list" means there are no reports, so the default placeholders
                        // are shown.
                        if (json.getJSONArray("list").length() != 0) {
                            // Owner is column 1 of the first row. A JSON null read with getString
                            // comes back as the text "null", so it is handled the same as a Java
                            // null.
                            owner = json.getJSONArray("list").getJSONArray(0).getString(1);
                            if (owner == null || "null".equals(owner)) {
                                progressDialog.dismiss();
                                defaultUI();
                            } else {
                                // The dialog stays open here; getBaseData's callbacks or getData
                                // dismiss it.
                                getBaseData(userid, owner);
                            }
                        } else {
                            progressDialog.dismiss();
                            defaultUI();
                        }

                    } catch (JSONException e) {
                        // Malformed JSON ends the chain with the dialog dismissed and a toast
                        // shown.
                        e.printStackTrace();
                        progressDialog.dismiss();
                        showToast("获取报告号失败");
                    }
                }
            });
        } else {
            showToast("用户id为空");
        }

    }

    /**
     * 初始化数据
     *
     * @param userid
     * @param owner
     */
    private void getBaseData(String userid, String owner) {
        // Asks for every record of this user and owner on a single page by using a very large
        // pageSize; both ids are joined straight into queryStr.
        final String murl = "http://203.0.113.10:30005/ssh_new/MReslutlist?" +
                "queryName=queryMReslut" +
                "&queryStr=desc:ownerStr_userIdStr:" + userid + "_ownerStr:" + owner + "" +
                "&curPage=1&pageSize=9999999";
        final String url = murl.replaceAll(" ", "%20");
        final RequestParams param = new RequestParams(url);
        x.http().get(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable throwable, boolean arg1) {
                progressDialog.dismiss();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String arg0) {
                try {
                    // Unlike MRlist, this response is parsed as a top-level JSON array of records.
                    JSONArray jsonArray = new JSONArray(arg0);
                    if (jsonArray.length() != 0) {
                        // Each record's code string is parsed to an int and its value string to a
                        // float. Records are applied in array order, so if two share a code the
                        // later one wins: two 1010 records of 60.0 then 61.5 leave 61.5 on screen
                        // and in prefs.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String codestr = jsonArray.getJSONObject(i).getString("measurementTtemCodeStr");
                            float value = Float.parseFloat(jsonArray.getJSONObject(i).getString("measurementValueStr"));
                            String standard = jsonArray.getJSONObject(i).getString("endfruitStr");
                            int code = Integer.parseInt(codestr);
                            String advice = jsonArray.getJSONObject(i).getString("adviceStr");
                            getData(code, value, standard, advice);
                        }
                    } else {
                        // An empty array falls back to the placeholders, just as an empty report
                        // list does.
                        progressDialog.dismiss();
                        defaultUI();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure only dismisses the dialog; records already applied before
                    // the failing one stay on screen.
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 初始化控件数据
     *
     * @param code
     * @param value
     * @param standard
     */
    private void getData(int code, float value, String standard, String advice) {
        // Routes one record by its code to the matching value and standard views and to the
        // "<prefix>_value", "<prefix>_standard" and "<prefix>_advice" keys that lay_click reads
        // later. Unknown codes skip the switch and only dismiss the dialog.
        SharedPreferences sp = getSharedPreferences("bodyfat", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        switch (code) {
            case 1010:// 体重
                // Concatenating a float with an empty string uses Float.toString, so 62.5f shows
                // as "62.5".
                tv_bodydata_weight.setText(value + "");
                tv_standards_weight.setText(standard);
                //存入本地
                ed.putFloat("weight_value", value);
                ed.putString("weight_standard", standard);
                ed.putString("weight_advice", advice);
                // commit writes synchronously, so the cache is up to date before any row tap can
                // read it.
                ed.commit();
                break;
            case 1011:// bmi
                System.out.println("获取bmi" + value + standard);
                tv_bodydata_bmi.setText(value + "");
                tv_standards_bmi.setText(standard);
                //存入本地
                ed.putFloat("bmi_value", value);
                ed.putString("bmi_standard", standard);
                ed.putString("bmi_advice", advice);
                ed.commit();
                break;
            case 1033:// brf
                System.out.println("获取brf" + value + standard);
                tv_bodydata_brf.setText(value + "");
                tv_standards_brf.setText(standard);
                //存入本地
                ed.putFloat("brf_value", value);
                ed.putString("brf_standard", standard);
                ed.putString("brf_advice", advice);
                ed.commit();
                break;
            case 1027:// bmr
                System.out.println("获取bmr" + value + standard);
                tv_bodydata_bmr.setText(value + "");
                tv_standards_bmr.setText(standard);
                //存入本地
                ed.putFloat("bmr_value", value);
                ed.putString("bmr_standard", standard);
                ed.putString("bmr_advice", advice);
                ed.commit();
                break;
            case 1035:// bm
                System.out.println("获取bm" + value + standard);
                tv_bodydata_bm.setText(value + "");
                tv_standards_bm.setText(standard);
                //存入本地
                ed.putFloat("bm_value", value);
                ed.putString("bm_standard", standard);
                ed.putString("bm_advice", advice);
                ed.commit();
                break;
            case 1023:// rom
                System.out.println("获取rom" + value + standard);
                tv_bodydata_rom.setText(value + "");
                tv_standards_rom.setText(standard);
                //存入本地
                ed.putFloat("rom_value", value);
                ed.putString("rom_standard", standard);
                ed.putString("rom_advice", advice);
                ed.commit();
                break;
            case 1017:// vwc
                System.out.println("获取vwc" + value + standard);
                tv_bodydata_vwc.setText(value + "");
                tv_standards_vwc.setText(standard);
                //存入本地
                ed.putFloat("vwc_value", value);
                ed.putString("vwc_standard", standard);
                ed.putString("vwc_advice", advice);
                ed.commit();
                break;
            case 1028:// uvi
                System.out.println("获取uvi" + value + standard);
                tv_bodydata_uvi.setText(value + "");
                tv_standards_uvi.setText(standard);
                //存入本地
                ed.putFloat("uvi_value", value);
                ed.putString("uvi_standard", standard);
                ed.putString("uvi_advice", advice);
                ed.commit();
                break;
            case 1020:// pp
                System.out.println("获取pp" + value + standard);
                tv_bodydata_pp.setText(value + "");
                tv_standards_pp.setText(standard);
                //存入本地
                ed.putFloat("pp_value", value);
                ed.putString("pp_standard", standard);
                ed.putString("pp_advice", advice);
                ed.commit();
                break;
            default:
                break;
        }
        // Called once per record, so the dialog closes after the first record and later calls just
        // repeat the dismiss.
        progressDialog.dismiss();
    }

    /**
     * Packs every data source into one Bundle shape so that a single Handler can serve them all.
     * index picks the branch: 1 for service data, 2 for ADC, 3 for a result string, 4 for
     * broadcast weight. Fields a source lacks are passed as -1 or null.
     */
    private void sendMessage(int index, byte deviceType, int status, BodyFatData bfData,
                             double adc, String result, double temp) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putInt("index", index);
        // The byte widens to an int with its sign kept, so -1 stays -1 and getDeviceType can match
        // it.
        data.putInt("device_type", deviceType);
        data.putInt("status", status);
        data.putSerializable("data", bfData);
        data.putDouble("adc", adc);
        data.putString("result", result);
        data.putDouble("temp", temp);

        msg.setData(data);

        mHandler.sendMessage(msg);
    }

    /**
     * A Handler built with no Looper argument binds to the thread that creates it. This field is
     * initialized on the main thread, so callbacks from Bluetooth threads end up touching views
     * there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            int index = data.getInt("index");
            switch (index) {
                case 1:
                    showBodyFatData(data);
                    break;
                case 2:
                    // The ADC value and result string are read but not shown; only indexes 1 and 4
                    // change the screen.
                    double adc = data.getDouble("adc");

                    break;
                case 3:
                    String result = data.getString("result");

                    break;
                case 4:
                    // Broadcast packets go through the same display path as service data; the
                    // temperature is read but not displayed.
                    showBodyFatData(data);
                    double temp = data.getDouble("temp");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 界面显示体脂数据
     *
     * @param data
     */
    private void showBodyFatData(Bundle data) {
        // An unknown device type returns null, which leaves the type label as it was.
        String type = getDeviceType(data);
        String status = getDataStatus(data);
        if (type != null) {
            tv_device_type.setText(String.format(getResources().getString(R.string.device_type), type));
        }
        getBodyFatData(data);
    }

    /**
     * 获取测量设备类型
     *
     * @param data
     * @return
     */
    private String getDeviceType(Bundle data) {
        // Maps the codes -1 through 3 to string resources; any other value gives null.
        int deviceType = data.getInt("device_type");
        String type = null;
        switch (deviceType) {
            case -1:
                type = getResources().getString(R.string.device_jd);
                break;
            case 0:
                type = getResources().getString(R.string.device_wei);
                break;
            case 1:
                type = getResources().getString(R.string.device_wei_tmp);
                break;
            case 2:
                type = getResources().getString(R.string.device_fat);
                break;
            case 3:
                type = getResources().getString(R.string.device_fat_tmp);
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * 数据采集状态
     *
     * @param data
     * @return
     */
    private String getDataStatus(Bundle data) {
        // Maps statuses 1 to 3 to string resources and returns null for anything else.
        int status = data.getInt("status");
        String data_status = null;
        switch (status) {
            case 1:
                data_status = getResources().getString(R.string.data_change);
                break;
            case 2:
                data_status = getResources().getString(R.string.data_stable);
                break;
            case 3:
                data_status = getResources().getString(R.string.data_fat_over);
                break;
            default:
                break;
        }
        return data_status;
    }


    /**
     * 获取体脂数据
     *
     * @param data
     */
    private void getBodyFatData(Bundle data) {
        // Weight is always displayed. Status 1 resets the other fields to placeholders, and status
        // 4 fills them, computes their standard labels and uploads. Any other status, such as the
        // 2 sent for some broadcast packets, changes weight only.
        BodyFatData bfData = (BodyFatData) data.getSerializable("data");
        int status = data.getInt("status");
        // Appending a double gives its Double.toString form, for example 62.5 becomes "62.5".
        tv_bodydata_weight.setText(new StringBuilder().append(bfData.getWeight()).toString());
        if (status == 1) {
            defaultUI();
        }
        if (status == 4) {
            HanldBodyData hand = new HanldBodyData(this);
            // Standard labels are computed before any view is set and kept in fields, because
            // showCommotDialog needs the same strings for upload.
            standards_weight = hand.handleWeight(bfData);
            standards_bmi = hand.handleBMI(bfData);
            standards_brf = hand.handleBrf(bfData);
            standards_uvi = hand.handleUvi(bfData);
            standards_rom = hand.handleRom(bfData);
            standards_bmr = hand.handleBmr(bfData);
            standards_bm = hand.handleBm(bfData);
            standards_vwc = hand.handleVwc(bfData);
            standards_pp = hand.handlePp(bfData);
            tv_bodydata_bmi.setText(new StringBuilder().append(bfData.getBmi()).toString());
            tv_bodydata_brf.setText(new StringBuilder().append(bfData.getBfr()).toString());
            tv_bodydata_bmr.setText(new StringBuilder().append(bfData.getBmr()).toString());
            tv_bodydata_uvi.setText(new StringBuilder().append(bfData.getUvi()).toString());
            tv_bodydata_rom.setText(new StringBuilder().append(bfData.getRom()).toString());
            tv_bodydata_bm.setText(new StringBuilder().append(bfData.getBm()).toString());
            tv_bodydata_vwc.setText(new StringBuilder().append(bfData.getVwc()).toString());
            tv_bodydata_pp.setText(new StringBuilder().append(bfData.getPp()).toString());
            tv_bodydata_age.setText(new StringBuilder().append(bfData.getAge()).toString());

            tv_standards_weight.setText(standards_weight);
            tv_standards_bmi.setText(standards_bmi);
            tv_standards_brf.setText(standards_brf);
            tv_standards_bmr.setText(standards_bmr);
            tv_standards_uvi.setText(standards_uvi);
            tv_standards_rom.setText(standards_rom);
            tv_standards_bm.setText(standards_bm);
            tv_standards_vwc.setText(standards_vwc);
            tv_standards_pp.setText(standards_pp);

            // Must come after the standards_* assignments above, since the upload sends those
            // labels next to each value.
            showCommotDialog(bfData);
        }
    }

    private void showCommotDialog(BodyFatData bfData) {
        // The user id and name are committed synchronously to "handleData" before the uploader is
        // constructed and called.
        SharedPreferences sp = getSharedPreferences("handleData", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("userid", userid);
        ed.putString("username", user.getName());
        ed.commit();

        try {
            CommitBodyFatData commitdata = new CommitBodyFatData(this);

            // Numbers are sent as Double.toString text paired with their standard label. Height
            // comes from the stored profile rather than from the scale.
            commitdata.commitWeightData(Double.toString(bfData.getWeight()), standards_weight);
            commitdata.commitHeightData(Double.toString(user.getHeight()));
            commitdata.commitBmiData(Double.toString(bfData.getBmi()), standards_bmi);
            commitdata.commitBrfData(Double.toString(bfData.getBfr()), standards_brf);
            commitdata.commitBmrData(Double.toString(bfData.getBmr()), standards_bmr);
            commitdata.commitUviData(Double.toString(bfData.getUvi()), standards_uvi);
            commitdata.commitRomData(Double.toString(bfData.getRom()), standards_rom);
            commitdata.commitBmData(Double.toString(bfData.getBm()), standards_bm);
            commitdata.commitVwcData(Double.toString(bfData.getVwc()), standards_vwc);
            commitdata.commitPpData(Double.toString(bfData.getPp()), standards_pp);
        } catch (Exception e) {
            // Any failure during upload is printed and swallowed, so the readings already on
            // screen stay there.
            e.printStackTrace();
        }
    }

    @Override
    public void getBodyFatData(byte deviceType, int status, BodyFatData bfData) {
        L.i(this.getClass(), bfData.toString());
        L.i(this.getClass(), "deviceType = " + deviceType);
        L.i(this.getClass(), "status = " + status);
        sendMessage(1, deviceType, status, bfData, -1, null, -1);
    }

    @Override
    public void setUserInfos(UserInfos userInfo) {
        this.user = userInfo;
        showToast(user.toString());
        if (!isServiceNull()) {
            mWbyService.setInfo(user);
        }
    }

    @Override
    public void getADC(double adc) {
        L.i(this.getClass(), "adc = " + adc);
        // Forwarded as index 2 with placeholder -1 and null values for the fields it lacks.
        sendMessage(2, (byte) -1, -1, null, adc, null, -1);
    }

    @Override
    public void getResult(String result) {
        L.i(this.getClass(), "result = " + result);
        sendMessage(3, (byte) -1, -1, null, -1, result, -1);
    }

    private boolean isServiceNull() {
        return mWbyService == null;
    }

    @Override
    public void getAicareWei(AicareWei aicareWei) {
        L.i(this.getClass(), "aicareWei打印：" + aicareWei.toString());
    }

    @Override
    protected UUID getFilterUUID() {
        return null;
    }

    @Override
    protected void onServiceBinded(BleProfileService.LocalBinder binder) {
        // Assumes the binder is a WBYBinder. It registers this activity for data callbacks, sends
        // the profile, and copies the device address that the scan filter depends on.
        mWbyService = ((WBYService.WBYBinder) binder).getService();
        mWbyService.setOnBodyFatDataListener(this);
        mWbyService.setUserInfos(user);
        deviceAddress = mWbyService.getDeviceAddress();
        deviceName = mWbyService.getDeviceName();
        L.i(this.getClass(), "address = " + deviceAddress);
    }

    @Override
    protected void onServiceUnbinded() {

    }

    public BluetoothAdapter.LeScanCallback mLEScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {

            // Filters packets to the connected scale. While deviceAddress is null, equals always
            // returns false, so every packet is ignored.
            if (!device.getAddress().equals(BodyFatActivity.this.deviceAddress))
                return;
            for (int i = 0; i < scanRecord.length; i++) {
                L.i(BodyFatActivity.this.getClass(), "scanRecord[" + i + "] = " + ParseData.binaryToHex(scanRecord[i]));
            }
            // Each packet that passes the filter is logged byte by byte, then handed to
            // getBroadcastWeiData for decoding.
            getBroadcastWeiData(scanRecord);
        }
    };

    private void getBroadcastWeiData(byte[] scanRecord) {
        // An index of -1 means no tag was found; datas then stays all zeros and still goes through
        // checkData.
        final int index = ParseData.getAicareTagIndex(scanRecord);
        L.i(this.getClass(), "index = " + index);
        byte[] datas = new byte[8];
        if (index != -1) {
            // Copies 8 bytes from the tag position onward. System.arraycopy throws
            // IndexOutOfBoundsException if fewer than 8 bytes remain in scanRecord after index.
            System.arraycopy(scanRecord, index, datas, 0, datas.length);
        }
        for (int i = 0; i < datas.length; i++) {
            L.i(this.getClass(), "datas[" + i + "] = " + datas[i]);
            L.i(this.getClass(), "-----------------datas[" + i + "] = " + ParseData
                    .binaryToHex(datas[i]));
        }

        // Bytes 2 and 3 become the weight, bytes 4 and 5 the temperature, and byte 1 is sent on as
        // the device type.
        if (AicareBleConfig.checkData(datas)) {
            L.i(this.getClass(), "checkDataOk-------------------------");
            BodyFatData bodyFatData = new BodyFatData();
            double wei = ParseData.getData(2, 3, datas);
            bodyFatData.setWeight(wei);
            double tmp = AicareBleConfig.getTemp(4, 5, datas);
            L.i("test", "tmp = " + tmp);
            // 第7字节为数据状态
            switch (datas[6]) {
                case -54:
                    sendMessage(4, datas[1], 2, bodyFatData, -1, null, tmp);
                    break;
                case -50:
                    sendMessage(4, datas[1], 1, bodyFatData, -1, null, tmp);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected Class<? extends BleProfileService> getServiceClass() {
        return null;
    }

    @Override
    protected void startLeScan(BluetoothDevice device, String name) {
        L.i(this.getClass(), "-----------------------startLeScan");
        // The address is stored before scanning starts, so mLEScanCallback filters against this
        // device.
        deviceAddress = device.getAddress();
        btn_connect_ble.setText(String.format(getResources().getString(R.string.device_connected), deviceAddress));
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.startLeScan(mLEScanCallback);
        }

    }

    @Override
    protected void stopLeScan() {
        L.i(this.getClass(), "-----------------------stopLeScan");
        if (mBluetoothAdapter != null) {
            // The same callback instance must be passed here as to startLeScan, or scanning would
            // not stop.
            mBluetoothAdapter.stopLeScan(mLEScanCallback);
        }
        btn_connect_ble.setText(R.string.connect);
    }

    @Override
    public void onServicesDiscovered(boolean optionalServicesFound) {

    }

    @Override
    protected void setDefaultUI() {
        // Restores the connect button text and clears the device type label to an empty name.
        btn_connect_ble.setText(R.string.connect);
        tv_device_type.setText(String.format(getResources().getString(R.string.device_type), ""));
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // The address saved under "devicename" and the name under "deviceid" go into the same
        // "handleData" prefs that showCommotDialog writes.
        btn_connect_ble.setText(String.format(getResources().getString(R.string.device_connected), deviceAddress));
        SharedPreferences sp = getSharedPreferences("handleData", MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("devicename", deviceAddress);
        ed.putString("deviceid", deviceName);
        ed.commit();
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        // After a disconnect the connection UI resets, but the last readings stay on screen.
        setDefaultUI();
    }

    @Override
    protected int getDefaultDeviceName() {
        return 0;
    }

    @Override
    protected int getAboutTextId() {
        return 0;
    }

    View.OnClickListener lay_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the cache written by getData. Before any server data arrives, each row passes
            // 0.0f and null.
            SharedPreferences sp = getSharedPreferences("bodyfat", MODE_PRIVATE);

            if (v.getId() == R.id.lay_activity_bodyfat_goback) {
                finish();
            } else if (v.getId() == R.id.img_activity_bodyfat_userinfo) {
                Intent intent = new Intent(BodyFatActivity.this, UserInfoActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            } else if (v.getId() == R.id.lay_activity_bodyfat_weight) {
                float value = sp.getFloat("weight_value", 0.0f);
                String standard = sp.getString("weight_standard", null);
                String advice = sp.getString("weight_advice", null);
                // The ids 1 to 10 passed to ParamActivity run in the order of the row branches
                // below.
                ToIntent(1, R.drawable.bodydata_weight, "体重", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_bmi) {
                float value = sp.getFloat("bmi_value", 0.0f);
                String standard = sp.getString("bmi_standard", null);
                String advice = sp.getString("bmi_advice", null);
                ToIntent(2, R.drawable.b_bmi, "BMI", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_brf) {
                float value = sp.getFloat("brf_value", 0.0f);
                String standard = sp.getString("brf_standard", null);
                String advice = sp.getString("brf_advice", null);
                ToIntent(3, R.drawable.b_brf, "体脂率", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_bmr) {
                float value = sp.getFloat("bmr_value", 0.0f);
                String standard = sp.getString("bmr_standard", null);
                String advice = sp.getString("bmr_advice", null);
                ToIntent(4, R.drawable.b_bmr, "基础代谢率", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_bm) {
                float value = sp.getFloat("bm_value", 0.0f);
                String standard = sp.getString("bm_standard", null);
                String advice = sp.getString("bm_advice", null);
                ToIntent(5, R.drawable.b_bm, "骨骼量", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_rom) {
                float value = sp.getFloat("rom_value", 0.0f);
                String standard = sp.getString("rom_standard", null);
                String advice = sp.getString("rom_advice", null);
                ToIntent(6, R.drawable.b_rom, "肌肉率", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_vwc) {
                float value = sp.getFloat("vwc_value", 0.0f);
                String standard = sp.getString("vwc_standard", null);
                String advice = sp.getString("vwc_advice", null);
                ToIntent(7, R.drawable.b_vwc, "水含量", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_uvi) {
                float value = sp.getFloat("uvi_value", 0.0f);
                String standard = sp.getString("uvi_standard", null);
                String advice = sp.getString("uvi_advice", null);
                ToIntent(8, R.drawable.b_uvi, "内脏脂肪率", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_pp) {
                float value = sp.getFloat("pp_value", 0.0f);
                String standard = sp.getString("pp_standard", null);
                String advice = sp.getString("pp_advice", null);
                ToIntent(9, R.drawable.b_pp, "蛋白质", value, standard, advice);
            } else if (v.getId() == R.id.lay_activity_bodyfat_age) {
                // getData writes no age_* keys, so this row reads whatever the prefs hold, or the
                // defaults of 0.0f and null.
                float value = sp.getFloat("age_value", 0.0f);
                String standard = sp.getString("age_standard", null);
                String advice = sp.getString("age_advice", null);
                ToIntent(10, R.drawable.b_age, "身体年龄", value, standard, advice);
            }
        }
    };
}
