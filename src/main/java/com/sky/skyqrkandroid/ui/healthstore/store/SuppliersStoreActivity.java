package com.sky.skyqrkandroid.ui.healthstore.store;

import com.sky.skyqrkandroid.app.BaseActivity;

/**
 * 供应商店铺。Only the type that utils.L names; nothing in the tree starts this screen.
 */
public class SuppliersStoreActivity extends BaseActivity {
}
