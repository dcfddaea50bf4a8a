package com.sky.skyqrkandroid;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds resource IDs as static final int constants. Java inlines such constants into every class
 * that reads them at compile time, so a changed value here reaches callers only when they are
 * recompiled. Being compile-time constants, they are valid as annotation arguments and switch case
 * labels.
 */
public final class R2 {

    
    /**
     * Every entry here shares type byte 0x0c, so within this class only the low 16 bits tell
     * entries apart. No two fields may hold the same value.
     */
    public static final class color {
        /**
         * A color ID is not an ARGB value. It must be resolved through Resources or ContextCompat
         * before it is drawn. Passing the raw int to an API that expects a color paints the ID's
         * bits as a color.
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
         * The name background also appears in attr with a different ID and type (0x7f010038). The
         * enclosing class name is what tells them apart, so a static import of both would be
         * ambiguous.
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
         * colorAccent, colorPrimary and colorPrimaryDark also exist in attr with other IDs. This
         * one names a fixed color resource. The attr version names a theme attribute whose value
         * depends on the active theme.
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
     * These IDs share type byte 0x0a. The boolean itself is not stored here. It is read with
     * Resources.getBoolean and can differ by device configuration, so callers must not cache one
     * result across configuration changes.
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
     * These IDs share type byte 0x01 and name theme or style attributes, not values. A value is
     * obtained through the current Theme, for example with resolveAttribute or
     * obtainStyledAttributes. The same ID can yield different values under different themes.
     */
    public static final class attr {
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
         * Shares its name with color.background but is a separate attribute ID (0x7f010038 against
         * 0x7f0c0010). The two are not interchangeable.
         */
        @AttrRes
        public static final int background=0x7f010038;
        @AttrRes
        public static final int backgroundSplit=0x7f01003a;
        @AttrRes
        public static final int backgroundStacked=0x7f010039;
        @AttrRes
        public static final int backgroundTint=0x7f010169;
        @AttrRes
        public static final int backgroundTintMode=0x7f01016a;
        @AttrRes
        public static final int barLength=0x7f0100fa;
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
        @AttrRes
        public static final int closeIcon=0x7f010122;
        @AttrRes
        public static final int closeItemLayout=0x7f01004a;
        @AttrRes
        public static final int collapseContentDescription=0x7f010160;
        @AttrRes
        public static final int collapseIcon=0x7f01015f;
        @AttrRes
        public static final int collapsedTitleGravity=0x7f0100e0;
        @AttrRes
        public static final int collapsedTitleTextAppearance=0x7f0100da;
        @AttrRes
        public static final int color=0x7f0100f4;
        /**
         * An attribute ID for the theme's accent. Reading it needs theme resolution. It cannot go
         * straight to Resources.getColor, which would look for a color with this ID.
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
         * Holds entry index 0x0000 of the attr type, the lowest in this class. Any gap or order of
         * indices carries no meaning for callers.
         */
        @AttrRes
        public static final int constraintSet=0x7f010000;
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
        @AttrRes
        public static final int fabSize=0x7f0100fd;
        @AttrRes
        public static final int foregroundInsidePadding=0x7f010102;
        @AttrRes
        public static final int gap=0x7f010103;
        @AttrRes
        public static final int gapBetweenBars=0x7f0100f7;
    }

}
