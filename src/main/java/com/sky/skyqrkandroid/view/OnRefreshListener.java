package com.sky.skyqrkandroid.view;

/**
 * Callbacks of RefreshListView and MyExpandableListView: a pull down past the header, and a scroll
 * that reaches the last row.
 */
public interface OnRefreshListener {
	void onDownPullRefresh();

	void onLoadingMore();
}
