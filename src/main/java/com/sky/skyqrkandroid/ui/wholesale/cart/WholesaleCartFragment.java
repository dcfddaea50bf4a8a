/*
 * Shows the signed-in user's wholesale cart as an expandable list of stores, each holding its cart
 * lines, and lets the user check, count, delete and settle those lines. Every callback from the
 * list adapter and every bottom-bar click works on the shared list mList, then redraws through the
 * adapter and recomputes the totals with handleAllCost and the select-all box with updateAllState.
 * Cart changes and page loads are form posts signed with Utils.getSignKey over the same fields as
 * the body, and an error_code of 0 in the reply means success. Data loads from onResume through
 * initData, and onPause empties the list so the next resume starts again from page one.
 * Pull-to-refresh and load-more share the isCanLoad flag, so neither can start while the other is
 * pending.
 */
package com.sky.skyqrkandroid.ui.wholesale.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.model.ShopEntity;
import com.sky.skyqrkandroid.model.WholesaleOrderEntity;
import com.sky.skyqrkandroid.ui.healthstore.cart.fragment.OnCartListener;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleProductActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleStoreActivity;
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

public class WholesaleCartFragment extends BaseFragment implements OnCartListener, View.OnClickListener, OnRefreshListener {
    /**
     * When true, log() passes its messages on; being a constant, the check inside log() is fixed
     * when the class is compiled.
     */
    private static final boolean DEBUG = true;
    /**
     * The inflated fragment layout; initView looks every child view up inside it, so it must be
     * set before initView runs.
     */
    private View view;
    /**
     * tv_activity_main_cart is the cart count badge found in the host activity rather than in this
     * layout, so it is null whenever the activity has no view with that id, and every writer
     * checks it first.
     */
    private TextView mTitle, tv_activity_main_cart;
    private TextView mEdit;
    private TextView mDelete;
    private TextView mAllCostView;
    private TextView mSettlementButton;
    private MyExpandableListView mCartExpandableListView;
    private CheckBox mAllCheckView;
    /**
     * Shown only while the cart holds at least one store; initData hides it together with mEdit
     * when the list is empty.
     */
    private RelativeLayout mLayoutBottom;// 底栏
    /**
     * Holds the total and the settle button; edit mode makes it INVISIBLE and shows mDelete in its
     * place.
     */
    private LinearLayout mLayoutSettle;
    private RelativeLayout mLayoutEmpty;
    private CartExpandableListAdapter mCartAdapter;
    /**
     * True while the bottom bar is in delete mode; handleAllCost writes the checked count into the
     * delete label only then.
     */
    private boolean ismEdit;
    /**
     * Mirrors the select-all box; onClick flips it, and updateAllState recomputes it from the
     * store flags.
     */
    private boolean isAllCheck;
    /**
     * Re-read from the application on every initData; non-sellers get placeholder price text, so
     * totals are only computed while this is true.
     */
    private boolean isSeller;

    /**
     * One CartEntity per store in server order, each with its product lines; it is handed to the
     * adapter in initView, and the fragment edits it in place and then asks the adapter to redraw.
     */
    private List<CartEntity> mList = new ArrayList<>();

    public WholesaleCartFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must exist before initView looks views up in it; showDefaultDialog starts the
        // loading dialog that initData later dismisses.
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        showDefaultDialog();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; initData appends to mList, so this relies on onPause having
        // emptied it.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets paging and drops the loaded stores so the next onResume starts from page one
        // instead of appending a second copy of the cart.
        page = 1;
        mList.clear();
        mCartAdapter.notifyDataSetChanged();
    }

    /**
     * Sets a store's flag and copies the same value to every product line in it; it only changes
     * data, so callers redraw and recompute totals afterwards.
     */
    private void setCheckGroup(int groupPosition, boolean check) {
        // 设置组的checkBox
        int len = mList.get(groupPosition).getProductEntityList().size();
        mList.get(groupPosition).setGroupCheck(check);
        for (int i = 0; i < len; i++) {
            mList.get(groupPosition).getProductEntityList().get(i)
                    .setChildCheck(check);
        }
    }

    /**
     * Sets one line's flag, then recomputes the store flag as true only when every line is
     * checked; e.g. lines checked true, true, false leave the store unchecked, and checking the
     * third line makes it checked.
     */
    private void setCheckChild(int groupPosition, int childPosition,
                               boolean check) {

        mList.get(groupPosition).getProductEntityList()
                .get(childPosition).setChildCheck(check);

        int len = mList.get(groupPosition).getProductEntityList()
                .size();
        // Starts true so a store whose lines are all checked keeps it; the first unchecked line
        // clears it for good.
        boolean groupCheck = true;
        for (int i = 0; i < len; i++) {
            if (!mList.get(groupPosition).getProductEntityList().get(i)
                    .isChildCheck()) {
                groupCheck = false;
            }
        }
        mList.get(groupPosition).setGroupCheck(groupCheck);
    }

    /**
     * Sums price times count over every checked line and counts checked lines, not units; e.g.
     * "12.50" x3 and "4" x2 give 37.5 + 8 = 45.5, shown as "￥45.50" and "结算(2)". Non-sellers skip
     * all of it, because their price field holds the members-only text, which Float.parseFloat
     * cannot parse.
     */
    private void handleAllCost() {
        //如果是会员，必须是会员才能结算
        if (isSeller) {
            float allCost = 0.0f;
            int allCount = 0;
            int groupLen = mList.size();
            for (int i = 0; i < groupLen; i++) {
                int childLen = mList.get(i).getProductEntityList().size();
                for (int j = 0; j < childLen; j++) {
                    if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                        float parseFloat = Float.parseFloat(mList.get(i).getProductEntityList().get(j).getProductPrice());
                        allCost += mList.get(i).getProductEntityList().get(j).getProductCount() * parseFloat;
                        allCount++;
                    }
                }
            }
            // %.2f rounds the float sum to two places for display only; the settle path rounds its
            // own sum separately through BigDecimal.
            mAllCostView.setText("￥" + String.format("%.2f", allCost));
            mSettlementButton.setText("结算(" + allCount + ")");
            // The delete label shows the same checked count, but only while edit mode is on.
            if (ismEdit) {
                mDelete.setText("删除(" + allCount + ")");
            }
        }
    }

    // 恢复本地数量
    private void restoreCount(ProductEntity product, int count) {
        // Undoes an optimistic count change after a failed request; the redraw and total recompute
        // keep the bottom bar in line with the reverted count.
        product.setProductCount(count);
        mCartAdapter.notifyDataSetChanged();
        handleAllCost();
    }

    /**
     * Asks the server to delete one cart line and, on success, removes it locally and updates the
     * badge and title from the count returned in result_data. The cart and product objects are
     * captured now so the removal targets these same entries even if positions change before the
     * reply.
     */
    private void deleteProduct(final int groupPosition, final int childPosition) {
        final CartEntity cart = mList.get(groupPosition);
        final ProductEntity product = cart.getProductEntityList().get(childPosition);
        // The map holds exactly the posted fields except sign_key, because the signature is
        // computed over it; a field added to the body but not here is left out of sign_key.
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        map.put("type", "del");
        map.put("pigcms_ids", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        RequestParams param = new RequestParams("https://www.shop.example/newapi/pifa/user_shopping_wholesale_cart_edit.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        param.addBodyParameter("type", "del");
        param.addBodyParameter("pigcms_ids", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        // The reply is handled in the callbacks below; until then the line stays in mList.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        // Removes by object, not position; a store left with no lines is dropped
                        // too, so no empty group header remains.
                        cart.getProductEntityList().remove(product);
                        if (cart.getProductEntityList().isEmpty()) {
                            mList.remove(cart);
                        }
                        // result_data is read as an array whose first entry is the remaining cart
                        // count as a string.
                        String data_count = obj.getJSONArray("result_data").getString(0);
                        if (tv_activity_main_cart != null) {
                            // A count of "0" hides the badge; any other value is shown as its
                            // text.
                            if ("0".equals(data_count)) {
                                tv_activity_main_cart.setVisibility(View.GONE);
                            } else {
                                tv_activity_main_cart.setVisibility(View.VISIBLE);
                                tv_activity_main_cart.setText(data_count);
                            }
                        }
                        // The title resource is a format string filled in with the cart count.
                        mTitle.setText(String.format(getResources()
                                .getString(R.string.shop_title), data_count));
                        mCartAdapter.notifyDataSetChanged();
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed; the list keeps its current state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Network failures are only logged; nothing local has changed yet, so nothing
                // needs undoing.
                L.e("error" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The new store value is pushed to all its lines first, and then totals, redraw and select-all
     * box follow in that order; updateAllState reads the store flags that were just set.
     */
    @Override
    public void groupCheck(int groupPosition) {
        log("---groupCheck()---groupPosition:" + groupPosition);
        // 这里需要取反,从数据中获取当前的状态
        setCheckGroup(groupPosition, !mList.get(groupPosition).isGroupCheck());
        handleAllCost();
        mCartAdapter.notifyDataSetChanged();
        updateAllState();
    }

    @Override
    public void groupClick(int groupPosition) {
        Intent intent = new Intent(mContext, WholesaleStoreActivity.class);
        intent.putExtra("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        startActivity(intent);
    }

    @Override
    public void groupEdit(int groupPosition) {
        log("---groupEdit()---");
        mList.get(groupPosition).setGroupEdit(
                !mList.get(groupPosition).isGroupEdit());
        mCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void childCheck(int groupPosition, int childPosition) {
        log("---childCheck()---groupPosition:" + groupPosition + "，childPosition:"
                + childPosition);
        setCheckChild(groupPosition, childPosition,
                !mList.get(groupPosition).getProductEntityList()
                        .get(childPosition).isChildCheck());
        handleAllCost();
        updateAllState();
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
        log("---childDelete()---groupPosition:" + groupPosition + "，childPosition:"
                + childPosition);
        deleteProduct(groupPosition, childPosition);
        handleAllCost();
        mCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void childIncrease(final int groupPosition, final int childPosition) {
        log("---childIncrease()---");
        final int count = mList.get(groupPosition).getProductEntityList()
                .get(childPosition).getProductCount() + 1;
        mList.get(groupPosition).getProductEntityList()
                .get(childPosition).setProductCount(count);
        // The product is captured after the change so the callbacks undo on this exact object,
        // whatever its position is by then.
        final ProductEntity product = mList.get(groupPosition).getProductEntityList().get(childPosition);

        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        map.put("type", "quantity");
        map.put("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        map.put("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
        map.put("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
        // num carries the new absolute quantity, not a difference.
        map.put("num", count + "");
        RequestParams param = new RequestParams("https://www.shop.example/newapi/pifa/user_shopping_wholesale_cart_edit.php");
        param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        param.addBodyParameter("token", application.getUser_2().getToken());
        param.addBodyParameter("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        param.addBodyParameter("type", "quantity");
        param.addBodyParameter("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        param.addBodyParameter("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
        param.addBodyParameter("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
        param.addBodyParameter("num", count + "");
        param.addBodyParameter("sign_key", Utils.getSignKey(map));
        // On error_code 0 the count already set above stands, and the view is redrawn with new
        // totals.
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        mCartAdapter.notifyDataSetChanged();
                        handleAllCost();
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                        // count - 1 is the value from before the optimistic raise.
                        restoreCount(product, count - 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                L.e("error" + throwable.getMessage());
                restoreCount(product, count - 1);
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public synchronized void childReduce(final int groupPosition, final int childPosition) {
        log("---childReduce()---");
        // A count of one or less stops here with a toast and no request; removing a line goes
        // through childDelete instead.
        if (mList.get(groupPosition).getProductEntityList()
                .get(childPosition).getProductCount() <= 1) {
            showToast("受不了，不能再减啦");
            return;
        }
        // e.g. a count of 5 posts num "4"; nothing local changes until success.
        final int count = mList.get(groupPosition).getProductEntityList()
                .get(childPosition).getProductCount() - 1;
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("store_id", mList.get(groupPosition).getShopEntity().getShopId());
        map.put("type", "quantity");
        map.put("pigcms_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductCmsid());
        map.put("product_id", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductId());
        map.put("skuId", mList.get(groupPosition).getProductEntityList().get(childPosition).getProductSkuid());
        map.put("num", count + "");
        RequestParams param = new RequestParams("https://www.shop.example/newapi/pifa/user_shopping_wholesale_cart_edit.php");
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
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        // The line is found again by the positions captured at call time, so this
                        // assumes the list layout is unchanged when the reply arrives.
                        mList.get(groupPosition).getProductEntityList()
                                .get(childPosition).setProductCount(count);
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

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Errors and rejections leave the old count, since nothing was changed locally.
                L.e("error" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void childClick(int groupPosition, int childPosition) {
        Intent intent = new Intent(mContext, WholesaleProductActivity.class);
        intent.putExtra("id", mList.get(groupPosition).getProductEntityList().get(childPosition)
                .getProductId());
        startActivity(intent);
    }

    @Override
    public void childEdit() {
        log("---childEdit()---");
        mCartAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the message on only while DEBUG is true.
     */
    private void log(String message) {
        if (DEBUG) {
            L.d(message);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches bottom-bar clicks by view id; each case must match a view that initView
        // registered with this listener.
        switch (v.getId()) {
            case R.id.tv_fragment_cart_edit:
                // 如果是编辑状体，点击结果应该是完成
                ismEdit = !ismEdit;
                // Entering edit mode recomputes totals first so the delete label already shows the
                // current checked count when it becomes visible.
                if (ismEdit) {
                    mEdit.setText("完成");
                    handleAllCost();
                    // 编辑状态只显示删除
                    mDelete.setVisibility(View.VISIBLE);
                    // 所以要隐藏结算
                    mLayoutSettle.setVisibility(View.INVISIBLE);
                } else {
                    // Leaving edit mode hides the delete label and brings the settle area back.
                    mEdit.setText("编辑");
                    mDelete.setVisibility(View.INVISIBLE);
                    mLayoutSettle.setVisibility(View.VISIBLE);
                }
                break;
            // 全选 对应checkBox的点击事件
            case R.id.ck_fragment_cart_checkall:
                // The flag is flipped from its own stored value, then pushed to every store and
                // line by setAllCheck.
                isAllCheck = !isAllCheck;
                setAllCheck(isAllCheck);
                break;
            case R.id.tv_fragment_cart_settle:   //  跳转到支付页面
                // verifyCart stops at the first checked line; with none, the action ends with a
                // toast and no activity starts.
                boolean isCheck = verifyCart();
                if (!isCheck) {
                    showToast("请选择商品");// 提示不能传输0个商品
                    return;
                }
                // Walks checked lines in list order, keeps the first line's shop id and ends the
                // whole action if a later checked line belongs to another shop; e.g. lines from
                // shops "7", "7", "9" stop at the third with the cross-store toast before any
                // activity starts.
                float allCost = 0.0f;
                int index = 0;
                String storeid = "";
                int groupLen = mList.size();
                WholesaleOrderEntity order = new WholesaleOrderEntity();
                ShopEntity shop = new ShopEntity();
                List<ProductEntity> productlist = new ArrayList<>();
                for (int i = 0; i < groupLen; i++) {
                    int childLen = mList.get(i).getProductEntityList().size();
                    for (int j = 0; j < childLen; j++) {
                        //是否为选中  是则加入购物清单,否则看下一项
                        if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                            // index counts the checked lines gathered so far; zero means this is
                            // the first, whose shop sets storeid.
                            if (index > 0) {
                                if (!storeid.equals(mList.get(i).getProductEntityList().get(j).getShop().getShopId())) {
                                    showToast("不能跨店铺结算");
                                    return;
                                }
                            } else {
                                storeid = mList.get(i).getProductEntityList().get(j).getShop().getShopId();
                            }
                            // The price must be numeric here; refreshBuyBottom disables the settle
                            // button for non-sellers, whose price field holds text.
                            float parseFloat = Float.parseFloat(mList.get(i).getProductEntityList().get(j).getProductPrice());
                            allCost += mList.get(i).getProductEntityList().get(j).getProductCount() * parseFloat;
                            index++;
                            // The one ShopEntity is overwritten for every checked line; lines
                            // loaded by this fragment carry their group's shop, and by now all
                            // checked lines share one shop id, so each write repeats the same
                            // values.
                            shop.setShopId(mList.get(i).getShopEntity().getShopId());
                            shop.setShopIcon(mList.get(i).getShopEntity().getShopIcon());
                            shop.setShopName(mList.get(i).getShopEntity().getShopName());
                            // Each checked line is copied into a new ProductEntity, so the order
                            // holds its own entries rather than the cart's list items.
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
                            // The same shop and list objects are set again for each line, which
                            // ends the same as setting them once.
                            order.setShopEntity(shop);
                            order.setProductEntityList(productlist);
                        }
                    }
                }

                // The count is the number of checked lines, not units; the total goes through
                // BigDecimal HALF_UP to two places, e.g. a float sum of 45.5 becomes 45.50.
                order.setCount(index);
                order.setTotal(new BigDecimal(allCost).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                // The order is passed under "order" and isCart is set to true for
                // WholesaleConfirmOrderActivity.
                Intent intent = new Intent(mContext, WholesaleConfirmOrderActivity.class);
                intent.putExtra("order", order);
                intent.putExtra("isCart", true);
                startActivity(intent);
                break;
            case R.id.tv_fragment_cart_delete:
                // Builds a comma list of the checked lines' pigcms ids; e.g. ids 11 and 15 give
                // "11,15," and the trailing comma is cut below to "11,15".
                String str = "";
                for (int i = 0; i < mList.size(); i++) {
                    int childLen = mList.get(i).getProductEntityList().size();
                    for (int j = 0; j < childLen; j++) {
                        //是否为选中  是则加入购物清单,否则看下一项
                        if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                            str = str + mList.get(i).getProductEntityList().get(j).getProductCmsid() + ",";
                        }
                    }
                }
                // No checked line leaves the string empty; break then ends the click with a toast
                // and sends nothing.
                if (str.isEmpty()) {
                    showToast("请选择商品");
                    break;
                }
                str = str.substring(0, str.length() - 1);
                // sign_key is computed from the URL-encoded list while the body carries the raw
                // list, so both must keep being built from the same str.
                String urlstr = URLEncoder.encode(str);
                Map<String, String> map = new HashMap<>();
                map.put("uid", application.getUser_2().getUserId() + "");
                map.put("token", application.getUser_2().getToken());
                map.put("type", "del");
                map.put("pigcms_ids", urlstr);
                RequestParams param = new RequestParams("https://www.shop.example/newapi/pifa/user_shopping_wholesale_cart_edit.php");
                param.addBodyParameter("uid", application.getUser_2().getUserId() + "");
                param.addBodyParameter("token", application.getUser_2().getToken());
                param.addBodyParameter("type", "del");
                param.addBodyParameter("pigcms_ids", str);
                param.addBodyParameter("sign_key", Utils.getSignKey(map));
                // The checked lines stay in mList until this reply confirms the deletion.
                x.http().post(param, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            int code = obj.getInt("error_code");
                            if (code == 0) {
                                // Same count handling as in deleteProduct: "0" hides the badge,
                                // and the title shows the new count.
                                String data_count = obj.getJSONArray("result_data").getString(0);
                                if (tv_activity_main_cart != null) {
                                    if ("0".equals(data_count)) {
                                        tv_activity_main_cart.setVisibility(View.GONE);
                                    } else {
                                        tv_activity_main_cart.setVisibility(View.VISIBLE);
                                        tv_activity_main_cart.setText(data_count);
                                    }
                                }
                                mTitle.setText(String.format(getResources()
                                        .getString(R.string.shop_title), data_count));
                                // Removes checked lines only after the server confirms; both loops
                                // run from the end so removal by index does not shift entries
                                // still to be visited, and a store left empty is removed at its
                                // own index.
                                for (int i = mList.size() - 1; i >= 0; i--) {
                                    CartEntity cartEntity = mList.get(i);
                                    for (int j = cartEntity
                                            .getProductEntityList().size() - 1; j >= 0; j--) {
                                        if (cartEntity.getProductEntityList().get(j)
                                                .isChildCheck()) {
                                            cartEntity.getProductEntityList().remove(j);
                                        }
                                    }
                                    if (cartEntity.getProductEntityList().size() == 0) {
                                        mList.remove(i);
                                    }
                                }
                                // Redraws, then recomputes totals and the select-all box from the
                                // reduced list; with every store deleted, updateAllState unchecks
                                // the box.
                                mCartAdapter.notifyDataSetChanged();
                                handleAllCost();
                                updateAllState();
                            } else {
                                String msg = obj.getString("error_msg");
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        L.e("error" + throwable.getMessage());
                    }

                    @Override
                    public void onCancelled(CancelledException cancelledException) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                break;
        }
    }

    // 设置全选中 或 全部不选中
    private void setAllCheck(boolean check) {
        // Applies the value to every store through setCheckGroup, which also sets every line, then
        // recomputes totals and redraws; with an empty list only the totals and redraw run.
        int groupLen = mList.size();
        for (int i = 0; i < groupLen; i++) {
            setCheckGroup(i, check);
        }
        handleAllCost();
        mCartAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true as soon as any line is checked; an empty list or a cart with nothing checked
     * gives false.
     */
    private boolean verifyCart() {
        boolean isCheck = false;
        int groupLen = mList.size();
        for (int i = 0; i < groupLen; i++) {
            int childLen = mList.get(i).getProductEntityList().size();
            for (int j = 0; j < childLen; j++) {
                //是否为选中的是则返回true
                if (mList.get(i).getProductEntityList().get(j).isChildCheck()) {
                    isCheck = true;
                    return isCheck;
                }
            }
        }
        return isCheck;
    }

    /**
     * 修改全选/全不选状态
     */
    private void updateAllState() {
        // 拿到组数量
        int groupLen = mList.size();

        boolean iselect;
        isAllCheck = true;

        // An empty cart never shows the box as checked; otherwise it is checked only when every
        // store flag is set, and the first unchecked store ends the scan.
        if (0 == groupLen) {
            isAllCheck = false;
        } else {
            for (int i = 0; i < groupLen; i++) {
                iselect = mList.get(i).isGroupCheck();
                // 当组中的checkbox没有有一个不被选中 就取消全选入点击checkBox
                if (!iselect) {
                    isAllCheck = false;
                    break;
                }
            }
        }
        mAllCheckView.setChecked(isAllCheck);
    }

    /**
     * The page number posted to the cart endpoint; onPause and pull-to-refresh set it back to 1,
     * and onLoadingMore raises it before each request.
     */
    private int page = 1;

    /**
     * 加载数据方法
     */
    private void initData() {
        // Resets the total and the select-all box before the reply, and re-reads the seller flag,
        // which decides below whether real prices are kept.
        mAllCostView.setText("合计：￥0.00");
        mAllCheckView.setChecked(false);
        isSeller = application.isSeller();
        Map<String, String> map = new HashMap<>();
        map.put("uid", application.getUser_2().getUserId() + "");
        map.put("token", application.getUser_2().getToken());
        map.put("page", page + "");
        // Same signed form as the edit calls, posting uid, token and page.
        RequestParams params = new RequestParams("https://www.shop.example/newapi/pifa/user_shopping_wholesale_cart.php");
        params.addBodyParameter("uid", application.getUser_2().getUserId() + "");
        params.addBodyParameter("token", application.getUser_2().getToken());
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("sign_key", Utils.getSignKey(map));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.getInt("error_code");
                    if (code == 0) {
                        // result_data is read as a string and parsed again as a JSON array of
                        // stores; result_cart_count feeds the badge and title.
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
                        mTitle.setText(String.format(getResources()
                                .getString(R.string.shop_title), data_count));
                        // Each store becomes one CartEntity with one ShopEntity, which every line
                        // of that store shares through setShop; settlement compares those shop
                        // ids.
                        JSONArray json = new JSONArray(data);

                        for (int i = 0; i < json.length(); i++) {
                            CartEntity cart = new CartEntity();
                            String shopname = json.getJSONObject(i).getString("store_name");//店铺名字
                            String shopid = json.getJSONObject(i).getString("store_id");//店铺id
                            String shoplogo = json.getJSONObject(i).getString("logo");//店铺logo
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
                                String productid = jsonObject.getString("product_id");//产品id
                                String productname = jsonObject.getString("name");//产品名字
                                String productimage = jsonObject.getString("image");//产品图片
                                String productprice;
                                // Non-sellers get the members-only text instead of a price;
                                // handleAllCost checks isSeller before it would parse this.
                                if (isSeller) {
                                    productprice = jsonObject.getString("pro_price");//产品价格
                                } else {
                                    productprice = "仅会员可见";
                                }
                                // pro_num arrives as a string and is parsed into the line count.
                                int productnum = Integer.parseInt(arr.getJSONObject(j).getString("pro_num"));//产品个数
                                String productcmsid = arr.getJSONObject(j).getString("pigcms_id");
                                arr.getJSONObject(j).getString("store_id");
                                String sku_id = arr.getJSONObject(j).getString("sku_id");//产品的skuid
                                String sku_data = arr.getJSONObject(j).getString("sku_data");//产品规格，颜色，大小
                                // sku_data is a JSON array of name/value pairs joined into one
                                // label; e.g.
                                // [{"name":"color","value":"red"},{"name":"size","value":"M"}]
                                // gives "color：red，size：M" with the full-width separators used
                                // here.
                                String productsku = "";
                                if (sku_data != null) {
                                    JSONArray jsonobj = new JSONArray(sku_data);
                                    for (int k = 0; k < jsonobj.length(); k++) {
                                        productsku += (k > 0 ? "，" : "") + jsonobj.getJSONObject(k).getString("name") + "：" + jsonobj.getJSONObject(k).getString("value");
                                    }
                                }
                                ProductEntity product = new ProductEntity();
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
                            // Stores are appended, never merged, so any earlier load must have
                            // been cleared first.
                            mList.add(cart);
                        }
                    } else {
                        String msg = obj.getString("error_msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after success, server error or parse failure alike, choosing the empty
                // layout or the list from whatever mList now holds; every group is expanded so its
                // lines show without a tap.
                if (mList.size() > 0) {
                    mLayoutEmpty.setVisibility(View.INVISIBLE);
                    mEdit.setVisibility(View.VISIBLE);
                    mLayoutBottom.setVisibility(View.VISIBLE);
                    mCartAdapter.notifyDataSetChanged();
                    for (int i = 0; i < mList.size(); i++) {
                        mCartExpandableListView.expandGroup(i);
                    }
                } else {
                    mLayoutEmpty.setVisibility(View.VISIBLE);
                    mEdit.setVisibility(View.GONE);
                    mLayoutBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                L.e("error" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cancelledException) {

            }

            @Override
            public void onFinished() {
                // The loading dialog is dismissed here, in the end-of-request callback, rather
                // than in onSuccess or onError.
                dismissDialog();
            }
        });
    }

    /**
     * Binds views, wires the adapter over mList with this fragment as cart listener and as the
     * list's refresh listener, and creates mHandler for the delayed refresh and load-more tasks.
     * It must run after view is inflated and before initData, which writes to these views.
     */
    private void initView() {
        // Looked up in the host activity, not in this fragment's layout.
        tv_activity_main_cart = (TextView) getActivity().findViewById(R.id.tv_activity_wholesale_cart_count);
        // 绑定控件
        mTitle = (TextView) view.findViewById(R.id.tv_header_title);
        mEdit = (TextView) view.findViewById(R.id.tv_fragment_cart_edit);
        mDelete = (TextView) view.findViewById(R.id.tv_fragment_cart_delete);
        mAllCostView = (TextView) view.findViewById(R.id.tv_fragment_cart_countmoney);
        mSettlementButton = (TextView) view.findViewById(R.id.tv_fragment_cart_settle);
        mCartExpandableListView = (MyExpandableListView) view.findViewById(R.id.listview_fragment_cart);
        mAllCheckView = (CheckBox) view.findViewById(R.id.ck_fragment_cart_checkall);
        mLayoutBottom = (RelativeLayout) view.findViewById(R.id.rl_fragment_cart_bottombar);
        mLayoutEmpty = (RelativeLayout) view.findViewById(R.id.rl_fragment_cart_empty);
        mLayoutSettle = (LinearLayout) view.findViewById(R.id.lay_fragment_cart_settle);
        // 实例化适配器
        mCartAdapter = new CartExpandableListAdapter(mContext, mList);
        // 为ExpandableListView设置适配器
        mCartExpandableListView.setAdapter(mCartAdapter);
        // 为适配器设置回调
        mCartAdapter.setOnCartListener(this);
        // 为ExpandableListView设置刷新监听
        mCartExpandableListView.setOnRefreshListener(this);
        // 实例化Handler用来更新UI
        mHandler = new Handler();

        // 为底栏设置各种点击事件
        // 全选按钮
        mAllCheckView.setOnClickListener(this);
        // 去结算按钮
        mSettlementButton.setOnClickListener(this);
        // Runs here, after mSettlementButton is bound; before that the null check makes it do
        // nothing.
        refreshBuyBottom();
        // 编辑 与完成按钮
        mEdit.setOnClickListener(this);
        // 删除按钮
        mDelete.setOnClickListener(this);
    }

    /**
     * Enables settlement labelled "结算(0)" only when the application reports a seller, and
     * otherwise shows the members-only label on a disabled button; the null check makes it a no-op
     * before initView.
     */
    public void refreshBuyBottom() {
        if (mSettlementButton != null) {
            mSettlementButton.setEnabled(application.isSeller());
            mSettlementButton.setText(application.isSeller() ? "结算(0)" : "仅会员结算");
        }
    }

    /**
     * Created in initView with no Looper argument, so its delayed tasks run on the thread that
     * created it.
     */
    private Handler mHandler;
    /**
     * True while neither refresh nor load-more is pending; each turns it off when it starts and
     * turns it back on when its work ends.
     */
    private boolean isCanLoad = true;

    @Override
    public void onDownPullRefresh() {
        if (isCanLoad) {
            // 防止用户乱来，点一下就加载 容易群崩
            refreshCanLoad();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 这里进行一次数据初始化
                    page = 1;
                    // Clearing first matters because initData appends to mList.
                    mList.clear();
                    mCartAdapter.notifyDataSetChanged();
                    initData();
                    // The header is hidden as soon as the request is started, not when the data
                    // arrives.
                    mCartExpandableListView.hideHeaderView();
                    refreshCanLoad();
                }
            }, 2000);
        }
    }

    /**
     * 更新可加载方法
     */
    private void refreshCanLoad() {
        // Toggles rather than sets, so calls must pair exactly, one blocking at the start and one
        // releasing at the end; an unmatched call leaves loading blocked or open the wrong way
        // round.
        isCanLoad = !isCanLoad;
    }

    @Override
    public void onLoadingMore() {
        if (isCanLoad) {
            refreshCanLoad();
            // page is raised before the delay, so the request posts the next page, e.g. 2 after
            // the first load; it is not lowered again when the request fails.
            page++;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<>();
                    map.put("uid", application.getUser_2().getUserId() + "");
                    map.put("token", application.getUser_2().getToken());
                    map.put("page", page + "");
                    RequestParams params = new RequestParams("https://www.shop.example/newapi/pifa/user_shopping_wholesale_cart.php");
                    params.addBodyParameter("uid", application.getUser_2().getUserId() + "");
                    params.addBodyParameter("token", application.getUser_2().getToken());
                    params.addBodyParameter("page", page + "");
                    params.addBodyParameter("sign_key", Utils.getSignKey(map));
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                int code = obj.getInt("error_code");
                                if (code == 0) {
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
                                    mTitle.setText(String.format(getResources()
                                            .getString(R.string.shop_title), data_count));
                                    JSONArray json = new JSONArray(data);

                                    for (int i = 0; i < json.length(); i++) {
                                        CartEntity cart = new CartEntity();
                                        String shopname = json.getJSONObject(i).getString("store_name");//店铺名字
                                        String shopid = json.getJSONObject(i).getString("store_id");//店铺id
                                        String shoplogo = json.getJSONObject(i).getString("logo");//店铺logo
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
                                            String productid = jsonObject.getString("product_id");//产品id
                                            String productname = jsonObject.getString("name");//产品名字
                                            String productimage = jsonObject.getString("image");//产品图片
                                            String productprice;
                                            if (isSeller) {
                                                productprice = jsonObject.getString("pro_price");//产品价格
                                            } else {
                                                productprice = "仅会员可见";
                                            }
                                            int productnum = Integer.parseInt(arr.getJSONObject(j)
                                                    .getString("pro_num"));// 产品个数
                                            String productcmsid = arr.getJSONObject(j).getString("pigcms_id");
                                            arr.getJSONObject(j).getString("store_id");// 商品的storeid
                                            String sku_id = arr.getJSONObject(j).getString("sku_id");// 商品的skuid
                                            String sku_data = arr.getJSONObject(j).getString("sku_data");// 商品的规格.品牌
                                            String productsku = "";
                                            if (sku_data != null) {
                                                JSONArray jsonobj = new JSONArray(sku_data);
                                                for (int k = 0; k < jsonobj.length(); k++) {
                                                    productsku += (k > 0 ? "，" : "") + jsonobj.getJSONObject(k).getString("name") + "：" + jsonobj.getJSONObject(k).getString("value");
                                                }
                                            }
                                            ProductEntity productEntity = new ProductEntity();
                                            productEntity.setShop(shop);
                                            productEntity.setProductId(productid);
                                            productEntity.setProductName(productname);
                                            productEntity.setProductPrice(productprice);
                                            productEntity.setProductCount(productnum);
                                            productEntity.setProductSkudata(productsku);
                                            productEntity.setProductIcon(productimage);
                                            productEntity.setProductCmsid(productcmsid);
                                            productEntity.setProductSkuid(sku_id);
                                            productlist.add(productEntity);
                                        }
                                        cart.setProductEntityList(productlist);
                                        mCartAdapter.addCartList(cart);
                                    }
                                } else {
                                    String msg = obj.getString("error_msg");
                                    showToast(msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Redraw, group expansion and hiding the footer run whatever the reply
                            // was; expansion covers every group counted in mList.
                            mCartAdapter.notifyDataSetChanged();
                            for (int i = 0; i < mList.size(); i++) {
                                mCartExpandableListView.expandGroup(i);
                            }
                            mCartExpandableListView.hideFooterView();
                        }

                        @Override
                        public void onError(Throwable throwable, boolean isOnCallback) {
                            L.e("error" + throwable.getMessage());
                        }

                        @Override
                        public void onCancelled(CancelledException cancelledException) {

                        }

                        @Override
                        public void onFinished() {
                            // Releases the block taken at the start; doing it here rather than in
                            // onSuccess keeps the release independent of the reply's content.
                            refreshCanLoad();
                        }
                    });
                }
            }, 2000);
        }
    }
}
