/*
 * Shows the shopping cart screen by inflating its layout through the base activity's
 * setContentView helper, and does nothing else yet.
 */
package com.sky.skyqrkandroid.ui.healthstore.cart;

import android.os.Bundle;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.app.BaseActivity;

public class CartActivity extends BaseActivity
{
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		setContentView(this, R.layout.activity_cart);

		
	}
}
