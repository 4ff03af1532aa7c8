/*
 * Share sheet that inflates a row of share targets, hides the targets whose platform keys are not
 * configured, and maps each tap to a numeric share type passed to one ShareButtonClick callback.
 * Both constructors assign the context before running init, because init reads it for inflation
 * and for the key lookups. The divider and bottom row start hidden until visiableButtomLay is
 * called.
 */
package com.pelsavo.novel.customview.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.QqjInitInfoHelper;
import com.pelsavo.novel.R;

public class NewShareView extends LinearLayout implements View.OnClickListener{
    public View lineView;
    public LinearLayout buttLay;
    public Context context;
    public ShareButtonClick shareButtonClick;

    private void init(){
        inflate(context, R.layout.new_share_layout, this);
        LinearLayout wxpyLayout = findViewById(R.id.share_wxpy_layout);
        LinearLayout wxLayout = findViewById(R.id.share_wx_layout);
        LinearLayout qqspaceLayout = findViewById(R.id.share_qqspase_layout);
        LinearLayout qqLayout = findViewById(R.id.share_qq_layout);
        LinearLayout sinaLayout = findViewById(R.id.share_sina_layout);
        LinearLayout jubaoLayout = findViewById(R.id.share_jubao_layout);
        LinearLayout bookDetailLayout = findViewById(R.id.share_bookdeatial_layout);
        TextView quxiaoTv = findViewById(R.id.share_quxiao_tv);
        lineView = findViewById(R.id.share_lin_view);
        buttLay = findViewById(R.id.share_buttom_lay);
        // Hidden by default, and only visiableButtomLay makes them visible again.
        lineView.setVisibility(GONE);
        buttLay.setVisibility(GONE);

        // Both WeChat targets need an app id and an app secret, and an empty value for either
        // hides both.
        if(TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(context))
                || TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppSecret(context))){
            wxpyLayout.setVisibility(GONE);
            wxLayout.setVisibility(GONE);
        }

        // QQ and QQ space depend on the same QQ app id check.
        if(TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getQQAppId(context))){
            qqLayout.setVisibility(GONE);
            qqspaceLayout.setVisibility(GONE);
        }
        if(TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context))){
            sinaLayout.setVisibility(GONE);
        }

        // Hidden targets keep their listener, but a view that is gone receives no taps.
        wxpyLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        sinaLayout.setOnClickListener(this);
        qqspaceLayout.setOnClickListener(this);
        jubaoLayout.setOnClickListener(this);
        bookDetailLayout.setOnClickListener(this);
        quxiaoTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for the cancel text or any unmatched id, so cancel reaches the callback as type
        // 0; for example, tapping the QQ space row yields 4.
        int shareType = 0;
        switch (v.getId()){
            case R.id.share_wx_layout:
                shareType = 1;
                break;
            case R.id.share_wxpy_layout:
                shareType = 2;
                break;
            case R.id.share_qq_layout:
                shareType = 3;
                break;
            case R.id.share_qqspase_layout:
                shareType = 4;
                break;
            case R.id.share_sina_layout:
                shareType = 5;
                break;
            case R.id.share_bookdeatial_layout:
                shareType = 6;
                break;
            case R.id.share_jubao_layout:
                shareType = 7;
                break;
        }
        // Without a callback, any tap, including cancel, does nothing here.
        if(shareButtonClick != null){
            shareButtonClick.onClick(shareType);
        }
    }

    public void setShareButtonClick(ShareButtonClick callback){
        shareButtonClick = callback;
    }

    /**
     * Shows the divider and bottom row that init hid.
     */
    public void visiableButtomLay(){
        lineView.setVisibility(VISIBLE);
        buttLay.setVisibility(VISIBLE);
    }

    public interface ShareButtonClick{
        void onClick(int type);
    }

    public NewShareView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NewShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
}
