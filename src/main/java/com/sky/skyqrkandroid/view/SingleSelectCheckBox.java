/*
 * Lays out one TextView chip per SKU value in wrapping lines and keeps one of them highlighted.
 * setData rebuilds the chips and must come before any selection. A click or setSelectPosition
 * recolours every chip and calls both listener overloads, the second with the index stored by
 * setOnSelectListener. Measuring and layout run the same flow routine at the same width, so the
 * measured height is the height that gets placed.
 */
package com.sky.skyqrkandroid.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sky.skyqrkandroid.model.SkuData;
import com.sky.skyqrkandroid.utils.ColorUrl;

import java.util.List;

/**
 * A wrapping row of chips, one per SKU value, of which one is selected at a time. Each selection
 * is reported with the index given to setOnSelectListener.
 */
public class SingleSelectCheckBox extends ViewGroup {
	private List<SkuData.Value> data;
	/**
	 * The caller's own tag for this row, passed back unchanged as the first argument of the
	 * three-argument onSelect.
	 */
	private int index;
	private OnSelectListener listener;
	private int spacing;

	public SingleSelectCheckBox(Context context) {
		this(context, null);
	}

	public SingleSelectCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp in pixels. It spaces chips across and lines down, and pads each chip by 16 dp at
		// the sides and 8 dp at the top and bottom.
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setData(List<SkuData.Value> data) {
		this.data = data;
		removeAllViews();
		for (int i = 0; i < data.size(); i++) {
			TextView tv = new TextView(getContext());
			tv.setText(data.get(i).getValue());
			tv.setPadding(spacing * 2, spacing, spacing * 2, spacing);
			tv.setBackgroundColor(Color.parseColor(ColorUrl.VIEW_BG));
			tv.setTextColor(Color.parseColor(ColorUrl.TEXT_NORMAL));
			final int position = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSelectPosition(position);
				}
			});
			addView(tv);
		}
	}

	public void setOnSelectListener(int index, OnSelectListener listener) {
		this.index = index;
		this.listener = listener;
	}

	/**
	 * Selects the chip at position and reports it; does nothing when there is no such chip.
	 */
	public void setSelectPosition(int position) {
		if (data == null || position < 0 || position >= getChildCount()) {
			return;
		}
		for (int i = 0; i < getChildCount(); i++) {
			TextView tv = (TextView) getChildAt(i);
			tv.setBackgroundColor(Color.parseColor(i == position ? ColorUrl.MAIN_COLOR : ColorUrl.VIEW_BG));
			tv.setTextColor(Color.parseColor(i == position ? ColorUrl.WHITE : ColorUrl.TEXT_NORMAL));
		}
		SkuData.Value value = data.get(position);
		if (listener != null) {
			listener.onSelect(value.getSkuId(), value.getValue());
			// Every selection calls both overloads, one after the other.
			listener.onSelect(index, value.getSkuId(), value.getValue());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Lines are flowed within the width spec's size less horizontal padding. The height is the
		// flow's bottom plus vertical padding, bounded by resolveSize against the height spec.
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int bottom = layoutChildren(width, false);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(bottom + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
	}

	/**
	 * Flows the chips into lines of the given width; measures them, or places them when layout is
	 * true. Returns the height used.
	 */
	private int layoutChildren(int width, boolean layout) {
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!layout) {
				// Each chip may be as wide as the line but no wider; a negative width, from
				// padding wider than the view, is clamped to 0.
				child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.AT_MOST),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// A chip wraps only if it is not first on its line, so a chip wider than the line sits
			// alone. Example: width 300, chips 120 wide, spacing 8: the first two sit at x 0 and
			// 128, and the third would end at 376, so it moves to x 0 on the next line.
			if (x > 0 && x + w > width) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			if (layout) {
				child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			}
			x += w + spacing;
			lineHeight = Math.max(lineHeight, h);
		}
		return y + lineHeight;
	}

	public interface OnSelectListener {
		void onSelect(String skuId, String text);

		void onSelect(int index, String skuId, String text);
	}
}
