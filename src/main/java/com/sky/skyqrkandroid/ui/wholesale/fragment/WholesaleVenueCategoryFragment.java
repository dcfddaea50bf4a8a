/*
 * Builds a two-pane category browser: a left list of first-level categories and a three-column
 * grid with the selected one's second-level names. initData fetches the category tree once, fills
 * two parallel lists (names for the left list, beans holding each category's children) and selects
 * the first entry. selectCategory is the single path that changes the selection: it records the
 * index, redraws the left list so the highlight follows, and swaps in a new right-hand adapter.
 * Tapping a second-level name opens the wholesale search results with that name as the keyword.
 */
package com.sky.skyqrkandroid.ui.wholesale.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;
import com.sky.skyqrkandroid.model.CategoryBean;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchActivity;
import com.sky.skyqrkandroid.ui.wholesale.home.WholesaleSearchResultActivity;
import com.sky.skyqrkandroid.ui.wholesale.store.WholesaleVenueProductsActivity;
import com.sky.skyqrkandroid.utils.ColorUrl;
import com.sky.skyqrkandroid.utils.L;
import com.sky.skyqrkandroid.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 批发分类：左侧一级分类，右侧二级分类（点开搜索该分类商品），顶部会场广告
 */
public class WholesaleVenueCategoryFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Parallel to list_bean: index i names the category whose children are in list_bean.get(i). It
	 * is also the backing list of leftAdapter.
	 */
	private List<String> list_one_name = new ArrayList<String>();
	private List<CategoryBean> list_bean = new ArrayList<CategoryBean>();
	private ArrayAdapter<String> leftAdapter;
	private RecyclerView rv_right;
	/**
	 * Index of the highlighted left row. It starts at 0 and is changed only by selectCategory.
	 */
	private int selected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_wholesale_category, container, false);
		((LinearLayout) view.findViewById(R.id.lay_fragment_wholesale_category_search)).setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_fragment_wholesale_category_ad)).setOnClickListener(this);
		rv_right = (RecyclerView) view.findViewById(R.id.rv_fragment_wholesale_category_right);
		rv_right.setLayoutManager(new GridLayoutManager(mContext, 3));
		ListView lv_left = (ListView) view.findViewById(R.id.lv_fragment_wholesale_category_left);
		leftAdapter = new ArrayAdapter<String>(mContext, R.layout.listview_fragment_wholesale_category_left_menu_item,
				R.id.tv_listview_fragment_wholesale_category_left_menu_item_name, list_one_name) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Every row is restyled on each bind because rows are recycled. The selected row
				// gets a visible side line and the main text color; the others get an invisible
				// line and the normal color.
				View v = super.getView(position, convertView, parent);
				v.findViewById(R.id.view_listview_fragment_wholesale_category_left_menu_item_leftline)
						.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
				((TextView) v.findViewById(R.id.tv_listview_fragment_wholesale_category_left_menu_item_name))
						.setTextColor(Color.parseColor(position == selected ? ColorUrl.MAIN_COLOR : ColorUrl.TEXT_NORMAL));
				return v;
			}
		};
		lv_left.setAdapter(leftAdapter);
		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				selectCategory(position);
			}
		});
		initData();
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lay_fragment_wholesale_category_search) {
			startActivity(new Intent(mContext, WholesaleSearchActivity.class));
		} else if (v.getId() == R.id.btn_fragment_wholesale_category_ad) {
			startActivity(new Intent(mContext, WholesaleVenueProductsActivity.class));
		}
	}

	/**
	 * position must be below list_bean.size(). Both callers pass indices that lie within the lists
	 * the left adapter shows.
	 */
	private void selectCategory(int position) {
		selected = position;
		// Without this the old row keeps its highlight, because getView reads selected only when
		// rows are redrawn.
		leftAdapter.notifyDataSetChanged();
		rv_right.setAdapter(new TwoAdapter(list_bean.get(position).getList_category_two_name()));
	}

	private void initData() {
		Map<String, String> map = new HashMap<String, String>();
		// has_sublevel=1 is sent both in the body and in the map passed to getSignKey, so the
		// signed value matches the posted one.
		map.put("has_sublevel", "1");
		RequestParams param = new RequestParams("http://www.shop.example/newapi/get_category.php");
		param.addBodyParameter("has_sublevel", "1");
		param.addBodyParameter("sign_key", Utils.getSignKey(map));
		x.http().post(param, new CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException arg0) {
			}

			@Override
			public void onError(Throwable throwable, boolean arg1) {
				L.e("error" + throwable.getMessage());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.getInt("error_code") == 0) {
						JSONArray one_category = obj.getJSONArray("category_list");
						// Both lists are cleared together before a refill so they keep the same
						// length.
						list_one_name.clear();
						list_bean.clear();
						for (int i = 0; i < one_category.length(); i++) {
							CategoryBean bean = new CategoryBean();
							// Each bean gets fresh child lists. Names and ids are appended at the
							// same index j.
							bean.setList_category_two_name(new ArrayList<String>());
							bean.setList_category_two_id(new ArrayList<String>());
							JSONArray two_category = one_category.getJSONObject(i).getJSONArray("list");
							for (int j = 0; j < two_category.length(); j++) {
								bean.getList_category_two_name().add(two_category.getJSONObject(j).getString("name"));
								bean.getList_category_two_id().add(two_category.getJSONObject(j).getString("id"));
							}
							// The name and the bean are added only after the inner loop completes.
							// A JSONException partway through therefore leaves both lists with the
							// same count.
							list_one_name.add(one_category.getJSONObject(i).getString("cat_name"));
							list_bean.add(bean);
						}
					} else {
						showToast(obj.getString("error_msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Selecting index 0 also refreshes the left list. It is skipped when nothing was
				// loaded, because list_bean.get(0) would throw on an empty list.
				if (list_bean.size() > 0)
					selectCategory(0);
			}
		});
	}

	/**
	 * Binds one second-level category name per cell. Each selection replaces the whole adapter
	 * instead of updating it.
	 */
	class TwoAdapter extends RecyclerView.Adapter<TwoAdapter.TwoHolder> {
		private List<String> names;

		TwoAdapter(List<String> names) {
			this.names = names;
		}

		@Override
		public TwoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new TwoHolder(LayoutInflater.from(mContext).inflate(R.layout.rv_fragment_wholesale_category_two_item, parent, false));
		}

		@Override
		public void onBindViewHolder(TwoHolder holder, int position) {
			// name is final so the click listener captures this cell's text. Tapping a cell starts
			// the search with a keyword equal to the name shown.
			final String name = names.get(position);
			holder.tv_two.setText(name);
			holder.tv_two.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext, WholesaleSearchResultActivity.class).putExtra("keyword", name));
				}
			});
		}

		@Override
		public int getItemCount() {
			return names.size();
		}

		class TwoHolder extends RecyclerView.ViewHolder {
			TextView tv_two;

			TwoHolder(View itemView) {
				super(itemView);
				tv_two = (TextView) itemView.findViewById(R.id.tv_rv_fragment_wholesale_category_two);
			}
		}
	}
}
