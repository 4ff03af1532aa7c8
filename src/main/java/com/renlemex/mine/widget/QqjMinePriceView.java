/*
 * Shows the user's gold score and cash balance in an inflated layout, with the Barlow font on both
 * numbers. Every constructor stores the context and then calls initView, which looks up the child
 * views that setTextColors and bindData write to. Tapping the money area runs ensureLogin; if it
 * returns true, RouteHelper opens web target 8, and otherwise the login route has already been
 * started.
 */
package com.renlemex.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.bean.UserInfoBean;
import com.renlemex.mine.R;

import app.share.FontHelper;

public class QqjMinePriceView extends RelativeLayout {
    public TextView goldTitleTv;
    public TextView goldUnitTv;
    public ConstraintLayout moneyLayout;
    public TextView goldTv;
    public TextView cashTv;
    public Context context;
    public TextView cashUnitTv;
    public TextView cashTitleTv;

    public QqjMinePriceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public QqjMinePriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public QqjMinePriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout's views as children, so findViewById can
     * reach them right after.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.qqj_mine_money_item_layout, this);
        goldTv = findViewById(R.id.user_money_gold_tv);
        goldTitleTv = findViewById(R.id.user_money_gold_title_tv);
        cashTitleTv = findViewById(R.id.user_money_cash_title_tv);
        goldUnitTv = findViewById(R.id.user_money_gold_unit_tv);
        cashUnitTv = findViewById(R.id.user_money_cash_unit_tv);
        // The font is applied only to the two number fields; the titles and units keep the
        // layout's font.
        FontHelper.applyBarlowFont(context, goldTv);
        cashTv = findViewById(R.id.user_money_cash_tv);
        FontHelper.applyBarlowFont(context, cashTv);
        moneyLayout = findViewById(R.id.user_money_layout);
        moneyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureLogin()) {
                    RouteHelper.jumpWeb(context, 8);
                }
            }
        });
    }

    /**
     * When logged out, this starts navigation to the login page itself, so callers only skip their
     * own action on false.
     */
    public final boolean ensureLogin() {
        boolean isLogin = UserInfoHelper.getInstance().isLogin(context.getApplicationContext());
        if (!isLogin) {
            RouteHelper.jumpPage("/qqjlogin/login");
        }
        return isLogin;
    }

    /**
     * A value of 0 means leave those views as they are, so fully transparent black (0x00000000)
     * can never be applied here.
     */
    public void setTextColors(int priceColor, int titleColor) {
        if (priceColor != 0) {
            goldTv.setTextColor(priceColor);
            goldUnitTv.setTextColor(priceColor);
            cashTv.setTextColor(priceColor);
            cashUnitTv.setTextColor(priceColor);
        }
        if (titleColor != 0) {
            goldTitleTv.setTextColor(titleColor);
            cashTitleTv.setTextColor(titleColor);
        }
    }

    /**
     * Example: score 120 and money "3.50" show as "120" and "3.50". The bean's money string must
     * be non-null because equals is called on it.
     */
    public void bindData(UserInfoBean userInfoBean) {
        if (userInfoBean.getScore() == 0 && userInfoBean.getMoney().equals("0.00")) {
            goldTv.setText("0");
            cashTv.setText("0.00");
        } else {
            goldTv.setText(String.valueOf(userInfoBean.getScore()));
            String moneyStr = userInfoBean.getMoney();
            cashTv.setText(moneyStr);
        }
    }
}
