/*
 * Balance card that inflates its layout, applies a custom typeface to the score and money texts,
 * and hands card clicks to a UserPriceClickListener given this view. initData fills the two texts
 * from a UserInfoBean, and setNoData shows zeros. isLogin gives the listener a login check that
 * opens LoginActivity when the user is logged out.
 */
package com.pelsavo.novel.customview.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelsavo.novel.R;
import com.renlemex.common.bean.UserInfoBean;
import com.pelsavo.novel.ui.login.LoginActivity;
import com.pelsavo.novel.utils.other.TypefaceUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import app.novel.main.views.user.UserPriceClickListener;

public class UserPriceView extends RelativeLayout {
    public Context context;
    public TextView userMoneyGoldTv, userMoneyCashTv;
    public ConstraintLayout userMoneyLayout;

    public UserPriceView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UserPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public UserPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.fragment_mine_money_item_layout, this);
        userMoneyGoldTv = findViewById(R.id.user_money_gold_tv);
        TypefaceUtils.setTextTtf(context, userMoneyGoldTv);
        userMoneyCashTv = findViewById(R.id.user_money_cash_tv);
        TypefaceUtils.setTextTtf(context, userMoneyCashTv);
        userMoneyLayout = findViewById(R.id.user_money_layout);
        userMoneyLayout.setOnClickListener(new UserPriceClickListener(this));
    }

    /**
     * Expects a non-null bean and money string. Score 0 with money 0.00 shows 0 and 0.00. Anything
     * else shows the score as a decimal string, such as 120, and the money text as given.
     */
    public void initData(UserInfoBean bean) {
        if (bean.getScore() == 0 && bean.getMoney().equals("0.00")) {
            userMoneyGoldTv.setText("0");
            userMoneyCashTv.setText("0.00");
        } else {
            userMoneyGoldTv.setText(String.valueOf(bean.getScore()));
            String cash = bean.getMoney();
            userMoneyCashTv.setText(cash);
        }
    }

    public void setNoData() {
        userMoneyGoldTv.setText("0");
        userMoneyCashTv.setText("0.00");
    }

    /**
     * Returns the stored login state. As a side effect, it opens LoginActivity with argument 1
     * when that state is false, so callers only need to stop on a false result.
     */
    public final boolean isLogin() {
        boolean isLogin = UserInfoSaveUtils.getInstance().isLogin();
        if (!isLogin) {
            LoginActivity.invoke(context, 1);
        }
        return isLogin;
    }

}
