/*
 * Click action for the update check. It sends a GET with no parameters to the app-update endpoint.
 * From the parsed ComBaseBean<UpdataBean> it then shows either the update dialog or a toast on the
 * settings adapter's activity.
 */
package event.touch.adapter.action.handler;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.adapter.user.UserSetAdapter;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.user.UpdataBean;
import com.pelsavo.novel.customview.dialog.UpdataAppDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.listener.user.ItemOnClickListener;
import com.renlemex.base.util.ToastUtils;

import java.util.HashMap;

/**
 * "关于我们 / 检查更新": asks the server for a newer version and offers it.
 */
public class UserSetTypeFiveClickListener implements ItemOnClickListener {
    private final UserSetAdapter adapter;

    public UserSetTypeFiveClickListener(UserSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick() {
        // The anonymous TypeToken subclass keeps the full generic type ComBaseBean<UpdataBean>
        // available to the request, so the response is not parsed as a raw type.
        HttpCall.create().get(new HashMap<String, String>(), HttpContents.BASE_URL, HttpContents.CHECK_APP_UPDATA,
                new TypeToken<ComBaseBean<UpdataBean>>() {
                }, new HttpCallLinster<ComBaseBean<UpdataBean>>() {
                    @Override
                    public void success(ComBaseBean<UpdataBean> bean) {
                        // The update dialog needs both non-null data and a non-zero way. Null data
                        // or a way of 0 both end in the up-to-date toast.
                        if (bean.getData() != null && bean.getData().getWay() != 0) {
                            new UpdataAppDialog(UserSetAdapter.getActivity(adapter), bean.getData()).show();
                        } else {
                            ToastUtils.getInstance().show(UserSetAdapter.getActivity(adapter), "已是最新版本");
                        }
                    }

                    @Override
                    public void errorMsg(String mess) {
                        // The failure message is shown unchanged in a toast on the adapter's
                        // activity.
                        ToastUtils.getInstance().show(UserSetAdapter.getActivity(adapter), mess);
                    }

                    // Nothing runs when the request ends.
                    @Override
                    public void complete() {
                    }
                });
    }
}
