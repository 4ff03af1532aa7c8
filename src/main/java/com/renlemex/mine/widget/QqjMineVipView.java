/*
 * Fills a membership card: a price line, a team/expiry line and an action button labelled to open
 * or renew. Clicking the card area runs ensureLogin and opens web target 5 only when logged in.
 * bindVipInfo has two modes. When DeviceHelper2 says to hide prices, it hides the price and shows
 * either a trimmed expiry date or a fixed promo line. Otherwise it picks the price, team and
 * button text and background from data.status, plus the days left until data.expireTime.
 */
package com.renlemex.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.mine.R;
import com.renlemex.mine.api.QqjVipInfoApi;

import app.share.DeviceHelper2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QqjMineVipView extends RelativeLayout {
    public TextView vipBtn;
    public TextView priceTv;
    public TextView teamTv;
    public Context context;
    public QqjMineVipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public QqjMineVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public QqjMineVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.qqj_mine_vip_layout, this);
        vipBtn = findViewById(R.id.personal_vip_btn);
        priceTv = findViewById(R.id.personal_vip_price_tv);
        teamTv = findViewById(R.id.personal_vip_team_tv);
        findViewById(R.id.vip_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureLogin()) {
                    RouteHelper.jumpWeb(context, 5);
                }
            }
        });
    }

    /**
     * Unlike the price view, this passes the view's context directly rather than the application
     * context.
     */
    public final boolean ensureLogin() {
        boolean isLogin = UserInfoHelper.getInstance().isLogin(context);
        if (!isLogin) {
            RouteHelper.jumpPage("/qqjlogin/login");
        }
        return isLogin;
    }

    public void setComTime(String currentTimeMillis) {

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone; a null or malformed input is
     * caught, and the method returns 0.
     */
    public static long parseTimeMillis(String sourceTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(sourceTime);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * A null data shows only "立即开通" in the normal mode.
     */
    public void bindVipInfo(QqjVipInfoApi.Data data) {
        if (DeviceHelper2.shouldHidePrice(getContext())) {
            priceTv.setVisibility(GONE);
            // The isVip check below is independent of data, so the button can say renew even when
            // status isn't 2.
            if (data != null && data.status == 2) {
                teamTv.setText("有效期: " + formatExpireDate(data.expireTime));

            }else{
                teamTv.setText("爆款小说会员免费听") ;
            }
            if (UserInfoHelper.getInstance().isVip( context)) {
                vipBtn.setText("立即续费");
            }else{
                vipBtn.setText("立即开通");
            }
            return;
        }

        // Visibility is restored first because an earlier call may have set either view to GONE.
        priceTv.setVisibility(View.VISIBLE);
        teamTv.setVisibility(View.VISIBLE);
        if(data != null){
            // Status 2 shows the full expireTime string, status 1 shows the tip price and message,
            // and any other status hides both lines.
            if(data.status == 2) {
                priceTv.setVisibility(View.GONE);
                teamTv.setText("有效期: " + data.expireTime);
            }else if(data.status == 1) {
                priceTv.setText(data.tipPrice);
                teamTv.setText(data.tipMsg);
            }else {
                priceTv.setVisibility(View.GONE);
                teamTv.setVisibility(View.GONE);
            }
            // The brown background is the default; only the renew-soon case below swaps it to red.
            vipBtn.setBackgroundResource(R.mipmap.qqj_mine_brown_vip_btn_bg);
            if (UserInfoHelper.getInstance().isVip( context)) {
                try{
                    // Whole days are obtained by integer division by 86,400,000 ms, truncating
                    // toward zero. Example: 4.5 days left gives 4, which is over 3, so the label
                    // is "提前续费". With 3.9 days it gives 3, which picks the red background. An
                    // unparsable expireTime gives 0, so cha is far negative and also takes the red
                    // branch.
                    long cha = parseTimeMillis(data.expireTime) -  System.currentTimeMillis();
                    // 剩余天数大于3天时为提前续费
                    if((cha/(1000*3600*24)) >3) {
                        vipBtn.setText("提前续费");
                    }else{
                        vipBtn.setBackgroundResource(R.mipmap.qqj_mine_red_vip_btn_bg);
                        vipBtn.setText("立即续费");
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                    vipBtn.setText("立即续费");
                }
            }else{
                vipBtn.setText("立即开通");
            }
        }else {
            vipBtn.setText("立即开通");
        }


    }

    /**
     * Returns the text before the first space, e.g. "D T" gives "D". It returns "" for null, for
     * no space, or for a space at index 0.
     */
    public final String formatExpireDate(String expireTime) {
        if (expireTime == null) {
            return "";
        } else {
            int index = expireTime.indexOf(" ");
            if (index > 0) {
                return expireTime.substring(0, index);
            }
        }
        return "";
    }
}
