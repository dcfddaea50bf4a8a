package com.sky.skyqrkandroid;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds one static final int per resource, each set straight from the field of the same name in R,
 * so every value here always equals its R counterpart. Nothing is computed in this class. Renaming
 * or removing a resource in R stops this class from compiling until the matching field here is
 * changed the same way.
 */
public final class R2 {

    /**
     * View id constants, each mirroring the field of the same name in R.id. Keep every name
     * spelled exactly as in R.id, because the initializer refers to it by that name.
     */
    public static final class id {
        @IdRes
        public static final int tv_listview_activity_order_unpay_item_storename = R.id.tv_listview_activity_order_unpay_item_storename;
        @IdRes
        public static final int tv_listview_activity_order_unsend_item_count = R.id.tv_listview_activity_order_unsend_item_count;
        @IdRes
        public static final int tv_listview_activity_order_unsend_item_price = R.id.tv_listview_activity_order_unsend_item_price;
        @IdRes
        public static final int tv_listview_activity_order_unsend_item_storename = R.id.tv_listview_activity_order_unsend_item_storename;
        @IdRes
        public static final int tv_listview_activity_wholesale_store_category_item_type = R.id.tv_listview_activity_wholesale_store_category_item_type;
        @IdRes
        public static final int tv_listview_activity_wholesale_store_coupon_item_condition = R.id.tv_listview_activity_wholesale_store_coupon_item_condition;
        @IdRes
        public static final int tv_listview_activity_wholesale_store_coupon_item_price = R.id.tv_listview_activity_wholesale_store_coupon_item_price;
        @IdRes
        public static final int tv_listview_activity_wholesale_store_coupon_item_time = R.id.tv_listview_activity_wholesale_store_coupon_item_time;
        @IdRes
        public static final int tv_listview_fragment_collect_product_item_name = R.id.tv_listview_fragment_collect_product_item_name;
        @IdRes
        public static final int tv_listview_fragment_collect_product_item_price = R.id.tv_listview_fragment_collect_product_item_price;
        @IdRes
        public static final int tv_listview_fragment_collect_product_item_sku = R.id.tv_listview_fragment_collect_product_item_sku;
        @IdRes
        public static final int tv_listview_fragment_collect_store_item_storename = R.id.tv_listview_fragment_collect_store_item_storename;
        @IdRes
        public static final int tv_listview_fragment_comment_view_content = R.id.tv_listview_fragment_comment_view_content;
        @IdRes
        public static final int tv_listview_fragment_comment_view_productname = R.id.tv_listview_fragment_comment_view_productname;
        @IdRes
        public static final int tv_listview_fragment_comment_view_time = R.id.tv_listview_fragment_comment_view_time;
        @IdRes
        public static final int tv_listview_fragment_home_product_item_typename = R.id.tv_listview_fragment_home_product_item_typename;
        @IdRes
        public static final int tv_listview_fragment_home_store_item_address = R.id.tv_listview_fragment_home_store_item_address;
        @IdRes
        public static final int tv_listview_fragment_home_store_item_distance = R.id.tv_listview_fragment_home_store_item_distance;
        @IdRes
        public static final int tv_listview_fragment_home_store_item_storename = R.id.tv_listview_fragment_home_store_item_storename;
        @IdRes
        public static final int tv_listview_fragment_nearstore_item_distance = R.id.tv_listview_fragment_nearstore_item_distance;
        @IdRes
        public static final int tv_listview_fragment_nearstore_item_storename = R.id.tv_listview_fragment_nearstore_item_storename;
        @IdRes
        public static final int tv_listview_fragment_personal_manager_title = R.id.tv_listview_fragment_personal_manager_title;
        @IdRes
        public static final int tv_listview_fragment_wholesale_category_left_menu_item_name = R.id.tv_listview_fragment_wholesale_category_left_menu_item_name;
        @IdRes
        public static final int tv_listview_fragment_wholesale_seller_item_num = R.id.tv_listview_fragment_wholesale_seller_item_num;
        @IdRes
        public static final int tv_listview_fragment_wholesale_seller_item_text = R.id.tv_listview_fragment_wholesale_seller_item_text;
        @IdRes
        public static final int tv_listview_header_state = R.id.tv_listview_header_state;
        @IdRes
        public static final int tv_listview_search_filtrate_category_item_type = R.id.tv_listview_search_filtrate_category_item_type;
        @IdRes
        public static final int tv_listview_search_store_result_item_comein = R.id.tv_listview_search_store_result_item_comein;
        @IdRes
        public static final int tv_listview_search_store_result_item_sales = R.id.tv_listview_search_store_result_item_sales;
        @IdRes
        public static final int tv_listview_search_store_result_item_storename = R.id.tv_listview_search_store_result_item_storename;
        @IdRes
        public static final int tv_lv_activity_wholesale_orders_left = R.id.tv_lv_activity_wholesale_orders_left;
        @IdRes
        public static final int tv_lv_activity_wholesale_orders_price = R.id.tv_lv_activity_wholesale_orders_price;
        @IdRes
        public static final int tv_lv_activity_wholesale_orders_right = R.id.tv_lv_activity_wholesale_orders_right;
        @IdRes
        public static final int tv_lv_activity_wholesale_orders_state = R.id.tv_lv_activity_wholesale_orders_state;
        @IdRes
        public static final int tv_lv_activity_wholesale_orders_store_name = R.id.tv_lv_activity_wholesale_orders_store_name;
        @IdRes
        public static final int tv_mapview_store_info_item_address = R.id.tv_mapview_store_info_item_address;
        @IdRes
        public static final int tv_mapview_store_info_item_name = R.id.tv_mapview_store_info_item_name;
        @IdRes
        public static final int tv_mapview_text_view = R.id.tv_mapview_text_view;
        @IdRes
        public static final int tv_popwindow_activity_address_edit_item_type = R.id.tv_popwindow_activity_address_edit_item_type;
        @IdRes
        public static final int tv_popwindow_activity_search_item_type = R.id.tv_popwindow_activity_search_item_type;
        @IdRes
        public static final int tv_progress = R.id.tv_progress;
        @IdRes
        public static final int tv_rv_activity_all_comments_comments = R.id.tv_rv_activity_all_comments_comments;
        @IdRes
        public static final int tv_rv_activity_all_comments_contents = R.id.tv_rv_activity_all_comments_contents;
        @IdRes
        public static final int tv_rv_activity_all_comments_name = R.id.tv_rv_activity_all_comments_name;
        @IdRes
        public static final int tv_rv_activity_all_comments_project = R.id.tv_rv_activity_all_comments_project;
        @IdRes
        public static final int tv_rv_activity_all_comments_staff = R.id.tv_rv_activity_all_comments_staff;
        @IdRes
        public static final int tv_rv_activity_all_comments_time = R.id.tv_rv_activity_all_comments_time;
        @IdRes
        public static final int tv_rv_activity_all_technician_name = R.id.tv_rv_activity_all_technician_name;
        @IdRes
        public static final int tv_rv_activity_all_technician_position = R.id.tv_rv_activity_all_technician_position;
        @IdRes
        public static final int tv_rv_activity_coupon_item_money = R.id.tv_rv_activity_coupon_item_money;
        @IdRes
        public static final int tv_rv_activity_coupon_item_used_condition = R.id.tv_rv_activity_coupon_item_used_condition;
        @IdRes
        public static final int tv_rv_activity_coupon_item_used_deadline = R.id.tv_rv_activity_coupon_item_used_deadline;
        @IdRes
        public static final int tv_rv_activity_select_project_name = R.id.tv_rv_activity_select_project_name;
        @IdRes
        public static final int tv_rv_activity_select_project_price = R.id.tv_rv_activity_select_project_price;
        @IdRes
        public static final int tv_rv_activity_select_project_time = R.id.tv_rv_activity_select_project_time;
        @IdRes
        public static final int tv_rv_activity_select_technician_name = R.id.tv_rv_activity_select_technician_name;
        @IdRes
        public static final int tv_rv_activity_select_technician_times = R.id.tv_rv_activity_select_technician_times;
        @IdRes
        public static final int tv_rv_fragment_home_product_type = R.id.tv_rv_fragment_home_product_type;
        @IdRes
        public static final int tv_rv_fragment_wholesale_category_two = R.id.tv_rv_fragment_wholesale_category_two;
        @IdRes
        public static final int tv_rv_fragment_wholesale_home_venue_shop_name = R.id.tv_rv_fragment_wholesale_home_venue_shop_name;
        @IdRes
        public static final int tv_rv_service_select_shop_edit = R.id.tv_rv_service_select_shop_edit;
        @IdRes
        public static final int tv_spinner_activity_search_item_type = R.id.tv_spinner_activity_search_item_type;
        @IdRes
        public static final int tv_text = R.id.tv_text;
        @IdRes
        public static final int tv_title = R.id.tv_title;
        @IdRes
        public static final int txt_clockallname = R.id.txt_clockallname;
        @IdRes
        public static final int txt_clockalltime = R.id.txt_clockalltime;
        /**
         * Keep this name exactly as it stands in R.id, since the initializer refers to it by that
         * name.
         */
        @IdRes
        public static final int txteatway = R.id.txteatway;
        /**
         * This is a view id, not a layout or direction flag. It must not be passed where a gravity
         * or layout constant is expected.
         */
        @IdRes
        public static final int up = R.id.up;
        @IdRes
        public static final int update_progress = R.id.update_progress;
        @IdRes
        public static final int useLogo = R.id.useLogo;
        /**
         * Keep this name exactly as it stands in R.id, since the initializer refers to it by that
         * name.
         */
        @IdRes
        public static final int useless_tv_rv_activity_all_comments_staff = R.id.useless_tv_rv_activity_all_comments_staff;
        @IdRes
        public static final int v_activity_service_item_manager_end = R.id.v_activity_service_item_manager_end;
        @IdRes
        public static final int v_activity_service_item_manager_start = R.id.v_activity_service_item_manager_start;
        @IdRes
        public static final int v_selected = R.id.v_selected;
        @IdRes
        public static final int view_activity_attention_project = R.id.view_activity_attention_project;
        @IdRes
        public static final int view_activity_attention_technician = R.id.view_activity_attention_technician;
        @IdRes
        public static final int view_activity_category_all = R.id.view_activity_category_all;
        @IdRes
        public static final int view_activity_category_filtrate = R.id.view_activity_category_filtrate;
        @IdRes
        public static final int view_activity_category_price = R.id.view_activity_category_price;
        @IdRes
        public static final int view_activity_category_sale = R.id.view_activity_category_sale;
        @IdRes
        public static final int view_activity_collect_product = R.id.view_activity_collect_product;
        @IdRes
        public static final int view_activity_collect_store = R.id.view_activity_collect_store;
        @IdRes
        public static final int view_activity_comment_all = R.id.view_activity_comment_all;
        @IdRes
        public static final int view_activity_comment_cha = R.id.view_activity_comment_cha;
        @IdRes
        public static final int view_activity_comment_hao = R.id.view_activity_comment_hao;
        @IdRes
        public static final int view_activity_comment_zhong = R.id.view_activity_comment_zhong;
        @IdRes
        public static final int view_activity_order_all = R.id.view_activity_order_all;
        @IdRes
        public static final int view_activity_order_complete = R.id.view_activity_order_complete;
        @IdRes
        public static final int view_activity_order_unpay = R.id.view_activity_order_unpay;
        @IdRes
        public static final int view_activity_order_unsend = R.id.view_activity_order_unsend;
        @IdRes
        public static final int view_activity_order_unshipped = R.id.view_activity_order_unshipped;
        @IdRes
        public static final int view_activity_product_comment = R.id.view_activity_product_comment;
        @IdRes
        public static final int view_activity_product_productdetails = R.id.view_activity_product_productdetails;
        @IdRes
        public static final int view_activity_search_result_all = R.id.view_activity_search_result_all;
        @IdRes
        public static final int view_activity_search_result_filtrate = R.id.view_activity_search_result_filtrate;
        @IdRes
        public static final int view_activity_search_result_price = R.id.view_activity_search_result_price;
        @IdRes
        public static final int view_activity_search_result_sale = R.id.view_activity_search_result_sale;
        @IdRes
        public static final int view_activity_search_store_result_all = R.id.view_activity_search_store_result_all;
        @IdRes
        public static final int view_activity_search_store_result_filtrate = R.id.view_activity_search_store_result_filtrate;
        @IdRes
        public static final int view_activity_search_store_result_price = R.id.view_activity_search_store_result_price;
        @IdRes
        public static final int view_activity_search_store_result_sale = R.id.view_activity_search_store_result_sale;
        @IdRes
        public static final int view_activity_wholesale_product_comment = R.id.view_activity_wholesale_product_comment;
        @IdRes
        public static final int view_activity_wholesale_product_productdetails = R.id.view_activity_wholesale_product_productdetails;
        @IdRes
        public static final int view_activity_wholesale_store_all = R.id.view_activity_wholesale_store_all;
        @IdRes
        public static final int view_activity_wholesale_store_filtrate = R.id.view_activity_wholesale_store_filtrate;
        @IdRes
        public static final int view_activity_wholesale_store_price = R.id.view_activity_wholesale_store_price;
        @IdRes
        public static final int view_activity_wholesale_store_sale = R.id.view_activity_wholesale_store_sale;
        @IdRes
        public static final int view_fragment_category_left_menu_item_name_leftline = R.id.view_fragment_category_left_menu_item_name_leftline;
        @IdRes
        public static final int view_fragment_store_nearproduct = R.id.view_fragment_store_nearproduct;
        @IdRes
        public static final int view_fragment_store_nearshop = R.id.view_fragment_store_nearshop;
        @IdRes
        public static final int view_gridview_listview_fragment_home_catname_item_bottomline = R.id.view_gridview_listview_fragment_home_catname_item_bottomline;
        @IdRes
        public static final int view_listview_fragment_wholesale_category_left_menu_item_leftline = R.id.view_listview_fragment_wholesale_category_left_menu_item_leftline;
        @IdRes
        public static final int view_offset_helper = R.id.view_offset_helper;
        @IdRes
        public static final int viewfinderview_activity_capture = R.id.viewfinderview_activity_capture;
        @IdRes
        public static final int viewpager = R.id.viewpager;
        @IdRes
        public static final int viewpager_activity_photo = R.id.viewpager_activity_photo;
        @IdRes
        public static final int viewpager_match = R.id.viewpager_match;
        /**
         * This holds a resource id, unrelated to View.VISIBLE (0). Passing it to setVisibility
         * would not make a view visible.
         */
        @IdRes
        public static final int visible = R.id.visible;
        @IdRes
        public static final int vp_activity_all_comments = R.id.vp_activity_all_comments;
        @IdRes
        public static final int vp_activity_home_technician_details = R.id.vp_activity_home_technician_details;
        @IdRes
        public static final int vp_activity_product_img = R.id.vp_activity_product_img;
        @IdRes
        public static final int vp_activity_project_img = R.id.vp_activity_project_img;
        @IdRes
        public static final int vp_activity_specialty_pavilion_category = R.id.vp_activity_specialty_pavilion_category;
        @IdRes
        public static final int vp_activity_suppliers_store = R.id.vp_activity_suppliers_store;
        @IdRes
        public static final int vp_activity_wholesale_orders = R.id.vp_activity_wholesale_orders;
        @IdRes
        public static final int vp_activity_wholesale_product_img = R.id.vp_activity_wholesale_product_img;
        @IdRes
        public static final int vp_activity_wholesale_store_product_photo = R.id.vp_activity_wholesale_store_product_photo;
        @IdRes
        public static final int vp_photos = R.id.vp_photos;
        @IdRes
        public static final int webview_activity_home_web_view = R.id.webview_activity_home_web_view;
        @IdRes
        public static final int webview_activity_product = R.id.webview_activity_product;
        @IdRes
        public static final int webview_activity_reg = R.id.webview_activity_reg;
        @IdRes
        public static final int webview_activity_search_web_view = R.id.webview_activity_search_web_view;
        @IdRes
        public static final int webview_activity_web_view = R.id.webview_activity_web_view;
        @IdRes
        public static final int withText = R.id.withText;
        /**
         * This is a view id, not a size or layout mode. It must not be mixed with layout parameter
         * values.
         */
        @IdRes
        public static final int wrap = R.id.wrap;
        /**
         * This holds a resource id, unrelated to ViewGroup.LayoutParams.WRAP_CONTENT (-2). Using
         * it as a width or height would give a wrong size, not wrap the content.
         */
        @IdRes
        public static final int wrap_content = R.id.wrap_content;
        @IdRes
        public static final int wxpay_logo = R.id.wxpay_logo;
        @IdRes
        public static final int zfbpay_logo = R.id.zfbpay_logo;
    }

    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
        @DrawableRes
        public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
        @DrawableRes
        public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
        /**
         * The numeric suffixes on these names are part of the resource names in R.drawable. They
         * must be kept digit for digit, leading zeros included, or the reference to R no longer
         * resolves.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
        @DrawableRes
        public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
        @DrawableRes
        public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
        @DrawableRes
        public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
        @DrawableRes
        public static final int abc_control_background_material = R.drawable.abc_control_background_material;
        @DrawableRes
        public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
        @DrawableRes
        public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
        @DrawableRes
        public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
        @DrawableRes
        public static final int abc_ic_cab_done_holo_dark = R.drawable.abc_ic_cab_done_holo_dark;
        @DrawableRes
        public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
        @DrawableRes
        public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = R.drawable.abc_ic_star_black_16dp;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = R.drawable.abc_ic_star_black_36dp;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = R.drawable.abc_ic_star_black_48dp;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = R.drawable.abc_ic_star_half_black_16dp;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = R.drawable.abc_ic_star_half_black_36dp;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = R.drawable.abc_ic_star_half_black_48dp;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
        @DrawableRes
        public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
        @DrawableRes
        public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
        @DrawableRes
        public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
        @DrawableRes
        public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
        @DrawableRes
        public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
        @DrawableRes
        public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
        @DrawableRes
        public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
        @DrawableRes
        public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
        @DrawableRes
        public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
        @DrawableRes
        public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
        @DrawableRes
        public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = R.drawable.abc_text_select_handle_left_mtrl_dark;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = R.drawable.abc_text_select_handle_left_mtrl_light;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = R.drawable.abc_text_select_handle_middle_mtrl_dark;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = R.drawable.abc_text_select_handle_middle_mtrl_light;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = R.drawable.abc_text_select_handle_right_mtrl_dark;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = R.drawable.abc_text_select_handle_right_mtrl_light;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
        @DrawableRes
        public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
        /**
         * Keep this entry as long as R.drawable declares the name. Removing it here only drops the
         * mirror; removing it from R breaks this line.
         */
        @DrawableRes
        public static final int abc_vector_test = R.drawable.abc_vector_test;
        @DrawableRes
        public static final int abs_progress_medium_holo = R.drawable.abs_progress_medium_holo;
        @DrawableRes
        public static final int abs_spinner_48_inner_holo = R.drawable.abs_spinner_48_inner_holo;
        @DrawableRes
        public static final int abs_spinner_48_outer_holo = R.drawable.abs_spinner_48_outer_holo;
        @DrawableRes
        public static final int add_icon = R.drawable.add_icon;
        @DrawableRes
        public static final int anim_bottom_bg = R.drawable.anim_bottom_bg;
        /**
         * A leading double underscore is a legal Java identifier and must match the R.drawable
         * name exactly. The position of these entries after the others has no effect, since no
         * field here refers to another and declaration order changes no value.
         */
        @DrawableRes
        public static final int __picker_bg_material_item = R.drawable.__picker_bg_material_item;
        @DrawableRes
        public static final int __picker_camera = R.drawable.__picker_camera;
        @DrawableRes
        public static final int __picker_checkbox_bg = R.drawable.__picker_checkbox_bg;
        @DrawableRes
        public static final int __picker_checkbox_marked = R.drawable.__picker_checkbox_marked;
        @DrawableRes
        public static final int __picker_checkbox_n = R.drawable.__picker_checkbox_n;
        @DrawableRes
        public static final int __picker_delete = R.drawable.__picker_delete;
        /**
         * The size and colour words in these names are part of the resource names themselves. They
         * must match R.drawable exactly, so keep each spelling unchanged when adding or removing
         * entries.
         */
        @DrawableRes
        public static final int __picker_ic_broken_image_black_48dp = R.drawable.__picker_ic_broken_image_black_48dp;
        @DrawableRes
        public static final int __picker_ic_camera_n = R.drawable.__picker_ic_camera_n;
        @DrawableRes
        public static final int __picker_ic_camera_p = R.drawable.__picker_ic_camera_p;
        @DrawableRes
        public static final int __picker_ic_delete_black_24dp = R.drawable.__picker_ic_delete_black_24dp;
        @DrawableRes
        public static final int __picker_ic_delete_n = R.drawable.__picker_ic_delete_n;
        @DrawableRes
        public static final int __picker_ic_delete_p = R.drawable.__picker_ic_delete_p;
        @DrawableRes
        public static final int __picker_ic_photo_black_48dp = R.drawable.__picker_ic_photo_black_48dp;
        @DrawableRes
        public static final int __picker_photo_bg = R.drawable.__picker_photo_bg;
    }
}
