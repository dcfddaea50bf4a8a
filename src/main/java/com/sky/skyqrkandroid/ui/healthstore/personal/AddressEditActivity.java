/*
 * Lets the user fill in a delivery address and posts it to the address endpoint as either a new
 * address or an edit. On create, the whole region asset is read into the regions map, keyed by
 * parent code. Each of the three region text views opens a chooser for its level. The chosen ids
 * are kept in province, city and area, which the city and county choosers use as lookup keys.
 * Saving needs a county, then copies the form fields into a map, signs that map, posts it, and
 * closes the screen only when error_code is 0.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.utils.address.AddressCodeUtil;
import com.sky.skyqrkandroid.utils.address.Addressinfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Adds an address, or edits the one passed as extra "add" (with "index" 1). Province, city and
 * county are picked from assets/region.json through AddressCodeUtil; saving closes the screen.
 */
public class AddressEditActivity extends BaseActivity {
    @ViewInject(R.id.ed_activity_address_edit_name)
    private EditText ed_name;
    @ViewInject(R.id.ed_activity_address_edit_phone)
    private EditText ed_phone;
    @ViewInject(R.id.ed_activity_address_edit_address)
    private EditText ed_address;
    @ViewInject(R.id.ed_activity_address_edit_zipcode)
    private EditText ed_zipcode;
    @ViewInject(R.id.tv_activity_address_edit_province)
    private TextView tv_province;
    @ViewInject(R.id.tv_activity_address_edit_city)
    private TextView tv_city;
    @ViewInject(R.id.tv_activity_address_edit_area)
    private TextView tv_area;
    @ViewInject(R.id.cb_activity_address_edit_isdefault)
    private CheckBox cb_isdefault;
    /** Region code to its children; "0" holds the provinces. */
    private Map<String, List<Addressinfo>> regions = new HashMap<String, List<Addressinfo>>();
    /**
     * Receives the regions map together with the parent id and returns the list that is offered at
     * each level.
     */
    private AddressCodeUtil codeUtil = AddressCodeUtil.getSingleton();
    /**
     * Null in add mode; save() uses it to pick the request type and to decide whether address_id
     * is sent.
     */
    private AddressEntity add;
    /**
     * Region ids, not names; they stay empty until picked, or are copied from the edited entity,
     * and they are the keys used for the next level's lookup.
     */
    private String province = "", city = "", area = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_address_edit);
        // The map is filled before the form so the choosers have data as soon as the screen shows.
        readRegions();
        // A missing "index" extra reads as 0, so any start without it runs in add mode.
        if (getIntent().getIntExtra("index", 0) == 1) {
            setTitle("编辑收货地址");
            add = (AddressEntity) getIntent().getSerializableExtra("add");
            ed_name.setText(add.getName());
            ed_phone.setText(add.getPhone());
            ed_address.setText(add.getAddress());
            ed_zipcode.setText(add.getZipcode());
            cb_isdefault.setChecked("1".equals(add.getIsDefault()));
            // Copying the stored ids lets the city and county choosers open at once and lets
            // save() pass its county check without picking again.
            province = add.getProvinceid();
            city = add.getCityid();
            area = add.getAreaid();
            tv_province.setText(add.getProvincename());
            tv_city.setText(add.getCityname());
            tv_area.setText(add.getAreaname());
        } else {
            setTitle("新增收货地址");
        }
    }

    private void readRegions() {
        try {
            InputStream in = getAssets().open("region.json");
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String code = it.next();
                JSONArray arr = json.getJSONArray(code);
                List<Addressinfo> children = new ArrayList<Addressinfo>();
                for (int i = 0; i < arr.length(); i++) {
                    Addressinfo info = new Addressinfo();
                    // Each child entry is a two-element array, with the id at index 0 and the
                    // display name at index 1.
                    info.setCity_id(arr.getJSONArray(i).getString(0));
                    info.setCity_name(arr.getJSONArray(i).getString(1));
                    children.add(info);
                }
                regions.put(code, children);
            }
        } catch (Exception e) {
            // A missing asset or malformed JSON ends the loop early, keeping only the codes read
            // so far; the containsKey checks in the city and county choosers then show a toast
            // instead of a list.
            e.printStackTrace();
        }
    }

    /** Lets the user pick one entry; the choice clears the levels below it. */
    private void pick(final List<Addressinfo> items, final int level) {
        // names is built in the same order as items, so the clicked index "which" selects the
        // matching Addressinfo.
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getCity_name();
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Addressinfo info = items.get(which);
                // Picking a province clears both city and county. Picking a city clears only the
                // county, through the level < 2 branch. Only level 2 stores a county.
                if (level == 0) {
                    province = info.getCity_id();
                    tv_province.setText(info.getCity_name());
                    city = "";
                    tv_city.setText("");
                }
                if (level == 1) {
                    city = info.getCity_id();
                    tv_city.setText(info.getCity_name());
                }
                if (level < 2) {
                    area = "";
                    tv_area.setText("");
                } else {
                    area = info.getCity_id();
                    tv_area.setText(info.getCity_name());
                }
            }
        }).show();
    }

    @Event(R.id.tv_activity_address_edit_province)
    private void pickProvince(View v) {
        pick(codeUtil.getProvince(regions.get("0")), 0);
    }

    @Event(R.id.tv_activity_address_edit_city)
    private void pickCity(View v) {
        // Also false for a province that has no entry of children in the region data.
        if (regions.containsKey(province)) {
            pick(codeUtil.getCity(regions, province), 1);
        } else {
            showToast("请先选择省份");
        }
    }

    @Event(R.id.tv_activity_address_edit_area)
    private void pickArea(View v) {
        if (regions.containsKey(city)) {
            pick(codeUtil.getCouny(regions, city), 2);
        } else {
            showToast("请先选择城市");
        }
    }

    @Event(R.id.tv_activity_address_edit_save)
    private void save(View v) {
        // Because any new province or city clears area, changing a higher level always forces a
        // county to be picked again before saving.
        if (area.length() == 0) {
            showToast("请选择所在地区");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // Only edit requests carry address_id, which identifies the stored address on the server.
        map.put("type", add == null ? "add" : "edit");
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        if (add != null) {
            map.put("address_id", add.getAddressid());
        }
        map.put("name", ed_name.getText().toString());
        map.put("tel", ed_phone.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("province_txt", tv_province.getText().toString());
        map.put("city_txt", tv_city.getText().toString());
        map.put("area_txt", tv_area.getText().toString());
        map.put("address", ed_address.getText().toString());
        map.put("zipcode", ed_zipcode.getText().toString());
        map.put("default", cb_isdefault.isChecked() ? "1" : "0");
        RequestParams param = new RequestParams("https://www.store-api.example/newapi/user_address.php");
        // Every body field comes from the same map that is signed, so a new field added to the map
        // is both sent and covered by sign_key; sign_key itself is not part of the map.
        for (Map.Entry<String, String> e : map.entrySet()) {
            param.addBodyParameter(e.getKey(), e.getValue());
        }
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // The server message is shown for every reply; only error_code 0 closes the
                    // screen, so on other codes the form stays open for correction.
                    showToast(obj.getString("error_msg"));
                    if (obj.getInt("error_code") == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // The screen stays open with the form intact, so the user can tap save again.
                showToast("访问失败，请检查网络连接");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
