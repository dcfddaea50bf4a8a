/*
 * Feeds a ViewPager with one ImageView per URL in the list. instantiateItem builds a fresh view,
 * starts loading its image through xUtils and adds the view to the container. destroyItem removes
 * that same view when the pager drops the page.
 */
package com.sky.skyqrkandroid.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sky.skyqrkandroid.app.MyApplication;

import java.util.List;

import org.xutils.x;

/**
 * The product picture pager: one ImageView per image URL.
 */
public class ProductPagerAdapter extends PagerAdapter {
	private Context context;
	private List<String> list;
	private MyApplication application;

	public ProductPagerAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		this.application = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so comparing identity is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView img = new ImageView(context);
		// FIT_CENTER scales the whole picture to fit inside the page while keeping its aspect
		// ratio.
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		x.image().bind(img, list.get(position), application.imageOptions);
		container.addView(img);
		return img;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Views are not reused: a page created again later gets a new ImageView and a new image
		// load.
		container.removeView((View) object);
	}
}
