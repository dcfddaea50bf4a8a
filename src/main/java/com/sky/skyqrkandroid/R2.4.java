package com.sky.skyqrkandroid;

import android.support.annotation.DrawableRes;

// Generated drawable resource identifiers.
public final class R2 {
    /**
     * Every value in this class shares the high 16 bits 0x7f02. In the standard Android resource
     * ID layout, the top byte 0x7f is the application package and the next byte 0x02 is the
     * resource type, here drawable. The low 16 bits are the entry index within that type. So any
     * new drawable ID must also start with 0x7f02, or it would name a resource of another type or
     * package.
     */
    public static final class drawable {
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
        @DrawableRes
        public static final int avd_hide_password=0x7f02006f;
        /**
         * The numbered variants break the sequence. The neighbouring entries run 0x7f02006f,
         * 0x7f020070, but avd_hide_password_1 through _3 sit at 0x7f0201e9 to 0x7f0201eb. The
         * order of fields in this file is therefore not entry order. An ID cannot be worked out by
         * adding an offset to a neighbour's value.
         */
        @DrawableRes
        public static final int avd_hide_password_1=0x7f0201e9;
        @DrawableRes
        public static final int avd_hide_password_2=0x7f0201ea;
        @DrawableRes
        public static final int avd_hide_password_3=0x7f0201eb;
        /**
         * Numbering picks up again right after avd_hide_password: 0x7f02006f is followed by
         * 0x7f020070. The three numbered show variants then continue the separate high run at
         * 0x7f0201ec to 0x7f0201ee, directly after the hide variants' 0x7f0201eb.
         */
        @DrawableRes
        public static final int avd_show_password=0x7f020070;
        @DrawableRes
        public static final int avd_show_password_1=0x7f0201ec;
        @DrawableRes
        public static final int avd_show_password_2=0x7f0201ed;
        @DrawableRes
        public static final int avd_show_password_3=0x7f0201ee;
        /**
         * From here the IDs rise by one per field in alphabetical order again, starting with
         * 0x7f020071 for b_age.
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
         * The four signal-level drawables hold consecutive entries 0x0132 to 0x0135, followed by
         * ic_rssi_bar at 0x0136. Code may compute an ID from a level by adding it to the 0 bar
         * value. That arithmetic holds only while these entries stay adjacent and in this order.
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
         * navigation_one and navigation_one_2 are separate entries, 0x0174 and 0x0175. The suffix
         * does not make one an alias of the other.
         */
        @DrawableRes
        public static final int navigation_one=0x7f020174;
        @DrawableRes
        public static final int navigation_one_2=0x7f020175;
        @DrawableRes
        public static final int no_scending_icon=0x7f020176;
        @DrawableRes
        public static final int notification_action_background=0x7f020177;
        @DrawableRes
        public static final int notification_bg=0x7f020178;
        @DrawableRes
        public static final int notification_bg_low=0x7f020179;
        @DrawableRes
        public static final int notification_bg_low_normal=0x7f02017a;
        /**
         * The last value shown is 0x7f02017b, entry 0x017b, which is 379. The separate numbered
         * password run at 0x01e9 to 0x01ee lies above it. So the largest drawable entry here is
         * not the last field in the file.
         */
        @DrawableRes
        public static final int notification_bg_low_pressed=0x7f02017b;
    }
}
