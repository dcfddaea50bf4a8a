/*
 * Drives a pull-to-refresh header and a load-more footer for one ListView, keeping both hidden by
 * negative top padding. The header slides in as the host forwards touch moves, and the footer
 * shows when scrolling stops with the last row visible. The state goes from PULL_DOWN to RELEASE
 * while dragging and to REFRESHING on release, and returns to PULL_DOWN only through
 * hideHeaderView. isLoadingMore likewise stays set until hideFooterView, so each callback fires
 * once per hide.
 */
package com.sky.skyqrkandroid.view;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;

/**
 * The pull-down header and load-more footer shared by RefreshListView and MyExpandableListView.
 * Both are added as unselectable rows, so item positions count the header; ids do not.
 */
class PullRefreshHelper implements AbsListView.OnScrollListener {
	private static final int PULL_DOWN = 0;
	private static final int RELEASE = 1;
	private static final int REFRESHING = 2;

	private ListView listView;
	private View headerView;
	private View footerView;
	private TextView tv_state;
	private int headerHeight;
	private int footerHeight;
	private float downY = -1;
	private int state = PULL_DOWN;
	private boolean isLoadingMore;
	OnRefreshListener listener;

	PullRefreshHelper(ListView listView) {
		this.listView = listView;
		LayoutInflater inflater = LayoutInflater.from(listView.getContext());
		headerView = inflater.inflate(R.layout.listview_header, listView, false);
		tv_state = (TextView) headerView.findViewById(R.id.tv_listview_header_state);
		// measure(0, 0) passes UNSPECIFIED specs, so these are the rows' natural heights, later
		// used as the negative padding that hides them.
		headerView.measure(0, 0);
		headerHeight = headerView.getMeasuredHeight();
		footerView = inflater.inflate(R.layout.listview_footer, listView, false);
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		hideHeaderView();
		hideFooterView();
		listView.addHeaderView(headerView, null, false);
		listView.addFooterView(footerView, null, false);
		listView.setOnScrollListener(this);
	}

	/**
	 * Returns true when the event moved the header and must not reach the list; the list gets
	 * cancelOf(event) in its place.
	 */
	boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// A move with no down seen, as when the gesture began elsewhere, starts the drag
				// from this point.
				if (downY == -1) {
					downY = ev.getY();
				}
				if (state == REFRESHING) {
					break;
				}
				// Half the finger's travel moves the header. A 200 px drag on a 100 px header
				// gives top = -100 + 100 = 0, which is still PULL_DOWN; any further drag makes top
				// positive and switches to RELEASE.
				int top = (int) (-headerHeight + (ev.getY() - downY) / 2);
				// Only a downward drag while the header row is the first one visible moves it; any
				// other move goes on to the list for scrolling.
				if (top > -headerHeight && listView.getFirstVisiblePosition() == 0) {
					headerView.setPadding(0, top, 0, 0);
					if (top > 0 && state == PULL_DOWN) {
						state = RELEASE;
						tv_state.setText(R.string.xlistview_header_hint_ready);
					} else if (top <= 0 && state == RELEASE) {
						state = PULL_DOWN;
						tv_state.setText(R.string.xlistview_header_hint_normal);
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				if (state == RELEASE) {
					state = REFRESHING;
					headerView.setPadding(0, 0, 0, 0);
					tv_state.setText(R.string.xlistview_header_hint_loading);
					if (listener != null) {
						listener.onDownPullRefresh();
					}
				} else if (state == PULL_DOWN) {
					// A release before the threshold snaps the header back out of sight.
					headerView.setPadding(0, -headerHeight, 0, 0);
				}
				break;
		}
		return false;
	}

	/** A cancel for an event the helper took, so the tap the list began under the finger is not clicked. */
	static MotionEvent cancelOf(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		return cancel;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so this holds once the footer row is
		// visible after a fling or a finger lift.
		if (scrollState != SCROLL_STATE_TOUCH_SCROLL && !isLoadingMore
				&& listView.getLastVisiblePosition() == listView.getCount() - 1) {
			isLoadingMore = true;
			footerView.setPadding(0, 0, 0, 0);
			listView.setSelection(listView.getCount() - 1);
			if (listener != null) {
				listener.onLoadingMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	void hideHeaderView() {
		headerView.setPadding(0, -headerHeight, 0, 0);
		state = PULL_DOWN;
		tv_state.setText(R.string.xlistview_header_hint_normal);
	}

	void hideFooterView() {
		footerView.setPadding(0, -footerHeight, 0, 0);
		isLoadingMore = false;
	}
}
