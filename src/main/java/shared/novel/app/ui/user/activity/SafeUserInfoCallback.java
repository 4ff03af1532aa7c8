/*
 * Masks the saved phone number into the safety screen's phone row when a user-info action starts:
 * the saved UserInfoBean is read, each setType-3 row gets the masked number as its description,
 * and the adapter is refreshed.
 */
package shared.novel.app.ui.user.activity;

import com.pelsavo.novel.bean.user.SafeBean;
import com.pelsavo.novel.ui.user.activity.SafeActivity;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.renlemex.common.bean.UserInfoBean;

import d.k.b.callback.ActionCallback;

/**
 * The user's data came back fresh: the phone row shows the bound number, masked.
 */
public class SafeUserInfoCallback implements ActionCallback {
    private final SafeActivity activity;

    public SafeUserInfoCallback(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        UserInfoBean info = UserInfoSaveUtils.getInfoBean();
        // Only an 11-character phone is masked; missing info or a phone of another length leaves
        // the rows and the adapter untouched.
        if (info == null || info.getPhone() == null || info.getPhone().length() != 11) {
            return;
        }
        // Every row is cast to SafeBean, so the list must hold only SafeBean items.
        for (Object o : SafeActivity.getDatas(activity)) {
            SafeBean bean = (SafeBean) o;
            if (bean.getSetType() == 3) {
                // Keeps the first three and last four characters, so 12345678901 becomes
                // 123****8901.
                bean.setDescribe(info.getPhone().substring(0, 3) + "****" + info.getPhone().substring(7, 11));
            }
        }
        SafeActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
    }
}
