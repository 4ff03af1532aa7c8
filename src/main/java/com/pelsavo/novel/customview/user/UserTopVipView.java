/*
 * Shows the membership banner on the user page and adapts it to the user's membership state. Each
 * constructor stores the context and calls init, which inflates the layout, looks up the child
 * views and attaches a click handler to the banner. Callers then pass membership data to initData,
 * which sets the texts and picks the open-button image. setComTime toggles a separate time row,
 * and isLogin opens the login screen when the user is signed out.
 */
package com.pelsavo.novel.customview.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.t.b.d.n.VipClickListener;
import c.t.b.m.k.TimeUtils;
import c.t.b.m.m.UserManager;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.user.VipBean;
import com.pelsavo.novel.ui.login.LoginActivity;

public class UserTopVipView extends RelativeLayout {

    /**
     * Filled once by init from the inflated layout, and null until init has run.
     */
    public ImageView userVipAdvertImg,userMoneyImg,userCareEyeImg,userCutDownImg,userVipOpen;
    public TextView userVipAdverTv,userMoneyTv,userCareEyeTv,userCutDownTv,userVipPriceTv,userVipTeamTv,userVipTimeTv;
    public RelativeLayout userVipTimeLayout;
    /**
     * Used by init for inflation and by isLogin to start the login screen.
     */
    public Context context;
    public ConstraintLayout vipLayout;

    public UserTopVipView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public UserTopVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public UserTopVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    private void init(){
        // Passing this as the root attaches the layout as this view's child, so the lookups below
        // find the children.
        View view= LayoutInflater.from(context).inflate(R.layout.fragment_mine_vip_item_layout,this);
        userVipAdvertImg=(ImageView)view.findViewById(R.id.personal_vip_advertisement_img);
        userMoneyImg=(ImageView)view.findViewById(R.id.personal_vip_money_img);
        userCareEyeImg=(ImageView)view.findViewById(R.id.personal_vip_eyeprotection_img);
        userCutDownImg=(ImageView)view.findViewById(R.id.personal_vip_cutdown_img);

        userVipAdverTv=(TextView)view.findViewById(R.id.personal_vip_advertisement_tv);
        userMoneyTv=(TextView)view.findViewById(R.id.personal_vip_money_tv);
        userCareEyeTv=(TextView)view.findViewById(R.id.personal_vip_eyeprotection_tv);
        userCutDownTv=(TextView)view.findViewById(R.id.personal_vip_cutdown_tv);

        userVipOpen=(ImageView)view.findViewById(R.id.personal_vip_btn);

        userVipPriceTv=(TextView)view.findViewById(R.id.personal_vip_price_tv);
        userVipTeamTv=(TextView)view.findViewById(R.id.personal_vip_team_tv);
        userVipTimeTv=(TextView)view.findViewById(R.id.personal_vip_time_tv);

        userVipTimeLayout=(RelativeLayout)view.findViewById(R.id.personal_vip_time_layout);
        vipLayout= (ConstraintLayout) view.findViewById(R.id.personal_vip_layout);
        vipLayout.setOnClickListener(new VipClickListener(this));
    }


    public void initData(VipBean vipBean)
    {

        // Both texts are made visible first, so that an earlier call that hid them does not leave
        // them hidden. With a null bean they stay visible with their previous text.
        userVipPriceTv.setVisibility(VISIBLE);
        userVipTeamTv.setVisibility(VISIBLE);
        if(vipBean!=null) {

            // Status 2 shows only the expiry after the validity prefix, status 1 shows the tip
            // price and message, and any other status hides both texts.
            if (vipBean.getStatus()== 2) {
                userVipPriceTv.setVisibility(GONE);
                userVipTeamTv.setText("有效期: "+ vipBean.getExpire_time());
            } else if (vipBean.getStatus() == 1) {
                userVipPriceTv.setText(vipBean.getTip_price());
                userVipTeamTv.setText(vipBean.getTip_msg());
            } else {
                userVipPriceTv.setVisibility(GONE);
                userVipTeamTv.setVisibility(GONE);
            }
            if (UserManager.isVip()) {
                try {
                    // Days left are the millisecond gap to expiry divided by 86,400,000, truncated
                    // toward zero. For example, 3.5 days gives 3, which is not above 3, so button2
                    // is shown. Four days gives button1, and an expired time gives a negative
                    // count and button2.
                    long time = TimeUtils.toMillis(vipBean.getExpire_time()) - System.currentTimeMillis();
                    time = time / (24 * 60 * 60000 * 1L);
                    if ((time) > 3) {
                        //续费
                        userVipOpen.setImageResource(R.mipmap.personal_vip_button1);
                    } else {
                        //续费
                        userVipOpen.setImageResource(R.mipmap.personal_vip_button2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If toMillis throws, the view falls back to the image used for more than
                    // three days left.
                    userVipOpen.setImageResource(R.mipmap.personal_vip_button1);
                }
            }
            else {
                //开通
                userVipOpen.setImageResource(R.mipmap.personal_vip_button);}
        }else {
            //开通
            userVipOpen.setImageResource(R.mipmap.personal_vip_button);
        }

    }

    public void setComTime(String timeStr)
    {
        // A null or empty string hides the whole time row instead of showing blank text.
        if(!TextUtils.isEmpty(timeStr)) {
            userVipTimeLayout.setVisibility(VISIBLE);
            userVipTimeTv.setText(timeStr);
        }else {
            userVipTimeLayout.setVisibility(GONE);
        }
    }

    public final boolean isLogin()
    {
        // When the user is signed out, this also starts the login screen with argument 1, so
        // callers should continue only on true.
        boolean isLogin= UserManager.getInstance().isLogin();
        if(!isLogin) {
            LoginActivity.invoke(context, 1);
        }
        return isLogin;
    }
    public void setMyOpenIv(){
        if(userVipOpen!=null){
            userVipOpen.setImageResource(R.mipmap.personal_vip_button);

        }
    }
}
