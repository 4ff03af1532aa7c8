/*
 * Builds the audiobook chapter purchase panel and routes its taps into buying, recharging, VIP
 * sign-up, login or toggling per-book auto-buy. The host must assign chapterDetail, buyParams,
 * dialog and usually callback before the user taps, because the click paths read them directly.
 * initViews inflates the layout and styles the VIP or regular price box once, from the VIP flag at
 * construction. A confirmed purchase and the auto-buy toggle both run through
 * ChapterDetailDialogHelper asynchronously, and the toggle then re-queries the server to repaint
 * the check icon.
 */
package com.renlemex.dialog.ui.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.pay.ListenChapterDetailApi;
import com.renlemex.dialog.utils.ChapterDetailDialogHelper;

import app.listen.player.BottomDialog;
import dialog.common.GeneralDialog;

/**
 * 听书购买弹框
 */
public class BuyChapterDialog extends LinearLayout implements View.OnClickListener {

    public TextView vipPrice;
    /**
     * commPrice and commPrice2 are both bound to tv_comm_price_buy_details_dialog, so they hold
     * the same TextView.
     */
    public TextView commPrice;
    public TextView commPrice2;
    /**
     * The bookId and chapterNum are read for events and auto-buy calls, and the whole object is
     * passed to buyChapter.
     */
    public ChapterDetailDialogHelper.BuyParams buyParams;

    /**
     * The close tap calls dismiss on this field without a null check, while dismiss() and
     * setMyOnDismissListener skip the call when it is null.
     */
    public BottomDialog dialog;


    public ChapterDetailDialogHelper.BuyCallback callback;
    public ImageView checkIcon;
    /**
     * Supplies price, uBCoin and coinPayUrl for the coin check, the confirm text and the recharge
     * route.
     */
    public ListenChapterDetailApi.Data chapterDetail;

    public Context context;
    public TextView buyButton;
    public TextView vipDesc;
    public TextView vipTxt;

    /**
     * Both constructors take attributes, so the view comes from layout inflation. Each stores the
     * context and builds the views at once.
     */
    public BuyChapterDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BuyChapterDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_btn_buy_details_dialog ||
                view.getId() == R.id.lay_btn_buy_details_dialog   ) {
            // When the pay switch is anything but 1, buying becomes the VIP route: logged-in users
            // open web page 5 and log a click, others save isJumpVip and go to login. The return
            // skips the coin check.
            if(QqjInitInfoHelper.getInstance().getPaySw(getContext())!=1){
                if(UserInfoHelper.getInstance().isLogin(context)){
                    RouteHelper.jumpWeb(context,5);
                    EventHelper.clickBuyDialog(context, "buy_popup_vip_pack",buyParams.bookId,buyParams.chapterNum);
                }else {
                    AppReadFiled.getInstance().savBoolean(context, "isJumpVip", true);
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
                return;
            }
            // A sufficient balance still needs confirmation in a GeneralDialog before any charge.
            // Otherwise logged-in users go to coinPayUrl to recharge, and others go to login.
            if (hasEnoughCoin()) {
                //用户书币数大于需要的书币数 弹出确认弹框 购买本章听书
                GeneralDialog generalDialog = new GeneralDialog(context);
                generalDialog.show();
                generalDialog.setTitleAndMessage("提示","确定扣除"+chapterDetail.price+"书币购买本章吗？");
                generalDialog.setLeftText("再想想");
                generalDialog.setRightText("确认购买");
                generalDialog.setListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        // This check runs when the confirm button is tapped, so the purchase is
                        // skipped if buyParams is still unset at that moment.
                        if (getBuyParams() != null) {
                            ChapterDetailDialogHelper.getInstance().buyChapter(getDialogContext(), getBuyParams(), getCallback());
                        }
                    }
                });
            } else {

                if (UserInfoHelper.getInstance().isLogin(context)) {
                    //用户书币数不足 弹出充值页面
                    RouteHelper.gotoWebPage(context, chapterDetail.coinPayUrl);
                } else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }

            }


        } else if (view.getId() == R.id.iv_close_buy_details_dialog) {
            dialog.dismiss();
        } else if (view.getId() == R.id.lay_comm_price_buy_details_dialog) {
            // 普通价格区域点击不做处理
        } else if (view.getId() == R.id.lay_vip_price_buy_details_dialog) {
            // VIP users get no action here. Non-VIP users follow the same route as the buy path
            // with the pay switch off.
            if (!UserInfoHelper.getInstance().isVip(context)){
                if(UserInfoHelper.getInstance().isLogin(context)){
                    RouteHelper.jumpWeb(context,5);
                    EventHelper.clickBuyDialog(context, "buy_popup_vip_pack",buyParams.bookId,buyParams.chapterNum);
                }else {
                    AppReadFiled.getInstance().savBoolean(context, "isJumpVip", true);
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            }

        } else if (view.getId() == R.id.lay_check_buy_details_dialog) {
            // Reads the server's current state and requests the opposite, so the shown icon does
            // not decide the request. For example, isOpen true sends "0" and false sends "1".
            ChapterDetailDialogHelper.getInstance().queryAutoBuyState(context, buyParams.bookId, new ChapterDetailDialogHelper.AutoBuyStateCallback() {
                @Override
                public void onResult(boolean isOpen) {

                    String state = "0";
                    if (isOpen) {
                        state = "0";
                    } else {
                        state = "1";
                    }
                    ChapterDetailDialogHelper.getInstance().switchAutoBuy(getDialogContext(), getBuyParams().bookId, state, new ChapterDetailDialogHelper.SwitchCallback() {
                        @Override
                        public void fail() {
                            ToastUtils.getInstance().show(getDialogContext(), "设置失败");
                        }

                        @Override
                        public void success() {
                            // Refreshes by querying again rather than flipping the icon locally.
                            refreshCheckStatus();
                        }
                    });

                }
            });




        }
    }

    public void setCallBack(ChapterDetailDialogHelper.BuyCallback callback) {
        this.callback = callback;
    }


    /**
     * Does nothing if called before dialog is assigned.
     */
    public void setMyOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        if (dialog != null) {
            dialog.setDismissCallback(dismissListener);
        }
    }

    public void dismiss() {

        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * Inflates the layout with this view as parent, caches the views later code changes, and sends
     * five tap targets to onClick.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.qqj_diallog_buy_details_layout, this);

        TextView tv_title = (TextView) findViewById(R.id.tv_title_buy_details_dialog);
        TextView tv_des = (TextView) findViewById(R.id.tv_des_buy_details_dialog);
        vipPrice = (TextView) findViewById(R.id.tv_vip_price_buy_details_dialog);
        commPrice = (TextView) findViewById(R.id.tv_comm_price_buy_details_dialog);
        commPrice2 = (TextView) findViewById(R.id.tv_comm_price_buy_details_dialog);
        vipTxt = (TextView) findViewById(R.id.tv_vip_buy_details_dialog);
        TextView tv_banlance = (TextView) findViewById(R.id.tv_balance_buy_details_dialog);
        buyButton = (TextView) findViewById(R.id.tv_btn_buy_details_dialog);
        TextView tvBuyDetailsDialog = (TextView) findViewById(R.id.tv_title_buy_details_dialog);
        TextView tvTitleBuyDetailsDialog = (TextView) findViewById(R.id.tv_title_buy_details_dialog);
        checkIcon = (ImageView) findViewById(R.id.iv_check_buy_details_dialog);
        vipDesc = (TextView) findViewById(R.id.tv_vip_des_buy_details_dialog);
        TextView tvHuiBuyDetailsDialog = (TextView) findViewById(R.id.tv_hui_buy_details_dialog);
        findViewById(R.id.iv_close_buy_details_dialog).setOnClickListener(this);
        findViewById(R.id.lay_vip_price_buy_details_dialog).setOnClickListener(this);
        findViewById(R.id.lay_comm_price_buy_details_dialog).setOnClickListener(this);
        findViewById(R.id.lay_check_buy_details_dialog).setOnClickListener(this);
        findViewById(R.id.lay_btn_buy_details_dialog).setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // The VIP flag is read only here, so a later change of VIP status does not restyle an
        // existing panel.
        if (UserInfoHelper.getInstance().isVip(context)) {
            updatePriceStyle(1);
            vipDesc.setVisibility(GONE);
        } else {
            vipDesc.setVisibility(VISIBLE);
            updatePriceStyle(0);
        }

    }

    /**
     * Strict greater-than: with price 50, a balance of 50 returns false and leads to recharge,
     * while 51 returns true.
     */
    public final boolean hasEnoughCoin() {
        return chapterDetail.uBCoin > chapterDetail.price;
    }


    /**
     * The icon changes only when the helper's answer arrives, and buyParams must already be set.
     */
    public final void refreshCheckStatus() {
        ChapterDetailDialogHelper.getInstance().queryAutoBuyState(context, buyParams.bookId, new ChapterDetailDialogHelper.AutoBuyStateCallback() {
            @Override
            public void onResult(boolean isOpen) {
                if (isOpen) {
                    getCheckIcon().setImageResource(R.mipmap.qqj_dialog_ic_checked);
                } else {
                    getCheckIcon().setImageResource(R.mipmap.qqj_dialog_ic_no_checked);
                }
            }
        });


    }


    /**
     * With type 1 the VIP box gets the f53646 background and red text and the regular box is
     * grayed. Any other value reverses this.
     */
    public final void updatePriceStyle(int type) {

        if (type == 1) {
            findViewById(R.id.lay_vip_price_buy_details_dialog).setBackgroundResource(R.drawable.qqj_dialog_f53646_shape_4);
            findViewById(R.id.lay_comm_price_buy_details_dialog).setBackgroundResource(R.drawable.qqj_dialog_e4e8eb_shape_4);

            vipPrice.setTextColor(getResources().getColor(R.color.f53646));
            vipTxt.setTextColor(getResources().getColor(R.color.f53646));

            commPrice.setTextColor(getResources().getColor(R.color.c2b3138));
            // Because this is the same view as commPrice, c9da5ab overrides the c2b3138 set just
            // before.
            commPrice2.setTextColor(getResources().getColor(R.color.c9da5ab));
        } else {

            findViewById(R.id.lay_comm_price_buy_details_dialog).setBackgroundResource(R.drawable.qqj_dialog_f53646_shape_4);
            findViewById(R.id.lay_vip_price_buy_details_dialog).setBackgroundResource(R.drawable.qqj_dialog_e4e8eb_shape_4);

            commPrice2.setTextColor(getResources().getColor(R.color.f53646));
            commPrice.setTextColor(getResources().getColor(R.color.f53646));

            vipTxt.setTextColor(getResources().getColor(R.color.c9da5ab));
            vipPrice.setTextColor(getResources().getColor(R.color.c2b3138));


        }

    }

    /**
     * These getters let the anonymous callbacks read the fields when they run, which may be after
     * the tap that created them.
     */
    private ImageView getCheckIcon() {
        return checkIcon;
    }

    private ChapterDetailDialogHelper.BuyParams getBuyParams() {
        return buyParams;
    }

    private Context getDialogContext() {
        return context;
    }


    private ChapterDetailDialogHelper.BuyCallback getCallback() {
        return callback;
    }

}
