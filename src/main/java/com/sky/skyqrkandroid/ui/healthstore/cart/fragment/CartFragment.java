/*
 * Shows the signed-in user's shopping cart as an expandable list: each group is one store
 * (CartEntity) and each child is one cart line (ProductEntity). Rows are loaded page by page from
 * the server into mList, which is handed to the adapter. The adapter calls back through
 * OnCartListener to toggle checks, change quantities, delete lines and open store or product
 * screens. Every check or quantity change ends in handleAllCost for the totals and, for checks, in
 * updateAllState for the select-all box. Quantity edits change the local count first and roll back
 * if the server refuses. Deletions are removed locally only after the server confirms, and the
 * settle button packs checked lines from a single store into an OrderEntity.
 */
package com.sky.skyqrkandroid.ui.healthstore.cart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.adapter.CartExpandableListAdapter;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.CartEntity;
import com.sky.skyqrkandroid.model.OrderEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.ui.healthstore.cart.ConfirmOrderActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.ProductActivity;
import com.sky.skyqrkandroid.ui.healthstore.store.StoreActivity;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;
import com.sky.skyqrkandroid.view.MyExpandableListView;
import com.sky.skyqrkandroid.view.OnRefreshListener;

import java.math.BigDecimal;
import java.net.URLEncoder;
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

/**
 * 说明:购物车页面
 */
public class CartFragment extends BaseFragment implements OnCartListener, View.OnClickListener, OnRefreshListener {
    /**
     * Gates log(); as a constant true, every log call reaches L.d.
     */
    private static final boolean DEBUG = true;

    private TextView mTitle;
    private TextView tv_activity_main_cart;

    /**
     * One CartEntity per store, in server order. It is passed to the adapter in initView, and each
     * change below is followed by notifyDataSetChanged so the list redraws from it.
     */
    private List<CartEntity> mList = new ArrayList<>();
    private TextView mEdit;
    private TextView mDelete;
    private TextView mAllCostView;
    private TextView mSettlementButton;
    private MyExpandableListView mCartExpandableListView;
    private CheckBox mAllCheckView;
    private RelativeLayout mLayoutBottom;
    private RelativeLayout mLayoutEmpty;
    private View view;
    private CartExpandableListAdapter mCartAdapter;
    private LinearLayout mLayoutSettle;
    /**
     * True while the bottom bar is in edit mode, with the delete button shown instead of the
     * settle panel; handleAllCost updates the delete label only while this is true.
     */
    private boolean ismEdit;
    /**
     * Mirrors the bottom select-all checkbox. Its click flips it, and updateAllState recomputes it
     * from the group flags.
     */
    private boolean isAllCheck;
    /**
     * Last page requested. initData increments it before sending, so after a reset to 0 the next
     * request asks for page 1, and each load-more asks for the next page.
     */
    private int page = 0;
    /**
     * Load generation counter. initData captures it per request, and onPause and pull-to-refresh
     * bump it, so a response from an earlier request is dropped instead of appending into a list
     * that was just cleared.
     */
    private int mLoadSeq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up every child view on it.
        view = inflater.inflate(R.layout.fragment_cart, container, false);

        // The loading dialog opened here is closed in initData's onFinished, which runs after
        // success or failure.
        showDefaultDialog();
        // Assigns every view field and the adapter; the listener calls below and onResume's
        // initData need them set first.
        initView();

        mAllCheckView.setOnClickListener(this);
        mSettlementButton.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        return view;
    }

    /**
     * Reloads each time the fragment becomes visible. Because onPause cleared mList and reset page
     * to 0, this load starts again at page 1 into an empty list rather than appending duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 初始化数据
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets paging, invalidates any in-flight load through mLoadSeq, and empties the list.
        // The adapter is notified so it does not keep showing rows that are no longer in mList.
        page = 0;
        mLoadSeq++;
        mList.clear();
        mCartAdapter.notifyDataSetChanged();
    }

    // 点击组的 checkbox, 把这个组下面的子的checkbox改变成和组的一样
    private void setCheckGroup(int groupPosition, boolean b) {
        // Sets the store's group flag and then every child to the same value, so the group and all
        // its lines agree. groupPosition must be a valid index into mList.
        int len = mList.get(groupPosition).getProductEntityList().size();
        mList.get(groupPosition).setGroupCheck(b);// 设置组checkbox改变状态
        for (int i = 0; i < len; i++) {
            mList.get(groupPosition).getProductEntityList().get(i).setChildCheck(b);// 改变子checkbox状态
        }
    }

    // 点击子checkbox所在的组checkbox跟着改变
    private void setCheckChild(int groupPosition, int childPosition, boolean b) {
        // Sets one child's flag, then recomputes the group flag as true only when every child is
        // checked. With 3 lines and 2 checked, the group ends unchecked; checking the third makes
        // it checked.
        mList.get(groupPosition).getProductEntityList().get(childPosition).setChildCheck(b);
        int len = mList.get(groupPosition).getProductEntityList().size();
        boolean isAllCheck = true;
        for (int i = 0; i < len; i++) {
            if (!mList.get(groupPosition).getProductEntityList().get(i).isChildCheck()) {
                isAllCheck = false;
            }
        }
        mList.get(groupPosition).setGroupCheck(isAllCheck);// 改变组checkbox的状态

    }

    // 处理所有价格数量
    private void handleAllCost() {
        // Walks every group and child and sums price times count for checked lines only. allCount
        // counts checked lines, not units. Example: lines priced "12.50" ×2 and "3" ×1, both
        // checked, give 28.00 and a settle label with (2). An empty list gives 0.00 and (0).
        // Prices are strings parsed with Float.parseFloat.
        float allCost = 0;
        int allCount = 0;

        int groupLen = mList.size();
        for (int i = 0; i < groupLen; i++) {
            int childLen = mList.get(i).getProductEntityList().size();
            for (int j = 0; j < childLen; j++) {
                if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                    float parseFloat = Float.parseFloat(mList.get(i).getProductEntityList().get(j).getProductPrice());
                    allCost = allCost + parseFloat * mList.get(i).getProductEntityList().get(j).getProductCount();
                    allCount++;
                }
            }
        }
        // String.format without a Locale uses the device default locale for the decimal separator.
        mAllCostView.setText("￥" + String.format("%.2f", allCost));
        mSettlementButton.setText("结算(" + allCount + ")");
        if (ismEdit) {
            mDelete.setText("删除(" + allCount + ")");
        }
    }

    // 删除产品
    private void deleteProduct(final int groupPosition, final int childPosition) {
        // The CartEntity and ProductEntity objects are captured now, not their indexes, so the
        // success callback removes the same objects even if positions have shifted by then.
        final CartEntity cart = mList.get(groupPosition);
        final ProductEntity product = cart.getProductEntityList().get(childPosition);
        // The map repeats the body fields so Utils.getSignKey can build sign_key over them. Its
        // keys and values must match what is posted, or the signature will not correspond to the
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        map.put("type", "del");
        map.put("pigcms_ids", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());

        RequestParams param = new RequestParams("https://www.shop.example/newapi/user_shopping_cart_edit.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        param.addBodyParameter("type", "del");
        param.addBodyParameter("pigcms_ids", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                L.e("error" + arg0.getMessage());
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // error_code 0 means the server accepted the change; any other code shows the
                    // server's error_msg and leaves the local list untouched.
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        // 向服务器发送删除请求需要时间,服务器删除成功,本地再删除
                        cart.getProductEntityList().remove(product);
                        // 若组删除后下面已经没有子了,则删除这个组
                        if (cart.getProductEntityList().isEmpty()) {
                            // A store with no remaining lines is dropped, so no empty group header
                            // stays on screen.
                            mList.remove(cart);
                        }

                        // The first element of result_data is the remaining cart count as a
                        // string; "0" hides the badge and any other value is shown on it.
                        JSONArray json = obj.getJSONArray("result_data");
                        String data_count = json.getString(0);
                        // The badge lives in the hosting activity's layout and is null when that
                        // layout has no such view, so every badge update checks for null.
                        if (tv_activity_main_cart != null) {
                            if ("0".equals(data_count)) {
                                tv_activity_main_cart.setVisibility(View.GONE);
                            } else {
                                tv_activity_main_cart.setVisibility(View.VISIBLE);
                                tv_activity_main_cart.setText(data_count);
                            }
                        }
                        // The header title is built from the shop_title string resource with the
                        // server's count filled in.
                        mTitle.setText(String.format(getResources().getString(R.string.shop_title), data_count));

                        mCartAdapter.notifyDataSetChanged();
                        handleAllCost();
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 组的复选框点击
    @Override

    public void groupCheck(int groupPosition) {
        // Flips the store's group check and sets all its lines to the new value, then recomputes
        // totals, redraws, and syncs select-all. Unchecking one fully checked store therefore
        // clears the select-all box.
        log("---groupCheck()---groupPosition:" + groupPosition);
        // 改变组的状态
        setCheckGroup(groupPosition, !(mList.get(groupPosition).isGroupCheck()));

        handleAllCost();
        mCartAdapter.notifyDataSetChanged();
        updateAllState();
    }

    @Override
    public void groupClick(int groupPosition) {

        // Opens the store screen for this group, passing its shop id as the "store_id" extra.
        Intent intent = new Intent(mContext, StoreActivity.class);
        intent.putExtra("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        startActivity(intent);
    }

    // 组中的编辑
    @Override
    public void groupEdit(int groupPosition) {

        // Flips this store's own edit flag, which the adapter reads when it redraws the group; it
        // is separate from the page-wide ismEdit.
        log("---groupEdit()---");
        mList.get(groupPosition).setGroupEdit(!mList.get(groupPosition).isGroupEdit());
        mCartAdapter.notifyDataSetChanged();

    }

    // 子复选框点击
    @Override
    public void childCheck(int groupPosition, int childPosition) {
        // Toggles one line; setCheckChild also updates its group flag. Then totals and select-all
        // are refreshed.
        log("---childCheck()---groupPosition:" + groupPosition + "，childPosition:" + childPosition);

        // 修改子的选择状态
        setCheckChild(groupPosition, childPosition, !(mList.get(groupPosition).getProductEntityList().get(childPosition).isChildCheck()));

        handleAllCost();
        updateAllState();
    }

    // 子删除点击
    @Override
    public void childDelete(int groupPosition, int childPosition) {

        // deleteProduct only sends the request. When the two calls below run, the line is still in
        // mList; the list and totals change again in its success callback.
        log("---childDelete()---groupPosition:" + groupPosition + "，childPosition:" + childPosition);
        deleteProduct(groupPosition, childPosition);
        handleAllCost();
        mCartAdapter.notifyDataSetChanged();

    }

    // 加
    @Override
    public void childIncrease(final int groupPosition, final int childPosition) {
        // The count is raised locally before the request and posted as an absolute quantity. If
        // the request errors or the server returns a non-zero code, restoreCount puts back count -
        // 1, so 3 shows 4 at once and returns to 3 on a refusal.
        log("---childIncrease()---");

        final int count = mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCount() + 1;
        mList.get(groupPosition).getProductEntityList().get(childPosition).setProductCount(count);
        // The product object is captured so a late callback restores the right line even if the
        // list has changed meanwhile.
        final ProductEntity product = mList.get(groupPosition).getProductEntityList().get(childPosition);

        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        map.put("type", "quantity");
        map.put("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        map.put("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
        map.put("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
        map.put("num", count + "");

        RequestParams param = new RequestParams("https://www.shop.example/newapi/user_shopping_cart_edit.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        param.addBodyParameter("type", "quantity");
        param.addBodyParameter("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        param.addBodyParameter("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
        param.addBodyParameter("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
        param.addBodyParameter("num", count + "");
        // Same signing scheme as deletion: the map and the body carry identical fields, and
        // sign_key is computed from the map.
        param.addBodyParameter("sign_key", Utils.getSignKey(map));

        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                L.e("error" + arg0.getMessage());
                // A network failure rolls the optimistic increment back.
                restoreCount(product, count - 1);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        // 更新数据
                        mCartAdapter.notifyDataSetChanged();
                        handleAllCost();

                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                        // A server refusal shows its message and rolls the increment back.
                        restoreCount(product, count - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 减
    @Override
    public void childReduce(int groupPosition, int childPosition) {
        // Lowers the count by one with the same optimistic pattern as childIncrease. A line at 1
        // or less only shows a toast saying it cannot go lower, and no request is sent, so
        // quantities from this path stay at least 1.
        log("---childReduce()---");
        if (mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCount() <= 1) {
            showToast("受不了，不能再减啦");
        } else {
            // Example: 2 becomes 1 locally and "num"=1 is posted; on error or refusal restoreCount
            // sets it back to 2.
            final int count = mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCount() - 1;
            mList.get(groupPosition).getProductEntityList().get(childPosition).setProductCount(count);
            final ProductEntity product = mList.get(groupPosition).getProductEntityList().get(childPosition);

            Map<String, String> map = new HashMap<>();
            map.put("uid", application.getUser_2().getUserId() + "");
            map.put("token", application.getUser_2().getToken());
            map.put("store_id", mList.get(groupPosition).getShopEntity().getShopId());
            map.put("type", "quantity");
            map.put("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
            map.put("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
            map.put("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
            map.put("num", count + "");

            RequestParams param = new RequestParams("https://www.shop.example/newapi/user_shopping_cart_edit.php");
            param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
            param.addBodyParameter("token", application.getUser_2().getToken());
            param.addBodyParameter("store_id", mList.get(groupPosition).getShopEntity().getShopId());
            param.addBodyParameter("type", "quantity");
            param.addBodyParameter("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
            param.addBodyParameter("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
            param.addBodyParameter("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
            param.addBodyParameter("num", count + "");
            param.addBodyParameter("sign_key", Utils.getSignKey(map));

            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onCancelled(CancelledException arg0) {
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    L.e("error" + arg0.getMessage());
                    // A network failure restores the count to its value before the decrement.
                    restoreCount(product, count + 1);
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("error_code");
                        if (code == 0) {
                            mCartAdapter.notifyDataSetChanged();
                            // 更新数据
                            handleAllCost();
                        } else {
                            String msg = obj.getString("error_msg");
                            showToast(msg);
                            // A server refusal restores the count to its value before the
                            // decrement.
                            restoreCount(product, count + 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Opens the product screen, passing the line's product id under the "id" extra.
     */
    @Override
    public void childClick(int groupPosition, int childPosition) {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra("id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
        startActivity(intent);
    }

    // 子的编辑
    @Override
    public void childEdit() {
        // Only redraws; the adapter has already changed whatever it tracks before calling back.
        log("---childEdit()---");
        mCartAdapter.notifyDataSetChanged();
    }

    // 恢复本地数量
    private void restoreCount(ProductEntity product, int count) {
        // Writes the count straight into the product, then redraws and recomputes totals. It
        // serves as the rollback for both quantity callbacks.
        product.setProductCount(count);
        mCartAdapter.notifyDataSetChanged();
        handleAllCost();
    }

    /**
     * Debug logging routed through L.d, controlled by DEBUG.
     */
    private void log(String msg) {
        if (DEBUG) {
            L.d(msg);
        }
    }

    /**
     * Dispatches the page-level buttons (edit toggle, select-all, settle, batch delete) by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {//点击右上角的"编辑"时
            case R.id.tv_fragment_cart_edit:
                //修改编辑状态
                ismEdit = !ismEdit;
                // Entering edit mode runs handleAllCost first so the delete label immediately
                // shows the current checked-line count; leaving it brings back the settle panel.
                if (ismEdit) {//"编辑"状态时
                    mEdit.setText("完成");
                    handleAllCost();
                    mDelete.setVisibility(View.VISIBLE);
                    mLayoutSettle.setVisibility(View.INVISIBLE);
                } else {//退出编辑状态,显示结算栏
                    mEdit.setText("编辑");
                    mDelete.setVisibility(View.INVISIBLE);
                    mLayoutSettle.setVisibility(View.VISIBLE);
                }
                break;
            //点击左下角的"全选"时
            case R.id.ck_fragment_cart_checkall:
                // Flips the page-wide flag and pushes it to every group and line through
                // setAllCheck.
                isAllCheck = !isAllCheck;
                setAllCheck(isAllCheck);
                break;
            //点击右下角的结算按钮时
            case R.id.tv_fragment_cart_settle:
                //校验购物车里是否选择了商品
                boolean isCheck = verifyCart();
                // Settling with nothing checked stops here with a toast.
                if (!isCheck) {
                    showToast("请选择商品");
                    return;
                }

                // The loop below sums the checked lines and copies them into the order. The first
                // checked line fixes storeid; a later checked line from another store aborts with
                // a toast saying cross-store settlement is not allowed, and nothing is launched.
                // Checked lines in stores A, A, B stop at B.
                float allCost = 0;
                int index = 0;
                String storeid = "";

                int groupLen = mList.size();

                OrderEntity order = new OrderEntity();
                ShopEntity shop = new ShopEntity();
                List<ProductEntity> productlist = new ArrayList<>();

                for (int i = 0; i < groupLen; i++) {
                    int childLen = mList.get(i).getProductEntityList().size();
                    for (int j = 0; j < childLen; j++) {
                        if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                            if (index > 0) {
                                // Compares against the line's own ShopEntity, which initData sets
                                // to its group's shop.
                                if (!storeid.equals(mList.get(i).getProductEntityList().get(j).getShop().getShopId())) {
                                    showToast("不能跨店铺结算");
                                    return;
                                }
                            } else {
                                storeid = mList.get(i).getProductEntityList().get(j).getShop().getShopId();
                            }
                            float parseFloat = Float.parseFloat(mList.get(i).getProductEntityList().get(j).getProductPrice());
                            allCost = allCost + parseFloat * mList.get(i).getProductEntityList().get(j).getProductCount();
                            index++;

                            // Overwritten for each checked line, but the store check above
                            // guarantees the values come from one store.
                            shop.setShopId(mList.get(i).getShopEntity().getShopId());
                            shop.setShopIcon(mList.get(i).getShopEntity().getShopIcon());
                            shop.setShopName(mList.get(i).getShopEntity().getShopName());


                            // A new ProductEntity is filled field by field, so the order carries
                            // its own entries and the cart rows themselves are left unchanged.
                            ProductEntity pro = new ProductEntity();
                            pro.setProductIcon(mList.get(i).getProductEntityList().get(j).getProductIcon());
                            pro.setProductName(mList.get(i).getProductEntityList().get(j).getProductName());
                            pro.setProductId(mList.get(i).getProductEntityList().get(j).getProductId());
                            pro.setProductPrice(mList.get(i).getProductEntityList().get(j).getProductPrice());
                            pro.setProductSkudata(mList.get(i).getProductEntityList().get(j).getProductSkudata());
                            pro.setProductSkuid(mList.get(i).getProductEntityList().get(j).getProductSkuid());
                            pro.setProductStock(mList.get(i).getProductEntityList().get(j).getProductStock());
                            pro.setShop(mList.get(i).getProductEntityList().get(j).getShop());
                            pro.setProductCmsid(mList.get(i).getProductEntityList().get(j).getProductCmsid());
                            pro.setProductCount(mList.get(i).getProductEntityList().get(j).getProductCount());

                            productlist.add(pro);

                            order.setShopEntity(shop);
                            order.setProductEntityList(productlist);
                        }
                    }
                }
                // The order count is the number of checked lines, not the sum of quantities.
                order.setCount(index);
                // The float total is rounded HALF_UP to two decimals through BigDecimal before
                // being stored back as a float; a sum near 19.996 becomes 20.00.
                order.setTotal(new BigDecimal(allCost).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

                Intent intent;
                //跳转到确认订单界面
                intent = new Intent(mContext, ConfirmOrderActivity.class);
                // putExtra accepts the OrderEntity only because it is Serializable or Parcelable.
                // isCart tells the confirm screen that the order came from the cart.
                intent.putExtra("order", order);
                intent.putExtra("isCart", true);
                startActivity(intent);

                break;
            case R.id.tv_fragment_cart_delete:
                //点删除,删除商品,并发请求从服务器中删除
                String str = "";
                // Builds a comma-separated list of every checked line's cms id across all stores,
                // for example "11,12," from two checked lines.
                for (int i = 0; i < mList.size(); i++) {
                    int childLen = mList.get(i).getProductEntityList().size();
                    for (int j = 0; j < childLen; j++) {
                        if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                            str += mList.get(i).getProductEntityList().get(j).getProductCmsid() + ",";
                        }
                    }
                }
                if (str.isEmpty()) {
                    showToast("请选择商品");
                    break;
                }
                // Drops the trailing comma, so "11,12," becomes "11,12"; the empty check above
                // makes sure at least one id is present.
                str = str.substring(0, str.length() - 1);
                // The one-argument URLEncoder.encode uses the platform default charset and turns
                // commas into %2C. The signing map receives "11%2C12", while the body below posts
                // the raw "11,12".
                String urlstr = URLEncoder.encode(str);

                // Unlike single-line deletion, no store_id is sent, since checked lines may span
                // several stores.
                Map<String, String> map = new HashMap<>();
                map.put("uid", application.getUser_2().getUserId() + "");
                map.put("token", application.getUser_2().getToken());
                map.put("type", "del");
                map.put("pigcms_ids", urlstr);

                RequestParams param = new RequestParams("https://www.shop.example/newapi/user_shopping_cart_edit.php");
                param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
                param.addBodyParameter("token", application.getUser_2().getToken());
                param.addBodyParameter("type", "del");
                param.addBodyParameter("pigcms_ids", str);
                param.addBodyParameter("sign_key", Utils.getSignKey(map));

                x.http().post(param, new Callback.CommonCallback<String>() {
                    @Override
                    public void onCancelled(CancelledException arg0) {
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        L.e("error" + arg0.getMessage());
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("error_code");
                            if (code == 0) {
                                // 向服务器发送删除请求需要时间,服务器删除成功,本地再删除
                                JSONArray json = obj.getJSONArray("result_data");
                                String data_count = json.getString(0);
                                if (tv_activity_main_cart != null) {
                                    if ("0".equals(data_count)) {
                                        tv_activity_main_cart.setVisibility(View.GONE);
                                    } else {
                                        tv_activity_main_cart.setVisibility(View.VISIBLE);
                                        tv_activity_main_cart.setText(data_count);
                                    }
                                }
                                mTitle.setText(String.format(getResources().getString(R.string.shop_title), data_count));

                                // Runs backwards over stores and lines so removal by index does
                                // not skip the next element. It removes every line still checked
                                // when the response arrives, then every store left empty.
                                for (int i = mList.size() - 1; i >= 0; i--) {
                                    CartEntity cartEntity = mList.get(i);
                                    for (int j = cartEntity.getProductEntityList().size() - 1; j >= 0; j--) {
                                        if (cartEntity.getProductEntityList().get(j).isChildCheck()) {
                                            cartEntity.getProductEntityList().remove(j);
                                        }
                                    }
                                    if (cartEntity.getProductEntityList().size() == 0) {
                                        mList.remove(i);
                                    }
                                }
                                mCartAdapter.notifyDataSetChanged();
                                handleAllCost();
                                // Resyncs select-all after removal; if the cart is now empty,
                                // updateAllState leaves the box unchecked.
                                updateAllState();
                            } else {
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
        }
    }

    //全选
    private void setAllCheck(boolean b) {
        // Applies one check value to every group and, through setCheckGroup, to every line, then
        // refreshes totals and redraws.
        int groupLen = mList.size();
        for (int i = 0; i < groupLen; i++) {
            setCheckGroup(i, b);
        }
        handleAllCost();
        mCartAdapter.notifyDataSetChanged();
    }

    //检验购物车中是否有添加子项,可全选,也可部分选择
    private boolean verifyCart() {
        // Returns true at the first checked line found in any store; an empty cart or one with
        // nothing checked returns false.
        int groupLen = mList.size();
        for (int i = 0; i < groupLen; i++) {
            int childLen = mList.get(i).getProductEntityList().size();
            for (int j = 0; j < childLen; j++) {
                if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Select-all is true only when mList is non-empty and every group flag is set; an empty cart
     * forces it false so the box cannot appear checked with nothing in the list.
     */
    private void updateAllState() {
        int groupLen = mList.size();
        isAllCheck = true;
        if (groupLen != 0) {
            for (int i = 0; i < groupLen; i++) {
                if (!mList.get(i).isGroupCheck()) {
                    isAllCheck = false;
                    break;
                }
            }
        } else {
            isAllCheck = false;
        }
        mAllCheckView.setChecked(isAllCheck);
    }

    /**
     * Resets the total label and select-all, moves to the next page, and captures the current load
     * generation. Results are appended to mList, not replaced, so callers that want a fresh list
     * clear it first (onPause, onDownPullRefresh), while onLoadingMore relies on the append.
     */
    private void initData() {
        mAllCostView.setText("合计：￥0.00");
        mAllCheckView.setChecked(false);
        isAllCheck = false;
        page++;
        final int seq = mLoadSeq;
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("page", page + "");

        RequestParams params = new RequestParams("https://www.shop.example/newapi/user_shopping_cart.php");
        params.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        params.addBodyParameter("token", application.getUser_2().getToken());
        params.addBodyParameter("page", page + "");
        // Same signing scheme: uid, token and page go into both the map and the body.
        params.addBodyParameter("sign_key", Utils.getSignKey(map));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                L.e("error" + arg0.getMessage());
            }

            @Override
            public void onFinished() {
                // Runs after success or error, closing the pull header, the load-more footer, and
                // the dialog opened in onCreateView.
                mCartExpandableListView.hideHeaderView();
                mCartExpandableListView.hideFooterView();
                dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                // A response whose generation no longer matches belongs to a load issued before a
                // pause or refresh and is ignored, so it cannot mix old rows into the new list.
                if (seq != mLoadSeq) {
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        // result_cart_count feeds the badge and title the same way the delete
                        // responses do.
                        String data = obj.getString("result_data");
                        String data_count = obj.getString("result_cart_count");
                        if (tv_activity_main_cart != null) {
                            if ("0".equals(data_count)) {
                                tv_activity_main_cart.setVisibility(View.GONE);
                            } else {
                                tv_activity_main_cart.setVisibility(View.VISIBLE);
                                tv_activity_main_cart.setText(data_count);
                            }
                        }
                        mTitle.setText(String.format(getResources().getString(R.string.shop_title), data_count));

                        // result_data is read as a string and parsed into an array of stores, each
                        // with its own cart_list array of lines.
                        JSONArray json = new JSONArray(data);
                        for (int i = 0; i < json.length(); i++) {
                            CartEntity cart = new CartEntity();
                            String shopname = json.getJSONObject(i).getString("store_name");
                            String shopid = json.getJSONObject(i).getString("store_id");
                            String shoplogo = json.getJSONObject(i).getString("logo");

                            ShopEntity shop = new ShopEntity();
                            shop.setShopId(shopid);
                            shop.setShopName(shopname);
                            shop.setShopIcon(shoplogo);

                            cart.setShopEntity(shop);

                            String productdata = json.getJSONObject(i).getString("cart_list");
                            JSONArray arr = new JSONArray(productdata);

                            List<ProductEntity> productlist = new ArrayList<>();

                            for (int j = 0; j < arr.length(); j++) {
                                JSONObject jsonObject = arr.getJSONObject(j);

                                String productid = jsonObject.getString("product_id");
                                String productname = jsonObject.getString("name");
                                String productimage = jsonObject.getString("image");
                                String productprice = jsonObject.getString("pro_price");
                                // pro_num arrives as a string and is converted with
                                // Integer.parseInt.
                                int productnum = Integer.parseInt(arr.getJSONObject(j).getString("pro_num"));
                                String productcmsid = arr.getJSONObject(j).getString("pigcms_id");
                                String storeid = arr.getJSONObject(j).getString("store_id");
                                String sku_id = arr.getJSONObject(j).getString("sku_id");
                                String sku_data = arr.getJSONObject(j).getString("sku_data");

                                // A non-empty sku_data is a JSON array of name/value objects
                                // joined as "name：value" pairs with full-width commas. For
                                // example, Color/Red and Size/L become "Color：Red，Size：L"; an
                                // empty sku_data leaves an empty string.
                                String productsku = "";
                                if (sku_data != null && sku_data.length() > 0) {
                                    JSONArray jsonobj = new JSONArray(sku_data);
                                    for (int k = 0; k < jsonobj.length(); k++) {
                                        productsku += (k > 0 ? "，" : "") + jsonobj.getJSONObject(k).getString("name") + "：" + jsonobj.getJSONObject(k).getString("value");
                                    }
                                }

                                ProductEntity product = new ProductEntity();
                                // Each line gets its group's ShopEntity object, which settlement
                                // later reads through getShop to compare stores.
                                product.setShop(shop);
                                product.setProductId(productid);
                                product.setProductName(productname);
                                product.setProductPrice(productprice);
                                product.setProductCount(productnum);
                                product.setProductSkudata(productsku);
                                product.setProductIcon(productimage);
                                product.setProductCmsid(productcmsid);
                                product.setProductSkuid(sku_id);

                                productlist.add(product);
                            }
                            cart.setProductEntityList(productlist);
                            // Stores are appended one at a time, so a parse failure partway
                            // through leaves the stores parsed so far in mList.
                            mList.add(cart);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failures land here with a toast; the empty-state check below still
                    // runs on whatever mList now holds.
                    showToast("购物车数据加载失败");
                }

                //如果购物车中有商品,则购物车不为空
                if (mList.size() > 0) {
                    // Runs after success, refusal, or parse failure. A non-empty list shows the
                    // edit button and bottom bar and expands every group, so all lines are visible
                    // without tapping the store headers.
                    mLayoutEmpty.setVisibility(View.INVISIBLE);
                    mEdit.setVisibility(View.VISIBLE);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mCartAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mList.size(); i++) {
                        mCartExpandableListView.expandGroup(i);
                    }
                } else {
                    //购物车中无商品,则购物车为空
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    mEdit.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Looks up every view on the inflated layout, plus the badge from the hosting activity's
     * layout, which is null when that layout lacks it.
     */
    private void initView() {
        tv_activity_main_cart = (TextView) getActivity().findViewById(R.id.tv_activity_main_cart_count);

        mTitle = (TextView) view.findViewById(R.id.tv_header_title);
        // 整个采购车，“编辑”
        mEdit = (TextView) view.findViewById(R.id.tv_fragment_cart_edit);
        // 整个删除
        mDelete = (TextView) view.findViewById(R.id.tv_fragment_cart_delete);
        // 整个总共的价格
        mAllCostView = (TextView) view.findViewById(R.id.tv_fragment_cart_countmoney);
        // 结算按钮
        mSettlementButton = (TextView) view.findViewById(R.id.tv_fragment_cart_settle);
        // 可伸缩的组view放到这里来
        mCartExpandableListView = (MyExpandableListView) view.findViewById(R.id.listview_fragment_cart);
        // 底部全选
        mAllCheckView = (CheckBox) view.findViewById(R.id.ck_fragment_cart_checkall);
        // 底部两按钮所在的布局（都是相对布局方式）
        mLayoutBottom = (RelativeLayout) view.findViewById(R.id.rl_fragment_cart_bottombar);
        // 整个空采购车显示
        mLayoutEmpty = (RelativeLayout) view.findViewById(R.id.rl_fragment_cart_empty);
        // 整个结算pannel
        mLayoutSettle = (LinearLayout) view.findViewById(R.id.lay_fragment_cart_settle);

        // The adapter is built over mList and reports row actions back to this fragment as the
        // OnCartListener.
        mCartAdapter = new CartExpandableListAdapter(mContext, mList);
        mCartExpandableListView.setAdapter(mCartAdapter);
        mCartAdapter.setOnCartListener(this);

        // Pull-down refresh and load-more from the list come back through onDownPullRefresh and
        // onLoadingMore.
        mCartExpandableListView.setOnRefreshListener(this);
    }

    /**
     * Same reset as onPause (page 0, new generation, empty list), then reloads page 1.
     */
    @Override
    public void onDownPullRefresh() {
        page = 0;
        mLoadSeq++;
        mList.clear();
        mCartAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Requests the next page, which is appended to mList. handleAllCost runs right away, before
     * that page arrives, so it totals only the rows already loaded.
     */
    @Override
    public void onLoadingMore() {
        initData();
        handleAllCost();
    }

}
