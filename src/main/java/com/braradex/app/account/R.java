package com.braradex.app.account;

public final class R {

    public static final class color {
        public static final int color_auth_color = 2131099746;

        private color() {
        }
    }

    public static final class id {
        public static final int account = 2131296315;
        public static final int agree_box = 2131296346;
        public static final int agree_text = 2131296347;
        public static final int app_name = 2131296367;
        public static final int app_version = 2131296368;
        public static final int btn_check = 2131296428;
        public static final int btn_finish = 2131296452;
        public static final int btn_forgot = 2131296453;
        public static final int btn_login = 2131296469;
        public static final int btn_login_facebook = 2131296470;
        public static final int btn_login_google = 2131296471;
        public static final int btn_login_wechat = 2131296472;
        public static final int btn_next = 2131296477;
        public static final int btn_register = 2131296490;
        public static final int btn_send_code = 2131296499;
        public static final int btn_to_login = 2131296520;
        public static final int buttons = 2131296528;
        public static final int edit_account = 2131296665;
        public static final int guideline = 2131296736;
        public static final int icon_logo = 2131296761;
        public static final int input_box = 2131296793;
        public static final int login_container = 2131296908;
        public static final int next_layout = 2131297000;
        public static final int password = 2131297034;
        public static final int password_again = 2131297035;
        public static final int third_login_box = 2131297299;
        public static final int to_login_box = 2131297319;
        public static final int tv_error_tip = 2131297359;
        public static final int tv_title = 2131297522;
        public static final int verify_edit = 2131297557;
        public static final int verify_tip = 2131297558;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131492909;
        public static final int activity_account_verify = 2131492911;
        public static final int activity_login = 2131492948;
        public static final int activity_login_main = 2131492949;
        public static final int activity_password = 2131492957;
        public static final int activity_register = 2131492962;
        public static final int activity_update_password = 2131492975;
        public static final int layout_agree_dialog = 2131493158;
        public static final int layout_third_login = 2131493231;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_login = 2131623937;
        public static final int ic_facebook = 2131624017;
        public static final int ic_google = 2131624022;
        public static final int ic_login_logo = 2131624045;
        public static final int ic_wechat = 2131624112;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int account_verify = 2131820574;
        public static final int account_verify_tip = 2131820575;
        public static final int action_agree = 2131820579;
        public static final int agreement = 2131820636;
        public static final int agreement_u = 2131820637;
        public static final int btn_exit_text = 2131820674;
        public static final int change_password_success = 2131820696;
        public static final int contact_us = 2131820729;
        public static final int forgot_password = 2131820880;
        public static final int forgot_password_normal = 2131820881;
        public static final int hard_now_version = 2131820895;
        public static final int has_account = 2131820897;
        public static final int hint_auth_code = 2131820902;
        public static final int login = 2131821292;
        public static final int login_account_failed = 2131821293;
        public static final int login_account_hint = 2131821294;
        public static final int login_agrees_text = 2131821295;
        public static final int login_agrees_tip = 2131821296;
        public static final int login_password_hint = 2131821297;
        public static final int login_third_tips = 2131821298;
        public static final int login_tips = 2131821299;
        public static final int login_wechat = 2131821300;
        public static final int modify_password_faild = 2131821367;
        public static final int modify_password_success = 2131821368;
        public static final int now_version = 2131821447;
        public static final int password_error_tips = 2131821459;
        public static final int password_not_equals = 2131821460;
        public static final int password_not_equals_repassword = 2131821461;
        public static final int password_tips = 2131821462;
        public static final int privacy_policy = 2131821500;
        public static final int privacy_policy_u = 2131821501;
        public static final int protocol_disagree = 2131821502;
        public static final int register_agrees_text = 2131821526;
        public static final int register_auth_code_hint = 2131821527;
        public static final int register_btn_span = 2131821528;
        public static final int register_btn_text = 2131821529;
        public static final int register_email = 2131821530;
        public static final int register_phone_code = 2131821531;
        public static final int register_phone_code_no_count = 2131821532;
        public static final int register_success = 2131821533;
        public static final int register_title = 2131821534;
        public static final int resend_time_down = 2131821538;
        public static final int send_code = 2131821574;
        public static final int set_password = 2131821589;
        public static final int set_password_hint = 2131821590;
        public static final int set_password_new_repassword = 2131821591;
        public static final int text_input_current_pwd = 2131821698;
        public static final int tips_password_input_error = 2131821713;
        public static final int tips_send_code_success = 2131821714;
        public static final int update_password = 2131821754;
        public static final int wechat_uninstalled = 2131821764;
        public static final int welcome_content = 2131821765;
        public static final int welcome_title = 2131821766;

        private string() {
        }
    }

    private R() {
    }
}
