package cn.com.chinatelecom.account.sdk;

public final class R {

    public static final class anim {
        public static final int ct_account_rotate_anim_iv;

        static {
            ct_account_rotate_anim_iv = 0x7f010021;
        }
    }

    public static final class drawable {
        public static final int ct_account_brand_logo = 0x7f0700b8;
    }

    public static final class string {
        public static final int app_name = 0x7f0f001c;
        public static final int ct_account_auth_custom_privacy_text = 0x7f0f003b;
        public static final int ct_account_auth_privacy_text = 0x7f0f003c;
        public static final int ct_account_brand_text = 0x7f0f003d;
    }

    public static final class style {
        public static final int CtAuthDialog;

        static {
            CtAuthDialog = 0x7f1000f5;
        }
    }
}
