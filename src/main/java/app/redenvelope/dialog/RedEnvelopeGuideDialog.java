/*
 * Shows an unopened red envelope with the sender's name and avatar, and opens it when its button
 * is tapped. A tap checks login if the data asks for it. flipThenRequest then stops further taps
 * and starts animateFlip. After a two-second wait off the UI thread, it runs requestRedEnvelope
 * back on the UI thread. The button keeps turning while isFlipping stays true, and the request
 * callbacks clear it and dismiss this dialog. On success the result goes to RedEnvelopeShowDialog,
 * which takes over the caller's dismissListener; on the other outcomes that listener is called
 * directly with null.
 */
package app.redenvelope.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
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

import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.OpenRedEnvelopesApi;
import com.renlemex.dialog.api.configure.RedEnvelopesApi;
import com.renlemex.dialog.bean.RedEnvelopesConfig;

import d.k.b.callback.ResultCallback;
import app.model.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class RedEnvelopeGuideDialog extends Dialog implements View.OnClickListener {
    private ImageView getBtnIv;//翻转按钮
    private TextView nameTv;
    private TextView titleTv;
    private TextView tipTv;
    private ImageView envelopeIv;//头像
    /**
     * Caller's callback for the end of the whole flow. It is never registered on this Dialog: it
     * is either called directly or handed to RedEnvelopeShowDialog.
     */
    private DialogInterface.OnDismissListener dismissListener;
    //用于判断当前的翻转是否需要再翻转返回
    private boolean isFlipping = true;

    private Activity activity;
    /**
     * Envelope as listed before opening; title, btnTip, senderName, senderAvatar, goodType and
     * isNeedLogin are read from it.
     */
    private RedEnvelopesApi.Data data;
    private int screenWidth;
    private int screenHeight;
    /**
     * Shared with RedEnvelopeShowDialog and changed in place, since the dismiss handler set in
     * animateFlip nulls bookId.
     */
    private RedEnvelopesConfig config;


    public RedEnvelopeGuideDialog(@NonNull Context context, RedEnvelopesApi.Data data, RedEnvelopesConfig config) {
        super(context, R.style.base_dialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.data = data;
        this.config = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow(R.layout.qqj_dialog_red_guide_layout);
        ImageView imageView = findViewById(R.id.hongbao_bg_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The glow image is a centered square whose side is the display width plus 350dp, so it
        // spreads past the screen edges. For example, a width of 1080 with 350dp at 1050 px gives
        // a side of 2130 px.
        layoutParams.width = (int) BaseUiUtils.getInstance(activity).displayMetricsWidth + BaseUiUtils.dpToPx(getContext(), 350);
        layoutParams.height = (int) BaseUiUtils.getInstance(activity).displayMetricsWidth + BaseUiUtils.dpToPx(getContext(), 350);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        ImageManager.loadLocalImage(activity, R.mipmap.qqj_dialog_read_bg_gloss, imageView);
        // mType "2" hides only the glow; the rest of the layout still shows.
        if ("2".equals(config.mType)) {
            imageView.setVisibility(View.GONE);
        }
        // Stores the creation time in milliseconds under a key made of the user id and a fixed
        // suffix.
        AppReadFiled.getInstance().saveLong(getContext(), UserInfoHelper.getInstance().getUid(getContext()) + "postchectcoun", System
                .currentTimeMillis());
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setupWindow(int layoutRes) {
        Window win = getWindow();
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature has to come before setContentView below, because Android throws if a
        // feature is requested after content is added.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = win.getAttributes();
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.x = 0;
        params.y = 0;
        win.setAttributes(params);
        setCanceledOnTouchOutside(false);

        // The content view gets the display's full pixel size, matching the fullscreen,
        // MATCH_PARENT window set above.
        Display display = activity.getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout view = (RelativeLayout) inflater.inflate(layoutRes, null);

        setContentView(view, layoutParams);
    }


    private void initViews() {
        getBtnIv = findViewById(R.id.red_envelopes_get_btn1);
        nameTv = findViewById(R.id.red_envelopes_name1);
        titleTv = findViewById(R.id.red_envelopes_title1);
        tipTv = findViewById(R.id.red_envelopes_tip1);
        envelopeIv = findViewById(R.id.red_envelopes_iv);

        EventHelper.eventRedEnvelopes(activity, 2, "show_redbag", data.goodType + ""
                , config.bookId,  config.chapter_num);
        getBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventHelper.eventRedEnvelopes(activity, 1, "click_redbag", data.goodType + ""
                        , config.bookId,  config.chapter_num);
                // With isNeedLogin 1 and no login, only the login page opens. The button keeps
                // this listener, so the user can tap again after logging in.
                if (data.isNeedLogin == 1) {
                    if (UserInfoHelper.getInstance().isLogin(getContext())) {
                        flipThenRequest();
                    }else{
                        RouteHelper.jumpPage("/qqjlogin/login");
                    }
                } else {
                    flipThenRequest();
                }

            }
        });
        // The caller's listener gets null as its dialog argument, here and in requestRedEnvelope.
        // Told here, it is dropped, so a request still pending tells it no second time.
        findViewById(R.id.red_envelopes_show_close_iv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                    dismissListener = null;
                }
            }
        });

        nameTv.setText(data.title);
        tipTv.setText(data.btnTip);
        titleTv.setText(data.senderName);
        ImageManager.loadCropImage(activity, data.senderAvatar, envelopeIv);
    }

    //开始翻转然后请求
    private void flipThenRequest() {
        getBtnIv.setOnClickListener(null);//已点开，不再响应点击
        animateFlip();
        // The sleep runs on a plain thread so the UI thread keeps animating, and the request is
        // posted back to the UI thread because its callbacks touch views. At 700 ms per turn,
        // about 2.9 turns play before the request starts.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    activity.runOnUiThread(() -> requestRedEnvelope());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void requestRedEnvelope() {
        // animateFlip's dismiss handler nulls config.bookId, so if the dialog was closed during
        // the wait, no request is sent. This path tells the caller but does not dismiss the
        // dialog.
        if (TextUtils.isEmpty(config.bookId)) {
            if (dismissListener != null) {
                dismissListener.onDismiss(null);
            }
            return;
        }
        BaseApi baseApi = new OpenRedEnvelopesApi();
        OpenRedEnvelopesApi.Params params = new OpenRedEnvelopesApi.Params();
        params.book_id = config.bookId;
        params.chapter_num = config.chapter_num;
        params.read_time = config.readTime;
        params.good_type = data.goodType + "";
        params.redbag_id = config.redBgId;
        params.type = config.mType;
        baseApi.request(activity, params, new ResultCallback<OpenRedEnvelopesApi.Results>() {
            @Override
            public void onSuccess(OpenRedEnvelopesApi.Results t) {
                //成功
                isFlipping = false;
                // isFlipping is already false here, so the half-turn in progress ends without
                // starting another.
                dismiss();
                if (activity != null && t != null && t.data != null) {
                    // Type 1 leaves the expiry text in its default color. The caller's listener
                    // moves to the new dialog, so it fires when the result is closed, not now.
                    RedEnvelopeShowDialog dialog = new RedEnvelopeShowDialog(activity, t.data, 1, config);
                    dialog.show();
                    if (dismissListener != null) {
                        dialog.setOnDismissListener(dismissListener);
                    }
                } else {
                    // With nothing to show the flow ends here, so the caller is told at once.
                    if (dismissListener != null) {
                        dismissListener.onDismiss(null);
                    }
                }
            }

            @Override
            public void onError(int status, String message) {
                //失败
                isFlipping = false;
                dismiss();
                // The server's message is shown as a toast before the caller is told.
                ToastUtils.getInstance().show(activity, message);
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
            }
        });
    }

    private void animateFlip() {
        final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        final ImageView flipImage;
        final ObjectAnimator animator;
        final ObjectAnimator animatorAgain;
        // 根据正面或者反面翻转，以此确定前后执行动画
        final boolean backSide = (getBtnIv.getVisibility() == View.GONE);
        if (backSide) {
            flipImage = getBtnIv;
            animator = ObjectAnimator.ofFloat(flipImage, "rotationY", 0f, 90f);
            animatorAgain = ObjectAnimator.ofFloat(flipImage, "rotationY", -90f, 0f);
        } else {
            flipImage = getBtnIv;
            animator = ObjectAnimator.ofFloat(flipImage, "rotationY", 0f, -90f);
            animatorAgain = ObjectAnimator.ofFloat(flipImage, "rotationY", 90f, 0f);
        }

        // 执行半边动画
        animator.setDuration(350);
        animatorAgain.setDuration(350);
        animator.setInterpolator(accelerateInterpolator);
        animatorAgain.setInterpolator(decelerateInterpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (isFlipping) {
                    // 半翻转后, 执行剩余动画
                    flipImage.setVisibility(backSide ? View.GONE : View.GONE);
                    animatorAgain.start();
                    flipImage.setVisibility(backSide ? View.VISIBLE : View.VISIBLE);
                }
            }
        });

        animatorAgain.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished turn calls animateFlip again, which builds new animators, so the
                // button spins until a callback clears isFlipping.
                if (isFlipping) {
                    animateFlip();
                }
            }
        });

        // This is the Dialog's own listener, separate from dismissListener, and it is set again on
        // every turn. On dismiss it ends the turning, clears the shared config.bookId and posts
        // "hide_virtual_key".
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
                isFlipping = false;
                config.bookId = null;
                RequestParams params = new RequestParams("hide_virtual_key");
                EventBus.getDefault().post(params);
            }
        });

        animator.start();
    }


    /**
     * Must be set before the request completes, because a listener set after onSuccess is never
     * passed to RedEnvelopeShowDialog.
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onClick(View v) {
    }
}
