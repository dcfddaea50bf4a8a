/*
 * Shows the signed-in user's shipping addresses, loaded page by page from a remote address
 * endpoint, and lets the user set the default, edit, delete or add one. Every request sends the
 * same uid and token plus a sign_key computed by Utils.getSignKey over a map that mirrors the body
 * parameters. The list, page and canLoading fields are shared by the activity, the inner adapter
 * and the asynchronous callbacks. initData clears the list and restarts at page 1, while pull-up
 * paging appends through loadData. A successful set-default request triggers a full reload.
 */
package com.sky.skyqrkandroid.ui.healthstore.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.model.AddressEntity;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 收货地址管理
 */

public class AddressManagerActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Pull-down refresh and pull-up paging on this list call back into onDownPullRefresh and
     * onLoadingMore, because initView registers this activity as the listener.
     */
    @ViewInject(R.id.listview_activity_addrss_manager)
    private RefreshListView listview;
    @ViewInject(R.id.lay_activity_address_manager_insertaddress)
    private LinearLayout lay_insert;//添加地址
    /**
     * Shown when the list is empty after a load or after the last row is deleted; hidden once any
     * row is loaded.
     */
    @ViewInject(R.id.lay_activity_address_manager_null)
    private LinearLayout lay_null;//暂无地址
    private AddressManagerAdapter adapter;
    /**
     * Filled by loadData, read by the adapter by index, and shortened by delete; only initData
     * clears it.
     */
    private List<AddressEntity> list = new ArrayList<>();
    /**
     * Number of the last page requested; loadData raises it before sending and onError lowers it
     * again.
     */
    private int page = 1;
    /**
     * False while a set-default request is in flight, so a second checkbox tap cannot start
     * another one.
     */
    private boolean canLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this, R.layout.activity_address_manager);
        setTitle("收货地址管理");
        // initView must run first, because initData calls adapter.notifyDataSetChanged and the
        // adapter is only created in initView.
        initView();
        initData();
    }

    public void initView() {
        adapter = new AddressManagerAdapter();
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(this);
        // Opening the editor also closes this screen, so the list is fetched afresh the next time
        // it is opened.
        lay_insert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddressEditActivity.class));
                finish();
            }
        });
    }

    /**
     * Any close that goes through finish(), including the insert and edit buttons and the default
     * back-key handling, reports RESULT_OK to the caller.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Raises page before building the request, so the request asks for the next page and its rows
     * are appended. For example, after initData sets page to 0 the request is for page 1, and the
     * next load-more asks for page 2.
     */
    private void loadData() {
        page++;
        // Holds the same four values as the body so that sign_key is computed over exactly what is
        // sent; a new body parameter has to be added to both.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", "all");
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("page", page + "");
        final RequestParams param = new RequestParams("https://www.store-api.example/newapi/user_address.php");
        param.addBodyParameter("type", "all");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("page", page + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    // Only error_code 0 adds rows; any other code shows the server's error_msg and
                    // leaves the list as it was.
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        // result_data is read as a string and parsed a second time; org.json's
                        // getString also converts an array value to its JSON text, so either form
                        // parses.
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            String addressid = json.getJSONObject(i).getString("address_id");
                            String name = json.getJSONObject(i).getString("name");
                            String province_txt = json.getJSONObject(i).getString("province_txt");
                            String city_txt = json.getJSONObject(i).getString("city_txt");
                            String area_txt = json.getJSONObject(i).getString("area_txt");
                            String address = json.getJSONObject(i).getString("address");
                            String phone = json.getJSONObject(i).getString("tel");
                            String isdefault = json.getJSONObject(i).getString("default");
                            String zipcode = json.getJSONObject(i).getString("zipcode");
                            String province_code = json.getJSONObject(i).getString("province");
                            String city_code = json.getJSONObject(i).getString("city");
                            String area_code = json.getJSONObject(i).getString("area");
                            AddressEntity add = new AddressEntity();
                            add.setAddressid(addressid);//地址的id
                            add.setName(name);//名字
                            add.setProvincename(province_txt);//省
                            add.setCityname(city_txt);//市
                            add.setAreaname(area_txt);//区
                            add.setAddress(address);//地址
                            add.setPhone(phone);//电话号码
                            add.setIsDefault(isdefault);//是否是默认地址0不是 1是
                            add.setZipcode(zipcode);//邮政编码
                            add.setProvinceid(province_code);//省的id
                            add.setCityid(city_code);//市的id
                            add.setAreaid(area_code);//区的id
                            // Rows are appended with no duplicate check, so loading the same page
                            // twice would show its rows twice.
                            list.add(add);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; the empty-state check below still runs
                    // against whatever the list already holds.
                    e.printStackTrace();
                }
                // The empty state depends on the whole accumulated list, not just this page, so a
                // load-more page with no rows keeps earlier rows visible.
                if (list.size() > 0) {
                    lay_null.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lay_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Undoes the increment so the next load-more asks for the same page again: a
                // failed page 2 sets page back to 1, and the retry requests 2.
                page--;
                showToast("访问失败，请检查网络连接");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel. It closes both refresh indicators and the
                // progress dialog, including the one opened by the set-default flow, whose success
                // path passes straight to initData without dismissing it.
                listview.hideFooterView();
                listview.hideHeaderView();
                dismissDialog();
            }
        });
    }

    /**
     * Clears the list and notifies the adapter at once, so old rows disappear before the response
     * arrives. Setting page to 0 makes loadData's increment request page 1.
     */
    public void initData() {
        list.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadData();
    }

    @Override
    public void onDownPullRefresh() {
        initData();//下拉刷新
    }

    @Override
    public void onLoadingMore() {
        loadData();//往下翻页
    }

    /**
     * Reads the activity's list directly; each position is an index into that list.
     */
    private class AddressManagerAdapter extends BaseAdapter {
        private ViewHolder vh;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so ids are not stable across reloads or deletes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            vh = null;
            // A new row is inflated only when there is no recycled view; otherwise the holder
            // cached in the view's tag is reused.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_activity_address_manager_item, parent, false);
                vh.name = (TextView) convertView.findViewById(R.id.tv_listview_activity_address_manager_item_name);
                vh.phone = (TextView) convertView.findViewById(R.id.tv_listview_activity_address_manager_item_phone);
                vh.address = (TextView) convertView.findViewById(R.id.tv_listview_activity_address_manager_item_address);
                vh.edit = (TextView) convertView.findViewById(R.id.tv_listview_activity_address_manager_item_edit);
                vh.delete = (TextView) convertView.findViewById(R.id.tv_listview_activity_address_manager_item_delete);
                vh.isDefault = (CheckBox) convertView.findViewById(R.id.cb_listview_activity_address_manager_item_isdefault);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            final AddressEntity add = list.get(position);
            vh.name.setText(add.getName());
            vh.phone.setText(add.getPhone());
            vh.address.setText(add.getProvincename() + add.getCityname() + add.getAreaname() + add.getAddress());
            // The listener is cleared before setChecked; otherwise a recycled row's old listener
            // would fire for the new position and could send a set_default request.
            vh.isDefault.setOnCheckedChangeListener(null);
            // Only the row at position 0 whose default flag is "1" is drawn as checked with
            // check_select. Every other row, including a default-flagged row further down, is
            // unchecked and has the tap listener.
            if ("1".equals(add.getIsDefault()) && position == 0) {
                vh.isDefault.setChecked(true);
                vh.isDefault.setButtonDrawable(R.drawable.check_select);
            } else {
                vh.isDefault.setChecked(false);
                vh.isDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // A check goes ahead only when no set-default request is pending. Every
                        // other change, including a pending request, shows the wait toast.
                        if (isChecked && canLoading) {
                            canLoading = false;
                            showDialog("提交数据中……");
                            final Map<String, String> map = new HashMap<String, String>();
                            map.put("type", "set_default");
                            map.put("uid", application.getUser_2().getUserId() + "");
                            map.put("token", application.getUser_2().getToken());
                            // position is fixed when the row is bound; the address id is read from
                            // the list when the box is tapped.
                            map.put("address_id", list.get(position).getAddressid());
                            final RequestParams param = new RequestParams("https://www.store-api.example/newapi/user_address.php");
                            param.addBodyParameter("type", "set_default");
                            param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
                            param.addBodyParameter("token", application.getUser_2().getToken());
                            param.addBodyParameter("address_id", list.get(position).getAddressid());
                            param.addBodyParameter("sign_key", Utils.getSignKey(map));
                            x.http().post(param, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        int code = obj.getInt("error_code");
                                        String msg = obj.getString("error_msg");
                                        if (code == 0) {
                                            // initData reloads from page 1, and loadData's
                                            // onFinished then closes the dialog shown above.
                                            page = 1;
                                            initData();
                                        } else {
                                            dismissDialog();
                                            showToast(msg);
                                        }
                                        // The flag is released as soon as the reload has been
                                        // started, not when the reload finishes.
                                        canLoading = true;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        canLoading = true;
                                        dismissDialog();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable, boolean isOnCallback) {
                                    canLoading = true;
                                    dismissDialog();
                                    showToast("访问失败，请检查网络连接");
                                }

                                @Override
                                public void onCancelled(CancelledException e) {
                                    canLoading = true;
                                    dismissDialog();
                                }

                                @Override
                                public void onFinished() {
                                }
                            });
                        } else {
                            showToast("正在提交数据，请等待刷新……");
                        }
                    }
                });
            }

            vh.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddressEditActivity.class);
                    // The entity travels whole as an extra, so AddressEntity must be Serializable
                    // or Parcelable for this putExtra overload to compile. The edit path sets
                    // index to 1, while the insert button sends no extras.
                    intent.putExtra("add", add);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                    finish();
                }
            });
            vh.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion happens only after the user confirms in this dialog; cancel just
                    // closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("确认删除吗？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            delete(position);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            });
            return convertView;

        }

        /**
         * Removes the row locally only after the server returns error_code 0, without reloading,
         * so the other rows keep their loaded data and page is unchanged.
         */
        private void delete(final int postion) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "delete");
            map.put("uid", application.getUser_2().getUserId() + "");
            map.put("token", application.getUser_2().getToken());
            map.put("address_id", list.get(postion).getAddressid());
            RequestParams param = new RequestParams("https://www.store-api.example/newapi/user_address.php");
            param.addBodyParameter("type", "delete");
            param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
            param.addBodyParameter("token", application.getUser_2().getToken());
            param.addBodyParameter("address_id", list.get(postion).getAddressid());
            param.addBodyParameter("sign_key", Utils.getSignKey(map));
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("error_code");
                        String msg = obj.getString("error_msg");
                        if (code == 0) {
                            // remove(int) removes by index and shifts later rows up;
                            // notifyDataSetChanged rebinds them, so their captured positions are
                            // refreshed.
                            list.remove(postion);
                            adapter.notifyDataSetChanged();
                            if (list.size() <= 0) {
                                lay_null.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    // On a network failure the row stays in the list and no retry is made.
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

        /**
         * Cached in each row view's tag so recycled rows skip the findViewById lookups.
         */
        class ViewHolder {
            TextView name;//姓名
            TextView phone;//电话
            TextView address;//详细地址
            TextView edit;
            TextView delete;
            CheckBox isDefault;
        }
    }
}
