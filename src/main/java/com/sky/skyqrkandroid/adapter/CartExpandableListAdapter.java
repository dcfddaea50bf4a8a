/*
 * Binds a list of CartEntity shops to an ExpandableListView, with each shop as a group row and
 * each ProductEntity in its product list as a child row. The adapter never changes the data
 * itself. Each tap on a check box, shop name, edit label, quantity button, delete button or row
 * goes to the OnCartListener with that row's positions, and the listener updates the shared list.
 * The group's edit flag, read in both getGroupView and getChildView, decides whether a line shows
 * its plain count or its edit controls. setOnCartListener must be called before the first tap,
 * since every handler calls the listener directly.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.MyApplication;
import com.sky.skyqrkandroid.model.CartEntity;
import com.sky.skyqrkandroid.model.ProductEntity;
import com.sky.skyqrkandroid.ui.healthstore.cart.fragment.OnCartListener;

import java.util.List;

import org.xutils.x;

/**
 * The cart: one group per shop (check box, name, edit switch) and one child per cart line. Every
 * tap is handed to the OnCartListener, which changes the data; a group in edit mode shows the
 * quantity buttons and the delete button of its lines.
 */
public class CartExpandableListAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * This is the same list object the caller passed in, so entries added by addCartList or
	 * changed by the listener show on the next notifyDataSetChanged.
	 */
	private List<CartEntity> list;
	private LayoutInflater inflater;
	/**
	 * Cast from the application context, so the app must run as MyApplication; only its shared
	 * imageOptions are used, for product pictures.
	 */
	private MyApplication application;
	private OnCartListener listener;

	public CartExpandableListAdapter(Context context, List<CartEntity> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		this.application = (MyApplication) context.getApplicationContext();
	}

	public void setOnCartListener(OnCartListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends a shop to the shared list; the caller notifies.
	 */
	public void addCartList(CartEntity cart) {
		list.add(cart);
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every shop needs a non-null product list; a shop whose list is empty shows a group row
		// with no children.
		return list.get(groupPosition).getProductEntityList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.get(groupPosition).getProductEntityList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds returns false, so they are not meant to
		// survive a change in the data.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		// A new row is inflated and its views are looked up once, then kept as the tag; a recycled
		// row reuses that holder.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = inflater.inflate(R.layout.listview_fragment_cart_group_item, parent, false);
			holder.check = (CheckBox) convertView.findViewById(R.id.ck_listview_fragment_cart_group_item_check);
			holder.shopname = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_group_item_shopname);
			holder.edit = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_group_item_edit);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// Every value and every listener is set again on each bind, because a recycled row may
		// still hold another shop's state and click handlers.
		CartEntity cart = list.get(groupPosition);
		holder.check.setChecked(cart.isGroupCheck());
		holder.shopname.setText(cart.getShopEntity().getShopName());
		// The label shows 完成 while the group is in edit mode and 编辑 otherwise; tapping it calls
		// groupEdit, which decides the new mode.
		holder.edit.setText(cart.isGroupEdit() ? "完成" : "编辑");
		// A click listener is used rather than a change listener, so the setChecked call above
		// never sends a groupCheck back to the listener.
		holder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.groupCheck(groupPosition);
			}
		});
		holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.groupEdit(groupPosition);
			}
		});
		holder.shopname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.groupClick(groupPosition);
			}
		});
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.listview_fragment_cart_child_item, parent, false);
			holder.check = (CheckBox) convertView.findViewById(R.id.ck_listview_fragment_cart_child_item_check);
			holder.img = (ImageView) convertView.findViewById(R.id.iv_listview_fragment_cart_child_item_img);
			holder.name = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_name);
			holder.sku = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_sku);
			holder.price = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_price);
			holder.count = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_count);
			holder.lay_edit = (LinearLayout) convertView.findViewById(R.id.lay_listview_fragment_cart_child_item_edit);
			holder.reduce = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_reduce);
			holder.num = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_num);
			holder.increase = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_increase);
			holder.delete = (TextView) convertView.findViewById(R.id.tv_listview_fragment_cart_child_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		// The edit flag is stored on the group, not on the line, so one groupEdit switches every
		// line of that shop at once.
		ProductEntity pro = list.get(groupPosition).getProductEntityList().get(childPosition);
		boolean edit = list.get(groupPosition).isGroupEdit();
		holder.check.setChecked(pro.isChildCheck());
		// Loads the icon URL into the row's ImageView through xUtils, using the application's
		// shared options.
		x.image().bind(holder.img, pro.getProductIcon(), application.imageOptions);
		holder.name.setText(pro.getProductName());
		holder.sku.setText(pro.getProductSkudata());
		holder.price.setText("￥" + pro.getProductPrice());
		// count shows the quantity as "x3" in normal mode, and num shows "3" inside the edit
		// controls; both are set so that either mode has the current value.
		holder.count.setText("x" + pro.getProductCount());
		holder.num.setText("" + pro.getProductCount());
		// Exactly one of the two is visible: with edit true, count is GONE and lay_edit is
		// VISIBLE, and with edit false it is the reverse.
		holder.count.setVisibility(edit ? View.GONE : View.VISIBLE);
		holder.lay_edit.setVisibility(edit ? View.VISIBLE : View.GONE);

		holder.check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other handlers, this one also refreshes the adapter itself after the
				// listener returns.
				listener.childCheck(groupPosition, childPosition);
				// The group's check box follows its lines.
				notifyDataSetChanged();
			}
		});
		// The whole row reports childClick, but clickable children such as the check box and the
		// edit buttons handle their own taps first.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.childClick(groupPosition, childPosition);
			}
		});
		// childEdit gets no positions, so the listener cannot tell which line's edit area was
		// touched.
		holder.lay_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.childEdit();
			}
		});
		holder.reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.childReduce(groupPosition, childPosition);
			}
		});
		holder.increase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.childIncrease(groupPosition, childPosition);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.childDelete(groupPosition, childPosition);
			}
		});
		return convertView;
	}

	/**
	 * Holds the views of a group row, found once at inflation and reused while the row is
	 * recycled.
	 */
	class GroupHolder {
		CheckBox check;
		TextView shopname;
		TextView edit;
	}

	/**
	 * Holds the views of a child row, looked up once when the row is inflated.
	 */
	class ChildHolder {
		CheckBox check;
		ImageView img;
		TextView name, sku, price, count;
		LinearLayout lay_edit;
		TextView reduce, num, increase, delete;
	}
}
