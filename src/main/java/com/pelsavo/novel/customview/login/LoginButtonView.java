/*
 * Radio group that inflates its own login layout and styles one main button for the current login
 * type, 1 to 4. It hides the small icon matching that type, so the other three icons remain as
 * alternatives. Clicks on icons and links go through onClick, either to a LoginCallBack or to
 * ComWebviewActivity. For types other than 1, the main button instead starts a rotating load image
 * and disables itself until stopLoadImage restores the look that initData chose.
 */
package com.pelsavo.novel.customview.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.listener.user.LoginCallBack;
import com.pelsavo.novel.ui.web.ComWebviewActivity;
import com.pelsavo.novel.utils.user.SystemSaveUtils;

import app.novel.main.views.login.LoginButtonTouchListener;

public class LoginButtonView extends RadioGroup implements View.OnClickListener {

    public Context context;
    public ImageView iponeIv, wxIv, qqIv, wbIv;
    public ImageView loadIv;
    public LinearLayout btn;
    public TextView btntxtTv, xieyiTv, yinsiTv;
    public LoginCallBack loginCallBack;
    /**
     * Current login type, 1 to 4. It defaults to 1, so onClick treats the main button as type 1
     * until initData is called.
     */
    public int loginType = 1;
    /**
     * Icon shown in loadIv for types 2 to 4. A value of 0 means no icon, and stopLoadImage then
     * hides loadIv instead of restoring an image.
     */
    public int loadIconResource = 0;

    public LoginButtonView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoginButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        // The layout is attached to this view before the lookups below, so every findViewById
        // searches the inflated children.
        LayoutInflater.from(context).inflate(R.layout.login_button_layout, this);
        iponeIv = findViewById(R.id.main_login_phone_iv);
        wxIv = findViewById(R.id.main_login_wx_iv);
        qqIv = findViewById(R.id.main_login_qq_iv);
        wbIv = findViewById(R.id.main_login_wb_iv);
        loadIv = findViewById(R.id.main_login_load_iv);
        btn = findViewById(R.id.main_login_btn);
        btntxtTv = findViewById(R.id.main_login_txt_btn);
        xieyiTv = findViewById(R.id.main_login_bxieyi_tv);
        yinsiTv = findViewById(R.id.main_login_yinsi_tv);

        btn.setOnClickListener(this);
        iponeIv.setOnClickListener(this);
        wxIv.setOnClickListener(this);
        qqIv.setOnClickListener(this);
        wbIv.setOnClickListener(this);
        loadIv.setOnClickListener(this);
        xieyiTv.setOnClickListener(this);
        yinsiTv.setOnClickListener(this);

        // loadIv stays hidden until initData picks a type with an icon or startLoadImage runs.
        loadIv.setVisibility(GONE);


        // A nonzero registration coin count is shown with two spaces on each side, so 50 becomes "
        // 50  ". Zero hides the whole gold row.
        if (SystemSaveUtils.getInstance().getSystemBean().getReg_coin() != 0) {
            TextView textView = findViewById(R.id.login_get_gold_tv);
            textView.setText("  " + SystemSaveUtils.getInstance().getSystemBean().getReg_coin() + "  ");
        } else {
            findViewById(R.id.login_get_gold_lay).setVisibility(GONE);
        }

        btn.setOnTouchListener(new LoginButtonTouchListener(this));
    }

    /**
     * Stores the type and applies its background, text and optional icon, then hides the matching
     * alternative icon. A type outside 1 to 4 is stored but changes nothing on screen. Type 1
     * hides loadIv but leaves loadIconResource as it was.
     */
    public void initData(int type) {
        loginType = type;
        if (type == 1) {
            setBtnCanClick(R.drawable.gradients_fe8540_fe6633_shape_22, true);
            loadIv.setVisibility(GONE);
            setBtnTxt("获取验证码");
        } else if (type == 2) {
            setBtnCanClick(R.drawable.gradients_wechatbtn_shape_22, true);
            setBtnTxt("微信一键登录");
            setLoadIvResource(R.mipmap.minicon_login_wechat);
        } else if (type == 3) {
            setBtnCanClick(R.drawable.gradients_qq_btn_shape_22, true);
            setBtnTxt("QQ 登录");
            setLoadIvResource(R.mipmap.minicon_login_qq);
        } else if (type == 4) {
            setBtnCanClick(R.drawable.gradients_weibo_btn_shape_22, true);
            setBtnTxt("微博登录");
            setLoadIvResource(R.mipmap.minicon_login_microblog);
        }
        goneImageView(type);
    }

    private void goneImageView(int type) {
        if (type == 1) {
            iponeIv.setVisibility(GONE);
            wxIv.setVisibility(VISIBLE);
            qqIv.setVisibility(VISIBLE);
            wbIv.setVisibility(VISIBLE);
        } else if (type == 2) {
            wxIv.setVisibility(GONE);
            iponeIv.setVisibility(VISIBLE);
            qqIv.setVisibility(VISIBLE);
            wbIv.setVisibility(VISIBLE);
        } else if (type == 3) {
            qqIv.setVisibility(GONE);
            wxIv.setVisibility(VISIBLE);
            iponeIv.setVisibility(VISIBLE);
            wbIv.setVisibility(VISIBLE);
        } else if (type == 4) {
            wbIv.setVisibility(GONE);
            wxIv.setVisibility(VISIBLE);
            qqIv.setVisibility(VISIBLE);
            iponeIv.setVisibility(VISIBLE);
        }
    }

    /**
     * Remembers the icon so stopLoadImage can put it back after the load animation.
     */
    public void setLoadIvResource(int loadIconResource) {
        this.loadIconResource = loadIconResource;
        loadIv.setVisibility(VISIBLE);
        loadIv.setImageResource(loadIconResource);
    }

    public void setBtnTxt(String txt) {
        btntxtTv.setText(txt);
    }

    /**
     * Last background resource applied, kept so that starting and stopping the load image can
     * reapply it with a different alpha.
     */
    public int btnbgResoure = 0;

    /**
     * The background is mutated before its alpha changes, so only this button's copy is affected
     * and other views sharing the drawable are not. Alpha 255 is fully opaque, and 80 is about 31
     * percent for the disabled state.
     */
    public void setBtnCanClick(int bgresource, boolean clickable) {
        btnbgResoure = bgresource;
        btn.setBackgroundResource(bgresource);
        if (clickable) {
            Drawable d = btn.getBackground().mutate();
            d.setAlpha(255);
            btn.setBackgroundDrawable(d);
        } else {
            Drawable d = btn.getBackground().mutate();
            d.setAlpha(80);
            btn.setBackgroundDrawable(d);
        }
        btn.setClickable(clickable);
    }

    /**
     * Clears any running animation first so repeated calls restart the rotation. It then swaps
     * loadIv to the load image and dims and disables the button using the stored background.
     */
    public void startLoadImage() {
        loadIv.clearAnimation();
        loadIv.setImageResource(R.mipmap.icon_login_load);
        loadIv.setVisibility(VISIBLE);
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.qqj_sdk_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadIv.startAnimation(rotateAnimation);
        setBtnCanClick(btnbgResoure, false);
    }

    /**
     * Reruns initData to restore the text, background and icon for the current type, then
     * re-enables the button. With no stored icon, loadIv is hidden.
     */
    public void stopLoadImage() {
        loadIv.clearAnimation();
        initData(loginType);
        setBtnCanClick(btnbgResoure, true);
        if (loadIconResource == 0) {
            loadIv.setVisibility(GONE);
        } else {
            loadIv.setImageResource(loadIconResource);
        }
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    @Override
    public void onClick(View v) {
        // For types 2 to 4, the main button only starts the load image and does not call
        // callEvent. Type 1 reports type 1 directly.
        if (v.getId() == R.id.main_login_btn) {
            if (loginType != 1) {
                startLoadImage();
            } else {
                callEvent(1);
            }
        } else if (v.getId() == R.id.main_login_phone_iv) {
            // Icon clicks report the icon's type to the callback, but loginType itself is not
            // changed here.
            callEvent(1);
        } else if (v.getId() == R.id.main_login_wx_iv) {
            callEvent(2);
        } else if (v.getId() == R.id.main_login_qq_iv) {
            callEvent(3);
        } else if (v.getId() == R.id.main_login_wb_iv) {
            callEvent(4);
        }

        //点击用户协议隐私政策
        else if (v.getId() == R.id.main_login_bxieyi_tv) {
            ComWebviewActivity.invoke(context,1);
        } else if (v.getId() == R.id.main_login_yinsi_tv) {
            ComWebviewActivity.invoke(context,2);
        }
    }

    /**
     * With no callback set, clicks are dropped silently.
     */
    private void callEvent(int type) {
        if (loginCallBack != null) {
            loginCallBack.onLoginResult(type);
        }
    }

}
