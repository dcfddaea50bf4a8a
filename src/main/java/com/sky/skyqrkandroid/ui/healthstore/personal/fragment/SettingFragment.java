package com.sky.skyqrkandroid.ui.healthstore.personal.fragment;

import com.sky.skyqrkandroid.app.BaseFragment;

/**
 * Settings as a tab of MainActivity. MainActivity only declares it; the settings screen itself is
 * SettingActivity.
 */
public class SettingFragment extends BaseFragment {
}
