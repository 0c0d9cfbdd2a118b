package com.amitshekhar.debug.encrypt;

public final class R {
    private R() {}

    public static final class attr {
        public static final int font = 2130968987;
        public static final int fontProviderAuthority = 2130968989;
        public static final int fontProviderCerts = 2130968990;
        public static final int fontProviderFetchStrategy = 2130968991;
        public static final int fontProviderFetchTimeout = 2130968992;
        public static final int fontProviderPackage = 2130968993;
        public static final int fontProviderQuery = 2130968994;
        public static final int fontStyle = 2130968995;
        public static final int fontWeight = 2130968997;

        private attr() {}
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {}
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100078;
        public static final int notification_icon_bg_color = 2131100079;
        public static final int ripple_material_light = 2131100204;
        public static final int secondary_text_default_material_light = 2131100210;

        private color() {}
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165273;
        public static final int compat_button_inset_vertical_material = 2131165274;
        public static final int compat_button_padding_horizontal_material = 2131165275;
        public static final int compat_button_padding_vertical_material = 2131165276;
        public static final int compat_control_corner_material = 2131165277;
        public static final int notification_action_icon_size = 2131165643;
        public static final int notification_action_text_size = 2131165644;
        public static final int notification_big_circle_margin = 2131165645;
        public static final int notification_content_margin_start = 2131165646;
        public static final int notification_large_icon_height = 2131165647;
        public static final int notification_large_icon_width = 2131165648;
        public static final int notification_main_column_padding_top = 2131165649;
        public static final int notification_media_narrow_margin = 2131165650;
        public static final int notification_right_icon_size = 2131165651;
        public static final int notification_right_side_padding_top = 2131165652;
        public static final int notification_small_icon_background_padding = 2131165653;
        public static final int notification_small_icon_size_as_large = 2131165654;
        public static final int notification_subtext_size = 2131165655;
        public static final int notification_top_pad = 2131165656;
        public static final int notification_top_pad_large_text = 2131165657;

        private dimen() {}
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232332;
        public static final int notification_bg = 2131232333;
        public static final int notification_bg_low = 2131232334;
        public static final int notification_bg_low_normal = 2131232335;
        public static final int notification_bg_low_pressed = 2131232336;
        public static final int notification_bg_normal = 2131232337;
        public static final int notification_bg_normal_pressed = 2131232338;
        public static final int notification_icon_background = 2131232339;
        public static final int notification_template_icon_bg = 2131232340;
        public static final int notification_template_icon_low_bg = 2131232341;
        public static final int notification_tile_bg = 2131232342;
        public static final int notify_panel_notification_icon_bg = 2131232343;

        private drawable() {}
    }

    public static final class id {
        public static final int action_container = 2131296338;
        public static final int action_divider = 2131296340;
        public static final int action_image = 2131296341;
        public static final int action_text = 2131296347;
        public static final int actions = 2131296349;
        public static final int async = 2131296416;
        public static final int blocking = 2131296472;
        public static final int chronometer = 2131296679;
        public static final int forever = 2131297140;
        public static final int icon = 2131297257;
        public static final int icon_group = 2131297258;
        public static final int info = 2131297319;
        public static final int italic = 2131297346;
        public static final int line1 = 2131297750;
        public static final int line3 = 2131297752;
        public static final int normal = 2131298275;
        public static final int notification_background = 2131298278;
        public static final int notification_main_column = 2131298283;
        public static final int notification_main_column_container = 2131298284;
        public static final int right_icon = 2131298888;
        public static final int right_side = 2131298889;
        public static final int text = 2131299431;
        public static final int text2 = 2131299432;
        public static final int time = 2131299462;
        public static final int title = 2131299479;

        private id() {}
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361825;

        private integer() {}
    }

    public static final class layout {
        public static final int notification_action = 2131493821;
        public static final int notification_action_tombstone = 2131493822;
        public static final int notification_template_custom_big = 2131493829;
        public static final int notification_template_icon_group = 2131493830;
        public static final int notification_template_part_chronometer = 2131493834;
        public static final int notification_template_part_time = 2131493835;

        private layout() {}
    }

    public static final class string {
        public static final int PORT_NUMBER = 2131820556;
        public static final int app_name = 2131820637;
        public static final int status_bar_notification_info_overflow = 2131821993;

        private string() {}
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886520;
        public static final int TextAppearance_Compat_Notification_Info = 2131886521;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886523;
        public static final int TextAppearance_Compat_Notification_Time = 2131886526;
        public static final int TextAppearance_Compat_Notification_Title = 2131886528;
        public static final int Widget_Compat_NotificationActionContainer = 2131886755;
        public static final int Widget_Compat_NotificationActionText = 2131886756;

        private style() {}
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {
            R.attr.fontProviderAuthority,
            R.attr.fontProviderCerts,
            R.attr.fontProviderFetchStrategy,
            R.attr.fontProviderFetchTimeout,
            R.attr.fontProviderPackage,
            R.attr.fontProviderQuery
        };
        public static final int[] FontFamilyFont = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            R.attr.font,
            R.attr.fontStyle,
            2130968996,
            R.attr.fontWeight,
            2130969609
        };

        private styleable() {}
    }
}
