package app.dialog.recommend;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.common.widget.QqjWebView;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.RecommendConfigApi;
import com.renlemex.dialog.api.configure.RecommendDetailsApi;

import app.model.RequestParams;
import app.core.base.web.WebViewCallback;
import app.sign.ScoreHelper;
import app.sign.SignInHelper;
import app.sign.TaskActionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐弹窗
 */
public class RecommendDialog extends Dialog implements View.OnClickListener {

    public TextView titleView, authorView, descView;
    public ImageView imageView;
    public Button actionButton;

    public RelativeLayout contentLayout;
    public ImageView bannerView, secondCloseView;

    public Context context;
    public RecommendDetailsApi.Data detail;
    public RecommendConfigApi.Data config;
    public String source;

    /**
     * Copied from detail in the first constructor and fixed to 6 in the second; onCreate and
     * onClick branch on it.
     */
    public int popupType = 0;//弹窗类型：1：书籍，3：任务，6：H5，其他：活动图
    public String url = "";//链接
    /**
     * Created only by loadWebView, so it stays null for book and banner popups. onBackPressed,
     * onDetachedFromWindow and onQqjBaseEvent all rely on that null to do nothing.
     */
    public QqjWebView webView;


    public RecommendDialog(Context context, RecommendDetailsApi.Data detail, RecommendConfigApi.Data config, String source) {
        super(context, R.style.recommend_dialog_style);
        this.context = context;
        this.detail = detail;
        this.config = config;
        this.source = source;

        // detail must be non-null for this constructor, since it is dereferenced here.
        popupType = detail.popupType;//弹窗类型
    }

    /**
     * h5弹窗
     *
     * @param context
     * @param url     h5地址
     */
    public RecommendDialog(Context context, String url) {
        super(context, R.style.recommend_dialog_style);
        this.context = context;

        // With detail left null, onCreate loads this url and onClick just dismisses without
        // reporting.
        popupType = 6;//弹窗类型：6：h5
        this.url = url;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's history, and closes the dialog only once the web view has
        // nothing to go back to or does not exist.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_recommend_dialog || v.getId() == R.id.iv2_recommend_dialog) {//按钮或活动图
            if (detail != null) {
                // A logged-out user on a login-only popup is sent to login without dismissing, so
                // no book event is posted and no reward is claimed.
                if (detail.isLogin == 1 && !UserInfoHelper.getInstance().isLogin(context)) {//是否需要登录
                    RouteHelper.jumpPage("/qqjlogin/login");
                    return;
                }

                if (popupType == 1) {//书籍-去阅读
                    // Opening the book is requested through an EventBus post of type 10 rather
                    // than a direct route. The dialog is still registered at this point, so its
                    // own subscriber also receives the post; without a web view it ignores it.
                    RequestParams params = new RequestParams("goto_reading_page", "" + detail.bookId);
                    params.type = 10;
                    EventBus.getDefault().post(params);

                    dismiss();

                } else if (detail.popupType == 3) {//任务
                    dismiss();
                    TaskActionHelper.claimTaskReward(context, detail);
                }


                //上报-------------------------------------------------start
                if (config != null) {
                    // The click report uses event code 1 with "popup", while closing uses
                    // "popup_close"; both need detail and config.
                    EventHelper.eventRecommendDialog(context, 1, "popup", config.page, detail.popupType + "", detail.id + "", source);
                }
                //上报-------------------------------------------------end

            } else {
                // No detail means the H5-only constructor was used, so the button or banner tap
                // simply closes.
                dismiss();
            }

        } else if (v.getId() == R.id.ivclose_recommend_dialog || v.getId() == R.id.ivclose_recommend_dialog2) {//关闭
            dismiss();
            //上报-------------------------------------------------start
            if (detail != null && config != null) {
                EventHelper.eventRecommendDialog(context, 1, "popup_close", config.page, detail.popupType + "", detail.id + "", source);
            }
            //上报-------------------------------------------------end
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qqj_dialog_recommend_layout);

        // Unregistration happens in onStop, and also in the wrapper installed by
        // addDismissListener after the caller's listener runs.
        EventBus.getDefault().register(this);

        titleView = (TextView) findViewById(R.id.tv_title_recommend_dialog);
        authorView = (TextView) findViewById(R.id.tv_author_recommend_dialog);
        descView = (TextView) findViewById(R.id.tv_des_recommend_dialog);
        imageView = (ImageView) findViewById(R.id.iv_recommend_dialog);
        actionButton = (Button) findViewById(R.id.btn_recommend_dialog);
        contentLayout = (RelativeLayout) findViewById(R.id.layout_recommend_dialog);//默认布局
        bannerView = (ImageView) findViewById(R.id.iv2_recommend_dialog);//活动图

        FrameLayout webContentLayout = (FrameLayout) findViewById(R.id.web_lay_recommend_dialog);

        actionButton.setOnClickListener(this);
        bannerView.setOnClickListener(this);

        findViewById(R.id.ivclose_recommend_dialog).setOnClickListener(this);
        secondCloseView = (ImageView) findViewById(R.id.ivclose_recommend_dialog2);//活动图关闭
        secondCloseView.setOnClickListener(this);


        // The two layouts not used by a type are hidden here, so exactly one of content, web or
        // banner stays visible.
        if (popupType == 1) {//书籍
            bannerView.setVisibility(View.GONE);
            webContentLayout.setVisibility(View.GONE);
            titleView.setText(detail.bookName);//书名
            authorView.setText(detail.author);//作者
            descView.setText(detail.intro);//简介
            actionButton.setText(detail.btn_copy);//按钮

            ImageManager.loadRoundImage(context, detail.img, imageView, 2, 0);//书籍封面
        } else if (popupType == 6) {//h5
            bannerView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            webContentLayout.setVisibility(View.VISIBLE);

            // The web container is sized to the full display width and height, overriding the XML
            // wrap_content height.
            int width = (int) BaseUiUtils.getInstance(context).displayMetricsWidth;
            FrameLayout.LayoutParams wParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            wParams.width = width;
            wParams.height = (int) BaseUiUtils.getInstance(context).displayMetricsHeight;
            webContentLayout.setLayoutParams(wParams);

            // For H5 the second close icon replaces the first. The page can later hide or show it
            // through onCloseVisibility.
            secondCloseView.setVisibility(View.VISIBLE);
            findViewById(R.id.ivclose_recommend_dialog).setVisibility(View.GONE);

            // A detail record's linkUrl wins over the url field; the url field is only used by the
            // H5 constructor.
            if (detail != null) {
                loadWebView(webContentLayout, detail.linkUrl);
            } else {
                loadWebView(webContentLayout, url);
            }
        } else {//活动图
            // Banner width is fixed at 290dp and height follows the bitmap's ratio. At density 3
            // the width is 870px; a 750x1000 bitmap then gets height 870 * 1000 / 750 = 1160.
            final int width = BaseUiUtils.dpToPx(context, 290);

            contentLayout.setVisibility(View.GONE);
            webContentLayout.setVisibility(View.GONE);

            Glide.with(context).asBitmap().load(ImageManager.getImageUrl(detail.img)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The load finishes asynchronously, so the image is sized and set only after
                    // the bitmap arrives. If the load never succeeds, the banner keeps its layout
                    // defaults.
                    if (bannerView != null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = width;
                        layoutParams.height = (int) (width * (Double.parseDouble("" + resource.getHeight()) / Double.parseDouble("" + resource.getWidth())));
                        bannerView.setLayoutParams(layoutParams);
                        bannerView.setImageBitmap(resource);
                    }
                }
            });
        }


        // Normalised so the reports never send a null source.
        if (source == null) {
            source = "";
        }

        //上报-------------------------------------------------start
        if (detail != null && config != null) {
            EventHelper.eventRecommendDialog(context, 2, "popup", config.page, detail.popupType + "", detail.id + "", source);
        }
        //上报-------------------------------------------------end
    }


    /**
     * 设置监听
     *
     * @param dismissListener 关闭回调
     */
    public void addDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // Unregisters after the caller's listener runs. A null listener is tolerated, and each
        // call replaces the previous wrapper.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null)
                    dismissListener.onDismiss(dialog);

                releaseBus();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check prevents registering twice right after onCreate, which EventBus rejects. It
        // re-subscribes when the dialog is shown again after onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseBus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null)
            webView.release();
    }

    /**
     * Safe to call repeatedly: onStop and the dismiss wrapper may both run, and only the first
     * call actually unregisters.
     */
    public final void releaseBus() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * 加载H5
     *
     * @param frame  容器
     * @param h5Url  h5链接
     */
    public final void loadWebView(FrameLayout frame, String h5Url) {
        // Each call creates a new web view, appends it to the frame and replaces the webView
        // field. onCreate calls it once per creation.
        final ProgressBar progressbar = (ProgressBar) findViewById(R.id.progressbar_recommend_dialog);
        webView = new QqjWebView(context);
        frame.addView(webView);

        //设置背景色透明
        webView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        //加载网页
        webView.loadMyUrl(h5Url);

        webView.setWebViewCallBack(new WebViewCallback() {
            @Override
            public void onClose() {//关闭
                super.onClose();
                dismiss();
            }

            @Override
            public void onProgress(int progress) {//进度
                super.onProgress(progress);
                if (progressbar != null) {
                    // The progress bar is hidden only when progress reaches exactly 100; lower
                    // values leave it showing.
                    if (progress == 100) {
                        progressbar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCloseVisibility(int isTransForm) {//控制关闭按钮显示
                //1显示，其他隐藏
                super.onCloseVisibility(isTransForm);
                // The page passes 1 to show the second close icon; any other value hides it.
                if (isTransForm == 1) {
                    secondCloseView.setVisibility(View.VISIBLE);
                } else {
                    secondCloseView.setVisibility(View.GONE);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams params) {
        // Events are handled only when an H5 page is loaded and the params are non-null. MAIN
        // thread mode delivers them on the UI thread, so views and the web view can be touched
        // directly.
        if (webView != null && params != null) {
            if ("h5_show_sign_dialog".equals(params.url)) {//展示签到弹窗
                SignInHelper.getInstance().refreshSignIn(context, true);
            } else if ("h5_show_score_dialog".equals(params.url)) {//展示积分弹窗
                ScoreHelper.getInstance().requestScoreDetails(getContext(), "1", true);
            } else {
                // Any url other than the two dialog triggers, including the goto_reading_page post
                // from onClick, is passed through to the page.
                webView.notifyH5(params);//分发给H5
            }
        }
    }


}
