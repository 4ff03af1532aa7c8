package cm.pass.sdk;

public final class R {
	public static final class anim {
		public static final int umcsdk_anim_loading = 0x7f010079;
	}

	public static final class dimen {
		public static final int umcsdk_btn_height = 0x7f060362;
		public static final int umcsdk_capaids_margin = 0x7f060363;
		public static final int umcsdk_dimen_eight = 0x7f060364;
		public static final int umcsdk_dimen_fifteen = 0x7f060365;
		public static final int umcsdk_dimen_ten = 0x7f060366;
		public static final int umcsdk_dimen_twenty = 0x7f060367;
		public static final int umcsdk_font_eighteen = 0x7f060368;
		public static final int umcsdk_font_eleven = 0x7f060369;
		public static final int umcsdk_font_fourteen = 0x7f06036a;
		public static final int umcsdk_font_seventeen = 0x7f06036b;
		public static final int umcsdk_font_sixteen = 0x7f06036c;
		public static final int umcsdk_font_ten = 0x7f06036d;
		public static final int umcsdk_font_thirteen = 0x7f06036e;
		public static final int umcsdk_font_twenteen = 0x7f06036f;
		public static final int umcsdk_loginbtn_left = 0x7f060370;
		public static final int umcsdk_loginbtn_margin = 0x7f060371;
		public static final int umcsdk_min_width = 0x7f060372;
		public static final int umcsdk_mobilelogo_margin = 0x7f060373;
		public static final int umcsdk_padding_account = 0x7f060374;
		public static final int umcsdk_padding_container = 0x7f060375;
		public static final int umcsdk_server_checkbox_size = 0x7f060376;
		public static final int umcsdk_server_clause_margin = 0x7f060377;
		public static final int umcsdk_smscode_login_margin = 0x7f060378;
		public static final int umcsdk_smscode_margin = 0x7f060379;
		public static final int umcsdk_title_height = 0x7f06037a;
		public static final int umcsdk_version_margin = 0x7f06037b;
	}

	public static final class drawable {
		public static final int dialog_loading = 0x7f0700c6;
		public static final int loading = 0x7f07025a;
		public static final int umcsdk_check_image = 0x7f0703ac;
		public static final int umcsdk_exception_bg = 0x7f0703ad;
		public static final int umcsdk_exception_icon = 0x7f0703ae;
		public static final int umcsdk_get_smscode_btn_bg = 0x7f0703af;
		public static final int umcsdk_load_complete_w = 0x7f0703b0;
		public static final int umcsdk_load_dot_white = 0x7f0703b1;
		public static final int umcsdk_login_btn_bg = 0x7f0703b2;
		public static final int umcsdk_login_btn_normal = 0x7f0703b3;
		public static final int umcsdk_login_btn_press = 0x7f0703b4;
		public static final int umcsdk_login_btn_unable = 0x7f0703b5;
		public static final int umcsdk_mobile_logo = 0x7f0703b6;
		public static final int umcsdk_return_bg = 0x7f0703b7;
		public static final int umcsdk_shape_input = 0x7f0703b8;
		public static final int umcsdk_sms_normal = 0x7f0703b9;
		public static final int umcsdk_sms_press = 0x7f0703ba;
		public static final int umcsdk_sms_unable = 0x7f0703bb;
		public static final int umcsdk_toast_bg = 0x7f0703bc;
		public static final int umcsdk_uncheck_image = 0x7f0703bd;
	}

	public static final class string {
		public static final int umcsdk_account_login = 0x7f0f02bd;
		public static final int umcsdk_account_name = 0x7f0f02be;
		public static final int umcsdk_auto_login = 0x7f0f02bf;
		public static final int umcsdk_auto_login_ing = 0x7f0f02c0;
		public static final int umcsdk_capability = 0x7f0f02c1;
		public static final int umcsdk_capaids_text = 0x7f0f02c2;
		public static final int umcsdk_cmcc_wap = 0x7f0f02c4;
		public static final int umcsdk_cmcc_wifi = 0x7f0f02c5;
		public static final int umcsdk_get = 0x7f0f02c6;
		public static final int umcsdk_get_sms_code = 0x7f0f02c7;
		public static final int umcsdk_getphonenumber_timeout = 0x7f0f02c8;
		public static final int umcsdk_getsmscode_failure = 0x7f0f02c9;
		public static final int umcsdk_hint_passwd = 0x7f0f02ca;
		public static final int umcsdk_hint_username = 0x7f0f02cb;
		public static final int umcsdk_local_mobile = 0x7f0f02cc;
		public static final int umcsdk_login = 0x7f0f02cd;
		public static final int umcsdk_login_account_info_expire = 0x7f0f02ce;
		public static final int umcsdk_login_failure = 0x7f0f02cf;
		public static final int umcsdk_login_ing = 0x7f0f02d0;
		public static final int umcsdk_login_limit = 0x7f0f02d1;
		public static final int umcsdk_login_other_number = 0x7f0f02d2;
		public static final int umcsdk_login_owner_number = 0x7f0f02d3;
		public static final int umcsdk_login_success = 0x7f0f02d4;
		public static final int umcsdk_network_error = 0x7f0f02d5;
		public static final int umcsdk_oauth_version_name = 0x7f0f02d6;
		public static final int umcsdk_openapi_error = 0x7f0f02d7;
		public static final int umcsdk_other_wap = 0x7f0f02d8;
		public static final int umcsdk_other_wifi = 0x7f0f02d9;
		public static final int umcsdk_permission = 0x7f0f02da;
		public static final int umcsdk_permission_no = 0x7f0f02db;
		public static final int umcsdk_permission_ok = 0x7f0f02dc;
		public static final int umcsdk_permission_tips = 0x7f0f02dd;
		public static final int umcsdk_phonenumber_failure = 0x7f0f02de;
		public static final int umcsdk_pref_about = 0x7f0f02df;
		public static final int umcsdk_pref_item1 = 0x7f0f02e0;
		public static final int umcsdk_pref_item2 = 0x7f0f02e1;
		public static final int umcsdk_pref_value1 = 0x7f0f02e2;
		public static final int umcsdk_pref_value2 = 0x7f0f02e3;
		public static final int umcsdk_sms_login = 0x7f0f02e4;
		public static final int umcsdk_smscode_error = 0x7f0f02e5;
		public static final int umcsdk_smscode_wait_time = 0x7f0f02e6;
		public static final int umcsdk_smslogin_failure = 0x7f0f02e7;
		public static final int umcsdk_sure = 0x7f0f02e8;
		public static final int umcsdk_switch_account = 0x7f0f02e9;
		public static final int umcsdk_verify_identity = 0x7f0f02ea;
		public static final int umcsdk_version_name = 0x7f0f02eb;
	}
}
