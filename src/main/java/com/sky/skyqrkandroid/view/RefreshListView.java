/*
 * Wraps a ListView around a PullRefreshHelper made in each constructor, which adds the header and
 * footer rows and takes the scroll listener. The other methods forward to the helper, and callers
 * end a refresh or a load with the hide calls.
 */
package com.sky.skyqrkandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView with a pull-down refresh header and a load-more footer; see PullRefreshHelper.
 */
public class RefreshListView extends ListView {
	private PullRefreshHelper helper;

	public RefreshListView(Context context) {
		super(context);
		helper = new PullRefreshHelper(this);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		helper = new PullRefreshHelper(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!helper.onTouchEvent(ev)) {
			return super.onTouchEvent(ev);
		}
		// A move the helper took reaches the list only as a cancel, which ends its pending press.
		super.onTouchEvent(PullRefreshHelper.cancelOf(ev));
		return true;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		helper.listener = listener;
	}

	public void hideHeaderView() {
		helper.hideHeaderView();
	}

	public void hideFooterView() {
		helper.hideFooterView();
	}
}
