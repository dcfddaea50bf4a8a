/*
 * Loads the signed-in user's latest health archive from the server and shows it in three
 * collapsible sections, each opened from its own header row. onCreate binds the views, wires the
 * clicks, starts the first fetch with no owner and opens section 1. getZuiXinBaoGaoList shows a
 * loading dialog and posts signed form parameters. Its callback parses the JSON reply with Gson,
 * then either fills the three list adapters or shows the empty placeholder. The history button
 * opens ArchivesHistoryActivity, and an owner it returns triggers a new fetch for that owner.
 * isVisibleLayout is the state shared between clicks and records which section is open.
 */
package com.sky.skyqrkandroid.ui.healthcenter;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.HealthPingGuAdapter;
import com.sky.skyqrkandroid.adapter.HealthReportAdapter;
import com.sky.skyqrkandroid.adapter.HealthTiaoLiAdapter;
import com.sky.skyqrkandroid.app.BaseActivity;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.HealthBaoGaoModel;
import com.sky.skyqrkandroid.model.HealthPingGuModel;
import com.sky.skyqrkandroid.model.HealthReportModel;
import com.sky.skyqrkandroid.model.HealthTiaoLiModel;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 功 能： 健康档案详情
 */
@ContentView(R.layout.activity_health_archives)
public class HealthArchivesActivity extends BaseActivity implements View.OnClickListener {
    //控件
    @ViewInject(R.id.healthy_left_layout_1)
    private RelativeLayout relativeLayout1;
    @ViewInject(R.id.healthy_left_image_1)
    private ImageView imageView1;
    @ViewInject(R.id.healthy_left_layout_2)
    private RelativeLayout relativeLayout2;
    @ViewInject(R.id.healthy_left_image_2)
    private ImageView imageView2;
    @ViewInject(R.id.healthy_left_layout_3)
    private RelativeLayout relativeLayout3;
    @ViewInject(R.id.healthy_left_image_3)
    private ImageView imageView3;
    /**
     * hintLayoutN and imageViewN belong to header row N; chooseLayout shows hint N and the
     * selected arrow only while section N is open.
     */
    @ViewInject(R.id.healthy_left_hint_1)
    private LinearLayout hintLayout1;
    @ViewInject(R.id.healthy_left_hint_2)
    private LinearLayout hintLayout2;
    @ViewInject(R.id.healthy_left_hint_3)
    private LinearLayout hintLayout3;
    @ViewInject(R.id.archives_history)
    ImageButton ib_history;
    @ViewInject(R.id.archives_scrollview)
    private ScrollView mScrollView;
    @ViewInject(R.id.archives_pinggu_list)
    private MyListView pinggu_listview;
    @ViewInject(R.id.archives_baogao_list)
    private MyListView report_listview;
    @ViewInject(R.id.archives_tiaoli_list)
    private MyListView tiaoli_listview;
    @ViewInject(R.id.healthy_left_tiaoli_layout)
    private LinearLayout ll_tiaoli;
    @ViewInject(R.id.archives_null)
    private LinearLayout archives_null;
    //adapter
    private HealthPingGuAdapter mHealthPingGuAdapter;
    private HealthReportAdapter mHealthReportAdapter;
    private HealthTiaoLiAdapter mHealthTiaoLiAdapter;
    //数据
    private List<HealthReportModel> healthReportList;
    private List<HealthPingGuModel> pinggu_list;
    private List<HealthTiaoLiModel> tiaoli_list;
    //当前展开的布局，0为全部收起
    private int isVisibleLayout = 0;
    //布局类型
    private static final int TYPE_BAOGAO = 1;
    /**
     * The three type values 1 to 3 match header rows 1 to 3 and are stored in isVisibleLayout,
     * where 0 means every section is closed, so none of them may be 0.
     */
    private static final int TYPE_JIANYI = 2;
    private static final int TYPE_TIAOLI = 3;
    //loading
    private ProgressDialog mDialog;
    /**
     * Holds the pending post, replaced on every fetch and cancelled when either loading dialog is
     * cancelled or the activity is destroyed; null until the first fetch.
     */
    private Callback.Cancelable cancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and the view injection.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Sets the @ContentView layout and fills the @ViewInject fields; initView and setListener
        // use those fields, so this must run first.
        x.view().inject(this);
        initView();
        setListener();
        // The fetch only starts here and finishes later, so chooseLayout opens section 1
        // (isVisibleLayout goes from 0 to 1) before any data arrives.
        bindData();
        chooseLayout(TYPE_BAOGAO);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDialog is created in initView during onCreate, so it is not null here.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Stops a request that is still running, so its callback no longer reaches this activity's
        // views.
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        mDialog = new ProgressDialog(mContext);
        mDialog.setMessage("数据加载中，请稍候！");
        // Cancelling the dialog, for example with Back, aborts the running post; onCancelled does
        // nothing, so the views keep what they showed before.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        });
    }

    /**
     * 初始化监听
     */
    private void setListener() {
        relativeLayout1.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        ib_history.setOnClickListener(this);
        // mProgressDialog is the base class's dialog, separate from mDialog, and it gets the same
        // cancel-aborts-request behaviour.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void bindData() {
        // An empty owner makes the fetch leave out the show_owner parameter, which loads the
        // user's own latest record.
        getZuiXinBaoGaoList("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.archives_history:
                // onActivityResult checks the result code, not this request code, so the history
                // screen must return result code 100 to cause a reload.
                startActivityForResult(new Intent(mContext, ArchivesHistoryActivity.class), 100);
                break;
            case R.id.healthy_left_layout_1:
                chooseLayout(TYPE_BAOGAO);
                break;
            case R.id.healthy_left_layout_2:
                chooseLayout(TYPE_JIANYI);
                break;
            case R.id.healthy_left_layout_3:
                chooseLayout(TYPE_TIAOLI);
                break;
            default:
                break;
        }
    }

    /**
     * 选择展示布局，再次选择同一布局时收起
     *
     * @param layoutID
     */
    private void chooseLayout(int layoutID) {
        // Every arrow and hint is reset first, so at most one section is ever open after this
        // method returns.
        imageView1.setImageResource(R.drawable.anymore_icon_right);
        imageView2.setImageResource(R.drawable.anymore_icon_right);
        imageView3.setImageResource(R.drawable.anymore_icon_right);
        hintLayout1.setVisibility(View.GONE);
        hintLayout2.setVisibility(View.GONE);
        hintLayout3.setVisibility(View.GONE);
        // Example: with section 1 open (isVisibleLayout 1), tapping row 1 again takes the else
        // branch, which sets 0 and leaves all three sections closed; tapping row 2 instead sets 2
        // and opens only section 2.
        if (isVisibleLayout != layoutID) {
            isVisibleLayout = layoutID;
            switch (layoutID) {
                case TYPE_BAOGAO:
                    imageView1.setImageResource(R.drawable.select_icon_right);
                    hintLayout1.setVisibility(View.VISIBLE);
                    // Scrolls back to the top, so the newly opened section starts in view.
                    mScrollView.smoothScrollTo(0, 0);
                    break;
                case TYPE_JIANYI:
                    imageView2.setImageResource(R.drawable.select_icon_right);
                    hintLayout2.setVisibility(View.VISIBLE);
                    mScrollView.smoothScrollTo(0, 0);
                    break;
                case TYPE_TIAOLI:
                    imageView3.setImageResource(R.drawable.select_icon_right);
                    hintLayout3.setVisibility(View.VISIBLE);
                    mScrollView.smoothScrollTo(0, 0);
                    break;
                default:
                    break;
            }
        } else {
            isVisibleLayout = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing or empty owner extra leaves the current display unchanged.
        if (resultCode == 100) {
            String owner = data.getStringExtra("owner");
            if (!TextUtils.isEmpty(owner)) {
                getZuiXinBaoGaoList(owner);
            }
        }
    }

    /**
     * 获取最新一次的报告
     *
     * @param owner 档案所属人，为空时不传该参数
     */
    private void getZuiXinBaoGaoList(String owner) {
        // The dialog is closed again in onSuccess or onError; if the user cancels it, the cancel
        // listener aborts the post instead.
        mDialog.show();
        // 计算sign_key所用的参数
        Map<String, String> map = new HashMap<>();
        // The signature is computed from this map, while the server receives the body parameters
        // below. The two sets, show_owner included, must therefore hold the same keys and values,
        // and sign_key is the only extra body field.
        map.put("uid", MyApplication.getInstance().getUser_2().getUserId() + "");
        map.put("token", MyApplication.getInstance().getUser_2().getToken());
        map.put("type", "zuixintijian");
        map.put("device_type", "whole");
        if (!TextUtils.isEmpty(owner))
            map.put("show_owner", owner);

        RequestParams params = new RequestParams("https://api.health-app.example/newapi/jk_get_archives.php");
        params.addBodyParameter("uid", MyApplication.getInstance().getUser_2().getUserId() + "");
        params.addBodyParameter("token", MyApplication.getInstance().getUser_2().getToken());
        params.addBodyParameter("type", "zuixintijian");
        params.addBodyParameter("device_type", "whole");
        params.addBodyParameter("sign_key", Utils.getSignKey(map));
        if (!TextUtils.isEmpty(owner))
            params.addBodyParameter("show_owner", owner);
        // The returned handle is kept in cancelable so that the dialog's cancel listener and
        // onDestroy can abort this request.
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                HealthBaoGaoModel baoGaoModel = new Gson().fromJson(result, HealthBaoGaoModel.class);
                // Only error_code 0 counts as success; any other code shows the server's error_msg
                // as a toast and keeps the previous content on screen.
                if (baoGaoModel.getError_code() == 0) {
                    // A success reply with no result_data means there is no archive, so the
                    // placeholder replaces the scroll view.
                    if (baoGaoModel.getResult_data() == null) {
                        archives_null.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.GONE);
                    } else {
                        archives_null.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.VISIBLE);
                        //体检报告
                        mHealthReportAdapter = new HealthReportAdapter(mContext, baoGaoModel.getResult_data().getInfo());
                        report_listview.setAdapter(mHealthReportAdapter);
                        //评估
                        mHealthPingGuAdapter = new HealthPingGuAdapter(mContext, baoGaoModel.getResult_data().getPinggu());
                        pinggu_listview.setAdapter(mHealthPingGuAdapter);
                        //调理指导
                        if (!TextUtils.isEmpty(baoGaoModel.getResult_data().getTizhi_jianyi().getQingxiang())) {
                            mHealthTiaoLiAdapter = new HealthTiaoLiAdapter(mContext, baoGaoModel.getResult_data().getTizhi_jianyi());
                            tiaoli_listview.setAdapter(mHealthTiaoLiAdapter);
                            ll_tiaoli.setVisibility(View.VISIBLE);
                        } else {
                            ll_tiaoli.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showToast(baoGaoModel.getError_msg());
                }
                // Runs for both the success and the error-code branch, so the dialog always closes
                // once a reply has been handled.
                mDialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure shows the empty placeholder instead of leaving old content visible,
                // and closes the dialog.
                Log.e("AAA", "获取体检报告 Error = " + ex.getMessage());
                archives_null.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
                mDialog.dismiss();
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
