/*
 * Shows the signed-in user's comments for the "ZHONG" tab in a pull-to-refresh list, fetched ten
 * per page from a signed POST endpoint. onCreateView inflates the layout, then initView binds the
 * list, the empty-state view and the Handler, then initData loads page 1. A pull-down refresh
 * resets page to 1, clears the shared list and reloads. Reaching the end runs onLoadingMore, which
 * raises page, requests it and feeds new rows to the adapter. Both gestures act after a two-second
 * delay, and all paths share page, list and adapter.
 */
package com.sky.skyqrkandroid.ui.healthstore.store.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.CommentAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.CommentEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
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
import org.xutils.x;

public class CommentZhongFragment extends BaseFragment implements OnRefreshListener{

    private View view;
    private RefreshListView listview;
    /**
     * Rows backing the adapter. initData fills it, and a refresh empties it.
     */
    private List<CommentEntity> list;
    /**
     * Stays null until a load yields rows. initData builds a new one on each non-empty load, while
     * onLoadingMore builds one only when none exists.
     */
    private CommentAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. A refresh sets it back to 1, and each
     * load-more adds one.
     */
    private int page=1;
    /**
     * Posts the delayed refresh and load-more work. It is created in initView.
     */
    private Handler mHandler;

    /**
     * Empty-state view, toggled by initData according to whether list holds rows.
     */
    private LinearLayout lay_null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Must be inflated before initView, which looks up children of this view.
        view=inflater.inflate(R.layout.fragment_comment_view,container,false);

        list=new ArrayList<CommentEntity>();

        // initView must run before initData, because the request callback uses listview and
        // lay_null.
        initView();
        initData();
        return view;
    }

    private void initData() {

        // parameters covered by the sign_key signature
        Map<String,String> map=new HashMap<String, String>();

        // Only this map feeds the signature, so each entry must match the body parameter of the
        // same name. If tab differed between the two, the server would receive a signature over
        // values it was not sent.
        map.put("page",""+page);
        map.put("uid",""+application.getUser_2().getUserId());
        map.put("token",application.getUser_2().getToken());
        map.put("limit","10");
        map.put("tab","ZHONG");

        // Ten rows per page, with tab set to ZHONG.
        RequestParams params=new RequestParams("https://www.shop-api.example/newapi/my_comment.php");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("uid",""+application.getUser_2().getUserId());
        params.addBodyParameter("token",application.getUser_2().getToken());
        params.addBodyParameter("limit","10");
        params.addBodyParameter("tab","ZHONG");
        // sign_key is added after the other body parameters and is not among the signed values.
        params.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject obj=new JSONObject(result);

                    // A nonzero error_code shows err_msg as a toast, and no rows are added.
                    if(obj.getInt("error_code")==0){

                        // result_data and list are fetched as text and parsed again. Android's
                        // getString yields the JSON text of a nested value.
                        String data=obj.getString("result_data");

                        JSONObject json=new JSONObject(data);

                        String liststr=json.getString("list");

                        JSONArray listarr=new JSONArray(liststr);

                        if(listarr.length()>0){

                            // Any item missing one of the read keys throws JSONException and stops
                            // the loop. Items parsed before it remain in list.
                            for(int i=0;i<listarr.length();i++){

                                CommentEntity com1=new CommentEntity();

                                String comid=listarr.getJSONObject(i).getString("id");
                                String contime=listarr.getJSONObject(i).getString("dateline");
                                String content=listarr.getJSONObject(i).getString("content");
                                String product=listarr.getJSONObject(i).getString("product");

                                // The nested product object supplies name, image and sku_data for
                                // the ProductEntity.
                                JSONObject proobj=new JSONObject(product);

                                String productname=proobj.getString("name");
                                String productimage=proobj.getString("image");
                                String skudata=proobj.getString("sku_data");

                                com1.setComId(comid);
                                com1.setComContent(content);
                                com1.setComTime(contime);

                                ProductEntity pro=new ProductEntity();

                                pro.setProductName(productname);
                                pro.setProductIcon(productimage);
                                pro.setProductSkudata(skudata);

                                com1.setProduct(pro);

                                String attachment=listarr.getJSONObject(i).getString("attachment_list");

                                JSONArray attachmentarr=new JSONArray(attachment);

                                List<String> attlist=new ArrayList<String>();


                                // An empty attachment_list leaves the entity's attachment list at
                                // its default, because the setter is skipped.
                                if(attachmentarr.length()>0){

                                    for(int j=0;j<attachmentarr.length();j++){

                                        String file=attachmentarr.getJSONObject(j).getString("file");

                                        attlist.add(file);
                                    }

                                    com1.setAttachmentlist(attlist);
                                }

                                // Appended directly to list. The adapter is created over it below.
                                list.add(com1);
                            }

                        }

                    }else{

                        String msg=obj.getString("err_msg");

                        showToast(msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after success, server error or parse failure alike. A non-empty list
                // gets a fresh adapter, replacing any older one; an empty list shows lay_null. For
                // example, if page 1 returns no rows after a refresh cleared list, the empty view
                // appears.
                if(list.size()>0){
                    lay_null.setVisibility(View.GONE);

                    adapter=new CommentAdapter(mContext,list);
                    listview.setAdapter(adapter);
                }else{
                    lay_null.setVisibility(View.VISIBLE);
                }

            }

            // Network errors change nothing on screen and show no message.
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

    private void initView() {

        lay_null=(LinearLayout)view.findViewById(R.id.lay_fragment_comment_view_null);

        listview=(RefreshListView)view.findViewById(R.id.listview_fragment_comment);
        // Registers this fragment for both the pull-down and the load-more callbacks.
        listview.setOnRefreshListener(this);
        mHandler=new Handler();
    }

    @Override
    public void onDownPullRefresh() {

        // The refresh runs 2000 ms after the pull.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page must be reset before initData builds its request. Clearing list and
                // notifying removes the old rows from view first.
                page=1;
                list.clear();
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                initData();
                // Hidden as soon as the request is sent, before any response.
                listview.hideHeaderView();
            }
        },2000);
    }

    @Override
    public void onLoadingMore() {

        // The load-more runs 2000 ms after it is triggered.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page stays raised once a response arrives, and a failed or cancelled request
                // lowers it again.
                page++;


                // parameters covered by the sign_key signature
                Map<String,String> map=new HashMap<String, String>();
                // The same signing rule as initData: the map and the body parameters must carry
                // identical values.
                map.put("page",""+page);
                map.put("uid",""+application.getUser_2().getUserId());
                map.put("token",application.getUser_2().getToken());
                map.put("limit","10");
                map.put("tab","ZHONG");

                RequestParams params=new RequestParams("https://www.shop-api.example/newapi/my_comment.php");
                params.addBodyParameter("page",""+page);
                params.addBodyParameter("uid",""+application.getUser_2().getUserId());
                params.addBodyParameter("token",application.getUser_2().getToken());
                params.addBodyParameter("limit","10");
                params.addBodyParameter("tab","ZHONG");
                params.addBodyParameter("sign_key", Utils.getSignKey(map));
                // New rows are appended to what is already shown instead of replacing the adapter.
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject obj=new JSONObject(result);

                            if(obj.getInt("error_code")==0){

                                String data=obj.getString("result_data");

                                JSONObject json=new JSONObject(data);

                                String liststr=json.getString("list");

                                JSONArray listarr=new JSONArray(liststr);

                                if(listarr.length()>0){

                                    for(int i=0;i<listarr.length();i++){

                                        CommentEntity com1=new CommentEntity();

                                        String comid=listarr.getJSONObject(i).getString("id");
                                        String contime=listarr.getJSONObject(i).getString("dateline");
                                        String content=listarr.getJSONObject(i).getString("content");
                                        String product=listarr.getJSONObject(i).getString("product");

                                        JSONObject proobj=new JSONObject(product);

                                        String productname=proobj.getString("name");
                                        String productimage=proobj.getString("image");
                                        String skudata=proobj.getString("sku_data");

                                        com1.setComId(comid);
                                        com1.setComContent(content);
                                        com1.setComTime(contime);

                                        ProductEntity pro=new ProductEntity();

                                        pro.setProductName(productname);
                                        pro.setProductIcon(productimage);
                                        pro.setProductSkudata(skudata);

                                        com1.setProduct(pro);

                                        String attachment=listarr.getJSONObject(i).getString("attachment_list");

                                        JSONArray attachmentarr=new JSONArray(attachment);

                                        List<String> attlist=new ArrayList<String>();


                                        if(attachmentarr.length()>0){

                                            for(int j=0;j<attachmentarr.length();j++){

                                                String file=attachmentarr.getJSONObject(j).getString("file");

                                                attlist.add(file);
                                            }
                                            com1.setAttachmentlist(attlist);
                                        }


                                        // An adapter is created over list only if no load has
                                        // produced one. lay_null's visibility is not changed here.
                                        if(adapter==null){
                                            adapter=new CommentAdapter(mContext,list);
                                            listview.setAdapter(adapter);
                                        }
                                        // Rows reach the adapter one by one through add.
                                        adapter.add(com1);
                                    }

                                }

                            }else{

                                String msg=obj.getString("err_msg");

                                showToast(msg);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        // Notifies once after parsing, including after a server error or a
                        // mid-list JSONException, so rows added before the failure appear.
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        // The footer is hidden after every response, with or without new rows.
                        listview.hideFooterView();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Worked example: a failed request for page 3 puts page back to 2, so the
                        // next load-more asks for 3 again.
                        page--;
                        listview.hideFooterView();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        // Cancellation is handled like an error: page goes back one and the footer
                        // is hidden.
                        page--;
                        listview.hideFooterView();
                    }

                    @Override
                    public void onFinished() {

                    }
                });

            }
        },2000);
    }
}
