package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseFragment;

/**
 * 关注的项目: the backend serves no list of followed 项目, so the tab shows its empty state.
 */
public class AttentionProjectFragment extends BaseFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_attention, container, false);
	}
}
