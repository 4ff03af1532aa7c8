/*
 * Fills a bottom dialog with two ways to drop ads while reading: watching a video through the
 * hosting ReadActivity, or opening a membership. init inflates the layout, binds the labels, wires
 * the cancel and option taps, and at once requests the option labels from the server. Every tap
 * first dismisses the ButtomDialogView given to setButtomDialogView, so that dialog must be set
 * before the user can tap.
 */
package com.pelsavo.novel.customview.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.adver.GetClodeTjBean;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.ui.book.ReadActivity;

import java.util.HashMap;

public class CloseAdverTisementView extends RelativeLayout {

    public Context context;
    public ButtomDialogView buttomDialogView;
    public TextView tv1;
    public TextView tv2;
    public TextView notimeTv;
    /**
     * Valid only after init has bound notimeTv. minutes is inserted as the number of minutes.
     */
    public void setTimeTxt(String minutes){
        notimeTv.setText("看30秒视频，换取"+minutes+"分钟无广告");
    }
    public void setButtomDialogView(ButtomDialogView buttomDialogView) {
        this.buttomDialogView = buttomDialogView;
    }

    public CloseAdverTisementView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CloseAdverTisementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CloseAdverTisementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.close_adver_tisemnet_layout, this);
        tv1 = findViewById(R.id.close_ad_tv1);
        tv2 = findViewById(R.id.close_ad_tv2);
        notimeTv = findViewById(R.id.clode_noadtime_tv);
        findViewById(R.id.clode_adv_cannel_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });
        findViewById(R.id.clode_adv_one_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video option casts context to ReadActivity, so the view must be inflated
                // with a ReadActivity context for this tap.
                buttomDialogView.dismiss();
                ((ReadActivity) context).showFreeChapterAd();
            }
        });
        findViewById(R.id.clode_adv_huiyuan_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
                // Logged-in users go to web page 5; others are sent to the login route.
                if (UserInfoHelper.getInstance().isLogin(context)) {
                    RouteHelper.jumpWeb(context, 5);
                } else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            }
        });
        // The request starts each time the view is built, so every new instance fetches the labels
        // again.
        postData();
    }

    private void postData() {
        // The GET sends no parameters. The TypeToken makes the response parse into a ComBaseBean
        // holding a GetClodeTjBean.
        HashMap postParam = new HashMap<>();
        HttpCall.create().get(postParam, HttpContents.BASE_URL,
                HttpContents.GETCLOSETONGJI_URL,
                new TypeToken<ComBaseBean<GetClodeTjBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean bean) {
                        // Success overwrites the layout's default texts with the server's video
                        // and membership captions. errorMsg and complete do nothing, so on failure
                        // the inflated texts stay.
                        GetClodeTjBean closeTexts = (GetClodeTjBean) bean.getData();
                        tv1.setText(closeTexts.getSee_video());
                        tv2.setText(closeTexts.getOpen_vip());
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void errorMsg(String desc) {
                    }
                });
    }


}
