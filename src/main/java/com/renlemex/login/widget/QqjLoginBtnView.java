/*
 * Builds the login button bar: one main button plus small icons for the other sign-in methods,
 * shown or hidden according to the current mode and to which platform keys QqjInitInfoHelper
 * holds. Icon taps go through handleLoginClick, which requires the agreement checkbox, asking with
 * AgreementDialog if it is unticked, before reporting an index from 1 to 4 to the IndexListener.
 * The main button reports the current loginType. The host must call setLoginCallBack before any
 * tap and updateLoginType to switch modes, and setBtnCanClick dims the main button and blocks its
 * clicks.
 */
package com.renlemex.login.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.login.R;

import dialog.agreement.AgreementDialog;
import login.callback.IndexListener;

/**
 * 登录按钮view
 */

public class QqjLoginBtnView extends RadioGroup implements View.OnClickListener {

    public Context context;
    public TextView privacyText;
    public TextView userAgreementText;
    public LinearLayout goldButton;
    public TextView loadText;
    public ImageView phoneIcon;
    public ImageView wxIcon;
    public ImageView qqIcon;
    public ImageView wbIcon;
    public ImageView loadIcon;
    public CheckBox agreeCheck;
    //登录回调接口
    public IndexListener loginCallback;
    //默认为1 登录状态 登录类型 1表示手机 2表示微信
    public int loginType = 1;

    public QqjLoginBtnView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public QqjLoginBtnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
    }


    public final void initView() {
        // Inflates the layout into this view, so the findViewById calls below search its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.qqj_login_btn_layout, this);
        phoneIcon = (ImageView) findViewById(R.id.qqj_login_iv_phone);
        wxIcon = (ImageView) findViewById(R.id.main_login_wx_iv);
        qqIcon = (ImageView) findViewById(R.id.qqj_login_iv_qq);
        wbIcon = (ImageView) findViewById(R.id.qqj_login_iv_wb);
        loadIcon = (ImageView) findViewById(R.id.qqj_login_iv_load);

        agreeCheck = (CheckBox) findViewById(R.id.qqj_login_checkbox);
        goldButton = (LinearLayout) findViewById(R.id.qqj_login_btn_get_gold);
        loadText = (TextView) findViewById(R.id.qqj_login_tv_load);
        userAgreementText = (TextView) findViewById(R.id.qqj_login_tv_yh_xy);
        privacyText = (TextView) findViewById(R.id.qqj_login_tv_ys_zc);

        // Hides the icon of any platform whose app id, secret or key is empty. updateLoginType
        // repeats these checks after changing visibility.
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(context)) || TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppSecret(context))) {
            wxIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getQQAppId(context))) {
            qqIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context))) {
            wbIcon.setVisibility(View.GONE);
        }
        goldButton.setOnClickListener(this);
        phoneIcon.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        wbIcon.setOnClickListener(this);
        loadIcon.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyText.setOnClickListener(this);


        loadIcon.setVisibility(GONE);

        int coin = QqjInitInfoHelper.getInstance().getRegCoin(context);
        // A registration coin amount of 0 hides the reward row. Otherwise the number is shown
        // padded by two spaces on each side; for example, 100 becomes "  100  ".
        if (coin == 0) {
            findViewById(R.id.qqj_login_lay_get_gold).setVisibility(GONE);
        } else {
            TextView textView = (TextView) findViewById(R.id.qqj_login_tv_get_gold);
            textView.setText("  " + coin + "  ");
        }


        // Gives press feedback: ACTION_DOWN sets the background alpha to 80 of 255, and ACTION_UP
        // or ACTION_CANCEL restores 255. mutate() keeps the change off other views sharing the
        // drawable's state. Returning false leaves the event unconsumed, so the normal click still
        // fires.
        goldButton.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Drawable top_bg_drawable = goldButton.getBackground().mutate();
                        top_bg_drawable.setAlpha(80);
                        goldButton.setBackgroundDrawable(top_bg_drawable);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        Drawable normal_bg_drawable = goldButton.getBackground().mutate();
                        normal_bg_drawable.setAlpha(255);
                        goldButton.setBackgroundDrawable(normal_bg_drawable);
                        break;
                }

                return false;
            }
        });
    }

    public final void notifyCallback(int index) {
        // Does nothing until setLoginCallBack has supplied a listener.
        if (loginCallback != null) {
            loginCallback.onIndexChanged(index);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qqj_login_btn_get_gold) {
            // The main button reports the current mode, so in phone mode it sends 1 and the host
            // opens the code-login screen.
            handleLoginClick(loginType);
        } else if (v.getId() == R.id.qqj_login_iv_phone) {
            // The phone icon skips the agreement check. It asks the host to reset its screen and
            // switches this bar to phone mode.
            loginCallback.reset();
            loginType = 1;
            updateLoginType(loginType);
        } else if (v.getId() == R.id.main_login_wx_iv) {
            handleLoginClick(2);
        } else if (v.getId() == R.id.qqj_login_iv_qq) {
            handleLoginClick(3);
        } else if (v.getId() == R.id.qqj_login_iv_wb) {
            handleLoginClick(4);
        } else if (v.getId() == R.id.qqj_login_tv_yh_xy) {
            // The agreement and privacy texts open RouteHelper.jumpWebPage pages 1 and 2 with an
            // empty address.
            RouteHelper.jumpWebPage(1, "");
        } else if (v.getId() == R.id.qqj_login_tv_ys_zc) {
            RouteHelper.jumpWebPage(2, "");
        }
    }

    /**
     * 登录按钮点击事件
     */
    public final void handleLoginClick(final int index) {

        // When the box is unticked, the index waits in the dialog listener. Agreeing ticks the box
        // and reports the index; disagreeing reports nothing.
        if (!agreeCheck.isChecked()) {
            final AgreementDialog confirmDialog = new AgreementDialog(context, R.style.base_dialog);
            confirmDialog.show();
            confirmDialog.setListener(new AgreementDialog.AgreementListener() {
                @Override
                public void onAgree() {
                    //设置选中
                    QqjLoginBtnView.this.agreeCheck.setChecked(true);
                    notifyCallback(index);
                }

                @Override
                public void onDisagree() {

                }
            });


        } else {
            notifyCallback(index);
        }

    }

    /**
     * 设置登录按钮文字
     */
    public void setBtnTxt(String content) {
        loadText.setText(content);
    }

    /**
     * 设置登录资格
     */
    public void setBtnCanClick(boolean canClick) {

        // Changes only the alpha of the current background, 255 when enabled and 80 when disabled.
        // setClickable(false) stops taps from reaching onClick.
        if (canClick) {
            Drawable top_bg_drawable = goldButton.getBackground().mutate();
            top_bg_drawable.setAlpha(255);
            goldButton.setBackgroundDrawable(top_bg_drawable);
        } else {
            Drawable normal_bg_drawable = goldButton.getBackground().mutate();
            normal_bg_drawable.setAlpha(80);
            goldButton.setBackgroundDrawable(normal_bg_drawable);
        }
        //设置是否可以点击
        goldButton.setClickable(canClick);
    }

    /**
     * 设置登录信息回调
     */
    public void setLoginCallBack(IndexListener listener) {
        loginCallback = listener;
    }

     /**
     * 登录的类型
     * 1 表示手机
     * 2 表示微信
     *
     */

    public void updateLoginType(int type) {
        // Each mode hides its own icon and shows the others. Only mode 1 starts disabled, waiting
        // for the host's 11-character check. Each new background resource is set before
        // setBtnCanClick, so the alpha applies to that drawable. Any other type value only stores
        // the value and reruns the platform checks below.
        loginType = type;
        if (loginType == 1) {
            //手机
            goldButton.setBackgroundResource(R.drawable.qqj_gradients_yellow_btn_shape_22);
            setBtnCanClick(false);
            loadIcon.setVisibility(GONE);
            setBtnTxt("获取验证码");
            phoneIcon.setVisibility(GONE);
            wxIcon.setVisibility(VISIBLE);
            qqIcon.setVisibility(VISIBLE);
            wbIcon.setVisibility(VISIBLE);

        } else if (loginType == 2) {
            //微信
            goldButton.setBackgroundResource(R.drawable.qqj_login_gradients_wechatbtn_shape_22);
            setBtnCanClick(true);
            setBtnTxt("微信一键登录");
            loadIcon.setVisibility(VISIBLE);
            loadIcon.setImageResource(R.drawable.minicon_login_wechat);
            wxIcon.setVisibility(GONE);
            phoneIcon.setVisibility(VISIBLE);
            qqIcon.setVisibility(VISIBLE);
            wbIcon.setVisibility(VISIBLE);
        } else if (loginType == 3) {
            //qq
            goldButton.setBackgroundResource(R.drawable.qqj_login_gradients_qq_btn_shape_22);
            setBtnCanClick(true);
            setBtnTxt("QQ 登录");
            loadIcon.setVisibility(GONE);
            qqIcon.setVisibility(GONE);
            phoneIcon.setVisibility(VISIBLE);
            wxIcon.setVisibility(VISIBLE);
            wbIcon.setVisibility(VISIBLE);
        } else if (loginType == 4) {
            //微博
            goldButton.setBackgroundResource(R.drawable.qqj_login_gradients_wechatbtn_shape_22);
            setBtnCanClick(true);
            setBtnTxt("微博登录");
            loadIcon.setVisibility(GONE);

            wbIcon.setVisibility(GONE);
            phoneIcon.setVisibility(VISIBLE);
            wxIcon.setVisibility(VISIBLE);
            qqIcon.setVisibility(VISIBLE);
        }

        // Needed after the branches because they set icons VISIBLE without checking the platform
        // keys; without these checks an unconfigured platform's icon would reappear.
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(context)) || TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppSecret(context))) {
            wxIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getQQAppId(context))) {
            qqIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getMicroBlogAppKey(context))) {
            wbIcon.setVisibility(View.GONE);
        }
    }


}
