/*
 * A single listener field and the isLoading flag gate the bottom check in onScrollChanged. After
 * loading, the caller must call refreshComplete, or later bottoms go unreported.
 */
package com.sky.skyqrkandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports once when it reaches the bottom of its content, then stays quiet
 * until refreshComplete is called.
 */
public class BottomScrollView extends ScrollView {
	private OnScrollToBottomListener listener;
	private boolean isLoading;

	public BottomScrollView(Context context) {
		super(context);
	}

	public BottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View child = getChildAt(0);
		// Only downward scrolls count, and the bottom is reached when the visible lower edge meets
		// the first child's height. With a 2000 px child and an 800 px view, a t of 1200 or more
		// fires.
		if (listener != null && !isLoading && child != null && t > oldt
				&& t + getHeight() >= child.getMeasuredHeight()) {
			// Set before the callback so scroll events during loading do not fire again.
			isLoading = true;
			listener.onScrollBottomListener();
		}
	}

	public void addOnScrollToBottomListener(OnScrollToBottomListener listener) {
		// Replaces any earlier listener.
		this.listener = listener;
	}

	public void refreshComplete() {
		isLoading = false;
	}

	public interface OnScrollToBottomListener {
		void onScrollBottomListener();
	}
}
