/*
 * Inflates the comments page and gives its RecyclerView a vertical LinearLayoutManager. No adapter
 * is attached, so the list stays blank until one is set.
 */
package com.sky.skyqrkandroid.ui.wholesale.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;

/**
 * 全部评论的一页：评论列表（服务评论暂无数据来源，列表为空）
 */
public class AllCommentsFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_comments, container, false);
		((RecyclerView) view.findViewById(R.id.rv_fragment_all_comments)).setLayoutManager(new LinearLayoutManager(mContext));
		return view;
	}
}
