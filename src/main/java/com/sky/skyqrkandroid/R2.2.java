package com.sky.skyqrkandroid;

import android.support.annotation.IdRes;

/**
 * Id constants for this module's views, one final int per resource name. Each value must equal the
 * id the resource build assigned to that name in the same build. A mismatch makes a view lookup
 * return null or the wrong view. These are static final ints with constant initializers, so javac
 * copies the number into every class that reads one. A changed value reaches already-compiled
 * callers only after they are recompiled.
 */
public final class R2 {
    public static final class id {
        @IdRes public static final int rv_fragment_home_type_product=0x7f0d03a7;
        @IdRes public static final int rv_fragment_wholesale_category_right=0x7f0d03ec;
        @IdRes public static final int rv_fragment_wholesale_home_venue_shop=0x7f0d03f8;
        @IdRes public static final int rv_fragment_wholesale_orders=0x7f0d03fa;
        /**
         * Fields are sorted by name, not by value. rv_photos has entry 0x004b but comes after
         * entries in the 0x03xx range. Neighbouring fields do not have neighbouring ids, and no id
         * can be derived from another by adding an offset.
         */
        @IdRes public static final int rv_photos=0x7f0d004b;
        @IdRes public static final int sc_activity_wholesale_store_products=0x7f0d02f6;
        /**
         * Short generic names like screen, scroll and snap share this class with screen-specific
         * ones. A name appears only once whichever layout declares it, so views with the same name
         * in different layouts share one id.
         */
        @IdRes public static final int screen=0x7f0d0029;
        @IdRes public static final int scroll=0x7f0d0025;
        @IdRes public static final int scrollIndicatorDown=0x7f0d0067;
        @IdRes public static final int scrollIndicatorUp=0x7f0d0063;
        @IdRes public static final int scrollView=0x7f0d0064;
        @IdRes public static final int scrollable=0x7f0d0048;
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
        @IdRes public static final int shop_icon=0x7f0d045d;
        @IdRes public static final int shop_layout=0x7f0d045c;
        @IdRes public static final int shop_name=0x7f0d045e;
        @IdRes public static final int shortcut=0x7f0d0070;
        /**
         * showCustom, showHome and showTitle sit at consecutive entries 0x001e to 0x0020. That
         * adjacency comes from assignment order and is not a rule other code may depend on.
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
        @IdRes public static final int src_atop=0x7f0d002a;
        @IdRes public static final int src_in=0x7f0d002b;
        @IdRes public static final int src_over=0x7f0d002c;
        @IdRes public static final int start=0x7f0d0037;
        /**
         * Ids such as this one are defined in the platform or library resources that this module
         * builds against, not in the app's own layouts. Removing such a field breaks callers even
         * if no app layout mentions the name.
         */
        @IdRes public static final int status_bar_latest_event_content=0x7f0d04fb;
        @IdRes public static final int submenuarrow=0x7f0d0072;
        @IdRes public static final int submit_area=0x7f0d0083;
        @IdRes public static final int surfaceview_activity_capture=0x7f0d00b1;
        @IdRes public static final int sv_activity_category_product=0x7f0d00c5;
        @IdRes public static final int tabMode=0x7f0d001b;
        /**
         * text is 0x050b and text2 is 0x0509, so a higher numeric suffix in a name does not mean a
         * higher id.
         */
        @IdRes public static final int text=0x7f0d050b;
        @IdRes public static final int text2=0x7f0d0509;
        @IdRes public static final int textSpacerNoButtons=0x7f0d0066;
        @IdRes public static final int textSpacerNoTitle=0x7f0d0065;
        @IdRes public static final int text_input_password_toggle=0x7f0d0341;
        @IdRes public static final int textinput_counter=0x7f0d000a;
        @IdRes public static final int textinput_error=0x7f0d000b;
        @IdRes public static final int time=0x7f0d0501;
        @IdRes public static final int title=0x7f0d005e;
        @IdRes public static final int titleDividerNoCustom=0x7f0d006d;
        @IdRes public static final int title_template=0x7f0d006b;
        @IdRes public static final int tl_activity_all_comments=0x7f0d0147;
        @IdRes public static final int tl_activity_home_technician_details=0x7f0d014f;
        @IdRes public static final int tl_activity_specialty_pavilion_category=0x7f0d02e4;
        @IdRes public static final int tl_activity_suppliers_store=0x7f0d0271;
        @IdRes public static final int tl_activity_wholesale_orders=0x7f0d02b4;
        @IdRes public static final int tl_activity_wholesale_store_product=0x7f0d02b2;
        @IdRes public static final int toolbar=0x7f0d0054;
        @IdRes public static final int top=0x7f0d0038;
        @IdRes public static final int topPanel=0x7f0d006a;
        @IdRes public static final int touch_outside=0x7f0d0338;
        @IdRes public static final int transition_current_scene=0x7f0d000c;
        @IdRes public static final int transition_scene_layoutid_cache=0x7f0d000d;
        @IdRes public static final int tv_activity_about_app_introduce=0x7f0d008a;
        @IdRes public static final int tv_activity_about_app_version=0x7f0d0087;
        @IdRes public static final int tv_activity_about_updateversion_name=0x7f0d0089;
        @IdRes public static final int tv_activity_address_edit_area=0x7f0d0095;
        @IdRes public static final int tv_activity_address_edit_city=0x7f0d0094;
        @IdRes public static final int tv_activity_address_edit_province=0x7f0d0093;
        @IdRes public static final int tv_activity_address_edit_save=0x7f0d0099;
        @IdRes public static final int tv_activity_address_manager=0x7f0d008d;
        @IdRes public static final int tv_activity_archive_history=0x7f0d009e;
        @IdRes public static final int tv_activity_archive_recent=0x7f0d009d;
        @IdRes public static final int tv_activity_attention_project=0x7f0d00a3;
        @IdRes public static final int tv_activity_attention_technician=0x7f0d00a4;
        /**
         * The bodydata and standards fields come in pairs with the same suffix. In each pair the
         * standards id is one below the bodydata id, for example bmi at 0x030c and 0x030d. Callers
         * still need to use the named field for each view, because a later build can assign
         * entries differently.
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
        @IdRes public static final int tv_activity_category_all=0x7f0d00b8;
        @IdRes public static final int tv_activity_category_filtrate=0x7f0d00c2;
        @IdRes public static final int tv_activity_category_more=0x7f0d00ca;
        @IdRes public static final int tv_activity_category_null=0x7f0d00cb;
        @IdRes public static final int tv_activity_category_price=0x7f0d00bb;
        @IdRes public static final int tv_activity_category_sale=0x7f0d00bf;
        @IdRes public static final int tv_activity_clock_more=0x7f0d00cf;
        @IdRes public static final int tv_activity_clock_state=0x7f0d00cc;
        @IdRes public static final int tv_activity_collect_product=0x7f0d00d2;
        @IdRes public static final int tv_activity_collect_store=0x7f0d00d3;
        @IdRes public static final int tv_activity_comment_all=0x7f0d00d8;
        @IdRes public static final int tv_activity_comment_alltotal=0x7f0d00d9;
        @IdRes public static final int tv_activity_comment_cha=0x7f0d00e1;
        @IdRes public static final int tv_activity_comment_chatotal=0x7f0d00e2;
        @IdRes public static final int tv_activity_comment_hao=0x7f0d00db;
        @IdRes public static final int tv_activity_comment_haototal=0x7f0d00dc;
        @IdRes public static final int tv_activity_comment_zhong=0x7f0d00de;
        @IdRes public static final int tv_activity_comment_zhongtotal=0x7f0d00df;
        /**
         * Field names are case-sensitive Java identifiers and must be unique within this class. A
         * second field with the same name will not compile, even if its value differs.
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
        @IdRes public static final int tv_activity_evalute_commit=0x7f0d0116;
        @IdRes public static final int tv_activity_find_pwd_error=0x7f0d0119;
        @IdRes public static final int tv_activity_find_pwd_mobile=0x7f0d011a;
        @IdRes public static final int tv_activity_fragment_suppliers_store_name=0x7f0d0518;
        @IdRes public static final int tv_activity_fragment_suppliers_store_one=0x7f0d051c;
        @IdRes public static final int tv_activity_fragment_suppliers_store_three=0x7f0d0520;
        @IdRes public static final int tv_activity_fragment_suppliers_store_two=0x7f0d051e;
        @IdRes public static final int tv_activity_fragment_suppliers_store_zhu_ying=0x7f0d0519;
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
        @IdRes public static final int tv_activity_logistics_com=0x7f0d0160;
        @IdRes public static final int tv_activity_logistics_nu=0x7f0d0161;
        @IdRes public static final int tv_activity_logistics_productname=0x7f0d015f;
        /**
         * tv_activity_main and tv_activity_main_cart are unrelated constants. A shared name prefix
         * says nothing about how the views nest or about their ids (0x0174 and 0x0170).
         */
        @IdRes public static final int tv_activity_main=0x7f0d0174;
        @IdRes public static final int tv_activity_main_cart=0x7f0d0170;
        @IdRes public static final int tv_activity_main_cart_count=0x7f0d016f;
        @IdRes public static final int tv_activity_main_category=0x7f0d0169;
        @IdRes public static final int tv_activity_main_home=0x7f0d0166;
        @IdRes public static final int tv_activity_main_personal=0x7f0d0173;
        @IdRes public static final int tv_activity_main_store=0x7f0d016c;
        @IdRes public static final int tv_activity_order_all=0x7f0d0179;
        @IdRes public static final int tv_activity_order_complete=0x7f0d0181;
        @IdRes public static final int tv_activity_order_unpay=0x7f0d017b;
        @IdRes public static final int tv_activity_order_unsend=0x7f0d017d;
        @IdRes public static final int tv_activity_order_unshipped=0x7f0d017f;
        @IdRes public static final int tv_activity_param_param_introduce=0x7f0d0192;
        @IdRes public static final int tv_activity_param_param_name=0x7f0d0191;
        @IdRes public static final int tv_activity_param_param_standard=0x7f0d0195;
        @IdRes public static final int tv_activity_param_param_value=0x7f0d0194;
        @IdRes public static final int tv_activity_pay_confirm=0x7f0d0197;
        @IdRes public static final int tv_activity_pay_orderinfo=0x7f0d0198;
        @IdRes public static final int tv_activity_pay_ordertotal=0x7f0d0199;
        @IdRes public static final int tv_activity_personal_information_birthday=0x7f0d01a3;
        @IdRes public static final int tv_activity_personal_information_height=0x7f0d01a2;
        @IdRes public static final int tv_activity_personal_information_name=0x7f0d01a0;
        @IdRes public static final int tv_activity_personal_information_phone=0x7f0d01a4;
        @IdRes public static final int tv_activity_personal_information_sex=0x7f0d01a1;
        @IdRes public static final int tv_activity_product_allproduct_num=0x7f0d01c5;
        @IdRes public static final int tv_activity_product_allproject_num=0x7f0d01c6;
        @IdRes public static final int tv_activity_product_buy=0x7f0d01d6;
        @IdRes public static final int tv_activity_product_cart=0x7f0d01d5;
        @IdRes public static final int tv_activity_product_collect=0x7f0d01d3;
        @IdRes public static final int tv_activity_product_comment=0x7f0d01ca;
        @IdRes public static final int tv_activity_product_contactseller=0x7f0d01c8;
        @IdRes public static final int tv_activity_product_current_price=0x7f0d01b0;
        @IdRes public static final int tv_activity_product_followed_num=0x7f0d01c4;
        @IdRes public static final int tv_activity_product_freight=0x7f0d01b2;
        @IdRes public static final int tv_activity_product_go_cart=0x7f0d01d4;
        @IdRes public static final int tv_activity_product_instore=0x7f0d01c7;
        @IdRes public static final int tv_activity_product_logisticsservice=0x7f0d01c3;
        @IdRes public static final int tv_activity_product_name=0x7f0d01af;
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
        @IdRes public static final int tv_activity_product_storedescribe=0x7f0d01c0;
        @IdRes public static final int tv_activity_product_storename=0x7f0d01bf;
        @IdRes public static final int tv_activity_product_stroreservice=0x7f0d01c2;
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
        @IdRes public static final int tv_activity_search_type=0x7f0d01f1;
        @IdRes public static final int tv_activity_search_web_view_message=0x7f0d0227;
        @IdRes public static final int tv_activity_search_web_view_title=0x7f0d0226;
        @IdRes public static final int tv_activity_setting_username=0x7f0d0249;
        @IdRes public static final int tv_activity_store_allproduct=0x7f0d025b;
        @IdRes public static final int tv_activity_store_allproduct_num=0x7f0d025a;
        @IdRes public static final int tv_activity_store_allproject=0x7f0d025e;
        @IdRes public static final int tv_activity_store_allproject_num=0x7f0d025d;
        @IdRes public static final int tv_activity_store_bottom_allproduct=0x7f0d0262;
        @IdRes public static final int tv_activity_store_bottom_allproject=0x7f0d0263;
        @IdRes public static final int tv_activity_store_collect=0x7f0d0255;
        @IdRes public static final int tv_activity_store_followed_num=0x7f0d025f;
        @IdRes public static final int tv_activity_store_home=0x7f0d0258;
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
        @IdRes public static final int tv_activity_user_info_user_age=0x7f0d054e;
        @IdRes public static final int tv_activity_user_info_user_birthday=0x7f0d027e;
        @IdRes public static final int tv_activity_user_info_user_height=0x7f0d027f;
        @IdRes public static final int tv_activity_user_info_user_sex=0x7f0d027a;
        @IdRes public static final int tv_activity_user_info_user_truename=0x7f0d0278;
        @IdRes public static final int tv_activity_wholesale_cart=0x7f0d0292;
        @IdRes public static final int tv_activity_wholesale_cart_count=0x7f0d0291;
        @IdRes public static final int tv_activity_wholesale_category=0x7f0d028e;
        @IdRes public static final int tv_activity_wholesale_home=0x7f0d028b;
        /**
         * Add or remove entries only together with the matching resource, and keep the value
         * identical to the one the resource build produced for that name. An id found here but
         * missing from the inflated layout makes the lookup return null at runtime; the compiler
         * will not report it.
         */
        @IdRes public static final int tv_activity_wholesale_product_allproduct_num=0x7f0d02ce;
    }
}
