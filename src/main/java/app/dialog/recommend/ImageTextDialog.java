/*
 * Shows a popup built from one recommendation detail record, with a title, an HTML description, an
 * optional count line, an image and one action button, and reports its show and close events. The
 * constructor only stores the arguments; onCreate inflates the layout, fills the views from data,
 * routes both clicks to onClick and then reports the show event. onClick either sends a logged-out
 * user to login (when the record requires it), or claims the task reward and dismisses, or
 * dismisses on close and reports it.
 */
package app.dialog.recommend;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sm.lib.image.ImageManager;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.RecommendConfigApi;
import com.renlemex.dialog.api.configure.RecommendDetailsApi;

import app.sign.TaskActionHelper;

/**
 * 图文弹窗
 */
public class ImageTextDialog extends Dialog implements View.OnClickListener {

    /**
     * Filled in onCreate, so these stay null until the dialog is first created.
     */
    public TextView titleView, descView, numView;
    public ImageView closeView;
    public Button confirmButton;

    public Context context;
    /**
     * Must be non-null: the constructor and onCreate dereference it before any null check.
     */
    public RecommendDetailsApi.Data data;
    public RecommendConfigApi.Data configData;
    /**
     * May be null on entry; onCreate replaces null with an empty string before reporting.
     */
    public String source;

    public ImageTextDialog(Context context, RecommendDetailsApi.Data data, RecommendConfigApi.Data configData, String source) {
        super(context, R.style.recommend_dialog_style);
        this.context = context;
        this.data = data;
        this.configData = configData;
        this.source = source;

        // Reading popupType here dereferences data, so a null data fails at construction time.
        int type = data.popupType;

    }

    /**
     * 设置监听
     *
     * @param dismissListener 关闭回调
     */
    public void addDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // The wrapper tolerates a null caller listener. The dialog holds a single dismiss
        // listener, so each call replaces the previous one.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null)
                    dismissListener.onDismiss(dialog);
            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_image_text_dialog) {//任务按钮
            // When the record needs login and the user is logged out, only the login page opens.
            // The dialog stays open and no reward is claimed, so the user can tap again after
            // logging in.
            if (data.isLogin == 1 && !UserInfoHelper.getInstance().isLogin(context)) {//是否需要登录
                RouteHelper.jumpPage("/qqjlogin/login");
                return;
            }
            TaskActionHelper.claimTaskReward(context, data);
            dismiss();
        } else if (v.getId() == R.id.iv_close_image_text_dialog) {//关闭
            // Dismisses first. The close report is sent only when both records are present, using
            // event code 1 here versus 2 for the show report in onCreate.
            dismiss();
            //上报-------------------------------------------------start
            if (data != null && configData != null) {
                EventHelper.eventRecommendDialog(context, 1, "popup_close", configData.page, data.popupType + "", data.id + "", source);
            }
            //上报-------------------------------------------------end
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dialog_image_text_layout);

        titleView = (TextView) findViewById(R.id.tv_title_image_text_dialog);
        descView = (TextView) findViewById(R.id.tv_des_image_text_dialog);
        closeView = (ImageView) findViewById(R.id.iv_close_image_text_dialog);
        confirmButton = (Button) findViewById(R.id.btn_image_text_dialog);
        numView = (TextView) findViewById(R.id.tv_num_image_text_dialog);

        ImageView imageView = (ImageView) findViewById(R.id.iv_image_text_dialog);


        titleView.setText(data.title);//标题

        confirmButton.setText(data.btn_copy);//按钮

        // Plain text is set first and then replaced by the HTML-parsed version below, so only the
        // parsed text is shown.
        descView.setText(data.con);

        // A null or empty con1 hides the count line entirely; otherwise it shows the text as
        // given.
        if (TextUtils.isEmpty(data.con1)) {
            numView.setVisibility(View.GONE);
        } else {
            numView.setText(data.con1);
        }

        // From API level 24 the flags overload of Html.fromHtml is used; older releases only have
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descView.setText(Html.fromHtml(data.con, Html.FROM_HTML_MODE_LEGACY));//富文本
        } else {
            descView.setText(Html.fromHtml(data.con));//富文本
        }


        ImageManager.loadImage(context, data.img, imageView, 0, 0);//图片

        confirmButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // Normalised here so the report below never sends a null source.
        if (source == null) {
            source = "";
        }

        //上报-------------------------------------------------start
        if (data != null && configData != null) {
            EventHelper.eventRecommendDialog(context, 2, "popup", configData.page, data.popupType + "", data.id + "", source);
        }
        //上报-------------------------------------------------end
    }
}
