package com.braradex.core.common;

/** @noinspection all*/
public final class R {

    private R() {
    }

    public static final class color {

        public static final int basic_neutral_color_0 = 0x7f060029;
        public static final int basic_neutral_color_1 = 0x7f06002a;
        public static final int basic_neutral_color_10 = 0x7f06002b;
        public static final int basic_neutral_color_2 = 0x7f06002c;
        public static final int basic_neutral_color_3 = 0x7f06002d;
        public static final int basic_neutral_color_4 = 0x7f06002e;
        public static final int basic_neutral_color_5 = 0x7f06002f;
        public static final int basic_neutral_color_5_1 = 0x7f060030;

        public static final int basic_neutral_color_6 = 0x7f060031;
        public static final int basic_neutral_color_7 = 0x7f060032;
        public static final int basic_neutral_color_8 = 0x7f060033;
        public static final int basic_neutral_color_9 = 0x7f060034;
        public static final int basic_neutral_variant_color_0 = 0x7f060035;
        public static final int basic_neutral_variant_color_02 = 0x7f060036;
        public static final int basic_neutral_variant_color_03 = 0x7f060037;
        public static final int basic_neutral_variant_color_04 = 0x7f060038;
        public static final int basic_neutral_variant_color_negative_9 = 0x7f060039;
        public static final int black = 0x7f06003a;
        public static final int black_60 = 0x7f060050;
        public static final int color_btn_text = 0x7f060063;
        /**
         * 标题的右侧按钮
         */
        public static final int color_title_right_button = 0x7f060071;
        public static final int event_color_motion = 0x7f0600b4;
        public static final int event_color_motion_15 = 0x7f0600b5;
        public static final int event_color_sound_15 = 0x7f0600b7;
        public static final int global_customize_bg_color = 0x7f0600bb;
        public static final int global_customize_btn_normal = 0x7f0600bc;
        public static final int global_customize_fixed_color_black = 0x7f0600bd;
        public static final int global_customize_fixed_color_dark_gray = 0x7f0600be;
        public static final int global_customize_fixed_color_error = 0x7f0600bf;
        public static final int global_customize_fixed_color_gray = 0x7f0600c0;
        public static final int global_customize_fixed_color_gray_30 = 0x7f0600c1;
        public static final int global_customize_fixed_color_hint = 0x7f0600c2;
        public static final int global_customize_fixed_color_light_gray = 0x7f0600c3;
        public static final int global_customize_fixed_color_light_gray2 = 0x7f0600c4;
        public static final int global_customize_fixed_color_link = 0x7f0600c5;
        public static final int global_customize_fixed_color_orange = 0x7f0600c6;
        public static final int global_customize_fixed_color_orange_40 = 0x7f0600c7;
        public static final int global_customize_fixed_color_shadow = 0x7f0600c8;
        public static final int global_customize_main_color = 0x7f0600c9;
        public static final int global_customize_main_color_10 = 0x7f0600ca;
        public static final int global_customize_main_color_15 = 0x7f0600cb;
        public static final int global_customize_main_color_30 = 0x7f0600cc;
        public static final int global_customize_main_color_5 = 0x7f0600cd;
        public static final int global_customize_main_color_60 = 0x7f0600ce;
        public static final int global_customize_main_color_70 = 0x7f0600cf;
        public static final int global_customize_main_color_90 = 0x7f0600d0;
        /**
         * 分隔线颜色
         */
        public static final int global_divider_color = 0x7f0600d1;
        public static final int global_real_color = 0x7f0600d2;
        /**
         * 底部Tab的选中颜色
         */
        public static final int global_tab_active_color = 0x7f0600d3;
        public static final int global_warning = 0x7f0600d4;
        /**
         * 主要窗口背景颜色
         */
        public static final int main_window_background_color = 0x7f06021c;
        public static final int map_record_speed = 0x7f06021d;
        public static final int purple_200 = 0x7f0602c0;
        public static final int purple_500 = 0x7f0602c1;
        public static final int purple_700 = 0x7f0602c2;
        public static final int settings_cate_text_color = 0x7f0602d3;
        public static final int teal_200 = 0x7f0602de;
        public static final int teal_700 = 0x7f0602df;
        public static final int transparent = 0x7f0602e6;
        public static final int white = 0x7f060300;
        public static final int white60 = 0x7f060301;
        public static final int window_background_FA = 0x7f060302;
        /**
         * 设置/选项背景色
         */
        public static final int window_background_color = 0x7f060303;

        private color() {
        }
    }

    public static final class dimen {

        public static final int global_customize_fixed_device_card_bottom_function_rounded_radius = 0x7f0700ae;
        /**
         * 全局圆角
         */
        public static final int global_customize_fixed_global_rounded_radius = 0x7f0700af;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int basic_icon_arrow_back_l = 0x7f0801ee;
        public static final int common_checkbox_checked = 0x7f080214;
        public static final int global_checkbox_selector = 0x7f080235;
        public static final int global_radio_selector = 0x7f080236;
        public static final int global_win_bg = 0x7f080237;
        public static final int global_win_bg_fa = 0x7f080238;
        public static final int global_win_bg_white = 0x7f080239;
        public static final int ic_arrow_left = 0x7f08023c;
        public static final int ic_back_btn = 0x7f08023d;
        public static final int ic_back_btn_1 = 0x7f08023e;
        public static final int ic_back_btn_2 = 0x7f08023f;
        public static final int ic_back_btn_white = 0x7f080240;
        public static final int ic_back_btn_white_1 = 0x7f080241;
        public static final int ic_back_btn_white_2 = 0x7f080242;
        public static final int ic_global_add = 0x7f080259;
        public static final int ic_global_icon_add_type_ap = 0x7f08025d;
        public static final int ic_global_icon_add_type_device_qrcode = 0x7f08025e;
        public static final int ic_global_icon_not_selected = 0x7f080267;
        public static final int ic_global_icon_radio_btn_no = 0x7f080268;
        public static final int ic_global_icon_radio_btn_yes = 0x7f080269;
        public static final int ic_global_icon_radio_selector = 0x7f08026a;
        public static final int ic_global_icon_selected = 0x7f08026b;
        public static final int ic_global_press_arrow_left = 0x7f08026f;
        public static final int ic_global_right_arrow_dark_gray = 0x7f080270;
        public static final int ic_global_right_arrow_gray = 0x7f080271;
        public static final int ic_global_right_arrow_light_gray = 0x7f080272;
        public static final int ic_global_right_arrow_set_gray = 0x7f080273;
        public static final int ic_global_right_arrow_white = 0x7f080274;
        public static final int ic_global_tip = 0x7f080286;
        public static final int ic_global_vip = 0x7f080287;
        public static final int ic_global_vip_gray = 0x7f080288;
        public static final int ic_global_vip_live_page = 0x7f080289;
        public static final int ic_global_vip_no_server = 0x7f08028a;
        public static final int ic_global_vip_server = 0x7f08028b;
        public static final int ic_global_vip_white = 0x7f08028c;
        public static final int ic_main_copy = 0x7f0802a6;
        public static final int ic_radio_selected = 0x7f0802b8;
        public static final int img_cursor = 0x7f0802d6;
        public static final int ios_back_drawable = 0x7f0802d7;
        public static final int ios_thumb = 0x7f0802d8;
        public static final int ios_thumb_disable = 0x7f0802d9;
        public static final int ios_thumb_selector = 0x7f0802da;
        public static final int protocol_checkbox_normal = 0x7f08046c;
        public static final int protocol_checkbox_selected = 0x7f08046d;
        public static final int radio_btn_selector = 0x7f08046e;
        public static final int shape_bg_border_main_white_10 = 0x7f080483;
        public static final int shape_bg_space_white_3 = 0x7f080484;
        public static final int shape_bg_white_10 = 0x7f080485;
        public static final int shape_bg_white_10_selector = 0x7f080486;
        public static final int shape_bg_white_12 = 0x7f080487;
        public static final int shape_bg_white_14 = 0x7f080488;
        public static final int shape_bg_white_16 = 0x7f080489;
        public static final int shape_bg_white_18 = 0x7f08048a;
        public static final int shape_bg_white_22 = 0x7f08048b;
        public static final int shape_bg_white_3 = 0x7f08048c;
        public static final int shape_bg_white_33 = 0x7f08048d;
        public static final int shape_bg_white_4 = 0x7f08048e;
        public static final int shape_bg_white_6 = 0x7f08048f;
        public static final int shape_bg_white_8 = 0x7f080490;
        public static final int shape_bottom_dialog_bg = 0x7f080491;
        public static final int shape_custom_button_enable = 0x7f080495;
        public static final int shape_custom_button_normal = 0x7f080496;
        public static final int shape_custom_button_selector = 0x7f080497;
        public static final int shape_custom_sub_button_normal = 0x7f080498;
        public static final int shape_device_list_item_add = 0x7f08049a;
        public static final int shape_device_list_item_add_r50 = 0x7f08049b;
        /**
         * 背景
         */
        public static final int shape_global_background = 0x7f08049d;
        public static final int shape_global_land_background = 0x7f08049e;
        public static final int shape_global_menu_background = 0x7f08049f;

        private drawable() {
        }
    }

    public static final class id {

        /**
         * 添加设备
         */
        public static final int btn_add = 0x7f0900a4;
        public static final int btn_got = 0x7f0900c9;
        public static final int btn_next = 0x7f0900dd;
        public static final int include_layout = 0x7f090215;
        public static final int loading = 0x7f090286;
        public static final int titleBar = 0x7f09041f;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_button_next = 0x7f0c012d;
        /**
         * 相同账号再另一个设备上登录布局
         */
        public static final int layout_single_login_alert = 0x7f0c016c;

        public static final int layout_toast_view = 0x7f0c0171;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int dialog_playback_time_close = 0x7f0e0004;
        public static final int ic_back_white_arrow = 0x7f0e0013;
        public static final int ic_edit_clear = 0x7f0e004d;
        /**
         * 密码可视
         */
        public static final int ic_eye_hide = 0x7f0e004f;
        public static final int ic_eye_show = 0x7f0e0050;
        public static final int ic_global_success = 0x7f0e0054;
        public static final int ic_global_warn = 0x7f0e0055;
        public static final int ic_item_arrow_right = 0x7f0e005a;
        public static final int ic_splash_logo = 0x7f0e00a6;
        public static final int ic_toast_failed = 0x7f0e00a7;
        public static final int ic_toast_success = 0x7f0e00a8;
        public static final int icon_device_list_item_add = 0x7f0e00b5;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about = 0x7f11001b;
        public static final int about_us = 0x7f11001c;
        public static final int camera_permission_bind_tip = 0x7f110087;
        /**
         * 完成
         */
        public static final int finish = 0x7f110141;
        /**
         * 我知道了
         */
        public static final int i_got_it = 0x7f11016b;
        /**
         * 麦克风
         */
        public static final int live_audio_permission_tip = 0x7f1102e3;
        /**
         * 设置定位权限的原因
         */
        public static final int location_permission_bind_tip = 0x7f1102e7;
        /**
         * 修改定位权限原因
         */
        public static final int location_permission_change_tip = 0x7f1102e8;
        /**
         * 一些权限
         */
        public static final int need_permission_title = 0x7f110368;
        /**
         * 下一步
         */
        public static final int next = 0x7f11036b;
        /**
         * 其他地方登录弹窗信息
         */
        public static final int other_login_message = 0x7f11038d;
        /**
         * 其他地方登录弹窗标题
         */
        public static final int other_login_title = 0x7f11038e;
        public static final int storage_permission_record_tip = 0x7f110478;

        private string() {
        }
    }

    public static final class style {
        public static final int Launcher = 0x7f12011e;
        public static final int SwitchButtonStyle = 0x7f120177;
        public static final int Theme_App = 0x7f1202bc;
        public static final int Theme_FullWithStatusTheme = 0x7f1202bd;
        public static final int Theme_FullscreenTheme = 0x7f1202be;
        public static final int Theme_bg_FA = 0x7f1202bf;
        public static final int Theme_bg_White = 0x7f1202c0;
        public static final int btn_number = 0x7f120420;
        public static final int common_button_style = 0x7f120422;
        public static final int defaultTitleBarBGWhiteStyle = 0x7f120425;
        public static final int defaultTitleBarStyle = 0x7f120426;
        public static final int menuItemStyle = 0x7f120427;
        public static final int messageSettingBarStyle = 0x7f120428;
        public static final int settingBarStyle = 0x7f12042b;
        public static final int settingBarStyle16 = 0x7f12042c;
        public static final int shadow_style = 0x7f12042f;
        /**
         * 标题 白色
         */
        public static final int whiteTitleBarStyle = 0x7f120437;
        public static final int x_edit_style = 0x7f120438;

        private style() {
        }
    }
}
