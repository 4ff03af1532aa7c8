package novel.support.app.ui.login;

import com.pelsavo.novel.customview.dialog.ComTranslateDialog;
import com.pelsavo.novel.ui.login.VerificationCodeActivity;
import com.renlemex.base.util.ApkUtils;
import com.renlemex.base.util.ToastUtils;

/**
 * The contact dialog's button: opens QQ (the service number is already copied) or asks to install it.
 */
public class TranslateCallBack implements ComTranslateDialog.ComTranslateCallBack {
    private final VerificationCodeActivity activity;

    public TranslateCallBack(VerificationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback() {
        if (ApkUtils.installApk(activity, "com.tencent.mobileqq")) {
            ApkUtils.startApp(activity, "com.tencent.mobileqq");
        } else {
            ToastUtils.getInstance().show(activity, "请安装QQ客户端");
        }
    }
}
