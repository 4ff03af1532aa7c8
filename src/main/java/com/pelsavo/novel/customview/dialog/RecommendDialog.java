/*
 * Shows a recommendation popup in one of three layouts picked by dialogType. Popup type 1 shows a
 * book card. The URL constructor, or popup type 6, shows an embedded web view. Any other type
 * shows only an image. A tap on the button or the image runs an action that depends on the popup
 * type, then reports a click event; onCreate reports a show event when a dialogBean exists. The
 * dialog is registered on EventBus in onCreate and onStart and unregistered in onStop and, through
 * setMyOnDismiss, on dismiss; while registered, RequestParams events are forwarded to the web
 * view.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.welfare.widget.QqjWelfareWebView;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;
import com.pelsavo.novel.bean.user.ReDialogDataBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import app.share.AlarmSetter;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import app.model.Offset;
import app.model.RequestParams;

import app.lib.feature.callback.WebViewCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐弹框
 */
public class RecommendDialog extends Dialog implements View.OnClickListener {

    /**
     * Values compared against dialogType: 1 selects the book card and 6 the web view; every other
     * value falls through to the image-only layout.
     */
    public static final int BOOK_TYPE = 1;//书籍推荐
    public static final int WEB_TYPE = 6;//webview

    public Context context;

    /**
     * Null when the URL constructor is used; onCreate, onClick and the reports all check for that
     * case.
     */
    public ReDialogDataBean dialogBean;

    /**
     * Only its page value is read, for the analytics reports, and those reports run only when
     * dialogBean is non-null.
     */
    public ReDialogConfigDataBean configDataBean;

    /**
     * Set from null to an empty string in onCreate before it is sent in the event reports.
     */
    public String bookId;

    public TextView tvTitle, tvDes, tvAuthor;
    public ImageView iv, iv2, ivWebClose;
    public Button btn;
    public QqjWelfareWebView webView;

    public RelativeLayout layout;

    /**
     * Fixed at construction time and read by onCreate to choose the layout and by onClick to
     * recognise the book type.
     */
    public int dialogType = 0;//弹框类型

    /**
     * Loaded into the web view only when no dialogBean exists.
     */
    public String webUrl = "";//网页链接

    /**
     * Leaves dialogBean and configDataBean null, so only the web layout and a plain dismiss on tap
     * are possible.
     */
    public RecommendDialog(Context context, String url) {
        super(context, R.style.recommend_dialog_style);
        this.context = context;
        dialogType = WEB_TYPE;
        webUrl = url;
    }

    /**
     * dialogBean must be non-null because its popup type is read at once and becomes the
     * dialogType.
     */
    public RecommendDialog(Context context, ReDialogDataBean dialogBean, ReDialogConfigDataBean configDataBean, String bookId, int formType) {
        super(context, R.style.recommend_dialog_style);
        this.context = context;
        this.dialogBean = dialogBean;
        this.configDataBean = configDataBean;
        this.bookId = bookId;
        dialogType = dialogBean.getPopup_type();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_dialog_layout);
        // Registered here because onStart runs after onCreate, and its isRegistered check stops a
        // second register.
        EventBus.getDefault().register(this);
        tvTitle = (TextView) findViewById(R.id.tv_title_recommend_dialog);
        tvDes = (TextView) findViewById(R.id.tv_des_recommend_dialog);
        tvAuthor = (TextView) findViewById(R.id.tv_author_recommend_dialog);
        iv = (ImageView) findViewById(R.id.iv_recommend_dialog);
        btn = (Button) findViewById(R.id.btn_recommend_dialog);
        layout = (RelativeLayout) findViewById(R.id.layout_recommend_dialog);
        iv2 = (ImageView) findViewById(R.id.iv2_recommend_dialog);
        FrameLayout view_webview = (FrameLayout) findViewById(R.id.web_lay_recommend_dialog);
        btn.setOnClickListener(this);
        iv2.setOnClickListener(this);
        findViewById(R.id.ivclose_recommend_dialog).setOnClickListener(this);
        ivWebClose = (ImageView) findViewById(R.id.ivclose_recommend_dialog2);
        ivWebClose.setOnClickListener(this);

        // The book layout hides the image-only view and the web container and fills the card from
        // the bean.
        if (dialogType == BOOK_TYPE) {//显示书籍类型
            iv2.setVisibility(View.GONE);
            view_webview.setVisibility(View.GONE);
            tvTitle.setText(dialogBean.getBook_name());
            tvAuthor.setText(dialogBean.getAuthor());
            tvDes.setText(dialogBean.getIntro());
            btn.setText(dialogBean.getBtn_copy());
            ComImageLoadUtils.loadRoundImage(context, dialogBean.getImg(), iv, 2);
        } else if (dialogType == WEB_TYPE) {//显示webview
            iv2.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            view_webview.setVisibility(View.VISIBLE);

            // The web container takes the full display width and height reported by BaseUiUtils.
            int width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth);
            FrameLayout.LayoutParams imgParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgParams1.width = width;
            imgParams1.height = (int) (BaseUiUtils.getInstance(context).displayMetricsHeight);
            view_webview.setLayoutParams(imgParams1);
            ivWebClose.setVisibility(View.VISIBLE);
            findViewById(R.id.ivclose_recommend_dialog).setVisibility(View.GONE);
            // A bean's link_url takes priority; webUrl is used only for the URL constructor.
            if (dialogBean != null) {
                initWeb(view_webview, dialogBean.getLink_url());
            } else {
                initWeb(view_webview, webUrl);
            }
        } else {//显示图片
            // The width is fixed at 290dp converted to pixels; the height is set later from the
            // bitmap's aspect ratio.
            int imgWidth = ScreenUtils.dpToPx(290);

            layout.setVisibility(View.GONE);
            view_webview.setVisibility(View.GONE);

            RequestManager manager = Glide.with(context);
            // Glide delivers the bitmap asynchronously, so iv2 is sized and filled inside the
            // callback rather than here.
            manager.asBitmap().load(ImageManager.getImageUrl(dialogBean.getImg())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (iv2 != null) {
                        //固定宽度,按图片宽高比设置高度
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = imgWidth;
                        // Height is width × bitmapHeight / bitmapWidth, cast down to an int; for
                        // example, an 870px width and a 600×800 bitmap give 870 × 800 / 600 =
                        // 1160px.
                        layoutParams.height = (int) (layoutParams.width * (Double.parseDouble("" + bitmap.getHeight()) / Double.parseDouble("" + bitmap.getWidth())));
                        iv2.setLayoutParams(layoutParams);
                        iv2.setImageBitmap(bitmap);
                    }
                }
            });
        }
        if (bookId == null) {
            bookId = "";
        }
        // Event code 1 marks a show; the click handler later reports code 2 with the same page, id
        // and bookId.
        if (dialogBean != null) {
            AppEventHttpUtils.eventDialog(1, configDataBean.getPage(), dialogType + "", dialogBean.getId() + "", bookId);
        }
    }

    /**
     * Builds the web view in code and adds it to the given container. The H5 close callback
     * dismisses the dialog, progress 100 hides the loading bar, and close state 1 shows the native
     * close icon.
     */
    private void initWeb(FrameLayout relativeLayout, String url) {
        ProgressBar progressBar = findViewById(R.id.progressbar_recommend_dialog);
        webView = new QqjWelfareWebView(context);
        relativeLayout.addView(webView);
        webView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        webView.loadMyUrl(url);
        webView.setWebViewCallBack(new WebViewCallback() {
            @Override
            public void onClose() {
                dismiss();
            }

            @Override
            public void onProgressChanged(int newProgress) {
                if (progressBar != null && newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCloseStateChanged(int state) {
                if (state == 1) {
                    ivWebClose.setVisibility(View.VISIBLE);
                } else {
                    ivWebClose.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The button in the book layout and the image in the image layout run the same action.
        if (v.getId() == R.id.btn_recommend_dialog || v.getId() == R.id.iv2_recommend_dialog) {
            if (dialogBean != null) {
                // The book check reads dialogType and the others read popup_type; both hold the
                // same value, because the bean constructor sets one from the other.
                if (dialogType == BOOK_TYPE) {//跳转书籍
                    // Type 10 and the popup id are passed with the book id so the reader opens
                    // with this popup as the source.
                    BookConfig config = new BookConfig.Builder().setBookId(dialogBean.getBook_id() + "")
                            .setType(10)
                            .setPopupId(dialogBean.getId())
                            .build();
                    IntentUtils.gotoBook(context, config);
                    dismiss();
                } else if (dialogBean.getPopup_type() == 2) {
                    // The dialog is not dismissed here; setCancler dismisses it only after the
                    // reminders have been set.
                    setCancler();
                } else if (dialogBean.getPopup_type() == 3) {//跳網頁
                    // When the link is empty, nothing opens and the dialog stays open, but the
                    // click is still reported.
                    if (!TextUtils.isEmpty(dialogBean.getLink_url())) {
                        RouteHelper.jumpWebPage(6, dialogBean.getLink_url());
                        dismiss();
                    }
                } else if (dialogBean.getPopup_type() == 4) {
                    //判断是否登录
                    if (dialogBean.getIsLogin() == 1 && !UserInfoHelper.getInstance().isLogin(context)) {
                        RouteHelper.jumpPage("");
                        return;
                    }
                    MainActivity.invoke(context);
                    // After MainActivity is opened, an Offset(2) event is posted for its
                    // subscribers, then the dialog is dismissed.
                    Offset event = new Offset(2);
                    EventBus.getDefault().post(event);
                    dismiss();
                } else if (dialogBean.getPopup_type() == 5) {
                } else if (dialogBean.getPopup_type() == 6) {
                } else if (dialogBean.getPopup_type() == 7) {
                    //跳自定义页面
                    if (dialogBean.getIsLogin() == 1 && !UserInfoHelper.getInstance().isLogin(context)) {
                        RouteHelper.jumpPage("");
                        return;
                    }
                    // The route is appended to the H5 base URL; this branch leaves the dialog
                    // open.
                    IntentUtils.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + dialogBean.getRoute());
                }
                // Reported for every popup type that reaches this point, including types 5 and 6,
                // which take no action above.
                AppEventHttpUtils.eventDialog(2, configDataBean.getPage(), dialogBean.getPopup_type() + "", dialogBean.getId() + "", bookId);
            } else {
                // A dialog without a bean, from the URL constructor, just closes when tapped.
                dismiss();
            }
        } else if (v.getId() == R.id.ivclose_recommend_dialog || v.getId() == R.id.ivclose_recommend_dialog2) {
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and closes the dialog only when there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    private void setCancler() {

        // The context must be an AppCompatActivity or this cast fails. If permission is granted,
        // one alarm is set for each reminder time; a denial shows a toast and leaves the dialog
        // open.
        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean success) {
                if (success) {
                    long[] reminds = dialogBean.getLogin_remind_time();
                    // A null or empty reminder array sets nothing and never dismisses the dialog.
                    if (reminds != null) {
                        for (int i = 0; i < dialogBean.getLogin_remind_time().length; i++) {
                            // Reminder times are in seconds and are multiplied by 1000 for
                            // milliseconds; for example, 3600 becomes 3600000.
                            boolean isSuccess = AlarmSetter.setAlarm(getContext(), dialogBean.getRemind_copy(), "", reminds[i] * 1000, 2);
                            // Only the last alarm's result decides the toast and whether
                            // notifySetDay is sent with that last reminder time.
                            if (i + 1 == reminds.length) {
                                if (isSuccess) {
                                    MyApplication.getInstance().showToast("");
                                    SystemHttpUtils.notifySetDay(dialogBean.getId() + "", reminds[i] + "");
                                } else {
                                    MyApplication.getInstance().showToast("");
                                }
                                dismiss();
                            }
                        }
                    }
                } else {
                    MyApplication.getInstance().showToast("");
                }
            }
        });

    }

    /**
     * The isRegistered check lets this run from both onStop and the dismiss listener without
     * unregistering twice.
     */
    private void unregisterEvent() {
        //解注冊
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart registers again if the dialog is shown again after stopping.
        unregisterEvent();
    }

    /**
     * 把事件转给H5
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams requestParams) {
        // Events that arrive when no web view exists, in the book and image layouts, are dropped.
        if (webView != null) {
            webView.notifyH5(requestParams);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the web view created in initWeb once the dialog leaves the window.
        if (webView != null) {
            webView.release();
        }
    }

    /**
     * 设置弹框消失监听,消失时解注册事件
     */
    public void setMyOnDismiss(OnDismissListener dismissListener) {
        // Wraps the caller's listener so EventBus is unregistered on dismiss; a later call to
        // setOnDismissListener would replace this wrapper.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                unregisterEvent();
            }
        });
    }

}
