/*
 * Membership card that inflates its layout and sends clicks on the card area to a
 * UserVipClickListener given this view. initData sets the price and tip texts from the VipBean
 * status. It then picks the action button's text and background from the stored VIP flag and the
 * days left until expiry. setComTime shows or hides an extra time row, and isLogin opens
 * LoginActivity when the user is logged out.
 */
package com.pelsavo.novel.customview.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.user.VipBean;
import com.pelsavo.novel.ui.login.LoginActivity;
import com.pelsavo.novel.utils.time.TimeUtil;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import app.novel.main.views.user.UserVipClickListener;

public class UserVipView extends RelativeLayout {
    public Context context;
    public TextView btnVip, userVipPriceTv, userVipTeamTv, userVipTimeTv;
    public RelativeLayout userVipTimeLayout;

    public UserVipView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UserVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_vip_item_layout, this);
        btnVip = findViewById(R.id.personal_vip_btn);
        userVipPriceTv = findViewById(R.id.personal_vip_price_tv);
        userVipTeamTv = findViewById(R.id.personal_vip_team_tv);
        userVipTimeTv = findViewById(R.id.personal_vip_time_tv);
        userVipTimeLayout = findViewById(R.id.personal_vip_time_layout);

        findViewById(R.id.vip_lay).setOnClickListener(new UserVipClickListener(this));

    }

    public void initData(VipBean vipBean) {
        // Both texts are made visible first because an earlier call may have hidden them.
        userVipPriceTv.setVisibility(VISIBLE);
        userVipTeamTv.setVisibility(VISIBLE);
        if (vipBean != null) {
            int status = vipBean.getStatus();  // 1 待开通，2已开通
            if (status == 2) {
                userVipPriceTv.setVisibility(GONE);
                userVipTeamTv.setText("有效期: " + vipBean.getExpire_time());
            } else if (status == 1) {
                userVipPriceTv.setText(vipBean.getTip_price());
                userVipTeamTv.setText(vipBean.getTip_msg());
            } else {
                // Any status other than 1 or 2 hides both texts.
                userVipPriceTv.setVisibility(GONE);
                userVipTeamTv.setVisibility(GONE);
            }
            //判断是否到期3天(和只有会员才显示有相关)
            btnVip.setBackgroundResource(R.mipmap.vip_btn_bg);
            // The default background is reset on each call. The VIP flag comes from
            // UserInfoSaveUtils, not from the bean's status.
            if (UserInfoSaveUtils.isVip()) {
                try {
                    // Whole days left, truncated toward zero by integer division. For example, 4.5
                    // days gives 4, which is above 3 and keeps the early-renew text. 3.9 days
                    // gives 3, and a past expiry gives 0 or less; both switch to the second
                    // background and the renew-now text.
                    long s = (TimeUtil.date2TimeStamp(vipBean.getExpire_time()) - System.currentTimeMillis()) / (1000 * 60 * 60 * 24);
                    if (s > 3) {
                        btnVip.setText("提前续费");
                    } else {
                        btnVip.setBackgroundResource(R.mipmap.vip_btn_bg2);
                        btnVip.setText("立即续费");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    btnVip.setText("立即续费");
                }


            } else {
                btnVip.setText("立即开通");
            }

        } else {
            // With no bean, both texts stay visible with their previous content, and only the
            // button text is set.
            btnVip.setText("立即开通");
        }
    }

    /**
     * A null or empty time hides the whole time row.
     */
    public void setComTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            userVipTimeLayout.setVisibility(VISIBLE);
            userVipTimeTv.setText(time);
        } else {
            userVipTimeLayout.setVisibility(GONE);
        }
    }

    /**
     * Returns the stored login state, and opens LoginActivity with argument 1 when it is false.
     */
    public final boolean isLogin() {
        boolean isLogin = UserInfoSaveUtils.getInstance().isLogin();
        if (!isLogin) {
            LoginActivity.invoke(context, 1);
        }
        return isLogin;
    }

}
