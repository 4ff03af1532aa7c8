/*
 * Shows a red-envelope reward dialog over the reading screen and, when its reward button is
 * tapped, claims the reward from the server. onCreate builds the full-screen window, fills the
 * texts and avatar from the ReadRedenvelopesBean, logs an impression event and wires both buttons.
 * A tap (after any required login) goes through loadMyData, which starts the looping spin in
 * flipit and, two seconds later on a background thread, calls loadData. Two fields are shared
 * across these steps: the network callbacks clear isload to stop the spin loop, and dismissal
 * clears bookid so a loadData still waiting skips the request.
 */
package com.pelsavo.novel.customview.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.ReadRedenvelopesBean;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.customview.dialog.redbg.RedEnvelopesShowDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class ReadGuideDialog extends Dialog implements View.OnClickListener {
    /**
     * Caller's listener, set through setMyDimmssLinster; the close paths call it directly with a
     * null dialog, and after a successful claim it is handed to the follow-up dialog, so the
     * caller hears only when that one closes.
     */
    public DialogInterface.OnDismissListener myonDismissListener;
    public String bookid, chapter_num, mType, redBgId;
    public Activity activity;
    public ImageView mGetCouponBtn, imageView;
    public TextView mNameTv, mTipTv, topTitleTv;
    public ReadRedenvelopesBean readRedenvelopesBean;
    public RedevPostConfig redevPostConfig;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Display size read in initDialog and used as the content view's fixed layout size.
     */
    public int width, height;
    /**
     * Stays true until a network callback in loadData runs; both animation listeners in flipit
     * check it, so clearing it ends the spin loop after the current half-turn.
     */
    public boolean isload = true;

    /**
     * The context is cast to Activity, so it must be one or construction throws
     * ClassCastException; redevPostConfig must be non-null because its book, chapter, type and
     * envelope id are copied out here for the request in loadData.
     */
    public ReadGuideDialog(@NonNull Context context,
                           ReadRedenvelopesBean readRedenvelopesBean,
                           RedevPostConfig redevPostConfig) {
        super(context, R.style.Mydialog);
        activity = (Activity) context;
        this.readRedenvelopesBean = readRedenvelopesBean;
        this.bookid = redevPostConfig.getBookid();
        this.chapter_num = redevPostConfig.getChapter_num();
        this.mType = redevPostConfig.getmType();
        this.redBgId = redevPostConfig.getRedBgId();
        this.redevPostConfig = redevPostConfig;
    }

    /**
     * Spins the claim button about its vertical axis in two 350 ms halves: it turns edge-on (0 to
     * 90 degrees, accelerating), then comes back from the opposite edge (-90 to 0, decelerating);
     * the visibility branch only mirrors the direction. The end of the second half calls flipit
     * again, so the spin repeats while isload is true.
     */
    private void flipit() {
        ImageView visibleListView;
        ObjectAnimator visToInvis;
        ObjectAnimator invisToVis;
        if (mGetCouponBtn.getVisibility() == View.GONE) {
            visibleListView = mGetCouponBtn;
            visToInvis = ObjectAnimator.ofFloat(visibleListView, "rotationY", 0f, 90f);
            invisToVis = ObjectAnimator.ofFloat(visibleListView, "rotationY", -90f, 0f);
        } else {
            visibleListView = mGetCouponBtn;
            visToInvis = ObjectAnimator.ofFloat(visibleListView, "rotationY", 0f, -90f);
            invisToVis = ObjectAnimator.ofFloat(visibleListView, "rotationY", 90f, 0f);
        }
        visToInvis.setDuration(350);
        invisToVis.setDuration(350);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        visToInvis.setInterpolator(accelerateInterpolator);
        invisToVis.setInterpolator(decelerateInterpolator);
        ImageView finalVisibleListView = visibleListView;
        visToInvis.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // The button ends this step VISIBLE, so the next flipit call sees it visible.
                if (isload) {
                    finalVisibleListView.setVisibility(View.GONE);
                    invisToVis.start();
                    finalVisibleListView.setVisibility(View.VISIBLE);
                }
            }
        });
        invisToVis.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                if (isload)
                    flipit();

            }
        });

        // Registered anew on each turn, replacing the previous listener; once spinning has
        // started, a dismissal clears bookid, which makes a loadData still in its two-second wait
        // notify myonDismissListener instead of sending the request, and posts RecordDetail(10) on
        // the EventBus.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
                bookid = null;
                EventBus.getDefault().post(new RecordDetail(10));
            }
        });

        visToInvis.start();
    }

    /**
     * Turns the dialog into a transparent, title-less, full-screen window and inflates layoutResId
     * as its content, sized to the display; the layout's root must be a RelativeLayout or the cast
     * throws.
     */
    private void initDialog(int layoutResId) { //会有padding   需要全屏
        final Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature has to run before setContentView below, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Plain assignment, not OR: every other window flag is replaced by FLAG_FULLSCREEN alone.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        // Taps outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        width = d.getWidth();
        height = d.getHeight();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutResId, null);
        setContentView(view, params);
    }

    public void onClick(View v) {

    }

    private void loadMyData() {
        // The claim is sent once: later taps on the button do nothing.
        mGetCouponBtn.setOnClickListener(null);
        flipit();
        // The request waits two seconds on a plain thread so the spin plays before loadData runs;
        // an interrupt during the wait skips loadData entirely.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(2000);
                    loadData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Sends the claim request built from the fields copied in the constructor. A null or empty
     * bookid (as after dismissal) sends nothing and only notifies myonDismissListener.
     */
    public void loadData() {
        if (TextUtils.isEmpty(bookid)) {
            if (myonDismissListener != null) {
                myonDismissListener.onDismiss(null);
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookid);
        map.put("chapter_num", chapter_num);
        map.put("good_type", readRedenvelopesBean.getGood_type() + "");
        // redbag_id and read_time are added only when non-empty, so the server sees them absent
        // rather than blank.
        if (!TextUtils.isEmpty(redBgId)) {
            map.put("redbag_id", redBgId);
        }
        if (!TextUtils.isEmpty(redevPostConfig.getReadTime())) {
            map.put("read_time", redevPostConfig.getReadTime() + "");
        }
        map.put("type", mType);
        // The anonymous TypeToken subclass keeps the generic type so the response is parsed as
        // ComBaseBean<GiveCouponBean>.
        TypeToken<ComBaseBean<GiveCouponBean>> jsonType = new TypeToken<ComBaseBean<GiveCouponBean>>() {
        };
        HttpCall.create().get(map,
                HttpContents.BASE_URL, HttpContents.REDBAG_OPEM_URL, jsonType,
                new HttpCallLinster() {
                    @Override
                    public void errorMsg(String msg) {
                        // Stops the spin loop, closes this dialog, shows the server message and
                        // tells the caller the flow is over.
                        isload = false;
                        ReadGuideDialog.this.dismiss();
                        MyApplication.getInstance().showToast(msg);
                        if (myonDismissListener != null) {
                            myonDismissListener.onDismiss(null);
                        }
                    }

                    @Override
                    public void success(ComBaseBean comBaseBean) {
                        isload = false;
                        ReadGuideDialog.this.dismiss();
                        // With data, a RedEnvelopesShowDialog shows the reward and takes over
                        // myonDismissListener; when the response or its data is null, nothing
                        // further is shown and the caller's listener is not called from here.
                        if (comBaseBean != null && activity != null) {
                            if (comBaseBean.getData() != null) {
                                RedEnvelopesShowDialog redEnvelopesShowDialog = new RedEnvelopesShowDialog(activity, (GiveCouponBean) comBaseBean.getData(), 1, redevPostConfig);
                                redEnvelopesShowDialog.show();
                                if (myonDismissListener != null)
                                    redEnvelopesShowDialog.setOnDismissListener(myonDismissListener);

                            }
                        }

                    }

                    @Override
                    public void complete() {

                    }
                });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog must come first because the findViewById calls below look up views in the
        // content it sets.
        initDialog(R.layout.read_guide_dailog_layout);
        ImageView hongbao_bg_view = findViewById(R.id.hongbao_bg_view);
        // The glow background is a centred square whose side is the display width plus 350 dp, so
        // it extends past the screen edges; e.g. a 1080 px display with dpToPx(350) giving 1050
        // yields a 2130 px side.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        UIUtils utils = UIUtils.getInstance(activity);
        layoutParams.width = (int) utils.displayMetricsWidth + ScreenUtils.dpToPx(350);
        layoutParams.height = (int) utils.displayMetricsWidth + ScreenUtils.dpToPx(350);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        hongbao_bg_view.setLayoutParams(layoutParams);
        ComImageLoadUtils.loadImage(activity, R.mipmap.popup_read_bg_gloss, hongbao_bg_view);
        // Type "2" hides the glow background.
        if ("2".equals(mType)) {
            hongbao_bg_view.setVisibility(View.GONE);
        }
        // Stores the current time in milliseconds under a key made of the user id plus a fixed
        // suffix, each time the dialog is created.
        AppReadFiled.getInstance().saveLong(getContext(),
                UserInfoHelper.getInstance().getUid(getContext()) + "postchectcoun",
                System.currentTimeMillis());
        mGetCouponBtn = findViewById(R.id.red_envelopes_get_btn1);
        mNameTv = findViewById(R.id.red_envelopes_name1);
        topTitleTv = findViewById(R.id.red_envelopes_title1);
        mTipTv = findViewById(R.id.red_envelopes_tip1);
        imageView = findViewById(R.id.red_envelopes_iv);
        // Reports the impression as event 1 with good type, book and chapter; the claim tap
        // reports event 2.
        AppEventHttpUtils.redbag(1, readRedenvelopesBean.getGood_type() + "",
                bookid, chapter_num);

        mGetCouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEventHttpUtils.redbag(2, readRedenvelopesBean.getGood_type() + "",
                        bookid, chapter_num);
                // When login is required and the user isn't logged in, the tap only opens the
                // login page; the listener stays attached, so a tap after login can still claim.
                if (readRedenvelopesBean.getIs_need_login() == 1) {
                    if (UserInfoHelper.getInstance().isLogin(getContext())) {
                        loadMyData();
                    } else {
                        RouteHelper.jumpPage("/qqjlogin/login");
                    }
                } else {
                    loadMyData();
                }

            }
        });
        findViewById(R.id.red_envelopes_show_close_iv3).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without claiming and notifies the caller directly with a null
                        // dialog.
                        dismiss();
                        if (myonDismissListener != null) {
                            myonDismissListener.onDismiss(null);
                        }
                    }
                });
        mNameTv.setText(readRedenvelopesBean.getTitle());
        mTipTv.setText(readRedenvelopesBean.getBtn_tip());
        topTitleTv.setText(readRedenvelopesBean.getSender_name());
        ComImageLoadUtils.loadCropImage(activity, readRedenvelopesBean.getSender_avatar(), imageView);
    }

    public void setMyDimmssLinster(OnDismissListener onDismissListener) {
        this.myonDismissListener = onDismissListener;
    }

    @Override
    public void show() {
        super.show();
    }


}
