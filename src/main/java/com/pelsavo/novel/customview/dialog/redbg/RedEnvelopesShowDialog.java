/*
 * Shows a full-screen coupon or red packet dialog whose texts all come from a GiveCouponBean. The
 * book, chapter, packet id, mType and readTime are copied from a RedevPostConfig at construction.
 * onCreate inflates the layout, binds the views, reports a display event and fills the texts.
 * Tapping the use area dismisses the dialog, reports a second event and then branches on the
 * bean's good_type: 2 opens a web page or the login page depending on login state, and 3 posts a
 * RecordDetail on EventBus. The close icon only dismisses.
 */
package com.pelsavo.novel.customview.dialog.redbg;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.TimeCountUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.share.FlavorChecker;
import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 抢红包红包
 */
public class RedEnvelopesShowDialog extends Dialog {
    public Activity activity;
    public int width, height;
    public TextView mTitleTv, mTipTv, mUseTipTv, mDiscountRtv, mExpireTv, mUseIv, tv2;
    public ImageView mCloseIv, playIv;
    public GiveCouponBean giveCouponBean1;
    public int type;
    public String readTime;
    public String bookid;
    public String chapter_num;
    public String redBgId;
    public String mType;

    /**
     * config is read immediately, so it must be non-null. f is stored as type and is only checked
     * against 2, to recolour the expiry text.
     */
    public RedEnvelopesShowDialog(@NonNull Activity context, GiveCouponBean giveCouponBean1, int f,RedevPostConfig config) {
        super(context, R.style.base_dialog);
        activity = context;
        this.giveCouponBean1 = giveCouponBean1;
        bookid=config.getBookid();
        chapter_num=config.getChapter_num();
        redBgId=config.getRedBgId();
        mType= config.getmType();
        type = f;
        readTime = config.getReadTime();
    }

    //初始Dialog
    private void initDialog(int layoutId) {
        // The window is configured before any content because requestFeature is not allowed after
        // setContentView. The inflated view is then given explicit display-sized params, since a
        // null-parent inflate keeps none.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(false);
        WindowManager m = activity.getWindowManager();
        Display d = m.getDefaultDisplay();
        width = d.getWidth();
        height = d.getHeight();
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(width, height);
        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view, param);
        initView();
    }

    /**
     * Binds every view, applies the flavour and type colours, wires the two click handlers and
     * fills the texts. It then reports event code 1 with the bean's good_type as a string.
     * giveCouponBean1 must be non-null here.
     */
    private void initView() {
        mTitleTv = findViewById(R.id.red_envelopes_show_title_tv);
        mTipTv = findViewById(R.id.red_envelopes_show_tip_tv);
        mUseTipTv = findViewById(R.id.red_envelopes_show_use_tip_tv);
        mExpireTv = findViewById(R.id.red_envelopes_show_expire_tv);
        mDiscountRtv = findViewById(R.id.red_envelopes_show_discount_tv);
        mCloseIv = findViewById(R.id.red_envelopes_show_close_iv);
        playIv = findViewById(R.id.red_envelopes_show_use_iv2);
        tv2 = findViewById(R.id.textView2);
        mUseIv = findViewById(R.id.red_envelopes_show_use_iv);
        // alternate colour scheme for this flavour
        if (FlavorChecker.isFf(activity)) {
            tv2.setTextColor(getContext().getResources().getColor(R.color.c_f55027));
            mDiscountRtv.setTextColor(getContext().getResources().getColor(R.color.c_f55027));
            mTitleTv.setTextColor(getContext().getResources().getColor(R.color.c_db813d));
            mUseIv.setTextColor(getContext().getResources().getColor(R.color.c_f55027));
            mUseIv.setPadding(0, 0, 0, BaseUiUtils.dpToPx(activity, 5));
            findViewById(R.id.iv_out_red_envelopes_show_use_tip).setVisibility(View.GONE);
        }
        if (type == 2) {
            mExpireTv.setTextColor(activity.getResources().getColor(R.color.fff9a3));
        }
        findViewById(R.id.dsdddd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and event code 3 is reported before anything else, so
                // the event goes out for every good_type, including types with no further action.
                dismiss();
                AppEventHttpUtils.redbag(3, "" + giveCouponBean1.getGood_type(), bookid, chapter_num);
                if (giveCouponBean1.getGood_type() == 1) {
                } else if (giveCouponBean1.getGood_type() == 2) {
                    // Logged-in users are sent to the web page selected by 5; everyone else is
                    // routed to the login page instead.
                    if (UserInfoHelper.getInstance().isLogin(getContext())) {
                        IntentUtils.jumpWeb(activity, 5);
                    } else {
                        RouteHelper.jumpPage("/qqjlogin/login");
                    }
                } else if (giveCouponBean1.getGood_type() == 3) {
                    // Type 3 hands the packet id, mType and readTime to listeners through an
                    // EventBus post; 14 is passed unchanged.
                    RecordDetail detail = new RecordDetail(14, redBgId, mType, readTime);
                    EventBus.getDefault().post(detail);
                } else if (giveCouponBean1.getGood_type() == 4) {
                }
            }
        });
        // Closing skips the event report that the use area sends.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        refresh();
        AppEventHttpUtils.redbag(1, "" + giveCouponBean1.getGood_type(), bookid, chapter_num);
    }

    /**
     * Copies each bean text into its view. playIv shows only for good_type 3, the type that posts
     * a RecordDetail when used. This runs at the end of initView and again from onCreate, so the
     * texts are written twice each time the dialog is created.
     */
    private void refresh() {
        mTitleTv.setText(giveCouponBean1.getTitle());
        mTipTv.setText(giveCouponBean1.getGood_tip());
        mUseTipTv.setText(giveCouponBean1.getUse_tip());
        mDiscountRtv.setText(giveCouponBean1.getGood_num());
        mUseIv.setText(giveCouponBean1.getBtn());
        mExpireTv.setText(giveCouponBean1.getTime_tip());
        tv2.setText(giveCouponBean1.getGood_name());
        if (giveCouponBean1.getGood_type() == 3) {
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }
    }

    private void refreshVipTime(String time) {
        Timer mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final String distanceTime = TimeCountUtils.getDistanceTime(time);
                        mExpireTv.setText(distanceTime);
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initDialog must run first, because refresh writes into views that only initDialog binds.
        super.onCreate(savedInstanceState);
        initDialog(R.layout.red_envelopes_show_dialog_layout);
        refresh();
    }

    /**
     * A plain pass-through. onCreate runs on the first show, so the dialog's views exist only
     * after this call.
     */
    public void show() {
        super.show();
    }
}
