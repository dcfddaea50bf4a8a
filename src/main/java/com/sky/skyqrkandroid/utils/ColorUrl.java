package com.sky.skyqrkandroid.utils;

/**
 * Colours set from code, as "#RRGGBB" for Color.parseColor.
 */
public class ColorUrl {
	//主色
	public static final String MAIN_COLOR = "#6246F9";
	public static final String TEXT_GRAY = "#999999";
	public static final String TEXT_NORMAL = "#333333";
	public static final String VIEW_BG = "#F2F2F2";
	public static final String WHITE = "#FFFFFF";
}
