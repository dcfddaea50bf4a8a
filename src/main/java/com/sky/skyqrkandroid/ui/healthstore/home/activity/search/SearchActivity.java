/*
 * Runs the search screen. The user picks a category from a popup, then types a keyword or taps a
 * hot or history entry. Each of the three search paths saves the keyword to local history through
 * DBManager when findSearch returns null. It then opens a product or store result screen, chosen
 * by the index value at the moment of the click. onStart reloads both lists whenever the screen
 * becomes visible: history comes synchronously from the database, and hot keywords come from an
 * asynchronous signed HTTP POST.
 */
package com.sky.skyqrkandroid.ui.healthstore.home.activity.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.PopWindowAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.DBManager;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyGridView;
import com.sky.skyqrkandroid.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen state lives in these fields: the injected views, the popup data, the two loaded lists and
 * the selected category index.
 */
public class SearchActivity extends BaseActivity {

    @ViewInject(R.id.lay_activity_search_type)
    private LinearLayout lay_activity_search_type;
    @ViewInject(R.id.lay_activity_search_search)
    private LinearLayout lay_activity_search_search;
    @ViewInject(R.id.lay_activity_search_history)
    private LinearLayout lay_activity_search_history;
    @ViewInject(R.id.tv_activity_search_type)
    private TextView tv_activity_search_type;//显示搜索类型
    @ViewInject(R.id.img_activity_search_type)
    private ImageView img_activity_search_type;//搜索类型
    @ViewInject(R.id.ed_activity_search_name)
    private EditText ed_activity_search_name;
    @ViewInject(R.id.gridview_activity_search_hotsearch)
    private MyGridView gridview_activity_search_hotsearch;
    @ViewInject(R.id.listview_activity_search_historysearch)
    private MyListView listview_activity_search_historysearch;

    /**
     * A new instance is built on each showPopwindow call, and the item listener dismisses the one
     * most recently shown.
     */
    private PopupWindow popwindow;//搜索类别选择 pop
    /**
     * Its order defines the index values: position 0 is product and 1 is store, matching the
     * branches in search and both click listeners.
     */
    private List<String> popwindow_list;
    private ListView listview_popWidow;
    /**
     * This is replaced on every onStart, and the history listener reads it by position, so it must
     * stay in step with the adapter built from it.
     */
    private List<Map<String, Object>> history_list;//历史搜索记录
    /**
     * This stays null until the first hot-keyword response arrives, and until then the grid has no
     * adapter and so no items to click.
     */
    private List<Map<String, Object>> hot_list;
    private int index = 0;//搜索的类别 0是产品，1是店铺
    private DBManager dao;//历史搜索记录的存取


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initpopWindow and initView touch views from this layout, so they come after it.
        setContentView(this, R.layout.activity_search);
        // The DAO is created here, before onStart reads history from it.
        dao = new DBManager(this);
        initpopWindow();
        initView();
    }

    private void initView() {
        //设置软键盘的搜索事件
        ed_activity_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search fires on the keyboard's Next action or on an Enter key event. For a
                // hardware Enter, only ACTION_DOWN runs search, so a press and its release give
                // one search while returning true consumes both.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
        // Only the hot grid listener is set here; the history listener is attached in
        // initHistorySearchData once that list has an adapter.
        gridview_activity_search_hotsearch.setOnItemClickListener(gridview_click);
    }

    @Override
    protected void onStart() {
        // Both lists reload on every return to this screen, so a keyword saved just before
        // launching a result screen appears in history when the user comes back.
        initHotSearchData();
        initHistorySearchData();
        super.onStart();
    }

    /**
     * 给弹窗设置数据（listview控件
     */
    private void initpopWindow() {
        // A single ListView is built once and reused as the content of every new PopupWindow.
        listview_popWidow = new ListView(this);
        listview_popWidow.setOnItemClickListener(listview_popwindow_click);
        listview_popWidow.setBackgroundColor(Color.parseColor(ColorUrl.VIEW_BG));
        popwindow_list = new ArrayList<String>();
        popwindow_list.add("商品");
        popwindow_list.add("店铺");
        listview_popWidow.setAdapter(new PopWindowAdapter(mContext, popwindow_list));
        // The label starts at the first entry to match the default index of 0.
        tv_activity_search_type.setText(popwindow_list.get(0));
    }

    /**
     * popwindow的点击事件
     */
    AdapterView.OnItemClickListener listview_popwindow_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps straight to index because popwindow_list holds product first, then
            // store.
            index = position;
            String name = popwindow_list.get(position);
            tv_activity_search_type.setText(name);
            popwindow.dismiss();
        }
    };

    /**
     * 点击搜索类型
     *
     * @param v
     */
    @Event(R.id.lay_activity_search_type)
    private void itemtype(View v) {
        showPopwindow();
    }

    /**
     * 显示搜索类型的选择框
     */
    private void showPopwindow() {
        // The popup width copies the measured width of the type layout, which is laid out by the
        // time a click can reach itemtype.
        popwindow = new PopupWindow(listview_popWidow, lay_activity_search_type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 需要设置一下此参数，点击外边可消失
        popwindow.setOutsideTouchable(true);
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置此参数获得焦点，否则无法点击
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(lay_activity_search_type, 0, 0);
    }

    /**
     * 点击搜索事件
     */
    private void search() {
        String searchkey = ed_activity_search_name.getText().toString();
        // Whitespace-only input only shows a toast; for any other input, the untrimmed text is
        // what gets stored and passed on as the keyword.
        if (searchkey.trim().isEmpty()) {
            showToast("请输入要搜索的产品或店铺");
        } else {
            //如果本地不存在，就保存到本地历史搜索记录里面
            String str = dao.findSearch(searchkey);
            // A null result means the keyword is not in history yet, so a keyword that is already
            // found is not inserted again.
            if (str == null) {
                dao.insertSearch(searchkey);
            }
            // Any index other than 0 opens the store results.
            if (index == 0) {//产品
                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("keyword", searchkey);
                startActivity(intent);
            } else {//店铺
                Intent intent = new Intent(this, SearchStoreResultActivity.class);
                intent.putExtra("keyword", searchkey);
                startActivity(intent);
            }
        }
    }

    /**
     * 历史记录的点击事件
     */
    AdapterView.OnItemClickListener listview_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //如果本地不存在，就保存到本地历史搜索记录里面
            String name = history_list.get(position).get("name").toString();
            String str = dao.findSearch(name);
            if (str == null) {
                dao.insertSearch(name);
            }
            if (index == 0) {//产品
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("keyword", name);
                startActivity(intent);
            } else {//店铺
                Intent intent = new Intent(SearchActivity.this, SearchStoreResultActivity.class);
                intent.putExtra("keyword", name);
                startActivity(intent);
            }
        }
    };

    /**
     * 热门搜索的点击事件
     */
    AdapterView.OnItemClickListener gridview_click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Hot rows hold their text under "keyword", the key that onSuccess builds.
            String name = hot_list.get(position).get("keyword").toString();
            //如果本地不存在，就保存到本地历史搜索记录里面
            String str = dao.findSearch(name);
            if (str == null) {
                dao.insertSearch(name);
            }
            if (index == 0) {//产品
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.putExtra("keyword", name);
                startActivity(intent);
            } else {//店铺
                Intent intent = new Intent(SearchActivity.this, SearchStoreResultActivity.class);
                intent.putExtra("keyword", name);
                startActivity(intent);
            }
        }
    };

    /**
     * 搜索
     *
     * @param v
     */
    @Event(R.id.lay_activity_search_search)
    private void itemsearch(View v) {
        search();
    }

    /**
     * 初始化历史搜索记录
     */
    private void initHistorySearchData() {
        // The no-argument findSearch returns the whole history as rows keyed by "name".
        history_list = dao.findSearch();
        // Empty history hides the whole section rather than showing an empty list.
        if (history_list.isEmpty() || history_list.size() == 0) {
            lay_activity_search_history.setVisibility(View.GONE);
        } else {
            lay_activity_search_history.setVisibility(View.VISIBLE);
            SimpleAdapter adapter = new SimpleAdapter(SearchActivity.this, history_list,
                    R.layout.listview_activity_search_item,
                    new String[]{"name"},
                    new int[]{R.id.listview_activity_search_item_name});
            listview_activity_search_historysearch.setAdapter(adapter);
            listview_activity_search_historysearch.setOnItemClickListener(listview_click);
        }
    }
    /**
     * 初始化热门搜索
     */
    private void initHotSearchData() {
        //获取热门搜索
        final List<Map<String, Object>> list = new ArrayList<>();
        // This map exists only to compute the sign over the same action pair that goes in the
        // request body.
        final Map<String, String> map = new HashMap<>();
        map.put("action", "get_hot_key");
        RequestParams param = new RequestParams("http://www.healthstore.example/newapi/search_store.php");
        param.addBodyParameter("action", "get_hot_key");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        // The request runs asynchronously, so onStart returns before any hot keyword is known.
        x.http().post(param, new Callback.CommonCallback<String>() {
            // Cancel, error and finish do nothing, so a failed request leaves the grid as it was.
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
                try {
                    JSONObject obj = new JSONObject(result);
                    // A non-zero error_code shows the server's error_msg and leaves the list
                    // empty.
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        String data = obj.getString("result_data");
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            // Each array element gives one row, with its "keywords" field stored
                            // under "keyword". For example, a result_data array of two objects
                            // gives two grid cells.
                            Map<String, Object> map = new HashMap<String, Object>();
                            String keyword = json.getJSONObject(i).getString("keywords");
                            map.put("keyword", keyword);
                            list.add(map);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // On malformed JSON, the rows parsed before the failure are kept and still
                    // shown.
                    e.printStackTrace();
                }
                // This runs on every success path, so an error code or bad JSON still installs an
                // adapter, which may be empty.
                hot_list = list;
                SimpleAdapter adapter = new SimpleAdapter(SearchActivity.this, hot_list,
                        R.layout.gridview_activity_search_hotsearch,
                        new String[]{"keyword"},
                        new int[]{R.id.tv_spinner_activity_search_item_type});
                gridview_activity_search_hotsearch.setAdapter(adapter);
            }
        });
    }

}
