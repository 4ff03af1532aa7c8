package app.module.profile.editor;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.mine.api.QqjUpdateUserInfoApi;

import app.model.RequestParams;
import d.k.b.callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Editor of a user-info row that has no screen of its own (the sex row): picks the value in a
 * dialog and saves it on the server, then asks the info page to reload.
 */
public class InfoEditor {

    public final Context context;

    public InfoEditor(Context context) {
        this.context = context;
        new AlertDialog.Builder(context)
                .setTitle("性别")
                .setItems(new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        save(which == 0 ? "1" : "2");
                    }
                })
                .show();
    }

    public final void save(String sex) {
        QqjUpdateUserInfoApi.Params params = new QqjUpdateUserInfoApi.Params();
        params.sex = sex;
        new QqjUpdateUserInfoApi().request(context, params, new ResultCallback<QqjUpdateUserInfoApi.Results>() {
            @Override
            public void onSuccess(QqjUpdateUserInfoApi.Results results) {
                ToastUtils.getInstance().show(context, "保存成功");
                EventBus.getDefault().post(new RequestParams("mine_update_info"));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.getInstance().show(context, msg);
            }
        });
    }
}
