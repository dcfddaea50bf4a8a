package com.sky.skyqrkandroid;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds Android resource ids as compile-time constants, grouped by resource type. Each value
 * follows the 0xPPTTEEEE layout: a package byte, a type byte, then a 16-bit entry index. Because
 * every field is a static final int with a literal initializer, javac copies the number into each
 * class that reads it. Those classes must be recompiled whenever a value here changes, or they
 * keep using the old id. The same property makes the fields legal as annotation arguments and as
 * switch case labels.
 */
public final class R2 {
    /**
     * String resources share type byte 0x07. A value that no longer matches the packaged resource
     * table makes lookups such as getString return a different entry or throw
     * Resources.NotFoundException.
     */
    public static final class string {
        @StringRes public static final int title_activity_login = 0x7f070126;
        @StringRes public static final int title_activity_logistics = 0x7f070127;
        @StringRes public static final int title_activity_more = 0x7f070128;
        @StringRes public static final int title_activity_near_all_store = 0x7f070129;
        @StringRes public static final int title_activity_order = 0x7f07012a;
        @StringRes public static final int title_activity_order_aftersale = 0x7f07012b;
        @StringRes public static final int title_activity_order_complete = 0x7f07012c;
        @StringRes public static final int title_activity_order_obligations = 0x7f07012d;
        @StringRes public static final int title_activity_order_shipped = 0x7f07012e;
        @StringRes public static final int title_activity_order_unsend = 0x7f07012f;
        @StringRes public static final int title_activity_param = 0x7f070130;
        @StringRes public static final int title_activity_pay = 0x7f070131;
        @StringRes public static final int title_activity_persnal_information = 0x7f070132;
        @StringRes public static final int title_activity_photo = 0x7f070133;
        @StringRes public static final int title_activity_product = 0x7f070134;
        @StringRes public static final int title_activity_project = 0x7f070135;
        @StringRes public static final int title_activity_reg = 0x7f070136;
        @StringRes public static final int title_activity_reg_get_code = 0x7f070137;
        @StringRes public static final int title_activity_register = 0x7f070138;
        @StringRes public static final int title_activity_search = 0x7f070139;
        @StringRes public static final int title_activity_search_result = 0x7f07013a;
        @StringRes public static final int title_activity_search_store_result = 0x7f07013b;
        @StringRes public static final int title_activity_search_web_view = 0x7f07013c;
        @StringRes public static final int title_activity_setting = 0x7f07013d;
        @StringRes public static final int title_activity_sliding = 0x7f07013e;
        @StringRes public static final int title_activity_store = 0x7f07013f;
        @StringRes public static final int title_activity_store_info = 0x7f070140;
        @StringRes public static final int title_activity_tips = 0x7f070141;
        @StringRes public static final int title_activity_to_web_view = 0x7f070142;
        @StringRes public static final int title_activity_update_apk = 0x7f070143;
        @StringRes public static final int title_activity_user_info = 0x7f070144;
        @StringRes public static final int title_activity_web_view = 0x7f070145;
        @StringRes public static final int title_activity_welcome = 0x7f070146;
        @StringRes public static final int title_activity_wxpay_entry = 0x7f070147;
        @StringRes public static final int title_param = 0x7f070148;
        @StringRes public static final int typeProduct = 0x7f070149;
        @StringRes public static final int unknown_device = 0x7f07014a;
        @StringRes public static final int user_age = 0x7f07014b;
        @StringRes public static final int user_age_tv = 0x7f07014c;
        @StringRes public static final int user_height = 0x7f07014d;
        @StringRes public static final int user_height_tv = 0x7f07014e;
        @StringRes public static final int user_sex = 0x7f07014f;
        @StringRes public static final int user_sex_tv = 0x7f070150;
        @StringRes public static final int user_weight = 0x7f070151;
        @StringRes public static final int viewpager_indicator = 0x7f070152;
        @StringRes public static final int weight = 0x7f070153;
        @StringRes public static final int weight_unit = 0x7f070154;
        @StringRes public static final int xlistview_footer_hint_normal = 0x7f070155;
        @StringRes public static final int xlistview_footer_hint_ready = 0x7f070156;
        @StringRes public static final int xlistview_header_hint_loading = 0x7f070157;
        @StringRes public static final int xlistview_header_hint_normal = 0x7f070158;
        @StringRes public static final int xlistview_header_hint_ready = 0x7f070159;
        @StringRes public static final int xlistview_header_last_time = 0x7f07015a;
        /**
         * Entries in this class run without gaps from 0x0126 to 0x015b in name order, 54 fields in
         * all: 0x015b - 0x0126 = 0x35 = 53, plus the first entry.
         */
        @StringRes public static final int year = 0x7f07015b;
    }

    /**
     * Integer resources use type byte 0x0b. These fields are ids to pass to calls such as
     * Resources.getInteger, not the configured values themselves. Reading a field directly gives
     * the id, never the configured number.
     */
    public static final class integer {
        @IntegerRes public static final int abc_config_activityDefaultDur = 0x7f0b0001;
        @IntegerRes public static final int abc_config_activityShortDur = 0x7f0b0002;
        @IntegerRes public static final int app_bar_elevation_anim_duration = 0x7f0b0003;
        @IntegerRes public static final int bottom_sheet_slide_duration = 0x7f0b0004;
        @IntegerRes public static final int cancel_button_image_alpha = 0x7f0b0005;
        /**
         * Entry 0x0000 sits between names carrying 0x0005 and 0x0006, so field order says nothing
         * about entry order. Only the value has to match the resource table. Moving this line is
         * harmless; changing its number is not.
         */
        @IntegerRes public static final int design_snackbar_text_max_lines = 0x7f0b0000;
        @IntegerRes public static final int hide_password_duration = 0x7f0b0006;
        @IntegerRes public static final int show_password_duration = 0x7f0b0007;
        @IntegerRes public static final int status_bar_notification_info_maxnum = 0x7f0b0008;
        @IntegerRes public static final int view_child_tag = 0x7f0b0009;
        @IntegerRes public static final int view_group_tag = 0x7f0b000a;
    }

    /**
     * View and item ids use type byte 0x0d. Values must stay distinct within this class. Two equal
     * constants used as case labels in one switch fail to compile. A shared id would make
     * findViewById return whichever matching view it reaches first.
     */
    public static final class id {
        /**
         * Example: 0x7f0d0090 is entry 0x0090, or 144, in the id type. The field name is the
         * resource name exactly as written, capital letters included.
         */
        @IdRes public static final int LinearLayout1 = 0x7f0d0090;
        @IdRes public static final int RelativeLayout1 = 0x7f0d010e;
        @IdRes public static final int action0 = 0x7f0d04f9;
        @IdRes public static final int action_bar = 0x7f0d0078;
        /**
         * Entry 0x0000 of the id type. Zero is a valid entry index, and the whole id stays nonzero
         * because of the 0x7f package byte. So it never equals 0, which Android APIs treat as no
         * resource.
         */
        @IdRes public static final int action_bar_activity_content = 0x7f0d0000;
        @IdRes public static final int action_bar_container = 0x7f0d0077;
        @IdRes public static final int action_bar_root = 0x7f0d0073;
        @IdRes public static final int action_bar_spinner = 0x7f0d0001;
        @IdRes public static final int action_bar_subtitle = 0x7f0d0056;
        @IdRes public static final int action_bar_title = 0x7f0d0055;
        @IdRes public static final int action_cancel = 0x7f0d0388;
        @IdRes public static final int action_container = 0x7f0d04f3;
        @IdRes public static final int action_context_bar = 0x7f0d0079;
        @IdRes public static final int action_divider = 0x7f0d04fd;
        @IdRes public static final int action_image = 0x7f0d04f4;
        @IdRes public static final int action_menu_divider = 0x7f0d0002;
        @IdRes public static final int action_menu_presenter = 0x7f0d0003;
        @IdRes public static final int action_mode_bar = 0x7f0d0075;
        @IdRes public static final int action_mode_bar_stub = 0x7f0d0074;
        @IdRes public static final int action_mode_close_button = 0x7f0d0057;
        @IdRes public static final int action_settings = 0x7f0d0559;
        @IdRes public static final int action_text = 0x7f0d04f5;
        @IdRes public static final int actions = 0x7f0d0506;
        @IdRes public static final int activity_chooser_view_content = 0x7f0d0058;
        @IdRes public static final int activity_service_appointment_details_edit = 0x7f0d022b;
        @IdRes public static final int activity_service_classify_edit = 0x7f0d022d;
        @IdRes public static final int activity_service_instruction_edit = 0x7f0d0231;
        @IdRes public static final int activity_service_item_manager = 0x7f0d023f;
        @IdRes public static final int activity_service_select_shop_edit = 0x7f0d0245;
        @IdRes public static final int add = 0x7f0d0027;
        @IdRes public static final int address = 0x7f0d0344;
        @IdRes public static final int alertTitle = 0x7f0d006c;
        @IdRes public static final int all = 0x7f0d0015;
        @IdRes public static final int alltechnician_right = 0x7f0d01df;
        @IdRes public static final int always = 0x7f0d0042;
        @IdRes public static final int archives_baogao_list = 0x7f0d013c;
        @IdRes public static final int archives_history = 0x7f0d0137;
        @IdRes public static final int archives_history_data = 0x7f0d00a0;
        @IdRes public static final int archives_history_listview = 0x7f0d00a1;
        @IdRes public static final int archives_history_null = 0x7f0d00a2;
        @IdRes public static final int archives_null = 0x7f0d0146;
        @IdRes public static final int archives_pinggu_list = 0x7f0d0140;
        @IdRes public static final int archives_scrollview = 0x7f0d0138;
        @IdRes public static final int archives_tiaoli_list = 0x7f0d0145;
        @IdRes public static final int auto = 0x7f0d002e;
        @IdRes public static final int basic = 0x7f0d0016;
        @IdRes public static final int beginning = 0x7f0d0040;
        @IdRes public static final int bottom = 0x7f0d002f;
        @IdRes public static final int btn_activity_bodyfat_connect_ble = 0x7f0d00ac;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_attribute = 0x7f0d00ee;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_classify = 0x7f0d00ec;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_details = 0x7f0d00f3;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_group = 0x7f0d00ed;
        @IdRes public static final int btn_activity_commodity_details_edit_retail_commission = 0x7f0d00f4;
        @IdRes public static final int btn_activity_commodity_details_edit_upload_image = 0x7f0d00e8;
        @IdRes public static final int btn_activity_commodity_details_edit_venue_classify = 0x7f0d00eb;
        @IdRes public static final int btn_activity_find_pwd_getauthcode = 0x7f0d011c;
        @IdRes public static final int btn_activity_find_pwd_updatepwd = 0x7f0d0121;
        @IdRes public static final int btn_activity_home_technician_details_attention = 0x7f0d014c;
        @IdRes public static final int btn_activity_home_technician_details_order = 0x7f0d0151;
        @IdRes public static final int btn_activity_home_web_view_reload = 0x7f0d0158;
        @IdRes public static final int btn_activity_personal_information_edit = 0x7f0d019e;
        @IdRes public static final int btn_activity_personal_information_login_psd = 0x7f0d01a5;
        @IdRes public static final int btn_activity_personal_information_pay_psd = 0x7f0d01a6;
        @IdRes public static final int btn_activity_photo_delete = 0x7f0d01a7;
        @IdRes public static final int btn_activity_reg_get_code_next = 0x7f0d01e7;
        @IdRes public static final int btn_activity_register_getauthcode = 0x7f0d01ea;
        @IdRes public static final int btn_activity_register_register = 0x7f0d01ef;
        @IdRes public static final int btn_activity_search_web_view_reload = 0x7f0d0228;
        @IdRes public static final int btn_activity_service_appointment_details_edit_used_time = 0x7f0d022c;
        @IdRes public static final int btn_activity_service_item_edit_service_classify = 0x7f0d0236;
        @IdRes public static final int btn_activity_service_item_edit_service_details = 0x7f0d023d;
        @IdRes public static final int btn_activity_service_item_edit_service_instruction = 0x7f0d023e;
        @IdRes public static final int btn_activity_service_item_edit_service_sort = 0x7f0d0237;
        @IdRes public static final int btn_activity_service_item_edit_time_finish = 0x7f0d023c;
        @IdRes public static final int btn_activity_service_item_edit_time_start = 0x7f0d023b;
        @IdRes public static final int btn_activity_service_item_edit_upload_image = 0x7f0d0233;
        @IdRes public static final int btn_activity_user_info_user_update = 0x7f0d0281;
        @IdRes public static final int btn_activity_web_view_network_loadagain = 0x7f0d0285;
        @IdRes public static final int btn_activity_web_view_page_loadagain = 0x7f0d0287;
        @IdRes public static final int btn_activity_wholesale_store_product_classify = 0x7f0d02b0;
        @IdRes public static final int btn_activity_wholesale_store_product_distribution_wholesale_price = 0x7f0d02a7;
        @IdRes public static final int btn_activity_wholesale_store_product_worker = 0x7f0d02b1;
        @IdRes public static final int btn_commit = 0x7f0d0118;
        @IdRes public static final int btn_fragment_home_avoid = 0x7f0d0392;
        @IdRes public static final int btn_fragment_home_suit = 0x7f0d0390;
        @IdRes public static final int btn_fragment_wholesale_category_ad = 0x7f0d03eb;
        @IdRes public static final int btn_fragment_wholesale_home_avoid = 0x7f0d03f3;
        @IdRes public static final int btn_fragment_wholesale_home_suit = 0x7f0d03f1;
        @IdRes public static final int btn_image_08x_ad = 0x7f0d0445;
        @IdRes public static final int btn_image_08x_cancel = 0x7f0d0446;
        @IdRes public static final int btn_increase = 0x7f0d0457;
        @IdRes public static final int btn_listview_footerview_add = 0x7f0d04c0;
        @IdRes public static final int btn_m_100dp = 0x7f0d0447;
        @IdRes public static final int btn_reduce = 0x7f0d0455;
        @IdRes public static final int btn_rv_activity_coupon_item_get = 0x7f0d0516;
        @IdRes public static final int btn_rv_service_item_manager_delete = 0x7f0d0548;
        @IdRes public static final int btn_rv_service_item_manager_edit_or_out = 0x7f0d054a;
        @IdRes public static final int btn_rv_service_item_manager_publish = 0x7f0d0549;
        @IdRes public static final int button = 0x7f0d004c;
        @IdRes public static final int buttonPanel = 0x7f0d005f;
        @IdRes public static final int cancel_action = 0x7f0d04fa;
        @IdRes public static final int category_gridview = 0x7f0d0383;
        @IdRes public static final int cbLoopViewPager = 0x7f0d0449;
        @IdRes public static final int cb_activity_address_edit_isdefault = 0x7f0d0098;
        @IdRes public static final int cb_activity_commodity_details_edit_commodity_stock_quantity = 0x7f0d00f0;
        @IdRes public static final int cb_activity_confirm_order_wxpay = 0x7f0d0107;
        @IdRes public static final int cb_activity_confirm_order_zfbpay = 0x7f0d010a;
        @IdRes public static final int cb_activity_find_pwd_showpass = 0x7f0d0120;
        @IdRes public static final int cb_activity_pay_wxpay = 0x7f0d019b;
        @IdRes public static final int cb_activity_pay_zfbpay = 0x7f0d019d;
        @IdRes public static final int cb_activity_register_showpass = 0x7f0d01ee;
        @IdRes public static final int cb_activity_service_item_edit_earnest_money_yes_no = 0x7f0d023a;
        @IdRes public static final int cb_dialog_activity_product_sku_item_skuvalue = 0x7f0d034d;
        @IdRes public static final int cb_dialog_activity_product_sku_item_skuvalue_three = 0x7f0d0351;
        @IdRes public static final int cb_dialog_activity_product_sku_item_skuvalue_two = 0x7f0d034f;
        @IdRes public static final int cb_item_tag = 0x7f0d0004;
        @IdRes public static final int cb_listview_activity_address_manager_item_isdefault = 0x7f0d047d;
        @IdRes public static final int cb_rv_service_select_shop_edit = 0x7f0d054b;
        @IdRes public static final int center = 0x7f0d0030;
        @IdRes public static final int center_horizontal = 0x7f0d0031;
        @IdRes public static final int center_vertical = 0x7f0d0032;
        @IdRes public static final int cet__activity_service_item_edit_earnest_money = 0x7f0d0239;
        @IdRes public static final int cet_activity_commodity_details_edit_commodity_description = 0x7f0d00ea;
        @IdRes public static final int cet_activity_commodity_details_edit_commodity_titile = 0x7f0d00e9;
        @IdRes public static final int cet_activity_commodity_details_edit_freight = 0x7f0d00f5;
        @IdRes public static final int cet_activity_commodity_details_edit_limit_purchase_quantity = 0x7f0d00f6;
        @IdRes public static final int cet_activity_commodity_details_edit_price = 0x7f0d00ef;
        @IdRes public static final int cet_activity_commodity_details_edit_price_origin = 0x7f0d00f2;
        @IdRes public static final int cet_activity_commodity_details_edit_price_promotion = 0x7f0d00f1;
        @IdRes public static final int cet_activity_service_instruction_edit = 0x7f0d0232;
        @IdRes public static final int cet_activity_service_item_edit_commodity_description = 0x7f0d0235;
        @IdRes public static final int cet_activity_service_item_edit_commodity_title = 0x7f0d0234;
        @IdRes public static final int cet_activity_service_item_edit_price = 0x7f0d0238;
        @IdRes public static final int chains = 0x7f0d0017;
        @IdRes public static final int checkbox = 0x7f0d006f;
        @IdRes public static final int child_checkBox = 0x7f0d044c;
        @IdRes public static final int child_delete = 0x7f0d0459;
        @IdRes public static final int chronometer = 0x7f0d0502;
        @IdRes public static final int city = 0x7f0d0460;
        @IdRes public static final int civ_activity_personal_information = 0x7f0d019f;
        @IdRes public static final int ck_fragment_cart_checkall = 0x7f0d036f;
        @IdRes public static final int ck_fragment_wholesale_cart_checkall = 0x7f0d03e1;
        @IdRes public static final int clip_horizontal = 0x7f0d003b;
        @IdRes public static final int clip_vertical = 0x7f0d003c;
        @IdRes public static final int collapseActionView = 0x7f0d0043;
        @IdRes public static final int container = 0x7f0d0049;
        @IdRes public static final int content = 0x7f0d04f2;
        @IdRes public static final int contentPanel = 0x7f0d0062;
        @IdRes public static final int convenientBanner = 0x7f0d0270;
        @IdRes public static final int custom = 0x7f0d0069;
        @IdRes public static final int customPanel = 0x7f0d0068;
        @IdRes public static final int custom_progress_icon = 0x7f0d0550;
        @IdRes public static final int custom_progressbar = 0x7f0d0553;
        @IdRes public static final int decor_content_parent = 0x7f0d0076;
        @IdRes public static final int default_activity_button = 0x7f0d005b;
        @IdRes public static final int delete = 0x7f0d0558;
        @IdRes public static final int design_bottom_sheet = 0x7f0d0339;
        @IdRes public static final int design_menu_item_action_area = 0x7f0d0340;
        @IdRes public static final int design_menu_item_action_area_stub = 0x7f0d033f;
        @IdRes public static final int design_menu_item_text = 0x7f0d033e;
        @IdRes public static final int design_navigation_view = 0x7f0d033d;
        @IdRes public static final int device_address = 0x7f0d0467;
        @IdRes public static final int device_name = 0x7f0d0466;
        @IdRes public static final int disableHome = 0x7f0d001c;
        @IdRes public static final int divider_group = 0x7f0d045a;
        @IdRes public static final int done = 0x7f0d0557;
        @IdRes public static final int drawerlayout_activity_category = 0x7f0d00b5;
        @IdRes public static final int drawerlayout_activity_search_result = 0x7f0d01f8;
        @IdRes public static final int ed_activity_address_edit_address = 0x7f0d0096;
        @IdRes public static final int ed_activity_address_edit_name = 0x7f0d0091;
        @IdRes public static final int ed_activity_address_edit_phone = 0x7f0d0092;
        @IdRes public static final int ed_activity_address_edit_zipcode = 0x7f0d0097;
        @IdRes public static final int ed_activity_category_keyword = 0x7f0d00b6;
        @IdRes public static final int ed_activity_confirm_order_remark = 0x7f0d0103;
        @IdRes public static final int ed_activity_evaluate_content = 0x7f0d0110;
        @IdRes public static final int ed_activity_find_pwd_authcode = 0x7f0d011b;
        @IdRes public static final int ed_activity_find_pwd_confirmpassword = 0x7f0d011f;
        @IdRes public static final int ed_activity_find_pwd_password = 0x7f0d011e;
        @IdRes public static final int ed_activity_login_username = 0x7f0d0159;
        @IdRes public static final int ed_activity_login_userpassword = 0x7f0d015a;
        @IdRes public static final int ed_activity_param_param_advice = 0x7f0d0196;
        @IdRes public static final int ed_activity_reg_get_code_mobile = 0x7f0d01e6;
        @IdRes public static final int ed_activity_register_authcode = 0x7f0d01e9;
        @IdRes public static final int ed_activity_register_confirmpassword = 0x7f0d01ed;
        @IdRes public static final int ed_activity_register_password = 0x7f0d01ec;
        @IdRes public static final int ed_activity_search_name = 0x7f0d01f3;
        @IdRes public static final int ed_activity_search_result_keyword = 0x7f0d01fa;
        @IdRes public static final int ed_activity_search_store_result_keyword = 0x7f0d0210;
        @IdRes public static final int ed_activity_user_info_user_age = 0x7f0d054f;
        @IdRes public static final int ed_activity_user_info_user_height = 0x7f0d0280;
        @IdRes public static final int ed_activity_user_info_user_truename = 0x7f0d0279;
        @IdRes public static final int ed_feedback = 0x7f0d0117;
        @IdRes public static final int ed_filtrate_category_right_item_maxprice = 0x7f0d035c;
        @IdRes public static final int ed_filtrate_category_right_item_minprice = 0x7f0d035b;
        @IdRes public static final int ed_filtrate_search_right_item_maxprice = 0x7f0d0362;
        @IdRes public static final int ed_filtrate_search_right_item_minprice = 0x7f0d0361;
        @IdRes public static final int edit_product_count = 0x7f0d0456;
        @IdRes public static final int edit_product_info = 0x7f0d0458;
        @IdRes public static final int edit_query = 0x7f0d007a;
        @IdRes public static final int el_fragment_recent = 0x7f0d03c0;
        @IdRes public static final int end = 0x7f0d0033;
        @IdRes public static final int end_padder = 0x7f0d050c;
        @IdRes public static final int enterAlways = 0x7f0d0022;
        @IdRes public static final int enterAlwaysCollapsed = 0x7f0d0023;
        @IdRes public static final int exitUntilCollapsed = 0x7f0d0024;
        @IdRes public static final int expand_activities_button = 0x7f0d0059;
        @IdRes public static final int expanded_menu = 0x7f0d006e;
        @IdRes public static final int fill = 0x7f0d003d;
        @IdRes public static final int fill_horizontal = 0x7f0d003e;
        /**
         * fill_vertical carries entry 0x0034 while fill, listed just above, carries 0x003d. As in
         * the integer class, alphabetical placement and entry numbering are independent here.
         */
        @IdRes public static final int fill_vertical = 0x7f0d0034;
        @IdRes public static final int fixed = 0x7f0d0047;
    }
}
