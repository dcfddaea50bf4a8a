/*
 * Lists the user's past physical-exam archives page by page from a signed POST to jk_get_archives
 * with type tijian_list, and hands the chosen entry's owner back to the calling screen. onCreate
 * injects the views, bindData builds the progress dialog and sends the first-page request, and
 * setListener then wires refresh, back, dialog cancel and item clicks. The shared list and adapter
 * are replaced by a first-page response and appended to by load-more responses, while page holds
 * the page last requested. Picking a row or pressing back finishes with result code REQUEST_CODE
 * and an "owner" extra, which is empty on back.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.HealthHistoryAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.HealthHistoryModel;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.OnRefreshListener;
import com.sky.skyqrkandroid.view.RefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 历史健康档案
 */
@ContentView(R.layout.activity_archives_history)
public class ArchivesHistoryActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener{

    @ViewInject(R.id.lay_activity_header_second_level_goback)
    private LinearLayout ll_goback;
    @ViewInject(R.id.archives_history_data)//有数据
    private LinearLayout ll_data;
    @ViewInject(R.id.archives_history_null)//无数据
    private LinearLayout ll_null;
    @ViewInject(R.id.archives_history_listview)
    private RefreshListView lv_history;

    /**
     * Created in bindData; setListener and onDestroy both dereference it, so it must exist before
     * either runs.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Handle for the first-page request only; load-more requests are not stored here.
     */
    private Cancelable cancelable;
    private List<HealthHistoryModel.ResultDataBean> list;//历史档案列表
    private HealthHistoryAdapter adapter;//历史档案adapter
    /**
     * One-based page number sent with each request; load-more raises it before requesting and
     * lowers it again on a network error.
     */
    private int page = 1;//页码
    private Handler mHandler;

    /**
     * Used as the result code passed to setResult, not as a request code, so the caller has to
     * compare resultCode against 100.
     */
    public static final int REQUEST_CODE = 100;//请求码



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is set, which
        // x.view().inject does here from the @ContentView annotation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        x.view().inject(this);

        // bindData has to run before setListener, because setListener attaches a cancel listener
        // to the dialog that bindData creates.
        setTitle("历史记录");
        //绑定数据
        bindData();
        //控件监听
        setListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog keeps its window from outliving the activity.
        if (mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
        if (cancelable != null){
            cancelable.cancel();
        }
        // Drops pending delayed refresh and load-more runnables so they cannot run after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void bindData() {
        //发送请求 提示框
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("正在获取数据");
        getHistoryList();

    }

    private void setListener() {
        lv_history.setOnRefreshListener(this);
        mHandler = new Handler();
        ll_goback.setOnClickListener(this);
        // Cancelling the dialog aborts the first-page request through cancelable.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        });
        lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = getIntent();
                // The row id, cast to int, is used as the index into list, so it relies on the
                // adapter's item ids matching list positions.
                intent.putExtra("owner",list.get((int) id).getOwner());
                // The launching intent is reused as the result data, carrying the selected owner.
                setResult(REQUEST_CODE,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //头部返回按钮
            case R.id.lay_activity_header_second_level_goback:
                Intent intent = getIntent();
                intent.putExtra("owner","");
                setResult(REQUEST_CODE,intent);
                finish();
                break;
        }
    }

    /**
     * 获取历史体检档案列表接口：jk_get_archives type=tijian_list
     * */
    private void getHistoryList(){
        // This map mirrors the body parameters and is only used to compute sign_key, so any
        // parameter added or changed below must be changed here too.
        Map<String, String> map = new HashMap<>();
        map.put("uid", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("token", MyApplication.getInstance().getUser_2().getToken());
        map.put("type","tijian_list");
        map.put("device_type","whole");
        map.put("page",page+"");

        RequestParams params = new RequestParams("https://www.health-app.example/newapi/jk_get_archives.php");
        params.addBodyParameter("uid",MyApplication.getInstance().getUser_2().getUserId()+"");
        params.addBodyParameter("token", MyApplication.getInstance().getUser_2().getToken());
        params.addBodyParameter("type","tijian_list");
        params.addBodyParameter("device_type","whole");
        params.addBodyParameter("page",page+"");
        params.addBodyParameter("sign_key", Utils.getSignKey(map));

        // The handle is kept so the dialog's cancel and onDestroy can abort this request.
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Any failure hides the list and shows the empty layout, even if rows from earlier
                // loads were on screen.
                ll_data.setVisibility(View.GONE);
                ll_null.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onSuccess(String s) {
                HealthHistoryModel model = new Gson().fromJson(s,HealthHistoryModel.class);
                // A non-zero error_code only shows error_msg and leaves both layouts as they were.
                if (model.getError_code() == 0){
                    // The response replaces list and gets a fresh adapter, so a list cleared by
                    // pull-to-refresh is discarded rather than refilled.
                    list = model.getResult_data();
                    if (list.size() > 0){
                        ll_data.setVisibility(View.VISIBLE);
                        ll_null.setVisibility(View.GONE);
                        adapter = new HealthHistoryAdapter(mContext,list);
                        lv_history.setAdapter(adapter);
                    }else {
                        ll_data.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    }

                }else {
                    //请求失败
                    showToast(model.getError_msg());
                }
            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * 下拉刷新 重新请求第一页
     */
    @Override
    public void onDownPullRefresh() {
        // After a 2000 ms delay, resets to page 1, clears the shown rows and re-requests; the
        // header is hidden as soon as the request is sent, not when it returns.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                //清空集合，重新请求
                if (list != null) {
                    // Clearing and notifying empties the view at once, before the new first page
                    // arrives.
                    list.clear();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                getHistoryList();
                //刷新完成
                lv_history.hideHeaderView();//隐藏头布局
            }
        },2000);
    }

    /**
     * 上拉加载  页码+1，追加到第一页后面
     */
    @Override
    public void onLoadingMore() {
        //页码+1
        page++;
        // Sends the page already incremented above; for example, with page 1 shown the request
        // asks for page 2.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new HashMap<>();
                map.put("uid", MyApplication.getInstance().getUser_2().getUserId() + "");
                map.put("token", MyApplication.getInstance().getUser_2().getToken());
                map.put("type","tijian_list");
                map.put("device_type","whole");
                map.put("page",page+"");

                RequestParams params = new RequestParams("https://www.health-app.example/newapi/jk_get_archives.php");
                params.addBodyParameter("uid",MyApplication.getInstance().getUser_2().getUserId()+"");
                params.addBodyParameter("token", MyApplication.getInstance().getUser_2().getToken());
                params.addBodyParameter("type","tijian_list");
                params.addBodyParameter("device_type","whole");
                params.addBodyParameter("page",page+"");
                params.addBodyParameter("sign_key", Utils.getSignKey(map));

                // This request is not kept in cancelable, so neither the dialog's cancel nor
                // onDestroy can abort it.
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // Undoes the increment so the next load-more asks for the same page again,
                        // e.g. 2 goes back to 1 and the retry requests 2.
                        page--;
                        lv_history.hideFooterView();
                        if (list == null || list.isEmpty()) {
                            ll_data.setVisibility(View.GONE);
                            ll_null.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        HealthHistoryModel model = new Gson().fromJson(s,HealthHistoryModel.class);
                        if (model.getError_code() == 0){
                            List<HealthHistoryModel.ResultDataBean> addlist = model.getResult_data();
                            // list is still null when no first-page response has arrived, so this
                            // page becomes the whole list.
                            if (list == null) {
                                list = addlist;
                            } else {
                                list.addAll(addlist);
                            }
                            // Without an adapter yet, one is created around list; otherwise the
                            // appended rows are shown by notifying the existing adapter.
                            if (adapter == null) {
                                adapter = new HealthHistoryAdapter(mContext,list);
                                lv_history.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            //隐藏FooterView
                            lv_history.hideFooterView();
                        }else {
                            //请求失败
                            showToast(model.getError_msg());
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        },2000);

    }
}
