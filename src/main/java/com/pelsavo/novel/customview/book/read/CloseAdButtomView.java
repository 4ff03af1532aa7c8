package com.pelsavo.novel.customview.book.read;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.ui.book.ReadActivity;

/**
 * Shown when an ad in the reader or the listening screen is closed: watch a video for ad-free
 * chapters (reader only) or open a membership. The dialog holding it is dismissed on any choice.
 */
public class CloseAdButtomView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public Dialog dialog;

    public CloseAdButtomView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.close_ad_buttom_layout, this);
        findViewById(R.id.close_ad_buttom_close_iv).setOnClickListener(this);
        findViewById(R.id.close_ad_buttom_tv1).setOnClickListener(this);
        findViewById(R.id.close_ad_buttom_tv2).setOnClickListener(this);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Hides the close icon: the dialog closes on a choice or outside it. */
    public void closeOtherIv() {
        findViewById(R.id.close_ad_buttom_close_iv).setVisibility(View.GONE);
    }

    /** Hides the video choice. */
    public void goneTv1() {
        findViewById(R.id.close_ad_buttom_tv1).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (v.getId() == R.id.close_ad_buttom_tv1) {
            if (context instanceof ReadActivity) {
                ((ReadActivity) context).showFreeChapterAd();
            }
        } else if (v.getId() == R.id.close_ad_buttom_tv2) {
            if (UserInfoHelper.getInstance().isLogin(context)) {
                RouteHelper.jumpWeb(context, 5);
            } else {
                RouteHelper.jumpPage("/qqjlogin/login");
            }
        }
    }
}
