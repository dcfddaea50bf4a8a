/*
 * Lets the user enter or pick a keyword and opens either the product or the store search result
 * screen with it. A dropdown picks the search type and stores its position in index; 0 opens
 * WholesaleSearchResultActivity and any other value opens WholesaleSearchStoreResultActivity. A
 * search can come from typing, a history row or a hot keyword. Each first saves the keyword
 * through DBManager if findSearch returns null, then starts the result screen. onStart reloads hot
 * keywords from a server POST and history from the local store, so a keyword saved before leaving
 * appears on return.
 */
package com.sky.skyqrkandroid.ui.wholesale.home;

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

public class WholesaleSearchActivity extends BaseActivity {
    @ViewInject(R.id.tv_activity_search_type)
    private TextView tv_activity_search_type;
    @ViewInject(R.id.lay_activity_search_type)
    private LinearLayout lay_activity_search_type;
    @ViewInject(R.id.img_activity_search_type)
    private ImageView img_activity_search_type;
    @ViewInject(R.id.ed_activity_search_name)
    private EditText ed_activity_search_name;
    @ViewInject(R.id.lay_activity_search_search)
    private LinearLayout lay_activity_search_search;
    @ViewInject(R.id.gridview_activity_search_hotsearch)
    private MyGridView gridview_activity_search_hotsearch;
    @ViewInject(R.id.listview_activity_search_historysearch)
    private MyListView listview_activity_search_historysearch;
    /**
     * Built once in initpopWindow and handed to each new PopupWindow, so its adapter and click
     * listener persist across popups.
     */
    private ListView listview_popWidow;
    /**
     * The list order defines index: position 0 is the first entry (products), position 1 the
     * second (stores).
     */
    private List<String> popwindow_list;
    /**
     * Maps keyed "keyword"; null until the first successful response, then replaced by each
     * response.
     */
    private List<Map<String, Object>> hot_list;
    /**
     * Maps from dao.findSearch(), read through the key "name" by both the adapter and
     * listview_click.
     */
    private List<Map<String, Object>> history_list;
    /**
     * Recreated on every tap of the type selector; listview_popwindow_click dismisses the most
     * recent one.
     */
    private PopupWindow popwindow;
    /**
     * Search type chosen in the popup: 0 means product search, any other value store search.
     */
    private int index = 0;
    /**
     * Created in onCreate before initView and onStart, which both depend on it.
     */
    private DBManager dao;
    @ViewInject(R.id.lay_activity_search_history)
    private LinearLayout lay_activity_search_history;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(WholesaleSearchActivity.this,R.layout.activity_wholesale_search);
        dao=new DBManager(this);
        // Writes the default label into tv_activity_search_type, so it runs after the content view
        // is set.
        initpopWindow();
        initView();
    }
    private void initView(){
    ed_activity_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard's Next action arrives with a null event, while a hardware Enter arrives
            // as separate down and up events.
            if(actionId== EditorInfo.IME_ACTION_NEXT||(event!=null && event.getKeyCode()== KeyEvent.KEYCODE_ENTER)){
                // Only the down event or a null event searches, so one Enter press doesn't search
                // twice; both events are still consumed by returning true.
                if(event==null||event.getAction()==KeyEvent.ACTION_DOWN){
                    search();
                }
                return true;
            }
            return false;
        }
    });
        gridview_activity_search_hotsearch.setOnItemClickListener(gridview_click);
    }
    @Override
    protected void onStart() {
      // Runs on every start, not only on creation, so returning from a result screen refreshes
      // both lists.
      initHotSearchData();
        initHistorySearchData();
        super.onStart();
    }

    private void initpopWindow(){
        listview_popWidow=new ListView(this);
        listview_popWidow.setOnItemClickListener(listview_popwindow_click);
        listview_popWidow.setBackgroundColor(Color.parseColor(ColorUrl.VIEW_BG));
        popwindow_list=new ArrayList<>();
        popwindow_list.add("商品");
        popwindow_list.add("店铺");
        listview_popWidow.setAdapter(new PopWindowAdapter(mContext,popwindow_list));
        // Shows the first entry so the label agrees with the initial index of 0.
        tv_activity_search_type.setText(popwindow_list.get(0));

    }

    @Event(R.id.lay_activity_search_type)
    private void itemtype(View v){
        showPopwindow();
    }
    private void showPopwindow(){

        // Sized to the type selector's measured width so the dropdown lines up under it.
        popwindow=new PopupWindow(listview_popWidow,lay_activity_search_type.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setOutsideTouchable(true);
        // A background drawable plus outside-touchable lets a tap outside the popup close it.
        popwindow.setBackgroundDrawable(new BitmapDrawable());
        popwindow.setFocusable(true);
        popwindow.showAsDropDown(lay_activity_search_type,0,0);
    }
    AdapterView.OnItemClickListener listview_popwindow_click=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stored for search(), listview_click and gridview_click, which branch on it.
            index=position;
            String name=popwindow_list.get(position);
            tv_activity_search_type.setText(name);
            popwindow.dismiss();
        }
    };
    private void search(){
        String searchkey=ed_activity_search_name.getText().toString();
        // Trimming applies only to the emptiness check; the untrimmed text is stored and sent, so
        // " tea " keeps its spaces.
        if(searchkey.trim().isEmpty()){
            showToast("请输入要搜索的产品或店铺");
        }else {
            // findSearch(String) returning null means the keyword is not stored yet; inserting
            // only then keeps one history row per keyword.
            String key=dao.findSearch(searchkey);
            if(key==null){
                dao.insertSearch(searchkey);
            }
            if(index==0){
                Intent intent=new Intent(WholesaleSearchActivity.this,WholesaleSearchResultActivity.class);
                intent.putExtra("keyword",searchkey);
                startActivity(intent);
            }else {
                Intent intent=new Intent(WholesaleSearchActivity.this,WholesaleSearchStoreResultActivity.class);
                intent.putExtra("keyword",searchkey);
                startActivity(intent);
            }
        }
    }
    @Event(R.id.lay_activity_search_search)
    private void itemsearch(View v){
      search();
    }

    private void initHistorySearchData(){
        history_list=dao.findSearch();
        // Shows the history section only when rows exist; otherwise the whole block is hidden
        // rather than left empty.
        if(!history_list.isEmpty()&&history_list.size()!=0){
            lay_activity_search_history.setVisibility(View.VISIBLE);
            SimpleAdapter simpleAdapter= new SimpleAdapter(this,history_list, R.layout.listview_activity_search_item,new String[]{"name"},
                    new int[]{R.id.listview_activity_search_item_name});
            listview_activity_search_historysearch.setAdapter(simpleAdapter);
            listview_activity_search_historysearch.setOnItemClickListener(listview_click);
        }else{
            lay_activity_search_history.setVisibility(View.GONE);
        }


    }
    AdapterView.OnItemClickListener listview_click=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions line up with history_list because the adapter was built from this same
            // list in initHistorySearchData.
            String name=history_list.get(position).get("name").toString();
            String key=dao.findSearch(name);
            if(key==null){
                dao.insertSearch(name);
            }
            // Same routing as search(): the type chosen in the popup decides which result screen
            // receives the keyword.
            if(index==0){
                Intent intent=new Intent(WholesaleSearchActivity.this,WholesaleSearchResultActivity.class);
                intent.putExtra("keyword",name);
                startActivity(intent);
            }else {
                Intent intent=new Intent(WholesaleSearchActivity.this,WholesaleSearchStoreResultActivity.class);
                intent.putExtra("keyword",name);
                startActivity(intent);
            }
        }
    };

    private void initHotSearchData(){
           // hot_list is replaced when each response arrives. The adapter is still set when error_code is
           // non-zero or parsing fails, which leaves the grid empty or holding only the entries
           // read before the failure.
           // This map is only used to compute sign_key. Its action must match the body parameter,
           // so change both together.
           Map<String,String> map=new HashMap<>();
        map.put("action","get_hot_key");
       RequestParams param= new RequestParams("http://www.shop.example/newapi/search_store.php");
        param.addBodyParameter("action","get_hot_key");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        // onSuccess touches views directly; the other callbacks do nothing, so on a network error
        // the grid and hot_list keep their previous state.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hot_list=new ArrayList<>();
                try {
                    JSONObject object=new JSONObject(result);
                    // A missing error_code throws JSONException, caught below, leaving hot_list
                    // empty.
                    int error=object.getInt("error_code");
                    if(error==0){
                        String data=object.getString("result_data");
                       JSONArray json=new JSONArray(data);
                        for(int i=0;i<json.length();i++) {
                            // Each element's "keywords" value is stored under "keyword"; for
                            // example [{"keywords":"tea"}] yields one map {keyword=tea}.
                            Map<String, Object> map = new HashMap<>();
                            String keywore=json.getJSONObject(i).getString("keywords");
                            map.put("keyword", keywore);
                            hot_list.add(map);
                        }
                    }else{
                        // Shows the server's message; hot_list stays empty for this response.
                        String msg=object.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SimpleAdapter simpleAdapter= new SimpleAdapter(WholesaleSearchActivity.this,hot_list, R.layout.gridview_activity_search_hotsearch,new String[]{"keyword"},
                        new int[]{R.id.tv_spinner_activity_search_item_type});
                gridview_activity_search_hotsearch.setAdapter(simpleAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    AdapterView.OnItemClickListener gridview_click=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions match hot_list because the grid adapter and hot_list come from the same
            // response.
            String name=hot_list.get(position).get("keyword").toString();
            String key=dao.findSearch(name);
            if(key==null){
                dao.insertSearch(name);
            }
            if(index==0){
                Intent intent=new Intent(WholesaleSearchActivity.this,WholesaleSearchResultActivity.class);
                intent.putExtra("keyword",name);
                startActivity(intent);
            }else {
                Intent intent=new Intent(WholesaleSearchActivity.this,WholesaleSearchStoreResultActivity.class);
                intent.putExtra("keyword",name);
                startActivity(intent);
            }
        }
    };
}
