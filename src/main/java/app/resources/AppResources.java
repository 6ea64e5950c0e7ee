/*
 * Holds the app's resource identifiers as static final int fields and int arrays, one nested
 * holder class per kind: attributes, colors, dimensions, drawables, ids, integers, layouts, raw
 * files, strings and styleable sets. No logic runs here, and every class has a private constructor
 * that nothing in the file calls. Styleable ties the groups together: its arrays hold id values,
 * many of them equal to Attr values, and its index constants are positions into those arrays.
 */
package app.resources;

/**
 * The int fields are compile-time constants, so javac copies their values into every class that
 * reads them; after changing a value, the callers must be recompiled or they keep the old number.
 */
public final class AppResources {

    /**
     * No instance of AppResources is ever made, since the only constructor is private and unused.
     */
    private AppResources() {

    }

    /**
     * Attribute ids. Declaration order here is not numeric order (shadow_point, 2130903781, comes
     * before a_x, 2130903076), so it is the Styleable arrays, not this class, that fix the order
     * in which attributes are indexed.
     */
    public static final class Attr {
        /**
         * shadow_point, shadow_size and shape_corner_radius, with shadow_color below, are the last
         * four entries of Styleable.ShadowLayout and also entries 3 to 6 of
         * Styleable.ForecastItemView, so a change here has to be repeated in both arrays.
         */
        public static final int shadow_point = 2130903781;
        public static final int shadow_size = 2130903782;
        public static final int shape_corner_radius = 2130903783;
        public static final int day_text_size = 2130903940;
        /**
         * a_x and a_y are entries 0 and 1 of Styleable.AspectRatioImageView; their values differ
         * by 2, so ids in this class are not one apart.
         */
        public static final int a_x = 2130903076;
        public static final int a_y = 2130903078;
        /**
         * alpha reappears as entry 3 of Styleable.ColorStateItem, the slot that
         * ColorStateItem_alpha = 3 selects.
         */
        public static final int alpha = 2130903084;
        /**
         * image is the only entry of Styleable.NoticeView, so NoticeView_image is 0.
         */
        public static final int image = 2130903087;
        /**
         * icon, icon_color and text_color are entries 0 to 2 of Styleable.ForecastItemView.
         */
        public static final int icon = 2130903207;
        public static final int icon_color = 2130903387;
        public static final int text_color = 2130903388;
        /**
         * day_selected_bg, day_selected_text_color, day_text and day_text_color fill positions 5
         * to 8 of Styleable.DayOfWeekView, and day_text_size, declared near the top, fills
         * position 9.
         */
        public static final int day_selected_bg = 2130903410;
        /**
         * checkedIcon through withAnimation are seven consecutive values that form
         * Styleable.AbstractCheckedItem in the same order. AbstractCheckedItem_checkedIcon = 0
         * therefore selects 2130903412, and AbstractCheckedItem_withAnimation = 6 selects
         * 2130903418.
         */
        public static final int checkedIcon = 2130903412;
        public static final int checkedIconColor = 2130903413;
        public static final int normalIcon = 2130903414;
        public static final int normalIconColor = 2130903415;
        public static final int rotation = 2130903416;
        public static final int showIconDelay = 2130903417;
        public static final int withAnimation = 2130903418;
        public static final int day_selected_text_color = 2130903419;
        public static final int day_text = 2130903420;
        public static final int day_text_color = 2130903421;
        public static final int itemStyle = 2130903669;
        /**
         * shadow_alpha is entry 0 of Styleable.ShadowLayout.
         */
        public static final int shadow_alpha = 2130903705;
        /**
         * dividerHeight, divider_start_margin and show_divider make up Styleable.LinearListView in
         * that order; matchPatterns and matchRequired likewise make up Styleable.MatchOptions.
         */
        public static final int dividerHeight = 2130903719;
        public static final int matchPatterns = 2130903724;
        public static final int divider_start_margin = 2130903746;
        public static final int show_divider = 2130903747;
        public static final int matchRequired = 2130903758;
        public static final int shadow_color = 2130903780;

        private Attr() {

        }
    }

    /**
     * Color ids. Numeric order follows declaration order, so white100 (2131100064) sits between
     * white10 and white20, and every value lies between 2131099747 and 2131100077.
     */
    public static final class Color {
        /**
         * colorAccent through colorTextPrimary are seven consecutive values, 2131099747 to
         * 2131099753.
         */
        public static final int colorAccent = 2131099747;
        public static final int colorPrimary = 2131099748;
        public static final int colorPrimaryDark = 2131099749;
        public static final int colorPrimaryDarkTransparent = 2131099750;
        public static final int colorPrimaryLight = 2131099751;
        public static final int colorPrimaryTransparent = 2131099752;
        public static final int colorTextPrimary = 2131099753;
        /**
         * white10 through whiteFF_15 are fifteen consecutive values, 2131100063 to 2131100077.
         */
        public static final int white10 = 2131100063;
        public static final int white100 = 2131100064;
        public static final int white20 = 2131100065;
        public static final int white30 = 2131100066;
        public static final int white40 = 2131100067;
        public static final int white50 = 2131100068;
        public static final int white60 = 2131100069;
        public static final int white70 = 2131100070;
        public static final int white80 = 2131100071;
        public static final int white90 = 2131100072;
        public static final int whiteEC = 2131100073;
        public static final int whiteF5 = 2131100074;
        public static final int whiteFA = 2131100075;
        public static final int whiteFF = 2131100076;
        public static final int whiteFF_15 = 2131100077;

        private Color() {

        }
    }

    /**
     * Dimension ids; the twelve values are consecutive, 2131165380 to 2131165391, in declaration
     * order.
     */
    public static final class Dimen {
        public static final int action_grid_min_width = 2131165380;
        public static final int action_item_height = 2131165381;
        public static final int action_item_text_size = 2131165382;
        public static final int default_tab_height = 2131165383;
        public static final int list_item_min_height = 2131165384;
        public static final int notification_tab_min_width = 2131165385;
        public static final int toolbar_forecast_row_distance = 2131165386;
        public static final int toolbar_forecast_row_margin_left = 2131165387;
        public static final int toolbar_forecast_row_margin_right = 2131165388;
        public static final int toolbar_forecast_row_padding = 2131165389;
        public static final int toolbar_forecast_row_width = 2131165390;
        public static final int weekly_item_width = 2131165391;

        private Dimen() {

        }
    }

    /**
     * Drawable ids. They ascend in declaration order but with gaps (for example from 2131230767 to
     * 2131230776), so an id cannot be worked out from a neighbour by adding an offset.
     */
    public static final class Drawable {
        public static final int bg_header = 2131230735;
        public static final int bg_tab_theme = 2131230736;
        public static final int btn_black20 = 2131230737;
        public static final int btn_black_27_radius10 = 2131230738;
        public static final int btn_black_bottom_radius5 = 2131230739;
        public static final int btn_black_bottom_right_radius10 = 2131230740;
        public static final int btn_calendar_left = 2131230741;
        public static final int btn_calendar_right = 2131230742;
        public static final int btn_homepage_message = 2131230743;
        public static final int btn_lazy = 2131230744;
        public static final int btn_lazy_large = 2131230745;
        public static final int btn_logo_weather = 2131230746;
        public static final int btn_notification_sound = 2131230747;
        public static final int btn_notification_vib = 2131230748;
        public static final int btn_notification_voice = 2131230749;
        public static final int btn_theme_item = 2131230750;
        public static final int btn_theme_item_checked = 2131230751;
        public static final int btn_transparent = 2131230752;
        public static final int btn_weather_item = 2131230753;
        public static final int btn_weather_item_primary = 2131230754;
        public static final int btn_white20 = 2131230755;
        public static final int btn_white27 = 2131230756;
        public static final int btn_white40 = 2131230757;
        public static final int btn_white_10_bottom_borderless = 2131230758;
        public static final int btn_white_10_bottom_radius10 = 2131230759;
        public static final int btn_white_20_bottom_radius10 = 2131230760;
        public static final int btn_white_20_bottom_radius5 = 2131230761;
        public static final int btn_white_27_bottom_radius10 = 2131230762;
        public static final int btn_white_27_bottom_radius5 = 2131230763;
        public static final int btn_white_27_radius10 = 2131230764;
        public static final int btn_white_40_bottom_radius5 = 2131230765;
        public static final int btn_white_40_bottom_radius_10 = 2131230766;
        public static final int btn_white_40_bottom_right_radius_10 = 2131230767;
        public static final int btn_white_bottom_right_radius10 = 2131230776;
        public static final int btn_world_time = 2131230778;
        public static final int ic_add_14 = 2131230779;
        public static final int ic_add_black_24dp = 2131230785;
        public static final int ic_add_white_24dp = 2131230787;
        public static final int ic_add_white_line_24dp = 2131230794;
        public static final int ic_alarm_off_black_24dp = 2131230799;
        public static final int ic_arrow_down_white_24dp = 2131230811;
        /**
         * Java identifiers may contain any Unicode letter, so this name is legal; callers must
         * spell it exactly, non-ASCII characters included.
         */
        public static final int ic_休眠 = 2131230854;
        public static final int ic_arrow_forward_black_24dp = 2131230889;
        public static final int ic_arrow_up_white_24dp = 2131230928;
        public static final int ic_avg_art_black_24dp = 2131230946;
        public static final int ic_avg_art_white_24dp = 2131230947;
        public static final int ic_calendar_white_24dp = 2131230965;
        public static final int ic_chevron_left_18dp = 2131230968;
        public static final int ic_clear_36dp = 2131231020;
        public static final int ic_close_14 = 2131231021;
        public static final int ic_close_grey600_24dp = 2131231027;
        public static final int ic_close_white_24dp = 2131231028;
        public static final int ic_cloud_black_24dp = 2131231095;
        public static final int ic_cloud_white_24dp = 2131231096;
        public static final int ic_cloud_weather_black_24dp = 2131231097;
        public static final int ic_cloud_weather_white_24dp = 2131231098;
        public static final int ic_config_24dp = 2131231129;
        public static final int ic_config_white_24dp = 2131231130;
        public static final int ic_countdown_black_24dp = 2131231135;
        public static final int ic_edit_grey600_24dp = 2131231199;
        public static final int ic_edit_white_24dp = 2131231200;
        public static final int ic_expand_more_18dp = 2131231201;
        public static final int ic_expand_more_black_24dp = 2131231202;
        public static final int ic_expand_more_white_24dp = 2131231203;
        public static final int ic_more_horizontal_black_24dp = 2131231204;
        public static final int ic_more_horizontal_white_24dp = 2131231205;
        public static final int ic_more_vert_black_24dp = 2131231206;
        public static final int ic_more_vert_white_24dp = 2131231207;
        public static final int ic_notification_small_black_24dp = 2131231208;
        public static final int ic_notification_small_white_24dp = 2131231209;
        public static final int ic_notifications_off = 2131231210;
        public static final int ic_notifications_off_black_24dp = 2131231211;
        public static final int ic_recached_black_24dp = 2131231216;
        public static final int ic_secheadule_white_18dp = 2131231217;
        public static final int ic_settings_weather = 2131231237;
        public static final int ic_sleep = 2131231238;

        private Drawable() {

        }
    }

    /**
     * A single view id, whose value lies above every Drawable id and below every Layout id.
     */
    public static final class Id {
        public static final int recycler_view = 2131296283;

        private Id() {

        }
    }

    /**
     * Inside AppResources the simple name Integer refers to this nested class, so code added to
     * this file that needs the boxed type must write java.lang.Integer in full.
     */
    public static final class Integer {
        public static final int action_item_column_number = 2131034143;
        public static final int action_item_line_number = 2131034144;
        public static final int grid_x_number = 2131034309;
        public static final int grid_y_number = 2131034310;
        public static final int layout_forecast_column_count = 2131034322;
        public static final int shutdown_delay_time = 2131034324;

        private Integer() {

        }
    }

    public static final class Layout {
        public static final int activity_alarm_board1 = 2131427363;
        public static final int toolbar_newforecast = 2131427458;
        public static final int toolbar_newforecast_days = 2131427459;
        public static final int view_linearlayout_container = 2131427467;
        public static final int view_listview_container = 2131427468;
        public static final int weekly_calendar_header = 2131427472;
        public static final int weekly_calendar_header_common = 2131427473;

        private Layout() {

        }
    }

    /**
     * A single raw resource id.
     */
    public static final class Raw {
        public static final int slight = 2131689690;

        private Raw() {

        }
    }

    /**
     * String ids. res_week2_lay and res_week3_lay (2131755626 and 2131755627) sit well above the
     * others (2131755385 to 2131755393), so the values are not one dense run.
     */
    public static final class Str {
        public static final int res_not_removed = 2131755385;
        public static final int res_28days = 2131755386;
        public static final int res_auto = 2131755388;
        public static final int res_dark = 2131755391;
        public static final int res_week_lay = 2131755393;
        public static final int res_week2_lay = 2131755626;
        public static final int res_week3_lay = 2131755627;

        private Str() {

        }
    }

    /**
     * Pairs each attribute set with its index constants: an array such as LinearListView holds the
     * ids, and LinearListView_dividerHeight = 0, LinearListView_divider_start_margin = 1 and
     * LinearListView_show_divider = 2 name its slots. The arrays hold int literals, not references
     * to Attr fields, so editing an Attr value leaves these arrays unchanged and both places must
     * be edited together.
     */
    public static final class Styleable {
        public static final int AbstractCheckedItem_checkedIcon = 0;
        public static final int AbstractCheckedItem_checkedIconColor = 1;
        public static final int AbstractCheckedItem_normalIcon = 2;
        public static final int AbstractCheckedItem_normalIconColor = 3;
        public static final int AbstractCheckedItem_rotation = 4;
        public static final int AbstractCheckedItem_showIconDelay = 5;
        public static final int AbstractCheckedItem_withAnimation = 6;
        public static final int AspectRatioImageView_a_x = 0;
        public static final int AspectRatioImageView_a_y = 1;
        /**
         * ColorStateItem's indices run 0 to 4 over its five-entry array. Index 3 holds 2130903084,
         * the value of Attr.alpha, while index 4 holds 2130903496, which no Attr constant here
         * carries.
         */
        public static final int ColorStateItem_android_color = 0;
        public static final int ColorStateItem_android_alpha = 1;
        public static final int ColorStateItem_android_lStar = 2;
        public static final int ColorStateItem_alpha = 3;
        public static final int ColorStateItem_lStar = 4;
        /**
         * Indices 0 to 4 point at the five smaller values at the front of the DayOfWeekView array,
         * which have no Attr counterpart here. Indices 5 to 9 point at Attr values, e.g.
         * DayOfWeekView_day_text_size = 9 selects 2130903940, the value of Attr.day_text_size.
         */
        public static final int DayOfWeekView_day_bg = 0;
        public static final int DayOfWeekView_day_overflow = 1;
        public static final int DayOfWeekView_day_overflow_text = 2;
        public static final int DayOfWeekView_day_radius = 3;
        public static final int DayOfWeekView_day_selectable = 4;
        public static final int DayOfWeekView_day_selected_bg = 5;
        public static final int DayOfWeekView_day_selected_text_color = 6;
        public static final int DayOfWeekView_day_text = 7;
        public static final int DayOfWeekView_day_text_color = 8;
        public static final int DayOfWeekView_day_text_size = 9;
        public static final int ForecastItemView_icon = 0;
        public static final int ForecastItemView_icon_color = 1;
        public static final int ForecastItemView_text_color = 2;
        public static final int ForecastItemView_text_size = 3;
        public static final int ForecastItemView_text_view_text = 4;
        public static final int ForecastItemView_top_text_size = 5;
        public static final int ForecastItemView_top_text_view_text = 6;
        /**
         * Gradient's twelve indices, 0 to 11, match the length of the Gradient array, and none of
         * its entries appears in Attr.
         */
        public static final int Gradient_android_startColor = 0;
        public static final int Gradient_android_endColor = 1;
        public static final int Gradient_android_type = 2;
        public static final int Gradient_android_centerX = 3;
        public static final int Gradient_android_centerY = 4;
        public static final int Gradient_android_gradientRadius = 5;
        public static final int Gradient_android_tileMode = 6;
        public static final int Gradient_android_centerColor = 7;
        public static final int Gradient_android_startX = 8;
        public static final int Gradient_android_startY = 9;
        public static final int Gradient_android_endX = 10;
        public static final int Gradient_android_endY = 11;
        /**
         * GradientItem and ColorStateItem both begin with 16843173 and both name index 0
         * android_color, so the same id sits at slot 0 of both sets.
         */
        public static final int GradientItem_android_color = 0;
        public static final int GradientItem_android_offset = 1;
        public static final int LinearListView_dividerHeight = 0;
        public static final int LinearListView_divider_start_margin = 1;
        public static final int LinearListView_show_divider = 2;
        public static final int MatchOptions_matchPatterns = 0;
        public static final int MatchOptions_matchRequired = 1;
        public static final int NoticeView_image = 0;
        public static final int ShadowLayout_shadow_alpha = 0;
        public static final int ShadowLayout_shadow_color = 1;
        public static final int ShadowLayout_shadow_point = 2;
        public static final int ShadowLayout_shadow_size = 3;
        public static final int ShadowLayout_shape_corner_radius = 4;
        /**
         * Each index constant above refers to a position in these arrays, so reordering an array
         * without renumbering its constants makes every lookup read the wrong slot.
         */
        public static final int[] AbstractCheckedItem = {2130903412, 2130903413, 2130903414, 2130903415, 2130903416,
                2130903417, 2130903418};
        public static final int[] AspectRatioImageView = {2130903076, 2130903078};
        public static final int[] ColorStateItem = {16843173, 16843551, 16844359, 2130903084, 2130903496};
        public static final int[] DayOfWeekView = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903410,
                2130903419, 2130903420, 2130903421, 2130903940};
        public static final int[] ForecastItemView = {2130903207, 2130903387, 2130903388, 2130903780, 2130903781,
                2130903782, 2130903783};
        public static final int[] Gradient = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientItem = {16843173, 16844052};
        public static final int[] LinearListView = {2130903719, 2130903746, 2130903747};
        public static final int[] MatchOptions = {2130903724, 2130903758};
        public static final int[] NoticeView = {2130903087};
        /**
         * ShadowLayout's five entries are the Attr values of shadow_alpha, shadow_color,
         * shadow_point, shadow_size and shape_corner_radius, in ascending order, matching
         * ShadowLayout_shadow_alpha = 0 through ShadowLayout_shape_corner_radius = 4.
         */
        public static final int[] ShadowLayout = {2130903705, 2130903780, 2130903781, 2130903782, 2130903783};

        private Styleable() {

        }
    }
}
