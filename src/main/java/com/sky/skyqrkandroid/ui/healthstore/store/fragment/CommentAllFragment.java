/*
 * Shows the signed-in user's comments in a pull-to-refresh list, fetched ten at a time from the
 * comment endpoint with tab ALL. onCreateView binds the views, then initData posts page 1 and
 * fills the shared list, which the adapter wraps and the empty-state layout reflects. Pull-down
 * waits two seconds, resets page to 1, clears the list and calls initData again. Pull-up waits two
 * seconds, increments page and appends the next batch. Each request signs its five body fields by
 * passing the same values in a map to Utils.getSignKey, so the map and the body must stay in step.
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

public class CommentAllFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Root view inflated in onCreateView; initView looks up its children through it, so it must be
     * set before initView runs.
     */
    private View view;
    private RefreshListView listview;
    /**
     * Empty-state layout, shown when a load leaves the list with no items.
     */
    private LinearLayout lay_null;
    /**
     * Backing data for the adapter; created in onCreateView before initData so the response
     * handler can append to it, and cleared on pull-down refresh.
     */
    private List<CommentEntity> list;
    /**
     * Null until a response yields at least one comment; load-more checks it to choose between
     * appending through the adapter or to the raw list.
     */
    private CommentAdapter adapter;
    /**
     * Used only to delay refresh and load-more work by two seconds.
     */
    private Handler mHandler;
    /**
     * Page number sent to the server, starting at 1; reset to 1 on refresh, incremented before
     * each load-more and decremented again if that request fails.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comment_view, container, false);
        list = new ArrayList<>();
        // initView must run before initData, because the response handlers use lay_null and
        // listview.
        initView();
        initData();
        return view;
    }

    //请求数据
    private void initData() {
        // The signature map holds exactly the five body fields, without sign_key itself; for the
        // first load it carries page=1, uid, token, limit=10 and tab=ALL.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("uid", "" + application.getUser_2().getUserId());
        map.put("token", application.getUser_2().getToken());
        map.put("limit", "10");
        map.put("tab", "ALL");
        RequestParams params = new RequestParams("https://www.healthshop.example/newapi/my_comment.php");
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("uid", "" + application.getUser_2().getUserId());
        params.addBodyParameter("token", application.getUser_2().getToken());
        params.addBodyParameter("limit", "10");
        params.addBodyParameter("tab", "ALL");
        // sign_key is computed from the map, so any field added to or changed in the body must be
        // mirrored there or the signature will not match.
        params.addBodyParameter("sign_key", Utils.getSignKey(map));
        // The request is asynchronous; initData returns before any of these callbacks run.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int errorCode = obj.getInt("error_code");
                    // Only error_code 0 parses the list; any other code shows err_msg as a toast
                    // and leaves the list unchanged.
                    if (errorCode == 0) {
                        String data = obj.getString("result_data");
                        // result_data is read as a string and parsed again, which works whether
                        // the server sends a nested object or a JSON-encoded string.
                        JSONObject json = new JSONObject(data);
                        String liststr = json.getString("list");//获取列表
                        JSONArray listarr = new JSONArray(liststr);
                        if (listarr.length() > 0) {
                            // Each item becomes a CommentEntity holding a ProductEntity; a missing
                            // key throws JSONException, which stops the loop but keeps the items
                            // already added.
                            for (int i = 0; i < listarr.length(); i++) {
                                CommentEntity com = new CommentEntity();
                                String comid = listarr.getJSONObject(i).getString("id");//评论id
                                String contime = listarr.getJSONObject(i).getString("dateline");//评论时间
                                String content = listarr.getJSONObject(i).getString("content");//评论内容
                                String product = listarr.getJSONObject(i).getString("product");//商品
                                // product is itself parsed as an object holding name, image and
                                // sku_data.
                                JSONObject proobj = new JSONObject(product);
                                String productname = proobj.getString("name");//商品名称
                                String productimage = proobj.getString("image");//商品图片
                                String skudata = proobj.getString("sku_data");//商品规格
                                com.setComId(comid);
                                com.setComContent(content);
                                com.setComTime(contime);
                                ProductEntity pro = new ProductEntity();
                                pro.setProductName(productname);
                                pro.setProductIcon(productimage);
                                pro.setProductSkudata(skudata);
                                com.setProduct(pro);
                                String attachment = listarr.getJSONObject(i).getString("attachment_list");//评论图片列表
                                JSONArray attachmentarr = new JSONArray(attachment);
                                List<String> attlist = new ArrayList<>();
                                // setAttachmentlist is called only when there is at least one
                                // image, so an entity with an empty attachment_list is never given
                                // an empty list.
                                if (attachmentarr.length() > 0) {
                                    for (int j = 0; j < attachmentarr.length(); j++) {
                                        String file = attachmentarr.getJSONObject(j).getString("file");//图片
                                        attlist.add(file);
                                    }
                                    com.setAttachmentlist(attlist);
                                }
                                // Appends straight to the shared list; a refresh cleared it first,
                                // so after a refresh it holds just this page.
                                list.add(com);
                            }
                        }
                    } else {
                        String msg = obj.getString("err_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block whether or not parsing succeeded; every non-empty
                // result creates and sets a new adapter, replacing any earlier one.
                if (list.size() > 0) {
                    lay_null.setVisibility(View.GONE);
                    adapter = new CommentAdapter(mContext, list);
                    listview.setAdapter(adapter);
                } else {
                    lay_null.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows the placeholder if no comments are already listed.
                if (list.size() == 0) {
                    lay_null.setVisibility(View.VISIBLE);
                }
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
        lay_null = (LinearLayout) view.findViewById(R.id.lay_fragment_comment_view_null);
        listview = (RefreshListView) view.findViewById(R.id.listview_fragment_comment);
        listview.setOnRefreshListener(this);
        mHandler = new Handler();
    }

    @Override
    public void onDownPullRefresh() {
        // The work runs two seconds later through the handler rather than at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // Clearing and notifying first empties the visible list while the new page loads.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                // initData only starts the request, so the header is hidden straight away rather
                // than when the response arrives.
                listview.hideHeaderView(); // 隐藏下拉刷新的视图
            }
        }, 2000);
    }

    @Override
    public void onLoadingMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before building the request so the signature and the body both carry
                // the new page; after the first page, this sends page=2.
                page++;
                Map<String, String> map = new HashMap<>();
                map.put("page", "" + page);
                map.put("uid", "" + application.getUser_2().getUserId());
                map.put("token", application.getUser_2().getToken());
                map.put("limit", "10");
                map.put("tab", "ALL");
                RequestParams params = new RequestParams("https://www.healthshop.example/newapi/my_comment.php");
                params.addBodyParameter("page", "" + page);
                params.addBodyParameter("uid", "" + application.getUser_2().getUserId());
                params.addBodyParameter("token", application.getUser_2().getToken());
                params.addBodyParameter("limit", "10");
                params.addBodyParameter("tab", "ALL");
                params.addBodyParameter("sign_key", Utils.getSignKey(map));
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            int errorCode = obj.getInt("error_code");
                            if (errorCode == 0) {
                                String data = obj.getString("result_data");
                                JSONObject json = new JSONObject(data);
                                String liststr = json.getString("list");//获取列表
                                JSONArray listarr = new JSONArray(liststr);
                                if (listarr.length() > 0) {
                                    for (int i = 0; i < listarr.length(); i++) {
                                        CommentEntity com = new CommentEntity();
                                        String comid = listarr.getJSONObject(i).getString("id");//评论id
                                        String contime = listarr.getJSONObject(i).getString("dateline");//评论时间
                                        String content = listarr.getJSONObject(i).getString("content");//评论内容
                                        String product = listarr.getJSONObject(i).getString("product");//商品
                                        JSONObject proobj = new JSONObject(product);
                                        String productname = proobj.getString("name");//商品名称
                                        String productimage = proobj.getString("image");//商品图片
                                        String skudata = proobj.getString("sku_data");//商品规格
                                        com.setComId(comid);
                                        com.setComContent(content);
                                        com.setComTime(contime);
                                        ProductEntity pro = new ProductEntity();
                                        pro.setProductName(productname);
                                        pro.setProductIcon(productimage);
                                        pro.setProductSkudata(skudata);
                                        com.setProduct(pro);
                                        String attachment = listarr.getJSONObject(i).getString("attachment_list");//评论图片列表
                                        JSONArray attachmentarr = new JSONArray(attachment);
                                        List<String> attlist = new ArrayList<>();
                                        if (attachmentarr.length() > 0) {
                                            for (int j = 0; j < attachmentarr.length(); j++) {
                                                String file = attachmentarr.getJSONObject(j).getString("file");//图片
                                                attlist.add(file);
                                            }
                                            com.setAttachmentlist(attlist);
                                        }
                                        // With an adapter present, items go through adapter.add;
                                        // before any adapter exists they collect in list until one
                                        // is built below.
                                        if (adapter != null) {
                                            adapter.add(com);
                                        } else {
                                            list.add(com);
                                        }
                                    }
                                }
                            } else {
                                String msg = obj.getString("err_msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Covers a first page that was empty or failed: the first non-empty
                        // load-more creates the adapter and hides the placeholder.
                        if (adapter == null && list.size() > 0) {
                            lay_null.setVisibility(View.GONE);
                            adapter = new CommentAdapter(mContext, list);
                            listview.setAdapter(adapter);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // The footer is hidden on every success path, including a nonzero
                        // error_code and a parse failure.
                        listview.hideFooterView(); // 隐藏底部加载更多的视图
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Rolls back the increment so the next pull-up asks for the same page
                        // again; a nonzero error_code in onSuccess does not roll it back.
                        page--;
                        listview.hideFooterView(); // 隐藏底部加载更多的视图
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }
        }, 2000);
    }
}
