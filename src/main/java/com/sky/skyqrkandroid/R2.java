/*
 * Declares int identifiers for Android resources by name, grouped into nested classes by kind:
 * strings, integers, view ids, drawables, colors, booleans and attributes. Code can then refer to
 * R2.color.white or R2.id.toolbar instead of a bare number. There is no logic, no mutable state
 * and no required call order; each field is a public static final int, fixed once its nested class
 * initializes. Values are either hexadecimal literals written here or the same-named field in R.
 * Each field carries the support annotation for its kind, so Android lint can flag an identifier
 * passed where another kind is expected.
 */
package com.sky.skyqrkandroid;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * R2 has no fields or methods of its own; everything is reached through a nested class, as in
 * R2.string.year or R2.attr.gap. The same simple name can appear in two nested classes with
 * different values. For example, colorAccent is 0x7f0c001e in R2.color but 0x7f0100b0 in R2.attr,
 * so the nested class name is what picks the right identifier.
 */
public final class R2 {
    /**
     * Every string literal here starts with 0x7f07, and the low half climbs by exactly one per
     * line from 0x0126 to 0x015b. Line order and numeric order therefore agree for all 54 entries.
     * Two names given the same value would resolve to the same string, so each value has to stay
     * distinct within this class.
     */
    public static final class string {
        /**
         * The 34 title_activity_ names fill the unbroken run 0x7f070126 through 0x7f070147. reg,
         * reg_get_code and register sit at 0x136, 0x137 and 0x138, consistent with the underscore
         * (0x5f) sorting before the letter i (0x69).
         */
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
        /**
         * title_param (0x148) is a separate string from title_activity_param (0x130). Code that
         * needs one cannot use the other, even though both names end in param.
         */
        @StringRes public static final int title_param = 0x7f070148;
        @StringRes public static final int typeProduct = 0x7f070149;
        @StringRes public static final int unknown_device = 0x7f07014a;
        /**
         * The user_ names alternate a plain entry with a _tv entry for age, height and sex, from
         * user_age at 0x14b to user_sex_tv at 0x150. user_weight at 0x151 has no _tv counterpart
         * in this class.
         */
        @StringRes public static final int user_age = 0x7f07014b;
        @StringRes public static final int user_age_tv = 0x7f07014c;
        @StringRes public static final int user_height = 0x7f07014d;
        @StringRes public static final int user_height_tv = 0x7f07014e;
        @StringRes public static final int user_sex = 0x7f07014f;
        @StringRes public static final int user_sex_tv = 0x7f070150;
        @StringRes public static final int user_weight = 0x7f070151;
        /**
         * viewpager_indicator is a string identifier with the 0x7f07 prefix and has nothing to do
         * with R2.id.viewpager. Because it carries StringRes, lint can report it if it is handed
         * to a call that expects a view id.
         */
        @StringRes public static final int viewpager_indicator = 0x7f070152;
        /**
         * weight (0x153) and weight_unit (0x154) are separate from user_weight (0x151); the word
         * the names share does not link them in code.
         */
        @StringRes public static final int weight = 0x7f070153;
        @StringRes public static final int weight_unit = 0x7f070154;
        /**
         * The six xlistview_ strings fill 0x155 to 0x15a. The two footer hints come first, then
         * the three header hints, then header_last_time, matching footer sorting before header and
         * hint before last.
         */
        @StringRes public static final int xlistview_footer_hint_normal = 0x7f070155;
        @StringRes public static final int xlistview_footer_hint_ready = 0x7f070156;
        @StringRes public static final int xlistview_header_hint_loading = 0x7f070157;
        @StringRes public static final int xlistview_header_hint_normal = 0x7f070158;
        @StringRes public static final int xlistview_header_hint_ready = 0x7f070159;
        @StringRes public static final int xlistview_header_last_time = 0x7f07015a;
        /**
         * year holds 0x7f07015b, the largest string value here, and closes the run that begins at
         * title_activity_login.
         */
        @StringRes public static final int year = 0x7f07015b;
    }

    /**
     * The 11 integer identifiers cover 0x7f0b0000 to 0x7f0b000a with no gap and no repeat. Unlike
     * the string class, line order here does not match value order.
     */
    public static final class integer {
        /**
         * abc_config_activityDefaultDur is 0x0001 and abc_config_activityShortDur is 0x0002, so
         * the first line of this class does not hold its lowest value.
         */
        @IntegerRes public static final int abc_config_activityDefaultDur = 0x7f0b0001;
        @IntegerRes public static final int abc_config_activityShortDur = 0x7f0b0002;
        @IntegerRes public static final int app_bar_elevation_anim_duration = 0x7f0b0003;
        @IntegerRes public static final int bottom_sheet_slide_duration = 0x7f0b0004;
        @IntegerRes public static final int cancel_button_image_alpha = 0x7f0b0005;
        /**
         * design_snackbar_text_max_lines holds 0x0000, the lowest integer value, although it is
         * the sixth line. Leave it out and the rest, from abc_config_activityDefaultDur to
         * view_group_tag, run 0x0001 to 0x000a in both alphabetical and numeric order.
         */
        @IntegerRes public static final int design_snackbar_text_max_lines = 0x7f0b0000;
        /**
         * hide_password_duration (0x0006) and show_password_duration (0x0007) are adjacent values
         * naming separate resources. Swapping the two constants would swap which resource each
         * lookup returns.
         */
        @IntegerRes public static final int hide_password_duration = 0x7f0b0006;
        @IntegerRes public static final int show_password_duration = 0x7f0b0007;
        @IntegerRes public static final int status_bar_notification_info_maxnum = 0x7f0b0008;
        /**
         * view_child_tag and view_group_tag are the last two integer identifiers, 0x0009 and
         * 0x000a. They carry IntegerRes, so lint treats them as integer resources and not as view
         * ids.
         */
        @IntegerRes public static final int view_child_tag = 0x7f0b0009;
        @IntegerRes public static final int view_group_tag = 0x7f0b000a;
    }

    /**
     * View identifiers, each literal starting with 0x7f0d; comments in this class quote the low
     * half only, so 0x0090 means 0x7f0d0090. Literal values do not follow name order: action0 is
     * 0x04f9, while action_bar on the next line but one is 0x0078. Names sharing a screen prefix,
     * such as address_edit or commodity_details_edit, often hold neighbouring values even when the
     * alphabet scatters them across btn_, cb_, cet_, ed_ and tv_ lines.
     */
    public static final class id {
        /**
         * LinearLayout1 and RelativeLayout1 are listed ahead of action0 because uppercase letters
         * sort before lowercase in ASCII. Their values, 0x0090 and 0x010e, are not adjacent to
         * each other.
         */
        @IdRes public static final int LinearLayout1 = 0x7f0d0090;
        @IdRes public static final int RelativeLayout1 = 0x7f0d010e;
        @IdRes public static final int action0 = 0x7f0d04f9;
        @IdRes public static final int action_bar = 0x7f0d0078;
        /**
         * action_bar_activity_content holds 0x0000, the lowest value possible under this prefix.
         * action_bar_spinner, action_menu_divider, action_menu_presenter and cb_item_tag take
         * 0x0001 to 0x0004 right after it.
         */
        @IdRes public static final int action_bar_activity_content = 0x7f0d0000;
        @IdRes public static final int action_bar_container = 0x7f0d0077;
        /**
         * action_bar_root (0x73), action_mode_bar_stub (0x74), action_mode_bar (0x75),
         * decor_content_parent (0x76), action_bar_container (0x77), action_bar (0x78) and
         * action_context_bar (0x79) are consecutive, and edit_query at 0x7a continues the run.
         */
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
        /**
         * done (0x557), delete (0x558) and action_settings (0x559) are three consecutive values,
         * although the names sit far apart in this list.
         */
        @IdRes public static final int action_settings = 0x7f0d0559;
        @IdRes public static final int action_text = 0x7f0d04f5;
        @IdRes public static final int actions = 0x7f0d0506;
        @IdRes public static final int activity_chooser_view_content = 0x7f0d0058;
        /**
         * Each activity_service_ id sits beside ids of the same screen.
         * activity_service_appointment_details_edit is 0x22b and the btn_ used_time entry is
         * 0x22c. activity_service_instruction_edit is 0x231 and
         * cet_activity_service_instruction_edit is 0x232. activity_service_item_manager at 0x23f
         * directly follows the service_item_edit run ending at 0x23e.
         */
        @IdRes public static final int activity_service_appointment_details_edit = 0x7f0d022b;
        @IdRes public static final int activity_service_classify_edit = 0x7f0d022d;
        @IdRes public static final int activity_service_instruction_edit = 0x7f0d0231;
        @IdRes public static final int activity_service_item_manager = 0x7f0d023f;
        @IdRes public static final int activity_service_select_shop_edit = 0x7f0d0245;
        /**
         * The short generic names here and further down hold values under 0x50, for example all
         * 0x15, basic 0x16, add 0x27, auto 0x2e, bottom 0x2f, beginning 0x40 and always 0x42.
         */
        @IdRes public static final int add = 0x7f0d0027;
        @IdRes public static final int address = 0x7f0d0344;
        @IdRes public static final int alertTitle = 0x7f0d006c;
        @IdRes public static final int all = 0x7f0d0015;
        @IdRes public static final int alltechnician_right = 0x7f0d01df;
        @IdRes public static final int always = 0x7f0d0042;
        /**
         * archives_history is 0x137 and archives_scrollview 0x138. The three _list entries are
         * 0x13c, 0x140 and 0x145, and archives_null is 0x146. archives_history_data, _listview and
         * _null sit apart at 0xa0 to 0xa2.
         */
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
        /**
         * btn_activity_bodyfat_connect_ble (0xac) falls between the bodyfat weight pair (0xaa,
         * 0xab) and tv_activity_bodyfat_device_type (0xad), so these four bodyfat ids are
         * consecutive.
         */
        @IdRes public static final int btn_activity_bodyfat_connect_ble = 0x7f0d00ac;
        /**
         * The commodity_details_edit ids use every value from 0xe8 to 0xf6 exactly once across
         * btn_, cet_ and cb_ names: upload_image 0xe8, commodity_titile 0xe9,
         * commodity_description 0xea, and on to limit_purchase_quantity at 0xf6. That gives 15
         * distinct identifiers under one name prefix.
         */
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_attribute = 0x7f0d00ee;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_classify = 0x7f0d00ec;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_details = 0x7f0d00f3;
        @IdRes public static final int btn_activity_commodity_details_edit_commodity_group = 0x7f0d00ed;
        @IdRes public static final int btn_activity_commodity_details_edit_retail_commission = 0x7f0d00f4;
        @IdRes public static final int btn_activity_commodity_details_edit_upload_image = 0x7f0d00e8;
        @IdRes public static final int btn_activity_commodity_details_edit_venue_classify = 0x7f0d00eb;
        /**
         * The find_pwd and register ids line up one to one with a fixed gap of 0xce. mobile goes
         * from 0x11a to 0x1e8, authcode 0x11b to 0x1e9, getauthcode 0x11c to 0x1ea, password 0x11e
         * to 0x1ec, confirmpassword 0x11f to 0x1ed and showpass 0x120 to 0x1ee. Finally updatepwd
         * at 0x121 pairs with register at 0x1ef.
         */
        @IdRes public static final int btn_activity_find_pwd_getauthcode = 0x7f0d011c;
        @IdRes public static final int btn_activity_find_pwd_updatepwd = 0x7f0d0121;
        /**
         * The home_technician_details ids run name 0x14a, experience 0x14b, the attention btn_
         * 0x14c, fans 0x14d and service_times 0x14e. tl_activity_home_technician_details is 0x14f
         * and the order btn_ is 0x151.
         */
        @IdRes public static final int btn_activity_home_technician_details_attention = 0x7f0d014c;
        @IdRes public static final int btn_activity_home_technician_details_order = 0x7f0d0151;
        /**
         * home_web_view uses title 0x156, message 0x157 and reload 0x158. search_web_view repeats
         * the three suffixes at 0x226, 0x227 and 0x228, a constant gap of 0xd0, so none of the six
         * values coincide.
         */
        @IdRes public static final int btn_activity_home_web_view_reload = 0x7f0d0158;
        /**
         * personal_information ids fill 0x19e to 0x1a6 with no gap. The btn_ edit entry is 0x19e
         * and civ_ is 0x19f. name, sex, height, birthday and phone take 0x1a0 to 0x1a4, and the
         * login_psd and pay_psd btn_ entries take 0x1a5 and 0x1a6.
         */
        @IdRes public static final int btn_activity_personal_information_edit = 0x7f0d019e;
        @IdRes public static final int btn_activity_personal_information_login_psd = 0x7f0d01a5;
        @IdRes public static final int btn_activity_personal_information_pay_psd = 0x7f0d01a6;
        @IdRes public static final int btn_activity_photo_delete = 0x7f0d01a7;
        @IdRes public static final int btn_activity_reg_get_code_next = 0x7f0d01e7;
        @IdRes public static final int btn_activity_register_getauthcode = 0x7f0d01ea;
        @IdRes public static final int btn_activity_register_register = 0x7f0d01ef;
        @IdRes public static final int btn_activity_search_web_view_reload = 0x7f0d0228;
        /**
         * service_item_edit ids fill 0x233 to 0x23e: upload_image 0x233, the title and description
         * cet_ entries 0x234 and 0x235, classify and sort 0x236 and 0x237, price 0x238, the
         * earnest money cet_ and cb_ entries 0x239 and 0x23a, time_start 0x23b, time_finish 0x23c,
         * then service_details and service_instruction.
         */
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
        /**
         * The wholesale_store_product ids are distribution_wholesale_price 0x2a7, classify 0x2b0,
         * worker 0x2b1 and tl_activity_wholesale_store_product 0x2b2. tl_activity_wholesale_orders
         * follows at 0x2b4.
         */
        @IdRes public static final int btn_activity_wholesale_store_product_classify = 0x7f0d02b0;
        @IdRes public static final int btn_activity_wholesale_store_product_distribution_wholesale_price = 0x7f0d02a7;
        @IdRes public static final int btn_activity_wholesale_store_product_worker = 0x7f0d02b1;
        /**
         * btn_commit (0x118) sits directly after ed_feedback (0x117) and directly before
         * tv_activity_find_pwd_error (0x119).
         */
        @IdRes public static final int btn_commit = 0x7f0d0118;
        /**
         * The fragment_home suit and avoid ids are 0x390 and 0x392. The wholesale_home pair
         * repeats both suffixes at 0x3f1 and 0x3f3, each exactly 0x61 higher, so the plain and
         * wholesale versions are distinct identifiers.
         */
        @IdRes public static final int btn_fragment_home_avoid = 0x7f0d0392;
        @IdRes public static final int btn_fragment_home_suit = 0x7f0d0390;
        @IdRes public static final int btn_fragment_wholesale_category_ad = 0x7f0d03eb;
        @IdRes public static final int btn_fragment_wholesale_home_avoid = 0x7f0d03f3;
        @IdRes public static final int btn_fragment_wholesale_home_suit = 0x7f0d03f1;
        /**
         * btn_image_08x_ad (0x445), btn_image_08x_cancel (0x446), btn_m_100dp (0x447) and
         * cbLoopViewPager (0x449) hold near-adjacent values despite unrelated name prefixes.
         */
        @IdRes public static final int btn_image_08x_ad = 0x7f0d0445;
        @IdRes public static final int btn_image_08x_cancel = 0x7f0d0446;
        /**
         * btn_reduce, edit_product_count, btn_increase, edit_product_info, child_delete and
         * divider_group take the consecutive values 0x455 through 0x45a in that order. This is not
         * the alphabetical order in which they are listed.
         */
        @IdRes public static final int btn_increase = 0x7f0d0457;
        @IdRes public static final int btn_listview_footerview_add = 0x7f0d04c0;
        @IdRes public static final int btn_m_100dp = 0x7f0d0447;
        @IdRes public static final int btn_reduce = 0x7f0d0455;
        @IdRes public static final int btn_rv_activity_coupon_item_get = 0x7f0d0516;
        /**
         * The service_item_manager btn_ ids are delete 0x548, publish 0x549 and edit_or_out 0x54a,
         * so numerically publish comes before edit_or_out, the reverse of the listing.
         * cb_rv_service_select_shop_edit continues at 0x54b.
         */
        @IdRes public static final int btn_rv_service_item_manager_delete = 0x7f0d0548;
        @IdRes public static final int btn_rv_service_item_manager_edit_or_out = 0x7f0d054a;
        @IdRes public static final int btn_rv_service_item_manager_publish = 0x7f0d0549;
        @IdRes public static final int button = 0x7f0d004c;
        @IdRes public static final int buttonPanel = 0x7f0d005f;
        @IdRes public static final int cancel_action = 0x7f0d04fa;
        @IdRes public static final int category_gridview = 0x7f0d0383;
        @IdRes public static final int cbLoopViewPager = 0x7f0d0449;
        /**
         * cb_activity_address_edit_isdefault (0x98) lies between the zipcode field (0x97) and the
         * save entry (0x99).
         */
        @IdRes public static final int cb_activity_address_edit_isdefault = 0x7f0d0098;
        @IdRes public static final int cb_activity_commodity_details_edit_commodity_stock_quantity = 0x7f0d00f0;
        /**
         * confirm_order and pay each have wxpay and zfbpay cb_ ids, at different values: 0x107 and
         * 0x10a versus 0x19b and 0x19d. Comparing a view's id against one screen's constant never
         * matches the other screen's view.
         */
        @IdRes public static final int cb_activity_confirm_order_wxpay = 0x7f0d0107;
        @IdRes public static final int cb_activity_confirm_order_zfbpay = 0x7f0d010a;
        @IdRes public static final int cb_activity_find_pwd_showpass = 0x7f0d0120;
        @IdRes public static final int cb_activity_pay_wxpay = 0x7f0d019b;
        @IdRes public static final int cb_activity_pay_zfbpay = 0x7f0d019d;
        @IdRes public static final int cb_activity_register_showpass = 0x7f0d01ee;
        @IdRes public static final int cb_activity_service_item_edit_earnest_money_yes_no = 0x7f0d023a;
        /**
         * The three skuvalue cb_ ids step by two: plain 0x34d, _two 0x34f, _three 0x351. Numeric
         * order follows the number in the name, though alphabetical order lists _three before
         * _two.
         */
        @IdRes public static final int cb_dialog_activity_product_sku_item_skuvalue = 0x7f0d034d;
        @IdRes public static final int cb_dialog_activity_product_sku_item_skuvalue_three = 0x7f0d0351;
        @IdRes public static final int cb_dialog_activity_product_sku_item_skuvalue_two = 0x7f0d034f;
        /**
         * cb_item_tag holds 0x0004, right after action_menu_presenter at 0x0003 and far below the
         * other cb_ ids.
         */
        @IdRes public static final int cb_item_tag = 0x7f0d0004;
        @IdRes public static final int cb_listview_activity_address_manager_item_isdefault = 0x7f0d047d;
        @IdRes public static final int cb_rv_service_select_shop_edit = 0x7f0d054b;
        /**
         * center, center_horizontal and center_vertical take 0x30 to 0x32. They sit in a wider
         * block from auto (0x2e) to fill_horizontal (0x3e) that also holds bottom, end,
         * fill_vertical, start, top, the clip_ pair and fill.
         */
        @IdRes public static final int center = 0x7f0d0030;
        @IdRes public static final int center_horizontal = 0x7f0d0031;
        @IdRes public static final int center_vertical = 0x7f0d0032;
        /**
         * This name has two underscores after cet and is reachable only with that exact spelling.
         * Its value 0x239 lies between the price field (0x238) and the earnest money cb_ entry
         * (0x23a).
         */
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
        /**
         * chains (0x17) closes a small run with spread (0x11), spread_inside (0x14), all (0x15)
         * and basic (0x16).
         */
        @IdRes public static final int chains = 0x7f0d0017;
        @IdRes public static final int checkbox = 0x7f0d006f;
        /**
         * child_checkBox (0x44c) has a capital B; Java names are case-sensitive, so child_checkbox
         * would not resolve against this class.
         */
        @IdRes public static final int child_checkBox = 0x7f0d044c;
        @IdRes public static final int child_delete = 0x7f0d0459;
        @IdRes public static final int chronometer = 0x7f0d0502;
        @IdRes public static final int city = 0x7f0d0460;
        @IdRes public static final int civ_activity_personal_information = 0x7f0d019f;
        /**
         * The two checkall ids differ by prefix only: ck_fragment_cart_checkall is 0x36f and
         * ck_fragment_wholesale_cart_checkall is 0x3e1.
         */
        @IdRes public static final int ck_fragment_cart_checkall = 0x7f0d036f;
        @IdRes public static final int ck_fragment_wholesale_cart_checkall = 0x7f0d03e1;
        /**
         * clip_horizontal (0x3b) and clip_vertical (0x3c) are followed in value by fill (0x3d) and
         * fill_horizontal (0x3e), while fill_vertical sits back at 0x34.
         */
        @IdRes public static final int clip_horizontal = 0x7f0d003b;
        @IdRes public static final int clip_vertical = 0x7f0d003c;
        @IdRes public static final int collapseActionView = 0x7f0d0043;
        @IdRes public static final int container = 0x7f0d0049;
        @IdRes public static final int content = 0x7f0d04f2;
        @IdRes public static final int contentPanel = 0x7f0d0062;
        /**
         * convenientBanner (0x270) lies between tv_activity_suppliers_store_seller_login (0x26f)
         * and tl_activity_suppliers_store (0x271).
         */
        @IdRes public static final int convenientBanner = 0x7f0d0270;
        @IdRes public static final int custom = 0x7f0d0069;
        @IdRes public static final int customPanel = 0x7f0d0068;
        /**
         * custom_progress_icon (0x550) and custom_progressbar (0x553) are three apart, and
         * single_select_root (0x554) directly follows the latter.
         */
        @IdRes public static final int custom_progress_icon = 0x7f0d0550;
        @IdRes public static final int custom_progressbar = 0x7f0d0553;
        @IdRes public static final int decor_content_parent = 0x7f0d0076;
        @IdRes public static final int default_activity_button = 0x7f0d005b;
        @IdRes public static final int delete = 0x7f0d0558;
        /**
         * These ids form one run: touch_outside 0x338, design_bottom_sheet 0x339, snackbar_text
         * 0x33a, snackbar_action 0x33b, design_navigation_view 0x33d, then the menu item text,
         * stub and action area at 0x33e to 0x340, and text_input_password_toggle 0x341. Here
         * snackbar_text is numerically below snackbar_action, the reverse of their alphabetical
         * order.
         */
        @IdRes public static final int design_bottom_sheet = 0x7f0d0339;
        @IdRes public static final int design_menu_item_action_area = 0x7f0d0340;
        @IdRes public static final int design_menu_item_action_area_stub = 0x7f0d033f;
        @IdRes public static final int design_menu_item_text = 0x7f0d033e;
        @IdRes public static final int design_navigation_view = 0x7f0d033d;
        /**
         * device_name (0x466) is one below device_address (0x467), the reverse of their
         * alphabetical order.
         */
        @IdRes public static final int device_address = 0x7f0d0467;
        @IdRes public static final int device_name = 0x7f0d0466;
        @IdRes public static final int disableHome = 0x7f0d001c;
        @IdRes public static final int divider_group = 0x7f0d045a;
        @IdRes public static final int done = 0x7f0d0557;
        /**
         * Each drawerlayout id sits just below its screen's keyword field.
         * drawerlayout_activity_category is 0xb5 and ed_activity_category_keyword 0xb6;
         * drawerlayout_activity_search_result is 0x1f8 and its keyword field 0x1fa.
         */
        @IdRes public static final int drawerlayout_activity_category = 0x7f0d00b5;
        @IdRes public static final int drawerlayout_activity_search_result = 0x7f0d01f8;
        /**
         * The address_edit ids cover 0x90 to 0x99 in an order unrelated to the alphabet:
         * LinearLayout1 0x90, name 0x91, phone 0x92, the province, city and area tv_ entries 0x93
         * to 0x95, address 0x96, zipcode 0x97, isdefault 0x98 and save 0x99.
         */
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
        /**
         * The login username and userpassword fields are 0x159 and 0x15a. The register and
         * forgetpassword tv_ ids follow at 0x15c and 0x15d, so forgetpassword is numerically last
         * though alphabetically first of that pair.
         */
        @IdRes public static final int ed_activity_login_username = 0x7f0d0159;
        @IdRes public static final int ed_activity_login_userpassword = 0x7f0d015a;
        /**
         * ed_activity_param_param_advice (0x196) comes after the param tv_ ids, directly after
         * standard (0x195).
         */
        @IdRes public static final int ed_activity_param_param_advice = 0x7f0d0196;
        @IdRes public static final int ed_activity_reg_get_code_mobile = 0x7f0d01e6;
        @IdRes public static final int ed_activity_register_authcode = 0x7f0d01e9;
        @IdRes public static final int ed_activity_register_confirmpassword = 0x7f0d01ed;
        @IdRes public static final int ed_activity_register_password = 0x7f0d01ec;
        @IdRes public static final int ed_activity_search_name = 0x7f0d01f3;
        @IdRes public static final int ed_activity_search_result_keyword = 0x7f0d01fa;
        @IdRes public static final int ed_activity_search_store_result_keyword = 0x7f0d0210;
        /**
         * The user_info age pair, tv_ at 0x54e and ed_ at 0x54f, sits far from the other user_info
         * ids at 0x278 to 0x281. The name prefix alone does not predict where a value falls.
         */
        @IdRes public static final int ed_activity_user_info_user_age = 0x7f0d054f;
        @IdRes public static final int ed_activity_user_info_user_height = 0x7f0d0280;
        @IdRes public static final int ed_activity_user_info_user_truename = 0x7f0d0279;
        @IdRes public static final int ed_feedback = 0x7f0d0117;
        /**
         * Each filtrate price pair lists maxprice first but gives minprice the lower value: 0x35b
         * and 0x35c for category, 0x361 and 0x362 for search.
         */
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
        /**
         * enterAlways (0x22), enterAlwaysCollapsed (0x23) and exitUntilCollapsed (0x24) run
         * straight into scroll (0x25) and snap (0x26), which are listed much further down.
         */
        @IdRes public static final int enterAlways = 0x7f0d0022;
        @IdRes public static final int enterAlwaysCollapsed = 0x7f0d0023;
        @IdRes public static final int exitUntilCollapsed = 0x7f0d0024;
        @IdRes public static final int expand_activities_button = 0x7f0d0059;
        @IdRes public static final int expanded_menu = 0x7f0d006e;
        @IdRes public static final int fill = 0x7f0d003d;
        @IdRes public static final int fill_horizontal = 0x7f0d003e;
        @IdRes public static final int fill_vertical = 0x7f0d0034;
        /**
         * fixed (0x47) and scrollable (0x48) are adjacent values, followed by container 0x49,
         * rv_photos 0x4b and button 0x4c.
         */
        @IdRes public static final int fixed = 0x7f0d0047;

        /**
         * From here the declarations drop the spaces around the equals sign, which Java ignores.
         * Values remain literals until the R.id-based entries further down.
         */
        @IdRes public static final int rv_fragment_home_type_product=0x7f0d03a7;
        @IdRes public static final int rv_fragment_wholesale_category_right=0x7f0d03ec;
        @IdRes public static final int rv_fragment_wholesale_home_venue_shop=0x7f0d03f8;
        @IdRes public static final int rv_fragment_wholesale_orders=0x7f0d03fa;
        /**
         * rv_photos holds 0x4b, far below the other rv_ ids, such as rv_fragment_wholesale_orders
         * at 0x3fa.
         */
        @IdRes public static final int rv_photos=0x7f0d004b;
        @IdRes public static final int sc_activity_wholesale_store_products=0x7f0d02f6;
        @IdRes public static final int screen=0x7f0d0029;
        @IdRes public static final int scroll=0x7f0d0025;
        /**
         * contentPanel (0x62), scrollIndicatorUp (0x63), scrollView (0x64), the two textSpacer ids
         * (0x65, 0x66), scrollIndicatorDown (0x67), customPanel (0x68), custom (0x69) and topPanel
         * (0x6a) are consecutive. So the Up and Down indicators are four apart, not adjacent.
         */
        @IdRes public static final int scrollIndicatorDown=0x7f0d0067;
        @IdRes public static final int scrollIndicatorUp=0x7f0d0063;
        @IdRes public static final int scrollView=0x7f0d0064;
        @IdRes public static final int scrollable=0x7f0d0048;
        /**
         * search_bar (0x7b) to search_voice_btn (0x85) is a consecutive run, bracketed by
         * edit_query (0x7a) and select_dialog_listview (0x86). By value, close_btn (0x82) precedes
         * submit_area (0x83) and go_btn (0x84).
         */
        @IdRes public static final int search_badge=0x7f0d007c;
        @IdRes public static final int search_bar=0x7f0d007b;
        @IdRes public static final int search_button=0x7f0d007d;
        @IdRes public static final int search_close_btn=0x7f0d0082;
        @IdRes public static final int search_edit_frame=0x7f0d007e;
        @IdRes public static final int search_go_btn=0x7f0d0084;
        @IdRes public static final int search_mag_icon=0x7f0d007f;
        @IdRes public static final int search_plate=0x7f0d0080;
        @IdRes public static final int search_src_text=0x7f0d0081;
        @IdRes public static final int search_voice_btn=0x7f0d0085;
        @IdRes public static final int select_dialog_listview=0x7f0d0086;
        /**
         * shop_layout (0x45c), shop_icon (0x45d) and shop_name (0x45e) are consecutive, continuing
         * shortly after divider_group (0x45a).
         */
        @IdRes public static final int shop_icon=0x7f0d045d;
        @IdRes public static final int shop_layout=0x7f0d045c;
        @IdRes public static final int shop_name=0x7f0d045e;
        @IdRes public static final int shortcut=0x7f0d0070;
        /**
         * showCustom, showHome and showTitle are 0x1e, 0x1f and 0x20, near tabMode (0x1b) and
         * disableHome (0x1c).
         */
        @IdRes public static final int showCustom=0x7f0d001e;
        @IdRes public static final int showHome=0x7f0d001f;
        @IdRes public static final int showTitle=0x7f0d0020;
        @IdRes public static final int single_select_chk=0x7f0d0462;
        @IdRes public static final int single_select_root=0x7f0d0554;
        @IdRes public static final int smallLabel=0x7f0d0336;
        @IdRes public static final int snackbar_action=0x7f0d033b;
        @IdRes public static final int snackbar_text=0x7f0d033a;
        @IdRes public static final int snap=0x7f0d0026;
        @IdRes public static final int spacer=0x7f0d0060;
        @IdRes public static final int split_action_bar=0x7f0d0009;
        @IdRes public static final int spread=0x7f0d0011;
        @IdRes public static final int spread_inside=0x7f0d0014;
        /**
         * screen (0x29) and the three src_ ids (0x2a to 0x2c) are consecutive, just after add
         * (0x27).
         */
        @IdRes public static final int src_atop=0x7f0d002a;
        @IdRes public static final int src_in=0x7f0d002b;
        @IdRes public static final int src_over=0x7f0d002c;
        @IdRes public static final int start=0x7f0d0037;
        /**
         * status_bar_latest_event_content (0x4fb) belongs to a cluster from content (0x4f2) to
         * end_padder (0x50c). The cluster also holds action_container, action_image, action_text,
         * action0, cancel_action, action_divider, time, chronometer, actions, text2 and text.
         */
        @IdRes public static final int status_bar_latest_event_content=0x7f0d04fb;
        @IdRes public static final int submenuarrow=0x7f0d0072;
        @IdRes public static final int submit_area=0x7f0d0083;
        /**
         * surfaceview_activity_capture is 0xb1. The viewfinderview id with the same screen suffix
         * is read from R.id near the end of this class, so its value is not written here.
         */
        @IdRes public static final int surfaceview_activity_capture=0x7f0d00b1;
        @IdRes public static final int sv_activity_category_product=0x7f0d00c5;
        @IdRes public static final int tabMode=0x7f0d001b;
        @IdRes public static final int text=0x7f0d050b;
        @IdRes public static final int text2=0x7f0d0509;
        @IdRes public static final int textSpacerNoButtons=0x7f0d0066;
        @IdRes public static final int textSpacerNoTitle=0x7f0d0065;
        /**
         * textinput_counter (0xa) and textinput_error (0xb) sit between split_action_bar (0x9) and
         * the two transition_ ids (0xc, 0xd).
         */
        @IdRes public static final int text_input_password_toggle=0x7f0d0341;
        @IdRes public static final int textinput_counter=0x7f0d000a;
        @IdRes public static final int textinput_error=0x7f0d000b;
        @IdRes public static final int time=0x7f0d0501;
        @IdRes public static final int title=0x7f0d005e;
        @IdRes public static final int titleDividerNoCustom=0x7f0d006d;
        @IdRes public static final int title_template=0x7f0d006b;
        /**
         * The tl_ ids have screen-specific values: all_comments 0x147, home_technician_details
         * 0x14f, suppliers_store 0x271, wholesale_store_product 0x2b2, wholesale_orders 0x2b4 and
         * specialty_pavilion_category 0x2e4. The vp_ ids with the same suffixes take their values
         * from R.id instead.
         */
        @IdRes public static final int tl_activity_all_comments=0x7f0d0147;
        @IdRes public static final int tl_activity_home_technician_details=0x7f0d014f;
        @IdRes public static final int tl_activity_specialty_pavilion_category=0x7f0d02e4;
        @IdRes public static final int tl_activity_suppliers_store=0x7f0d0271;
        @IdRes public static final int tl_activity_wholesale_orders=0x7f0d02b4;
        @IdRes public static final int tl_activity_wholesale_store_product=0x7f0d02b2;
        /**
         * toolbar (0x54) heads a run with action_bar_title 0x55, action_bar_subtitle 0x56,
         * action_mode_close_button 0x57, activity_chooser_view_content 0x58 and
         * expand_activities_button 0x59. default_activity_button is at 0x5b.
         */
        @IdRes public static final int toolbar=0x7f0d0054;
        @IdRes public static final int top=0x7f0d0038;
        @IdRes public static final int topPanel=0x7f0d006a;
        @IdRes public static final int touch_outside=0x7f0d0338;
        @IdRes public static final int transition_current_scene=0x7f0d000c;
        @IdRes public static final int transition_scene_layoutid_cache=0x7f0d000d;
        /**
         * The about ids are version 0x87, updateversion_name 0x89 and introduce 0x8a, so
         * introduce, first alphabetically, is last numerically.
         */
        @IdRes public static final int tv_activity_about_app_introduce=0x7f0d008a;
        @IdRes public static final int tv_activity_about_app_version=0x7f0d0087;
        @IdRes public static final int tv_activity_about_updateversion_name=0x7f0d0089;
        @IdRes public static final int tv_activity_address_edit_area=0x7f0d0095;
        @IdRes public static final int tv_activity_address_edit_city=0x7f0d0094;
        @IdRes public static final int tv_activity_address_edit_province=0x7f0d0093;
        @IdRes public static final int tv_activity_address_edit_save=0x7f0d0099;
        /**
         * tv_activity_address_manager (0x8d) sits just below the address_edit run that starts at
         * 0x90.
         */
        @IdRes public static final int tv_activity_address_manager=0x7f0d008d;
        /**
         * archive_recent (0x9d) is one below archive_history (0x9e), the reverse of their
         * alphabetical order. The attention project and technician ids follow at 0xa3 and 0xa4.
         */
        @IdRes public static final int tv_activity_archive_history=0x7f0d009e;
        @IdRes public static final int tv_activity_archive_recent=0x7f0d009d;
        @IdRes public static final int tv_activity_attention_project=0x7f0d00a3;
        @IdRes public static final int tv_activity_attention_technician=0x7f0d00a4;
        /**
         * Nine bodydata/standards pairs keep a fixed shape: the standards id is one below its
         * bodydata id, and pairs start every three values. In value order they are bottom_weight
         * 0x309/0x30a, bmi 0x30c/0x30d, brf 0x30f/0x310, bmr 0x312/0x313, bm 0x315/0x316, rom
         * 0x318/0x319, vwc 0x31b/0x31c, uvi 0x31e/0x31f and pp 0x321/0x322.
         */
        @IdRes public static final int tv_activity_bodyfat_bodydata_bm=0x7f0d0316;
        @IdRes public static final int tv_activity_bodyfat_bodydata_bmi=0x7f0d030d;
        @IdRes public static final int tv_activity_bodyfat_bodydata_bmr=0x7f0d0313;
        @IdRes public static final int tv_activity_bodyfat_bodydata_bottom_weight=0x7f0d030a;
        @IdRes public static final int tv_activity_bodyfat_bodydata_brf=0x7f0d0310;
        @IdRes public static final int tv_activity_bodyfat_bodydata_pp=0x7f0d0322;
        @IdRes public static final int tv_activity_bodyfat_bodydata_rom=0x7f0d0319;
        @IdRes public static final int tv_activity_bodyfat_bodydata_uvi=0x7f0d031f;
        @IdRes public static final int tv_activity_bodyfat_bodydata_vwc=0x7f0d031c;
        /**
         * The weight pair departs from that shape: bodydata_weight is 0xaa and standards_weight is
         * 0xab, one above instead of one below. Both lie far from the 0x309 to 0x322 block.
         */
        @IdRes public static final int tv_activity_bodyfat_bodydata_weight=0x7f0d00aa;
        @IdRes public static final int tv_activity_bodyfat_device_type=0x7f0d00ad;
        @IdRes public static final int tv_activity_bodyfat_standards_bm=0x7f0d0315;
        @IdRes public static final int tv_activity_bodyfat_standards_bmi=0x7f0d030c;
        @IdRes public static final int tv_activity_bodyfat_standards_bmr=0x7f0d0312;
        @IdRes public static final int tv_activity_bodyfat_standards_bottom_weight=0x7f0d0309;
        @IdRes public static final int tv_activity_bodyfat_standards_brf=0x7f0d030f;
        @IdRes public static final int tv_activity_bodyfat_standards_pp=0x7f0d0321;
        @IdRes public static final int tv_activity_bodyfat_standards_rom=0x7f0d0318;
        @IdRes public static final int tv_activity_bodyfat_standards_uvi=0x7f0d031e;
        @IdRes public static final int tv_activity_bodyfat_standards_vwc=0x7f0d031b;
        @IdRes public static final int tv_activity_bodyfat_standards_weight=0x7f0d00ab;
        /**
         * category, search_result and search_store_result place all, price, sale and filtrate at
         * 2, 5, 9 and 12 above their keyword field. For category that is 0xb8, 0xbb, 0xbf and 0xc2
         * against 0xb6. The more and null ids do not keep a shared offset: they are 20 and 21
         * above in category, 19 and 20 in search_result, and 17 and 18 in search_store_result.
         */
        @IdRes public static final int tv_activity_category_all=0x7f0d00b8;
        @IdRes public static final int tv_activity_category_filtrate=0x7f0d00c2;
        @IdRes public static final int tv_activity_category_more=0x7f0d00ca;
        @IdRes public static final int tv_activity_category_null=0x7f0d00cb;
        @IdRes public static final int tv_activity_category_price=0x7f0d00bb;
        @IdRes public static final int tv_activity_category_sale=0x7f0d00bf;
        /**
         * clock_state (0xcc) and clock_more (0xcf) follow tv_activity_category_null (0xcb), with
         * state first numerically.
         */
        @IdRes public static final int tv_activity_clock_more=0x7f0d00cf;
        @IdRes public static final int tv_activity_clock_state=0x7f0d00cc;
        /**
         * collect_product (0xd2) and collect_store (0xd3) are adjacent. The view_activity_collect_
         * ids with the same suffixes take their values from R.id further down.
         */
        @IdRes public static final int tv_activity_collect_product=0x7f0d00d2;
        @IdRes public static final int tv_activity_collect_store=0x7f0d00d3;
        /**
         * Each comment id has its *total id exactly one higher, and the groups start three apart:
         * all 0xd8/0xd9, hao 0xdb/0xdc, zhong 0xde/0xdf, cha 0xe1/0xe2. Value order is all, hao,
         * zhong, cha, not the listed all, cha, hao, zhong.
         */
        @IdRes public static final int tv_activity_comment_all=0x7f0d00d8;
        @IdRes public static final int tv_activity_comment_alltotal=0x7f0d00d9;
        @IdRes public static final int tv_activity_comment_cha=0x7f0d00e1;
        @IdRes public static final int tv_activity_comment_chatotal=0x7f0d00e2;
        @IdRes public static final int tv_activity_comment_hao=0x7f0d00db;
        @IdRes public static final int tv_activity_comment_haototal=0x7f0d00dc;
        @IdRes public static final int tv_activity_comment_zhong=0x7f0d00de;
        @IdRes public static final int tv_activity_comment_zhongtotal=0x7f0d00df;
        /**
         * The confirm_order ids in value order are addressname 0xfa, addressphone 0xfb, address
         * 0xfc, null 0xfe, insertaddress 0xff, storename 0x101, the remark field 0x103, count
         * 0x104, the two cb_ entries 0x107 and 0x10a, total 0x10b and commit 0x10c.
         */
        @IdRes public static final int tv_activity_confirm_order_address=0x7f0d00fc;
        @IdRes public static final int tv_activity_confirm_order_addressname=0x7f0d00fa;
        @IdRes public static final int tv_activity_confirm_order_addressphone=0x7f0d00fb;
        @IdRes public static final int tv_activity_confirm_order_commit=0x7f0d010c;
        @IdRes public static final int tv_activity_confirm_order_count=0x7f0d0104;
        @IdRes public static final int tv_activity_confirm_order_insertaddress=0x7f0d00ff;
        @IdRes public static final int tv_activity_confirm_order_null=0x7f0d00fe;
        @IdRes public static final int tv_activity_confirm_order_storename=0x7f0d0101;
        @IdRes public static final int tv_activity_confirm_order_total=0x7f0d010b;
        /**
         * tv_activity_evalute_commit (0x116) and ed_activity_evaluate_content (0x110) spell their
         * middle word differently, and each constant is reachable only by its exact spelling.
         */
        @IdRes public static final int tv_activity_evalute_commit=0x7f0d0116;
        @IdRes public static final int tv_activity_find_pwd_error=0x7f0d0119;
        @IdRes public static final int tv_activity_find_pwd_mobile=0x7f0d011a;
        /**
         * The suppliers_store entries one (0x51c), two (0x51e) and three (0x520) step by two in
         * counting order, after name (0x518) and zhu_ying (0x519).
         */
        @IdRes public static final int tv_activity_fragment_suppliers_store_name=0x7f0d0518;
        @IdRes public static final int tv_activity_fragment_suppliers_store_one=0x7f0d051c;
        @IdRes public static final int tv_activity_fragment_suppliers_store_three=0x7f0d0520;
        @IdRes public static final int tv_activity_fragment_suppliers_store_two=0x7f0d051e;
        @IdRes public static final int tv_activity_fragment_suppliers_store_zhu_ying=0x7f0d0519;
        /**
         * The seven health ids are consecutive, from username (0x12f) through cityname, weather,
         * temperture, height and weight to base (0x135).
         */
        @IdRes public static final int tv_activity_health_base=0x7f0d0135;
        @IdRes public static final int tv_activity_health_cityname=0x7f0d0130;
        @IdRes public static final int tv_activity_health_height=0x7f0d0133;
        @IdRes public static final int tv_activity_health_temperture=0x7f0d0132;
        @IdRes public static final int tv_activity_health_username=0x7f0d012f;
        @IdRes public static final int tv_activity_health_weather=0x7f0d0131;
        @IdRes public static final int tv_activity_health_weight=0x7f0d0134;
        @IdRes public static final int tv_activity_home_technician_details_experience=0x7f0d014b;
        @IdRes public static final int tv_activity_home_technician_details_fans=0x7f0d014d;
        @IdRes public static final int tv_activity_home_technician_details_name=0x7f0d014a;
        @IdRes public static final int tv_activity_home_technician_details_service_times=0x7f0d014e;
        @IdRes public static final int tv_activity_home_web_view_message=0x7f0d0157;
        @IdRes public static final int tv_activity_home_web_view_title=0x7f0d0156;
        @IdRes public static final int tv_activity_login_forgetpassword=0x7f0d015d;
        @IdRes public static final int tv_activity_login_register=0x7f0d015c;
        /**
         * The logistics productname, com and nu ids are consecutive at 0x15f, 0x160 and 0x161, in
         * value order rather than name order.
         */
        @IdRes public static final int tv_activity_logistics_com=0x7f0d0160;
        @IdRes public static final int tv_activity_logistics_nu=0x7f0d0161;
        @IdRes public static final int tv_activity_logistics_productname=0x7f0d015f;
        /**
         * home, category, store and cart_count step by three (0x166, 0x169, 0x16c, 0x16f). cart is
         * one above cart_count at 0x170, personal is three above that at 0x173, and
         * tv_activity_main itself is 0x174.
         */
        @IdRes public static final int tv_activity_main=0x7f0d0174;
        @IdRes public static final int tv_activity_main_cart=0x7f0d0170;
        @IdRes public static final int tv_activity_main_cart_count=0x7f0d016f;
        @IdRes public static final int tv_activity_main_category=0x7f0d0169;
        @IdRes public static final int tv_activity_main_home=0x7f0d0166;
        @IdRes public static final int tv_activity_main_personal=0x7f0d0173;
        @IdRes public static final int tv_activity_main_store=0x7f0d016c;
        /**
         * The order tv_ ids step by two: all 0x179, unpay 0x17b, unsend 0x17d, unshipped 0x17f,
         * complete 0x181. So complete, listed second, is numerically last.
         */
        @IdRes public static final int tv_activity_order_all=0x7f0d0179;
        @IdRes public static final int tv_activity_order_complete=0x7f0d0181;
        @IdRes public static final int tv_activity_order_unpay=0x7f0d017b;
        @IdRes public static final int tv_activity_order_unsend=0x7f0d017d;
        @IdRes public static final int tv_activity_order_unshipped=0x7f0d017f;
        /**
         * The param tv_ ids are name 0x191, introduce 0x192, value 0x194 and standard 0x195. The
         * listing order (introduce, name, standard, value) differs from the value order.
         */
        @IdRes public static final int tv_activity_param_param_introduce=0x7f0d0192;
        @IdRes public static final int tv_activity_param_param_name=0x7f0d0191;
        @IdRes public static final int tv_activity_param_param_standard=0x7f0d0195;
        @IdRes public static final int tv_activity_param_param_value=0x7f0d0194;
        /**
         * The pay ids are confirm 0x197, orderinfo 0x198 and ordertotal 0x199, then the two cb_
         * entries at 0x19b and 0x19d, just below the personal_information edit entry at 0x19e.
         */
        @IdRes public static final int tv_activity_pay_confirm=0x7f0d0197;
        @IdRes public static final int tv_activity_pay_orderinfo=0x7f0d0198;
        @IdRes public static final int tv_activity_pay_ordertotal=0x7f0d0199;
        @IdRes public static final int tv_activity_personal_information_birthday=0x7f0d01a3;
        @IdRes public static final int tv_activity_personal_information_height=0x7f0d01a2;
        @IdRes public static final int tv_activity_personal_information_name=0x7f0d01a0;
        @IdRes public static final int tv_activity_personal_information_phone=0x7f0d01a4;
        @IdRes public static final int tv_activity_personal_information_sex=0x7f0d01a1;
        /**
         * The product allproduct_num and allproject_num ids are adjacent at 0x1c5 and 0x1c6.
         * wholesale_product allproduct_num is 0x2ce.
         */
        @IdRes public static final int tv_activity_product_allproduct_num=0x7f0d01c5;
        @IdRes public static final int tv_activity_product_allproject_num=0x7f0d01c6;
        /**
         * The product store, collect, go_cart, cart and buy ids are 0x1d0, 0x1d3, 0x1d4, 0x1d5 and
         * 0x1d6, and share is 0x1d9. go_cart is therefore one below cart.
         */
        @IdRes public static final int tv_activity_product_buy=0x7f0d01d6;
        @IdRes public static final int tv_activity_product_cart=0x7f0d01d5;
        @IdRes public static final int tv_activity_product_collect=0x7f0d01d3;
        @IdRes public static final int tv_activity_product_comment=0x7f0d01ca;
        @IdRes public static final int tv_activity_product_contactseller=0x7f0d01c8;
        /**
         * From name (0x1af), current_price 0x1b0, original_price 0x1b1, freight 0x1b2, stock 0x1b3
         * and sales 0x1b4 are consecutive, and sku is 0x1b6.
         */
        @IdRes public static final int tv_activity_product_current_price=0x7f0d01b0;
        @IdRes public static final int tv_activity_product_followed_num=0x7f0d01c4;
        @IdRes public static final int tv_activity_product_freight=0x7f0d01b2;
        @IdRes public static final int tv_activity_product_go_cart=0x7f0d01d4;
        @IdRes public static final int tv_activity_product_instore=0x7f0d01c7;
        @IdRes public static final int tv_activity_product_logisticsservice=0x7f0d01c3;
        @IdRes public static final int tv_activity_product_name=0x7f0d01af;
        /**
         * The four offline ids run in reverse alphabetical order: storename 0x1b9, storedistance
         * 0x1ba, storeaddress 0x1bb, allstore 0x1bc.
         */
        @IdRes public static final int tv_activity_product_offline_allstore=0x7f0d01bc;
        @IdRes public static final int tv_activity_product_offline_storeaddress=0x7f0d01bb;
        @IdRes public static final int tv_activity_product_offline_storedistance=0x7f0d01ba;
        @IdRes public static final int tv_activity_product_offline_storename=0x7f0d01b9;
        @IdRes public static final int tv_activity_product_original_price=0x7f0d01b1;
        @IdRes public static final int tv_activity_product_productdescribe=0x7f0d01c1;
        @IdRes public static final int tv_activity_product_productdetails=0x7f0d01c9;
        @IdRes public static final int tv_activity_product_sales=0x7f0d01b4;
        @IdRes public static final int tv_activity_product_share=0x7f0d01d9;
        @IdRes public static final int tv_activity_product_sku=0x7f0d01b6;
        @IdRes public static final int tv_activity_product_stock=0x7f0d01b3;
        @IdRes public static final int tv_activity_product_store=0x7f0d01d0;
        /**
         * storename 0x1bf, storedescribe 0x1c0, productdescribe 0x1c1, stroreservice 0x1c2,
         * logisticsservice 0x1c3 and followed_num 0x1c4 are consecutive. stroreservice must be
         * written exactly as spelled.
         */
        @IdRes public static final int tv_activity_product_storedescribe=0x7f0d01c0;
        @IdRes public static final int tv_activity_product_storename=0x7f0d01bf;
        @IdRes public static final int tv_activity_product_stroreservice=0x7f0d01c2;
        /**
         * The project ids are like 0x1da, applypart 0x1db, servicetime 0x1dc, notice 0x1dd,
         * alltechnician 0x1de, then alltechnician_right (no tv_ prefix) 0x1df, attention 0x1e2,
         * consult 0x1e3 and appoint 0x1e4.
         */
        @IdRes public static final int tv_activity_project_alltechnician=0x7f0d01de;
        @IdRes public static final int tv_activity_project_applypart=0x7f0d01db;
        @IdRes public static final int tv_activity_project_appoint=0x7f0d01e4;
        @IdRes public static final int tv_activity_project_attention=0x7f0d01e2;
        @IdRes public static final int tv_activity_project_consult=0x7f0d01e3;
        @IdRes public static final int tv_activity_project_like=0x7f0d01da;
        @IdRes public static final int tv_activity_project_notice=0x7f0d01dd;
        @IdRes public static final int tv_activity_project_servicetime=0x7f0d01dc;
        @IdRes public static final int tv_activity_register_mobile=0x7f0d01e8;
        @IdRes public static final int tv_activity_search_result_all=0x7f0d01fc;
        @IdRes public static final int tv_activity_search_result_filtrate=0x7f0d0206;
        @IdRes public static final int tv_activity_search_result_more=0x7f0d020d;
        @IdRes public static final int tv_activity_search_result_null=0x7f0d020e;
        @IdRes public static final int tv_activity_search_result_price=0x7f0d01ff;
        @IdRes public static final int tv_activity_search_result_sale=0x7f0d0203;
        @IdRes public static final int tv_activity_search_store_result_all=0x7f0d0212;
        @IdRes public static final int tv_activity_search_store_result_filtrate=0x7f0d021c;
        @IdRes public static final int tv_activity_search_store_result_more=0x7f0d0221;
        @IdRes public static final int tv_activity_search_store_result_null=0x7f0d0222;
        @IdRes public static final int tv_activity_search_store_result_price=0x7f0d0215;
        @IdRes public static final int tv_activity_search_store_result_sale=0x7f0d0219;
        /**
         * tv_activity_search_type (0x1f1) and ed_activity_search_name (0x1f3) are two apart, just
         * below the search_result drawerlayout at 0x1f8.
         */
        @IdRes public static final int tv_activity_search_type=0x7f0d01f1;
        @IdRes public static final int tv_activity_search_web_view_message=0x7f0d0227;
        @IdRes public static final int tv_activity_search_web_view_title=0x7f0d0226;
        @IdRes public static final int tv_activity_setting_username=0x7f0d0249;
        /**
         * The store ids are search 0x250, storename 0x252, collect 0x255 and home 0x258, then
         * allproduct_num 0x25a, allproduct 0x25b, allproject_num 0x25d and allproject 0x25e.
         * followed_num is 0x25f, storedetails 0x261, and bottom_allproduct and bottom_allproject
         * are 0x262 and 0x263.
         */
        @IdRes public static final int tv_activity_store_allproduct=0x7f0d025b;
        @IdRes public static final int tv_activity_store_allproduct_num=0x7f0d025a;
        @IdRes public static final int tv_activity_store_allproject=0x7f0d025e;
        @IdRes public static final int tv_activity_store_allproject_num=0x7f0d025d;
        @IdRes public static final int tv_activity_store_bottom_allproduct=0x7f0d0262;
        @IdRes public static final int tv_activity_store_bottom_allproject=0x7f0d0263;
        @IdRes public static final int tv_activity_store_collect=0x7f0d0255;
        @IdRes public static final int tv_activity_store_followed_num=0x7f0d025f;
        @IdRes public static final int tv_activity_store_home=0x7f0d0258;
        /**
         * The nine store_info ids fill 0x265 to 0x26d without a gap, in this value order:
         * storename, storepv, storetime, storeaddress, storemobile, servicecomment, productpack,
         * customerservice, logisticscomment.
         */
        @IdRes public static final int tv_activity_store_info_customerservice=0x7f0d026c;
        @IdRes public static final int tv_activity_store_info_logisticscomment=0x7f0d026d;
        @IdRes public static final int tv_activity_store_info_productpack=0x7f0d026b;
        @IdRes public static final int tv_activity_store_info_servicecomment=0x7f0d026a;
        @IdRes public static final int tv_activity_store_info_storeaddress=0x7f0d0268;
        @IdRes public static final int tv_activity_store_info_storemobile=0x7f0d0269;
        @IdRes public static final int tv_activity_store_info_storename=0x7f0d0265;
        @IdRes public static final int tv_activity_store_info_storepv=0x7f0d0266;
        @IdRes public static final int tv_activity_store_info_storetime=0x7f0d0267;
        @IdRes public static final int tv_activity_store_search=0x7f0d0250;
        @IdRes public static final int tv_activity_store_storedetails=0x7f0d0261;
        @IdRes public static final int tv_activity_store_storename=0x7f0d0252;
        @IdRes public static final int tv_activity_suppliers_store_seller_login=0x7f0d026f;
        /**
         * The user_info tv_ and ed_ ids interleave: truename 0x278 with its ed_ at 0x279, sex
         * 0x27a, birthday 0x27e, height 0x27f with its ed_ at 0x280, and the btn_ update entry at
         * 0x281.
         */
        @IdRes public static final int tv_activity_user_info_user_age=0x7f0d054e;
        @IdRes public static final int tv_activity_user_info_user_birthday=0x7f0d027e;
        @IdRes public static final int tv_activity_user_info_user_height=0x7f0d027f;
        @IdRes public static final int tv_activity_user_info_user_sex=0x7f0d027a;
        @IdRes public static final int tv_activity_user_info_user_truename=0x7f0d0278;
        /**
         * The wholesale tv_ ids repeat the main screen spacing without a store entry: home 0x28b,
         * category 0x28e, cart_count 0x291 and cart one above it at 0x292.
         */
        @IdRes public static final int tv_activity_wholesale_cart=0x7f0d0292;
        @IdRes public static final int tv_activity_wholesale_cart_count=0x7f0d0291;
        @IdRes public static final int tv_activity_wholesale_category=0x7f0d028e;
        @IdRes public static final int tv_activity_wholesale_home=0x7f0d028b;
        @IdRes public static final int tv_activity_wholesale_product_allproduct_num=0x7f0d02ce;

        /**
         * From here to the end of R2.id, each constant reads the field with the identical name in
         * R.id instead of a literal, so its value cannot be read off this file. R2.id.tv_progress,
         * for example, equals R.id.tv_progress. Under Java rules such a field is a compile-time
         * constant only if the R field it reads is one; otherwise it is set when R2.id
         * initializes.
         */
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
        /**
         * The collect_product item name, price and sku ids and the collect_store storename id each
         * read their own R.id field, so the shared listview_fragment_collect prefix implies
         * nothing about their values.
         */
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
        /**
         * tv_listview_header_state is a separate identifier from the xlistview_header_ strings in
         * R2.string; the two live in different nested classes and carry different annotations.
         */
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
        /**
         * The five wholesale_orders lv_ ids (left, price, right, state, store_name) are separate
         * from tl_activity_wholesale_orders (0x2b4), rv_fragment_wholesale_orders (0x3fa) and
         * vp_activity_wholesale_orders, despite the shared words.
         */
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
        /**
         * tv_progress and update_progress (further down) are two distinct ids read from R.id;
         * custom_progressbar at 0x553 is a third.
         */
        @IdRes
        public static final int tv_progress = R.id.tv_progress;
        /**
         * The six all_comments item ids here each read their own R.id field.
         * useless_tv_rv_activity_all_comments_staff further down is a separate field with its own
         * source, not another name for tv_rv_activity_all_comments_staff.
         */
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
        /**
         * The all_technician name and position ids and the select_technician name and times ids
         * are four separate fields, even though both pairs involve technicians and a name entry.
         */
        @IdRes
        public static final int tv_rv_activity_all_technician_name = R.id.tv_rv_activity_all_technician_name;
        @IdRes
        public static final int tv_rv_activity_all_technician_position = R.id.tv_rv_activity_all_technician_position;
        /**
         * The coupon item ids (money, used_condition, used_deadline) differ from the
         * wholesale_store_coupon item ids above (price, condition, time), both in suffix and in
         * source field.
         */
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
        /**
         * tv_rv_fragment_home_product_type is a different identifier from
         * rv_fragment_home_type_product (0x3a7); the two names use the same words in a different
         * order.
         */
        @IdRes
        public static final int tv_rv_fragment_home_product_type = R.id.tv_rv_fragment_home_product_type;
        @IdRes
        public static final int tv_rv_fragment_wholesale_category_two = R.id.tv_rv_fragment_wholesale_category_two;
        @IdRes
        public static final int tv_rv_fragment_wholesale_home_venue_shop_name = R.id.tv_rv_fragment_wholesale_home_venue_shop_name;
        /**
         * tv_rv_service_select_shop_edit shares its suffix with cb_rv_service_select_shop_edit at
         * 0x54b, but its value comes from R.id.
         */
        @IdRes
        public static final int tv_rv_service_select_shop_edit = R.id.tv_rv_service_select_shop_edit;
        /**
         * There are three search item type ids, each a separate constant: this spinner entry, the
         * popwindow entry above, and tv_activity_search_type (0x1f1).
         */
        @IdRes
        public static final int tv_spinner_activity_search_item_type = R.id.tv_spinner_activity_search_item_type;
        @IdRes
        public static final int tv_text = R.id.tv_text;
        @IdRes
        public static final int tv_title = R.id.tv_title;
        /**
         * txt_clockallname and txt_clockalltime use a txt_ prefix rather than tv_, so a search
         * limited to tv_ names does not find them.
         */
        @IdRes
        public static final int txt_clockallname = R.id.txt_clockallname;
        @IdRes
        public static final int txt_clockalltime = R.id.txt_clockalltime;
        @IdRes
        public static final int txteatway = R.id.txteatway;
        /**
         * up, useLogo, visible, withText, wrap and wrap_content are generic names like showHome or
         * tabMode in the literal section, but their values come from R.id and cannot be checked
         * here against 0x1e to 0x20.
         */
        @IdRes
        public static final int up = R.id.up;
        @IdRes
        public static final int update_progress = R.id.update_progress;
        @IdRes
        public static final int useLogo = R.id.useLogo;
        @IdRes
        public static final int useless_tv_rv_activity_all_comments_staff = R.id.useless_tv_rv_activity_all_comments_staff;
        /**
         * v_activity_service_item_manager_end and _start share the service_item_manager words with
         * activity_service_item_manager (0x23f) and its btn_ ids at 0x548 to 0x54a, but they are
         * separate fields.
         */
        @IdRes
        public static final int v_activity_service_item_manager_end = R.id.v_activity_service_item_manager_end;
        @IdRes
        public static final int v_activity_service_item_manager_start = R.id.v_activity_service_item_manager_start;
        @IdRes
        public static final int v_selected = R.id.v_selected;
        /**
         * view_activity_attention_project and _technician share suffixes with the tv_ ids at 0xa3
         * and 0xa4, but each view_ field is a separate identifier read from R.id.
         */
        @IdRes
        public static final int view_activity_attention_project = R.id.view_activity_attention_project;
        @IdRes
        public static final int view_activity_attention_technician = R.id.view_activity_attention_technician;
        /**
         * category, search_result, search_store_result and wholesale_store each get four view_
         * fields: all, filtrate, price and sale. The tv_ side of the first three also has more and
         * null, which have no view_ counterpart in this class.
         */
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
        /**
         * The four view_activity_comment_ fields mirror all, cha, hao and zhong from the tv_
         * comment ids but have no *total counterparts.
         */
        @IdRes
        public static final int view_activity_comment_all = R.id.view_activity_comment_all;
        @IdRes
        public static final int view_activity_comment_cha = R.id.view_activity_comment_cha;
        @IdRes
        public static final int view_activity_comment_hao = R.id.view_activity_comment_hao;
        @IdRes
        public static final int view_activity_comment_zhong = R.id.view_activity_comment_zhong;
        /**
         * The five view_activity_order_ fields (all, complete, unpay, unsend, unshipped) use the
         * same suffixes as the tv_activity_order_ ids at 0x179 to 0x181.
         */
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
        /**
         * view_activity_product_comment and _productdetails match tv_activity_product_comment
         * (0x1ca) and _productdetails (0x1c9) by suffix. The wholesale_product pair further down
         * is separate again.
         */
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
        /**
         * The plain and wholesale category left-menu leftline ids differ by more than the word
         * wholesale: one has name_ and the other listview_ in its path, so one name cannot be
         * built from the other by inserting a word.
         */
        @IdRes
        public static final int view_fragment_category_left_menu_item_name_leftline = R.id.view_fragment_category_left_menu_item_name_leftline;
        /**
         * view_fragment_store_nearproduct and view_fragment_store_nearshop are adjacent in this
         * listing; their numeric order is whatever R.id holds.
         */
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
        /**
         * viewfinderview_activity_capture shares its screen suffix with
         * surfaceview_activity_capture, which is a literal 0xb1 above.
         */
        @IdRes
        public static final int viewfinderview_activity_capture = R.id.viewfinderview_activity_capture;
        @IdRes
        public static final int viewpager = R.id.viewpager;
        @IdRes
        public static final int viewpager_activity_photo = R.id.viewpager_activity_photo;
        @IdRes
        public static final int viewpager_match = R.id.viewpager_match;
        @IdRes
        public static final int visible = R.id.visible;
        /**
         * The vp_ fields reuse the screen suffixes of the tl_ ids above (all_comments,
         * home_technician_details, specialty_pavilion_category, suppliers_store,
         * wholesale_orders), but take their values from R.id.
         */
        @IdRes
        public static final int vp_activity_all_comments = R.id.vp_activity_all_comments;
        @IdRes
        public static final int vp_activity_home_technician_details = R.id.vp_activity_home_technician_details;
        /**
         * vp_activity_product_img, vp_activity_project_img and vp_activity_wholesale_product_img
         * differ by one word each and are three separate identifiers.
         */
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
        /**
         * vp_photos, rv_photos (0x4b) and btn_activity_photo_delete (0x1a7) share the word photo
         * but are unrelated constants.
         */
        @IdRes
        public static final int vp_photos = R.id.vp_photos;
        /**
         * There are five webview_ fields, one per screen suffix. home_web_view and search_web_view
         * also have literal title, message and reload ids above.
         */
        @IdRes
        public static final int webview_activity_home_web_view = R.id.webview_activity_home_web_view;
        @IdRes
        public static final int webview_activity_product = R.id.webview_activity_product;
        @IdRes
        public static final int webview_activity_reg = R.id.webview_activity_reg;
        @IdRes
        public static final int webview_activity_search_web_view = R.id.webview_activity_search_web_view;
        /**
         * webview_activity_web_view shares its screen suffix with the two loadagain ids, network
         * at 0x285 and page at 0x287.
         */
        @IdRes
        public static final int webview_activity_web_view = R.id.webview_activity_web_view;
        @IdRes
        public static final int withText = R.id.withText;
        @IdRes
        public static final int wrap = R.id.wrap;
        @IdRes
        public static final int wrap_content = R.id.wrap_content;
        /**
         * wxpay_logo and zfbpay_logo close R2.id. Like the cb_ pay entries they form a pair of
         * distinct identifiers.
         */
        @IdRes
        public static final int wxpay_logo = R.id.wxpay_logo;
        @IdRes
        public static final int zfbpay_logo = R.id.zfbpay_logo;
    }

    /**
     * Drawable identifiers. Up to __picker_photo_bg each field reads the same-named field in
     * R.drawable. From anymore_icon_right on they are literals starting with 0x7f02, quoted below
     * by their low half.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
        @DrawableRes
        public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
        @DrawableRes
        public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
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
         * The __picker_ drawables follow add_icon and anim_bottom_bg, although in ASCII the
         * underscore (0x5f) sorts before a (0x61). Line order here is therefore not strict
         * character order; lookups by name are unaffected.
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

        /**
         * The literal drawables start at 0x0067 and, apart from the six numbered avd_ entries, go
         * up by exactly one per line to 0x017b. For them, line order and value order agree.
         */
        @DrawableRes
        public static final int anymore_icon_right=0x7f020067;
        @DrawableRes
        public static final int anymore_icon_right_red=0x7f020068;
        @DrawableRes
        public static final int arrow_right=0x7f020069;
        @DrawableRes
        public static final int ascending_icon=0x7f02006a;
        @DrawableRes
        public static final int attention_icon_normal=0x7f02006b;
        @DrawableRes
        public static final int attention_icon_select=0x7f02006c;
        @DrawableRes
        public static final int attention_null_bg=0x7f02006d;
        @DrawableRes
        public static final int attestation_icon=0x7f02006e;
        /**
         * avd_hide_password (0x6f) and avd_show_password (0x70) are adjacent, but their _1 to _3
         * variants jump to 0x1e9 to 0x1eb and 0x1ec to 0x1ee. That is above every other literal
         * drawable here, whose values end at 0x17b.
         */
        @DrawableRes
        public static final int avd_hide_password=0x7f02006f;
        @DrawableRes
        public static final int avd_hide_password_1=0x7f0201e9;
        @DrawableRes
        public static final int avd_hide_password_2=0x7f0201ea;
        @DrawableRes
        public static final int avd_hide_password_3=0x7f0201eb;
        @DrawableRes
        public static final int avd_show_password=0x7f020070;
        @DrawableRes
        public static final int avd_show_password_1=0x7f0201ec;
        @DrawableRes
        public static final int avd_show_password_2=0x7f0201ed;
        @DrawableRes
        public static final int avd_show_password_3=0x7f0201ee;
        /**
         * The ten b_ drawables (0x71 to 0x7a) and the ten bodydata_ drawables (0x7f to 0x88) share
         * the suffixes age through weight. Each bodydata_ value is exactly 0xe above its b_
         * partner: for example, b_bmi is 0x73 and bodydata_bmi is 0x81. b_bm (0x72) precedes b_bmi
         * (0x73) because the shorter name sorts first.
         */
        @DrawableRes
        public static final int b_age=0x7f020071;
        @DrawableRes
        public static final int b_bm=0x7f020072;
        @DrawableRes
        public static final int b_bmi=0x7f020073;
        @DrawableRes
        public static final int b_bmr=0x7f020074;
        @DrawableRes
        public static final int b_brf=0x7f020075;
        @DrawableRes
        public static final int b_pp=0x7f020076;
        @DrawableRes
        public static final int b_rom=0x7f020077;
        @DrawableRes
        public static final int b_uvi=0x7f020078;
        @DrawableRes
        public static final int b_vwc=0x7f020079;
        @DrawableRes
        public static final int b_weight=0x7f02007a;
        @DrawableRes
        public static final int biz_news_local_weather_bg_big=0x7f02007b;
        @DrawableRes
        public static final int biz_pc_account_line=0x7f02007c;
        @DrawableRes
        public static final int bluetooth_circle=0x7f02007d;
        @DrawableRes
        public static final int bluetooth_top=0x7f02007e;
        @DrawableRes
        public static final int bodydata_age=0x7f02007f;
        @DrawableRes
        public static final int bodydata_bm=0x7f020080;
        @DrawableRes
        public static final int bodydata_bmi=0x7f020081;
        @DrawableRes
        public static final int bodydata_bmr=0x7f020082;
        @DrawableRes
        public static final int bodydata_brf=0x7f020083;
        @DrawableRes
        public static final int bodydata_pp=0x7f020084;
        @DrawableRes
        public static final int bodydata_rom=0x7f020085;
        @DrawableRes
        public static final int bodydata_uvi=0x7f020086;
        @DrawableRes
        public static final int bodydata_vwc=0x7f020087;
        @DrawableRes
        public static final int bodydata_weight=0x7f020088;
        @DrawableRes
        public static final int btn_bg_normal=0x7f020089;
        @DrawableRes
        public static final int btn_change_left=0x7f02008a;
        @DrawableRes
        public static final int btn_change_right=0x7f02008b;
        @DrawableRes
        public static final int btn_focus=0x7f02008c;
        @DrawableRes
        public static final int btn_normal=0x7f02008d;
        @DrawableRes
        public static final int btn_normal_red=0x7f02008e;
        @DrawableRes
        public static final int callphone_icon=0x7f02008f;
        @DrawableRes
        public static final int camera_photo=0x7f020090;
        @DrawableRes
        public static final int cart_icon_normal=0x7f020091;
        @DrawableRes
        public static final int cart_icon_select=0x7f020092;
        /**
         * The category_ drawables form runs by group. apparatus takes 0x93 to 0x9d (11 entries),
         * baby 0x9e to 0xaa (13), cosmetic 0xab to 0xb1 and healthcare 0xb2 to 0xb4.
         * category_icon_normal and _select at 0xb5 and 0xb6 separate those from lift (0xb7 to
         * 0xc0), specialty (0xc1 to 0xca) and tonic (0xcb to 0xce).
         */
        @DrawableRes
        public static final int category_apparatus_assist=0x7f020093;
        @DrawableRes
        public static final int category_apparatus_babytest=0x7f020094;
        @DrawableRes
        public static final int category_apparatus_chineseequipment=0x7f020095;
        @DrawableRes
        public static final int category_apparatus_contraception=0x7f020096;
        @DrawableRes
        public static final int category_apparatus_diagnosed=0x7f020097;
        @DrawableRes
        public static final int category_apparatus_dressing=0x7f020098;
        @DrawableRes
        public static final int category_apparatus_equipment=0x7f020099;
        @DrawableRes
        public static final int category_apparatus_healthspa=0x7f02009a;
        @DrawableRes
        public static final int category_apparatus_message=0x7f02009b;
        @DrawableRes
        public static final int category_apparatus_proteactive=0x7f02009c;
        @DrawableRes
        public static final int category_apparatus_recure=0x7f02009d;
        @DrawableRes
        public static final int category_baby_accessory=0x7f02009e;
        @DrawableRes
        public static final int category_baby_bottle=0x7f02009f;
        @DrawableRes
        public static final int category_baby_diapers=0x7f0200a0;
        @DrawableRes
        public static final int category_baby_diredmilk=0x7f0200a1;
        @DrawableRes
        public static final int category_baby_dress=0x7f0200a2;
        @DrawableRes
        public static final int category_baby_food=0x7f0200a3;
        @DrawableRes
        public static final int category_baby_living=0x7f0200a4;
        @DrawableRes
        public static final int category_baby_mother=0x7f0200a5;
        @DrawableRes
        public static final int category_baby_nutrients=0x7f0200a6;
        @DrawableRes
        public static final int category_baby_shoes=0x7f0200a7;
        @DrawableRes
        public static final int category_baby_skincare=0x7f0200a8;
        @DrawableRes
        public static final int category_baby_textile=0x7f0200a9;
        @DrawableRes
        public static final int category_baby_toy=0x7f0200aa;
        @DrawableRes
        public static final int category_cosmetic_cosmetic=0x7f0200ab;
        @DrawableRes
        public static final int category_cosmetic_face=0x7f0200ac;
        @DrawableRes
        public static final int category_cosmetic_finger=0x7f0200ad;
        @DrawableRes
        public static final int category_cosmetic_hair=0x7f0200ae;
        @DrawableRes
        public static final int category_cosmetic_pcd=0x7f0200af;
        @DrawableRes
        public static final int category_cosmetic_perfume=0x7f0200b0;
        @DrawableRes
        public static final int category_cosmetic_tool=0x7f0200b1;
        @DrawableRes
        public static final int category_healthcare_healthdrinking=0x7f0200b2;
        @DrawableRes
        public static final int category_healthcare_healthextemal=0x7f0200b3;
        @DrawableRes
        public static final int category_healthcare_sports=0x7f0200b4;
        @DrawableRes
        public static final int category_icon_normal=0x7f0200b5;
        @DrawableRes
        public static final int category_icon_select=0x7f0200b6;
        @DrawableRes
        public static final int category_lift_bodynurse=0x7f0200b7;
        @DrawableRes
        public static final int category_lift_cleanhome=0x7f0200b8;
        @DrawableRes
        public static final int category_lift_healthculture=0x7f0200b9;
        @DrawableRes
        public static final int category_lift_healthdress=0x7f0200ba;
        @DrawableRes
        public static final int category_lift_living=0x7f0200bb;
        @DrawableRes
        public static final int category_lift_mannurse=0x7f0200bc;
        @DrawableRes
        public static final int category_lift_mouth=0x7f0200bd;
        @DrawableRes
        public static final int category_lift_shampoo=0x7f0200be;
        @DrawableRes
        public static final int category_lift_tour=0x7f0200bf;
        @DrawableRes
        public static final int category_lift_womennurse=0x7f0200c0;
        /**
         * The category_specialty_ names spell out numbers, and their values follow the spelling,
         * not the count: eight 0xc1, five 0xc2, four 0xc3, nine 0xc4, one 0xc5, seven 0xc6, six
         * 0xc7, ten 0xc8, three 0xc9, two 0xca. Adding n to category_specialty_one does not give
         * the n-th one.
         */
        @DrawableRes
        public static final int category_specialty_eight=0x7f0200c1;
        @DrawableRes
        public static final int category_specialty_five=0x7f0200c2;
        @DrawableRes
        public static final int category_specialty_four=0x7f0200c3;
        @DrawableRes
        public static final int category_specialty_nine=0x7f0200c4;
        @DrawableRes
        public static final int category_specialty_one=0x7f0200c5;
        @DrawableRes
        public static final int category_specialty_seven=0x7f0200c6;
        @DrawableRes
        public static final int category_specialty_six=0x7f0200c7;
        @DrawableRes
        public static final int category_specialty_ten=0x7f0200c8;
        @DrawableRes
        public static final int category_specialty_three=0x7f0200c9;
        @DrawableRes
        public static final int category_specialty_two=0x7f0200ca;
        @DrawableRes
        public static final int category_tonic_ginseng=0x7f0200cb;
        @DrawableRes
        public static final int category_tonic_honey=0x7f0200cc;
        @DrawableRes
        public static final int category_tonic_lucidum=0x7f0200cd;
        @DrawableRes
        public static final int category_tonic_other=0x7f0200ce;
        @DrawableRes
        public static final int change_to_grid=0x7f0200cf;
        @DrawableRes
        public static final int change_to_list=0x7f0200d0;
        @DrawableRes
        public static final int check_normal=0x7f0200d1;
        @DrawableRes
        public static final int check_select=0x7f0200d2;
        /**
         * chen (0xd3) and chens (0xd4), then chou (0xd5) and chous (0xd6), sit side by side.
         * hai/hais (0xf7, 0xf8) and mao/maos (0x16f, 0x170) follow the same pattern.
         */
        @DrawableRes
        public static final int chen=0x7f0200d3;
        @DrawableRes
        public static final int chens=0x7f0200d4;
        @DrawableRes
        public static final int chou=0x7f0200d5;
        @DrawableRes
        public static final int chous=0x7f0200d6;
        @DrawableRes
        public static final int city_select_icon=0x7f0200d7;
        @DrawableRes
        public static final int cityhot_edittext_bg=0x7f0200d8;
        /**
         * The clock_ drawables take 0xd9 to 0xdd, and clockall (0xde) and clocklogo (0xdf) come
         * after them, consistent with the underscore sorting before a and l.
         */
        @DrawableRes
        public static final int clock_avoid=0x7f0200d9;
        @DrawableRes
        public static final int clock_food_img=0x7f0200da;
        @DrawableRes
        public static final int clock_start_stop=0x7f0200db;
        @DrawableRes
        public static final int clock_suit=0x7f0200dc;
        @DrawableRes
        public static final int clock_tips_img=0x7f0200dd;
        @DrawableRes
        public static final int clockall=0x7f0200de;
        @DrawableRes
        public static final int clocklogo=0x7f0200df;
        @DrawableRes
        public static final int collect_icon_normal=0x7f0200e0;
        @DrawableRes
        public static final int collect_icon_select=0x7f0200e1;
        @DrawableRes
        public static final int collect_null_bg=0x7f0200e2;
        @DrawableRes
        public static final int community_life_convenience=0x7f0200e3;
        @DrawableRes
        public static final int community_life_government=0x7f0200e4;
        @DrawableRes
        public static final int community_life_livelihood=0x7f0200e5;
        @DrawableRes
        public static final int community_life_takeout=0x7f0200e6;
        /**
         * ascending_icon (0x6a), descending_icon (0xe7) and no_scending_icon (0x176) lie far apart
         * because each sorts by its own first letter; there is no arithmetic link between them.
         */
        @DrawableRes
        public static final int descending_icon=0x7f0200e7;
        @DrawableRes
        public static final int design_bottom_navigation_item_background=0x7f0200e8;
        @DrawableRes
        public static final int design_fab_background=0x7f0200e9;
        @DrawableRes
        public static final int design_ic_visibility=0x7f0200ea;
        @DrawableRes
        public static final int design_ic_visibility_off=0x7f0200eb;
        @DrawableRes
        public static final int design_password_eye=0x7f0200ec;
        @DrawableRes
        public static final int design_snackbar_background=0x7f0200ed;
        @DrawableRes
        public static final int detail_sku_normal=0x7f0200ee;
        @DrawableRes
        public static final int detail_sku_selected=0x7f0200ef;
        @DrawableRes
        public static final int ed_focus=0x7f0200f0;
        @DrawableRes
        public static final int ed_normal=0x7f0200f1;
        /**
         * edit_drawable__icon_left (0xf2, two underscores) sorts before edit_drawable_icon_left
         * (0xf3) because the underscore is below i. They are distinct drawables one value apart.
         */
        @DrawableRes
        public static final int edit_drawable__icon_left=0x7f0200f2;
        @DrawableRes
        public static final int edit_drawable_icon_left=0x7f0200f3;
        @DrawableRes
        public static final int edit_drawable_icon_right=0x7f0200f4;
        @DrawableRes
        public static final int goback=0x7f0200f5;
        @DrawableRes
        public static final int gongyi=0x7f0200f6;
        @DrawableRes
        public static final int hai=0x7f0200f7;
        @DrawableRes
        public static final int hais=0x7f0200f8;
        /**
         * The health_ drawables fall into four consecutive runs: applications 0xf9 to 0xfe,
         * business 0xff to 0x105, financial 0x106 to 0x10c and service 0x10d to 0x122, followed by
         * healthremind_focus and _normal at 0x123 and 0x124.
         */
        @DrawableRes
        public static final int health_applications_bodyfat=0x7f0200f9;
        @DrawableRes
        public static final int health_applications_femalenote=0x7f0200fa;
        @DrawableRes
        public static final int health_applications_healthclock=0x7f0200fb;
        @DrawableRes
        public static final int health_applications_healthgame=0x7f0200fc;
        @DrawableRes
        public static final int health_applications_maternalchild=0x7f0200fd;
        @DrawableRes
        public static final int health_applications_shopmanagerment=0x7f0200fe;
        @DrawableRes
        public static final int health_business_carti=0x7f0200ff;
        @DrawableRes
        public static final int health_business_freebuy=0x7f020100;
        @DrawableRes
        public static final int health_business_order=0x7f020101;
        @DrawableRes
        public static final int health_business_otherplatform=0x7f020102;
        @DrawableRes
        public static final int health_business_panic=0x7f020103;
        @DrawableRes
        public static final int health_business_shop=0x7f020104;
        @DrawableRes
        public static final int health_business_tcmshop=0x7f020105;
        @DrawableRes
        public static final int health_financial_borrowmoney=0x7f020106;
        @DrawableRes
        public static final int health_financial_credit=0x7f020107;
        @DrawableRes
        public static final int health_financial_firstaid=0x7f020108;
        @DrawableRes
        public static final int health_financial_healthcoin=0x7f020109;
        @DrawableRes
        public static final int health_financial_loveheart=0x7f02010a;
        @DrawableRes
        public static final int health_financial_myaccount=0x7f02010b;
        @DrawableRes
        public static final int health_financial_payplatform=0x7f02010c;
        @DrawableRes
        public static final int health_service_appoint=0x7f02010d;
        @DrawableRes
        public static final int health_service_archives=0x7f02010e;
        @DrawableRes
        public static final int health_service_bodyfat=0x7f02010f;
        @DrawableRes
        public static final int health_service_bracelet=0x7f020110;
        @DrawableRes
        public static final int health_service_center=0x7f020111;
        @DrawableRes
        public static final int health_service_cookbook=0x7f020112;
        @DrawableRes
        public static final int health_service_detection=0x7f020113;
        @DrawableRes
        public static final int health_service_distribution=0x7f020114;
        @DrawableRes
        public static final int health_service_eyesight=0x7f020115;
        @DrawableRes
        public static final int health_service_factoryenter=0x7f020116;
        @DrawableRes
        public static final int health_service_loadmore=0x7f020117;
        @DrawableRes
        public static final int health_service_meiye=0x7f020118;
        @DrawableRes
        public static final int health_service_more=0x7f020119;
        @DrawableRes
        public static final int health_service_my=0x7f02011a;
        @DrawableRes
        public static final int health_service_packup=0x7f02011b;
        @DrawableRes
        public static final int health_service_prevent=0x7f02011c;
        @DrawableRes
        public static final int health_service_query=0x7f02011d;
        @DrawableRes
        public static final int health_service_registration=0x7f02011e;
        @DrawableRes
        public static final int health_service_rencai=0x7f02011f;
        @DrawableRes
        public static final int health_service_socialhealth=0x7f020120;
        @DrawableRes
        public static final int health_service_specialist=0x7f020121;
        @DrawableRes
        public static final int health_service_station=0x7f020122;
        @DrawableRes
        public static final int healthremind_focus=0x7f020123;
        @DrawableRes
        public static final int healthremind_normal=0x7f020124;
        @DrawableRes
        public static final int home=0x7f020125;
        @DrawableRes
        public static final int home_ad_61_68=0x7f020126;
        @DrawableRes
        public static final int home_icon_normal=0x7f020127;
        @DrawableRes
        public static final int home_icon_select=0x7f020128;
        @DrawableRes
        public static final int ic_launcher=0x7f020129;
        @DrawableRes
        public static final int ic_page_indicator=0x7f02012a;
        @DrawableRes
        public static final int ic_page_indicator_focused=0x7f02012b;
        @DrawableRes
        public static final int ic_preference_first_normal=0x7f02012c;
        @DrawableRes
        public static final int ic_preference_first_pressed=0x7f02012d;
        @DrawableRes
        public static final int ic_preference_last_normal=0x7f02012e;
        @DrawableRes
        public static final int ic_preference_last_pressed=0x7f02012f;
        @DrawableRes
        public static final int ic_preference_normal=0x7f020130;
        @DrawableRes
        public static final int ic_preference_pressed=0x7f020131;
        /**
         * The rssi drawables run 0_bar 0x132, 1_bar 0x133, 2_bars 0x134, 3_bars 0x135, with
         * ic_rssi_bar last at 0x136 because digits sort before letters. Index n maps to 0x132 plus
         * n only for n from 0 to 3.
         */
        @DrawableRes
        public static final int ic_rssi_0_bar=0x7f020132;
        @DrawableRes
        public static final int ic_rssi_1_bar=0x7f020133;
        @DrawableRes
        public static final int ic_rssi_2_bars=0x7f020134;
        @DrawableRes
        public static final int ic_rssi_3_bars=0x7f020135;
        @DrawableRes
        public static final int ic_rssi_bar=0x7f020136;
        @DrawableRes
        public static final int ic_search_delete=0x7f020137;
        @DrawableRes
        public static final int ic_shopping_cart_empty=0x7f020138;
        @DrawableRes
        public static final int ic_stub=0x7f020139;
        @DrawableRes
        public static final int ic_top_bar_category=0x7f02013a;
        /**
         * The icon_ drawables fill 0x13b to 0x162. icon_mark_one (0x14c) precedes icon_marka
         * (0x14d) because the underscore sorts below a.
         */
        @DrawableRes
        public static final int icon_addpic_unfocused=0x7f02013b;
        @DrawableRes
        public static final int icon_appoint_cancel=0x7f02013c;
        @DrawableRes
        public static final int icon_appoint_evaluate=0x7f02013d;
        @DrawableRes
        public static final int icon_appoint_payment=0x7f02013e;
        @DrawableRes
        public static final int icon_appoint_service=0x7f02013f;
        @DrawableRes
        public static final int icon_cart=0x7f020140;
        @DrawableRes
        public static final int icon_cart_num_add=0x7f020141;
        @DrawableRes
        public static final int icon_cart_num_reduce=0x7f020142;
        @DrawableRes
        public static final int icon_collect_product=0x7f020143;
        @DrawableRes
        public static final int icon_collect_shop=0x7f020144;
        @DrawableRes
        public static final int icon_collect_store=0x7f020145;
        @DrawableRes
        public static final int icon_collect_technician=0x7f020146;
        @DrawableRes
        public static final int icon_manager_browsehiestory=0x7f020147;
        @DrawableRes
        public static final int icon_manager_evaluate=0x7f020148;
        @DrawableRes
        public static final int icon_manager_health=0x7f020149;
        @DrawableRes
        public static final int icon_manager_platformgeneralize=0x7f02014a;
        @DrawableRes
        public static final int icon_manager_receiveaddress=0x7f02014b;
        @DrawableRes
        public static final int icon_mark_one=0x7f02014c;
        @DrawableRes
        public static final int icon_marka=0x7f02014d;
        @DrawableRes
        public static final int icon_member_card=0x7f02014e;
        @DrawableRes
        public static final int icon_pifa_address=0x7f02014f;
        @DrawableRes
        public static final int icon_pifa_goods=0x7f020150;
        @DrawableRes
        public static final int icon_pifa_health=0x7f020151;
        @DrawableRes
        public static final int icon_pifa_history=0x7f020152;
        @DrawableRes
        public static final int icon_pifa_pingjia=0x7f020153;
        @DrawableRes
        public static final int icon_pifa_setting=0x7f020154;
        @DrawableRes
        public static final int icon_pifa_store=0x7f020155;
        @DrawableRes
        public static final int icon_pifa_suggest_back=0x7f020156;
        @DrawableRes
        public static final int icon_refresh_normal=0x7f020157;
        @DrawableRes
        public static final int icon_refresh_select=0x7f020158;
        @DrawableRes
        public static final int icon_settings_contact=0x7f020159;
        @DrawableRes
        public static final int icon_settings_feedback=0x7f02015a;
        @DrawableRes
        public static final int icon_settings_setting=0x7f02015b;
        @DrawableRes
        public static final int icon_shanchu_focused=0x7f02015c;
        @DrawableRes
        public static final int icon_shanchu_unfocused=0x7f02015d;
        @DrawableRes
        public static final int icon_shop_aftersale=0x7f02015e;
        @DrawableRes
        public static final int icon_shop_evaluate=0x7f02015f;
        @DrawableRes
        public static final int icon_shop_payment=0x7f020160;
        @DrawableRes
        public static final int icon_shop_receive=0x7f020161;
        @DrawableRes
        public static final int icon_shop_sendout=0x7f020162;
        @DrawableRes
        public static final int img_news=0x7f020163;
        @DrawableRes
        public static final int location_icon=0x7f020164;
        @DrawableRes
        public static final int location_icon_gray=0x7f020165;
        /**
         * login (0x166) and its suffixed forms bottom, edit_normal, edit_pressed, error_icon and
         * top fill 0x167 to 0x16b in alphabetical order.
         */
        @DrawableRes
        public static final int login=0x7f020166;
        @DrawableRes
        public static final int login_bottom=0x7f020167;
        @DrawableRes
        public static final int login_edit_normal=0x7f020168;
        @DrawableRes
        public static final int login_edit_pressed=0x7f020169;
        @DrawableRes
        public static final int login_error_icon=0x7f02016a;
        @DrawableRes
        public static final int login_top=0x7f02016b;
        @DrawableRes
        public static final int logo=0x7f02016c;
        @DrawableRes
        public static final int logo_about=0x7f02016d;
        @DrawableRes
        public static final int lvxing=0x7f02016e;
        @DrawableRes
        public static final int mao=0x7f02016f;
        @DrawableRes
        public static final int maos=0x7f020170;
        @DrawableRes
        public static final int nav_more_normal=0x7f020171;
        @DrawableRes
        public static final int nav_setting_normal=0x7f020172;
        @DrawableRes
        public static final int navigation_empty_icon=0x7f020173;
        /**
         * navigation_empty_icon (0x173), navigation_one (0x174) and navigation_one_2 (0x175) are
         * consecutive.
         */
        @DrawableRes
        public static final int navigation_one=0x7f020174;
        @DrawableRes
        public static final int navigation_one_2=0x7f020175;
        @DrawableRes
        public static final int no_scending_icon=0x7f020176;
        /**
         * The five notification_ drawables close the literal run at 0x177 to 0x17b.
         * notification_bg_low_pressed holds 0x7f02017b, the highest value apart from the numbered
         * avd_ entries.
         */
        @DrawableRes
        public static final int notification_action_background=0x7f020177;
        @DrawableRes
        public static final int notification_bg=0x7f020178;
        @DrawableRes
        public static final int notification_bg_low=0x7f020179;
        @DrawableRes
        public static final int notification_bg_low_normal=0x7f02017a;
        @DrawableRes
        public static final int notification_bg_low_pressed=0x7f02017b;
    }

    /**
     * Color identifiers, all literals starting with 0x7f0c, quoted below by their low half.
     * __picker_common_primary and notification_action_color_filter hold 0x0000 and 0x0001, and the
     * other __picker_ colors take 0x0002 to 0x0009. The rest form two alphabetical runs:
     * abc_input_method_navigation_guard to window_bg at 0x000a to 0x006d, and
     * abc_background_cache_hint_selector_material_dark to switch_thumb_material_light at 0x006e to
     * 0x0086.
     */
    public static final class color {
        /**
         * __picker_black_40 is listed first but holds 0x0002, so neither line order nor the
         * __picker_ prefix tells the numeric order here.
         */
        @ColorRes
        public static final int __picker_black_40=0x7f0c0002;
        @ColorRes
        public static final int __picker_common_primary=0x7f0c0000;
        @ColorRes
        public static final int __picker_item_photo_border_n=0x7f0c0003;
        @ColorRes
        public static final int __picker_item_photo_border_selected=0x7f0c0004;
        @ColorRes
        public static final int __picker_pager_bg=0x7f0c0005;
        @ColorRes
        public static final int __picker_selected_bg=0x7f0c0006;
        /**
         * __picker_text_120 (0x7) precedes __picker_text_40 (0x8) and __picker_text_80 (0x9)
         * because the character 1 sorts before 4. The suffixes order as characters, not as
         * numbers.
         */
        @ColorRes
        public static final int __picker_text_120=0x7f0c0007;
        @ColorRes
        public static final int __picker_text_40=0x7f0c0008;
        @ColorRes
        public static final int __picker_text_80=0x7f0c0009;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark=0x7f0c006e;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light=0x7f0c006f;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material=0x7f0c0070;
        @ColorRes
        public static final int abc_btn_colored_text_material=0x7f0c0071;
        @ColorRes
        public static final int abc_color_highlight_material=0x7f0c0072;
        @ColorRes
        public static final int abc_hint_foreground_material_dark=0x7f0c0073;
        @ColorRes
        public static final int abc_hint_foreground_material_light=0x7f0c0074;
        @ColorRes
        public static final int abc_input_method_navigation_guard=0x7f0c000a;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark=0x7f0c0075;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light=0x7f0c0076;
        @ColorRes
        public static final int abc_primary_text_material_dark=0x7f0c0077;
        @ColorRes
        public static final int abc_primary_text_material_light=0x7f0c0078;
        /**
         * abc_search_url_text is 0x79 in the upper run, while abc_search_url_text_normal, _pressed
         * and _selected are 0x0b to 0x0d in the lower run. The longer names are numerically before
         * the shorter one.
         */
        @ColorRes
        public static final int abc_search_url_text=0x7f0c0079;
        @ColorRes
        public static final int abc_search_url_text_normal=0x7f0c000b;
        @ColorRes
        public static final int abc_search_url_text_pressed=0x7f0c000c;
        @ColorRes
        public static final int abc_search_url_text_selected=0x7f0c000d;
        @ColorRes
        public static final int abc_secondary_text_material_dark=0x7f0c007a;
        @ColorRes
        public static final int abc_secondary_text_material_light=0x7f0c007b;
        @ColorRes
        public static final int abc_tint_btn_checkable=0x7f0c007c;
        @ColorRes
        public static final int abc_tint_default=0x7f0c007d;
        @ColorRes
        public static final int abc_tint_edittext=0x7f0c007e;
        @ColorRes
        public static final int abc_tint_seek_thumb=0x7f0c007f;
        @ColorRes
        public static final int abc_tint_spinner=0x7f0c0080;
        @ColorRes
        public static final int abc_tint_switch_thumb=0x7f0c0081;
        @ColorRes
        public static final int abc_tint_switch_track=0x7f0c0082;
        @ColorRes
        public static final int accent_material_dark=0x7f0c000e;
        @ColorRes
        public static final int accent_material_light=0x7f0c000f;
        /**
         * background is 0x7f0c0010 here and 0x7f010038 in R2.attr; only the nested class tells the
         * two apart.
         */
        @ColorRes
        public static final int background=0x7f0c0010;
        @ColorRes
        public static final int background_floating_material_dark=0x7f0c0011;
        @ColorRes
        public static final int background_floating_material_light=0x7f0c0012;
        @ColorRes
        public static final int background_material_dark=0x7f0c0013;
        @ColorRes
        public static final int background_material_light=0x7f0c0014;
        @ColorRes
        public static final int black=0x7f0c0015;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark=0x7f0c0016;
        @ColorRes
        public static final int bright_foreground_disabled_material_light=0x7f0c0017;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark=0x7f0c0018;
        @ColorRes
        public static final int bright_foreground_inverse_material_light=0x7f0c0019;
        @ColorRes
        public static final int bright_foreground_material_dark=0x7f0c001a;
        @ColorRes
        public static final int bright_foreground_material_light=0x7f0c001b;
        @ColorRes
        public static final int button_material_dark=0x7f0c001c;
        @ColorRes
        public static final int button_material_light=0x7f0c001d;
        /**
         * As colors, colorAccent, colorPrimary and colorPrimaryDark are 0x1e, 0x1f and 0x20.
         * R2.attr uses the same three names for 0xb0, 0xae and 0xaf, in a different relative
         * order.
         */
        @ColorRes
        public static final int colorAccent=0x7f0c001e;
        @ColorRes
        public static final int colorPrimary=0x7f0c001f;
        @ColorRes
        public static final int colorPrimaryDark=0x7f0c0020;
        @ColorRes
        public static final int dark_gray=0x7f0c0021;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color=0x7f0c0022;
        /**
         * design_error (0x83) and design_tint_password_toggle (0x84) sit in the upper run, away
         * from the other design_ colors at 0x22 to 0x2c.
         */
        @ColorRes
        public static final int design_error=0x7f0c0083;
        @ColorRes
        public static final int design_fab_shadow_end_color=0x7f0c0023;
        @ColorRes
        public static final int design_fab_shadow_mid_color=0x7f0c0024;
        @ColorRes
        public static final int design_fab_shadow_start_color=0x7f0c0025;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color=0x7f0c0026;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color=0x7f0c0027;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color=0x7f0c0028;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color=0x7f0c0029;
        @ColorRes
        public static final int design_snackbar_background_color=0x7f0c002a;
        @ColorRes
        public static final int design_textinput_error_color_dark=0x7f0c002b;
        @ColorRes
        public static final int design_textinput_error_color_light=0x7f0c002c;
        @ColorRes
        public static final int design_tint_password_toggle=0x7f0c0084;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark=0x7f0c002d;
        @ColorRes
        public static final int dim_foreground_disabled_material_light=0x7f0c002e;
        @ColorRes
        public static final int dim_foreground_material_dark=0x7f0c002f;
        @ColorRes
        public static final int dim_foreground_material_light=0x7f0c0030;
        @ColorRes
        public static final int divider_line_color=0x7f0c0031;
        @ColorRes
        public static final int end_color=0x7f0c0032;
        @ColorRes
        public static final int font_orange=0x7f0c0033;
        @ColorRes
        public static final int foreground_material_dark=0x7f0c0034;
        @ColorRes
        public static final int foreground_material_light=0x7f0c0035;
        @ColorRes
        public static final int gray=0x7f0c0036;
        @ColorRes
        public static final int green=0x7f0c0037;
        @ColorRes
        public static final int highlighted_text_material_dark=0x7f0c0038;
        @ColorRes
        public static final int highlighted_text_material_light=0x7f0c0039;
        @ColorRes
        public static final int item_bg=0x7f0c003a;
        @ColorRes
        public static final int light_black=0x7f0c003b;
        @ColorRes
        public static final int light_gray=0x7f0c003c;
        @ColorRes
        public static final int line_bg=0x7f0c003d;
        @ColorRes
        public static final int line_gray=0x7f0c003e;
        @ColorRes
        public static final int main_tv_normal=0x7f0c003f;
        @ColorRes
        public static final int main_tv_select=0x7f0c0040;
        @ColorRes
        public static final int material_blue_grey_800=0x7f0c0041;
        @ColorRes
        public static final int material_blue_grey_900=0x7f0c0042;
        @ColorRes
        public static final int material_blue_grey_950=0x7f0c0043;
        @ColorRes
        public static final int material_deep_teal_200=0x7f0c0044;
        @ColorRes
        public static final int material_deep_teal_500=0x7f0c0045;
        /**
         * material_grey_50 (0x48) comes after material_grey_300 (0x47) because the character 5
         * sorts after 3.
         */
        @ColorRes
        public static final int material_grey_100=0x7f0c0046;
        @ColorRes
        public static final int material_grey_300=0x7f0c0047;
        @ColorRes
        public static final int material_grey_50=0x7f0c0048;
        @ColorRes
        public static final int material_grey_600=0x7f0c0049;
        @ColorRes
        public static final int material_grey_800=0x7f0c004a;
        @ColorRes
        public static final int material_grey_850=0x7f0c004b;
        @ColorRes
        public static final int material_grey_900=0x7f0c004c;
        /**
         * notification_action_color_filter is 0x0001, while notification_icon_bg_color and
         * notification_material_background_media_default_color are 0x4d and 0x4e.
         */
        @ColorRes
        public static final int notification_action_color_filter=0x7f0c0001;
        @ColorRes
        public static final int notification_icon_bg_color=0x7f0c004d;
        @ColorRes
        public static final int notification_material_background_media_default_color=0x7f0c004e;
        @ColorRes
        public static final int primary_dark_material_dark=0x7f0c004f;
        @ColorRes
        public static final int primary_dark_material_light=0x7f0c0050;
        @ColorRes
        public static final int primary_material_dark=0x7f0c0051;
        @ColorRes
        public static final int primary_material_light=0x7f0c0052;
        @ColorRes
        public static final int primary_text_default_material_dark=0x7f0c0053;
        @ColorRes
        public static final int primary_text_default_material_light=0x7f0c0054;
        @ColorRes
        public static final int primary_text_disabled_material_dark=0x7f0c0055;
        @ColorRes
        public static final int primary_text_disabled_material_light=0x7f0c0056;
        @ColorRes
        public static final int red=0x7f0c0057;
        @ColorRes
        public static final int ripple_material_dark=0x7f0c0058;
        @ColorRes
        public static final int ripple_material_light=0x7f0c0059;
        @ColorRes
        public static final int secondary_text_default_material_dark=0x7f0c005a;
        @ColorRes
        public static final int secondary_text_default_material_light=0x7f0c005b;
        @ColorRes
        public static final int secondary_text_disabled_material_dark=0x7f0c005c;
        @ColorRes
        public static final int secondary_text_disabled_material_light=0x7f0c005d;
        @ColorRes
        public static final int seller_text=0x7f0c005e;
        @ColorRes
        public static final int setting_text_color=0x7f0c005f;
        @ColorRes
        public static final int start_color=0x7f0c0060;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark=0x7f0c0061;
        @ColorRes
        public static final int switch_thumb_disabled_material_light=0x7f0c0062;
        /**
         * switch_thumb_material_dark and _light are 0x85 and 0x86, while the
         * switch_thumb_disabled_ and switch_thumb_normal_ colors are 0x61 to 0x64. The names are
         * close but the values are far apart.
         */
        @ColorRes
        public static final int switch_thumb_material_dark=0x7f0c0085;
        @ColorRes
        public static final int switch_thumb_material_light=0x7f0c0086;
        @ColorRes
        public static final int switch_thumb_normal_material_dark=0x7f0c0063;
        @ColorRes
        public static final int switch_thumb_normal_material_light=0x7f0c0064;
        @ColorRes
        public static final int text_black=0x7f0c0065;
        @ColorRes
        public static final int text_ci=0x7f0c0066;
        @ColorRes
        public static final int text_gray=0x7f0c0067;
        @ColorRes
        public static final int text_normal=0x7f0c0068;
        @ColorRes
        public static final int tint_background=0x7f0c0069;
        @ColorRes
        public static final int transparent=0x7f0c006a;
        @ColorRes
        public static final int view_bg=0x7f0c006b;
        @ColorRes
        public static final int white=0x7f0c006c;
        @ColorRes
        public static final int window_bg=0x7f0c006d;
    }

    /**
     * The five boolean literals run 0x7f0a0000 to 0x7f0a0004, one per line, in alphabetical order.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs=0x7f0a0000;
        @BoolRes
        public static final int abc_allow_stacked_button_bar=0x7f0a0001;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps=0x7f0a0002;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside=0x7f0a0003;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f0a0004;
    }

    /**
     * Attribute identifiers, literals starting with 0x7f01, quoted below by their low half. Lines
     * follow ASCII order, for example borderWidth, then border_color, then borderlessButtonStyle,
     * since W (0x57) < underscore (0x5f) < l. Values do not follow that order: the list opens at
     * actionBarDivider (0x72), and the lowest values belong to constraintSet and drawerArrowStyle.
     */
    public static final class attr {
        /**
         * The 28 values 0x67 to 0x82 all belong to action* names, from actionBarTabStyle at 0x67
         * to actionModePopupWindowStyle at 0x82. Other action* names fall outside that block:
         * actionDropDownStyle 0x89, actionButtonStyle 0x8d, and actionLayout, actionViewClass and
         * actionProviderClass at 0x109 to 0x10b.
         */
        @AttrRes
        public static final int actionBarDivider=0x7f010072;
        @AttrRes
        public static final int actionBarItemBackground=0x7f010073;
        @AttrRes
        public static final int actionBarPopupTheme=0x7f01006c;
        @AttrRes
        public static final int actionBarSize=0x7f010071;
        @AttrRes
        public static final int actionBarSplitStyle=0x7f01006e;
        @AttrRes
        public static final int actionBarStyle=0x7f01006d;
        @AttrRes
        public static final int actionBarTabBarStyle=0x7f010068;
        @AttrRes
        public static final int actionBarTabStyle=0x7f010067;
        @AttrRes
        public static final int actionBarTabTextStyle=0x7f010069;
        @AttrRes
        public static final int actionBarTheme=0x7f01006f;
        @AttrRes
        public static final int actionBarWidgetTheme=0x7f010070;
        @AttrRes
        public static final int actionButtonStyle=0x7f01008d;
        @AttrRes
        public static final int actionDropDownStyle=0x7f010089;
        @AttrRes
        public static final int actionLayout=0x7f010109;
        @AttrRes
        public static final int actionMenuTextAppearance=0x7f010074;
        @AttrRes
        public static final int actionMenuTextColor=0x7f010075;
        @AttrRes
        public static final int actionModeBackground=0x7f010078;
        @AttrRes
        public static final int actionModeCloseButtonStyle=0x7f010077;
        @AttrRes
        public static final int actionModeCloseDrawable=0x7f01007a;
        @AttrRes
        public static final int actionModeCopyDrawable=0x7f01007c;
        @AttrRes
        public static final int actionModeCutDrawable=0x7f01007b;
        @AttrRes
        public static final int actionModeFindDrawable=0x7f010080;
        @AttrRes
        public static final int actionModePasteDrawable=0x7f01007d;
        @AttrRes
        public static final int actionModePopupWindowStyle=0x7f010082;
        @AttrRes
        public static final int actionModeSelectAllDrawable=0x7f01007e;
        @AttrRes
        public static final int actionModeShareDrawable=0x7f01007f;
        @AttrRes
        public static final int actionModeSplitBackground=0x7f010079;
        @AttrRes
        public static final int actionModeStyle=0x7f010076;
        @AttrRes
        public static final int actionModeWebSearchDrawable=0x7f010081;
        @AttrRes
        public static final int actionOverflowButtonStyle=0x7f01006a;
        @AttrRes
        public static final int actionOverflowMenuStyle=0x7f01006b;
        @AttrRes
        public static final int actionProviderClass=0x7f01010b;
        @AttrRes
        public static final int actionViewClass=0x7f01010a;
        @AttrRes
        public static final int activityChooserViewStyle=0x7f010095;
        @AttrRes
        public static final int alertDialogButtonGroupStyle=0x7f0100b9;
        @AttrRes
        public static final int alertDialogCenterButtons=0x7f0100ba;
        @AttrRes
        public static final int alertDialogStyle=0x7f0100b8;
        @AttrRes
        public static final int alertDialogTheme=0x7f0100bb;
        @AttrRes
        public static final int allowStacking=0x7f0100d1;
        /**
         * alpha (0xe5), buttonTint (0xe6), buttonTintMode (0xe7) and canLoop (0xe8) are
         * consecutive despite unrelated names.
         */
        @AttrRes
        public static final int alpha=0x7f0100e5;
        @AttrRes
        public static final int animDuration=0x7f010104;
        @AttrRes
        public static final int arrowHeadLength=0x7f0100f8;
        @AttrRes
        public static final int arrowShaftLength=0x7f0100f9;
        @AttrRes
        public static final int autoCompleteTextViewStyle=0x7f0100c0;
        /**
         * background is 0x38, backgroundStacked 0x39 and backgroundSplit 0x3a, so numerically
         * Stacked precedes Split, the reverse of the listing.
         */
        @AttrRes
        public static final int background=0x7f010038;
        @AttrRes
        public static final int backgroundSplit=0x7f01003a;
        @AttrRes
        public static final int backgroundStacked=0x7f010039;
        /**
         * backgroundTint (0x169) and backgroundTintMode (0x16a) run straight into
         * border_thickness, border_inside_color and border_outside_color at 0x16b to 0x16d.
         */
        @AttrRes
        public static final int backgroundTint=0x7f010169;
        @AttrRes
        public static final int backgroundTintMode=0x7f01016a;
        @AttrRes
        public static final int barLength=0x7f0100fa;
        /**
         * behavior_peekHeight (0xce), behavior_hideable (0xcf) and behavior_skipCollapsed (0xd0)
         * are consecutive. behavior_autoHide (0x101) and behavior_overlapTop (0x11d) lie apart
         * from them and from each other.
         */
        @AttrRes
        public static final int behavior_autoHide=0x7f010101;
        @AttrRes
        public static final int behavior_hideable=0x7f0100cf;
        @AttrRes
        public static final int behavior_overlapTop=0x7f01011d;
        @AttrRes
        public static final int behavior_peekHeight=0x7f0100ce;
        @AttrRes
        public static final int behavior_skipCollapsed=0x7f0100d0;
        /**
         * borderWidth (0xff) and border_width (0xd2) are two different attributes whose names
         * differ only in case and underscore. border_width is followed directly by border_color at
         * 0xd3.
         */
        @AttrRes
        public static final int borderWidth=0x7f0100ff;
        @AttrRes
        public static final int border_color=0x7f0100d3;
        @AttrRes
        public static final int border_inside_color=0x7f01016c;
        @AttrRes
        public static final int border_outside_color=0x7f01016d;
        @AttrRes
        public static final int border_thickness=0x7f01016b;
        @AttrRes
        public static final int border_width=0x7f0100d2;
        @AttrRes
        public static final int borderlessButtonStyle=0x7f010092;
        @AttrRes
        public static final int bottomSheetDialogTheme=0x7f0100f1;
        @AttrRes
        public static final int bottomSheetStyle=0x7f0100f2;
        @AttrRes
        public static final int buttonBarButtonStyle=0x7f01008f;
        /**
         * buttonBarPositiveButtonStyle 0xbd, Negative 0xbe and Neutral 0xbf run on into
         * autoCompleteTextViewStyle 0xc0, buttonStyle 0xc1, buttonStyleSmall 0xc2, checkboxStyle
         * 0xc3, checkedTextViewStyle 0xc4 and editTextStyle 0xc5.
         */
        @AttrRes
        public static final int buttonBarNegativeButtonStyle=0x7f0100be;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle=0x7f0100bf;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle=0x7f0100bd;
        @AttrRes
        public static final int buttonBarStyle=0x7f01008e;
        @AttrRes
        public static final int buttonGravity=0x7f01015e;
        @AttrRes
        public static final int buttonPanelSideLayout=0x7f01004d;
        @AttrRes
        public static final int buttonStyle=0x7f0100c1;
        @AttrRes
        public static final int buttonStyleSmall=0x7f0100c2;
        @AttrRes
        public static final int buttonTint=0x7f0100e6;
        @AttrRes
        public static final int buttonTintMode=0x7f0100e7;
        @AttrRes
        public static final int canLoop=0x7f0100e8;
        @AttrRes
        public static final int checkboxStyle=0x7f0100c3;
        @AttrRes
        public static final int checkedTextViewStyle=0x7f0100c4;
        /**
         * closeIcon (0x122) sits right after defaultQueryHint (0x121), while commitIcon is at
         * 0x127.
         */
        @AttrRes
        public static final int closeIcon=0x7f010122;
        @AttrRes
        public static final int closeItemLayout=0x7f01004a;
        /**
         * buttonGravity (0x15e), collapseIcon (0x15f) and collapseContentDescription (0x160) are
         * consecutive, with Icon numerically before ContentDescription.
         */
        @AttrRes
        public static final int collapseContentDescription=0x7f010160;
        @AttrRes
        public static final int collapseIcon=0x7f01015f;
        /**
         * collapsedTitleGravity (0xe0) and expandedTitleGravity (0xe1) are adjacent. The
         * expandedTitleMargin group fills 0xd4 to 0xd8 (plain, Start, Top, End, Bottom), then come
         * expandedTitleTextAppearance 0xd9, collapsedTitleTextAppearance 0xda and contentScrim
         * 0xdb.
         */
        @AttrRes
        public static final int collapsedTitleGravity=0x7f0100e0;
        @AttrRes
        public static final int collapsedTitleTextAppearance=0x7f0100da;
        @AttrRes
        public static final int color=0x7f0100f4;
        /**
         * In R2.attr, colorPrimary 0xae, colorPrimaryDark 0xaf and colorAccent 0xb0 begin a run
         * through colorControlNormal, Activated and Highlight, colorButtonNormal,
         * colorSwitchThumbNormal, controlBackground and colorBackgroundFloating at 0xb7. The
         * alertDialog attributes continue it to 0xbb.
         */
        @AttrRes
        public static final int colorAccent=0x7f0100b0;
        @AttrRes
        public static final int colorBackgroundFloating=0x7f0100b7;
        @AttrRes
        public static final int colorButtonNormal=0x7f0100b4;
        @AttrRes
        public static final int colorControlActivated=0x7f0100b2;
        @AttrRes
        public static final int colorControlHighlight=0x7f0100b3;
        @AttrRes
        public static final int colorControlNormal=0x7f0100b1;
        @AttrRes
        public static final int colorPrimary=0x7f0100ae;
        @AttrRes
        public static final int colorPrimaryDark=0x7f0100af;
        @AttrRes
        public static final int colorSwitchThumbNormal=0x7f0100b5;
        @AttrRes
        public static final int commitIcon=0x7f010127;
        /**
         * constraintSet holds 0x0000 and drawerArrowStyle 0x0001, the two lowest attribute values,
         * though both are listed mid-class.
         */
        @AttrRes
        public static final int constraintSet=0x7f010000;
        /**
         * The contentInset attributes are consecutive in this order: Start 0x42, End 0x43, Left
         * 0x44, Right 0x45, StartWithNavigation 0x46, EndWithActions 0x47. elevation follows at
         * 0x48.
         */
        @AttrRes
        public static final int contentInsetEnd=0x7f010043;
        @AttrRes
        public static final int contentInsetEndWithActions=0x7f010047;
        @AttrRes
        public static final int contentInsetLeft=0x7f010044;
        @AttrRes
        public static final int contentInsetRight=0x7f010045;
        @AttrRes
        public static final int contentInsetStart=0x7f010042;
        @AttrRes
        public static final int contentInsetStartWithNavigation=0x7f010046;
        @AttrRes
        public static final int contentScrim=0x7f0100db;
        @AttrRes
        public static final int controlBackground=0x7f0100b6;
        /**
         * errorEnabled (0x149) and errorTextAppearance (0x14a) sit just below counterEnabled
         * 0x14b, counterMaxLength 0x14c, counterTextAppearance 0x14d and
         * counterOverflowTextAppearance 0x14e, although they are listed after them.
         */
        @AttrRes
        public static final int counterEnabled=0x7f01014b;
        @AttrRes
        public static final int counterMaxLength=0x7f01014c;
        @AttrRes
        public static final int counterOverflowTextAppearance=0x7f01014e;
        @AttrRes
        public static final int counterTextAppearance=0x7f01014d;
        @AttrRes
        public static final int customNavigationLayout=0x7f01003b;
        @AttrRes
        public static final int defaultQueryHint=0x7f010121;
        @AttrRes
        public static final int dialogPreferredPadding=0x7f010087;
        @AttrRes
        public static final int dialogTheme=0x7f010086;
        @AttrRes
        public static final int displayOptions=0x7f010031;
        @AttrRes
        public static final int divider=0x7f010037;
        @AttrRes
        public static final int dividerHorizontal=0x7f010094;
        @AttrRes
        public static final int dividerPadding=0x7f010107;
        @AttrRes
        public static final int dividerVertical=0x7f010093;
        /**
         * drawableSize (0xf6), gapBetweenBars (0xf7), arrowHeadLength (0xf8), arrowShaftLength
         * (0xf9) and barLength (0xfa) are consecutive, with color two below at 0xf4.
         */
        @AttrRes
        public static final int drawableSize=0x7f0100f6;
        @AttrRes
        public static final int drawerArrowStyle=0x7f010001;
        @AttrRes
        public static final int dropDownListViewStyle=0x7f0100a6;
        @AttrRes
        public static final int dropdownListPreferredItemHeight=0x7f01008a;
        @AttrRes
        public static final int editTextBackground=0x7f01009b;
        @AttrRes
        public static final int editTextColor=0x7f01009a;
        @AttrRes
        public static final int editTextStyle=0x7f0100c5;
        @AttrRes
        public static final int elevation=0x7f010048;
        @AttrRes
        public static final int errorEnabled=0x7f010149;
        @AttrRes
        public static final int errorTextAppearance=0x7f01014a;
        @AttrRes
        public static final int expandActivityOverflowButtonDrawable=0x7f01004c;
        @AttrRes
        public static final int expanded=0x7f010053;
        @AttrRes
        public static final int expandedTitleGravity=0x7f0100e1;
        @AttrRes
        public static final int expandedTitleMargin=0x7f0100d4;
        @AttrRes
        public static final int expandedTitleMarginBottom=0x7f0100d8;
        @AttrRes
        public static final int expandedTitleMarginEnd=0x7f0100d7;
        @AttrRes
        public static final int expandedTitleMarginStart=0x7f0100d5;
        @AttrRes
        public static final int expandedTitleMarginTop=0x7f0100d6;
        @AttrRes
        public static final int expandedTitleTextAppearance=0x7f0100d9;
        /**
         * fabSize 0xfd, borderWidth 0xff, behavior_autoHide 0x101, foregroundInsidePadding 0x102,
         * gap 0x103 and animDuration 0x104 lie close together despite unrelated names.
         */
        @AttrRes
        public static final int fabSize=0x7f0100fd;
        @AttrRes
        public static final int foregroundInsidePadding=0x7f010102;
        @AttrRes
        public static final int gap=0x7f010103;
        /**
         * gapBetweenBars (0xf7) is a separate attribute from gap (0x103). The shared prefix means
         * nothing to Java or to resource lookup, and this last line of R2.attr holds neither its
         * lowest nor its highest value.
         */
        @AttrRes
        public static final int gapBetweenBars=0x7f0100f7;
    }
}
