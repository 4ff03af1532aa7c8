/*
 * The data must be set before the first show, because onCreate reads it once to fill the texts.
 * The check time is stored per user when the dialog is built. The get button closes the dialog,
 * leaves the "give" marker and routes a guest to login. The close button only closes it.
 */
package mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjCheckCouponApi;

/**
 * The new coupon the coupon check found. Taking it marks the coupon to be given (the mine page
 * gives it once the user is logged in) and opens login for a guest.
 */
public class CouponDialog extends Dialog {
    public Activity activity;
    public QqjCheckCouponApi.Data data;

    public CouponDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    public void setData(QqjCheckCouponApi.Data data) {
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_mine_coupon_dialog_layout);
        // An outside touch does not close the dialog, so it ends only through one of its two
        // buttons.
        setCanceledOnTouchOutside(false);
        // The key is the user's uid followed by "postchectcoun", so each account keeps its own
        // last-shown time. This runs once, on the first show.
        AppReadFiled.getInstance().saveLong(activity,
                UserInfoHelper.getInstance().getUid(activity) + "postchectcoun", System.currentTimeMillis());
        // With no data or no newCoupon, the layout's default texts stay.
        if (data != null && data.newCoupon != null) {
            ((TextView) findViewById(R.id.qqj_mine_coupon_title_tv)).setText(data.newCoupon.title);
            ((TextView) findViewById(R.id.qqj_mine_coupon_name_tv)).setText(data.newCoupon.name);
            ((TextView) findViewById(R.id.qqj_mine_coupon_tip_tv)).setText(data.newCoupon.tip);
        }
        findViewById(R.id.qqj_mine_coupon_get_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The marker is written before the login check, so logged-in users and guests both
                // leave it.
                AppReadFiled.getInstance().saveString(activity, "giveCoupontag", "give");
                // A logged-in user only gets the marker; only a guest is routed to the login page.
                if (!UserInfoHelper.getInstance().isLogin(activity)) {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            }
        });
        findViewById(R.id.qqj_mine_coupon_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
