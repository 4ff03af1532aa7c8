/*
 * Runs the listen-to-book screen. It loads a book described by the intent's JSON through
 * BookInfoManager, then builds the page and wires the bottom control view to PlayAppHelper and
 * PlayService. Player callbacks and EventBus ListenEvents keep the play button, progress bar,
 * chapter title and rotating cover in step. The order matters: initData starts the load,
 * onLoadedInfo calls initBook, and initBook calls initPage, which needs the book and its chapters
 * already in BookInfoManager. The playing field is the page's own copy of the play state; the
 * controls, the player listener and events write it, and it is read when the play icon is redrawn.
 * Around playback the page manages a top ad in slot "9" and a bottom ad in slot "10",
 * listening-task progress views, timbre, speed and timer choices, and download and red-pack
 * dialogs.
 */
package com.pelsavo.novel.ui.book;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.factory.CreatePresenter;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.dialog.utils.RecommendDialogHelper;
import com.renlemex.util.BookEventCache;
import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrPosition;
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.listen.ListenActivityTaskApi;
import com.pelsavo.novel.api.listen.ListenAddTimeApi;
import com.pelsavo.novel.api.listen.ListenConfigApi;
import com.pelsavo.novel.api.listen.ListenTimeTaskApi;
import com.pelsavo.novel.api.listen.UpdateTaskApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.listen.ListenAudioBean;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;
import com.pelsavo.novel.customview.book.BookReadTuijianView;
import com.pelsavo.novel.customview.book.ListenBookButtomView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.book.listen.DownAudioListView;
import com.pelsavo.novel.customview.book.listen.ListenActivityProView;
import com.pelsavo.novel.customview.book.listen.ListenProssBarView2;
import com.pelsavo.novel.customview.book.listen.ListenTimeProView;
import com.pelsavo.novel.customview.book.listen.ListenTopMoreView;
import com.pelsavo.novel.customview.book.listen.TimingItemView;
import com.pelsavo.novel.customview.book.read.CloseAdButtomView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.dialog.MyDialogView;
import com.pelsavo.novel.customview.dialog.listen.ListenBookVideoDialog;
import com.pelsavo.novel.customview.dialog.listen.ListenLengthenDialog;
import com.pelsavo.novel.customview.dialog.redbg.ListenRedBagDialog;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.NetworkUtils;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.precenter.book.ListenBookPrecenter;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.ActivityUtil;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.bitmap.BookBgUtils;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.book.download.DownBookHelper;
import com.pelsavo.novel.utils.listen.ListenTaskHelper;
import com.pelsavo.novel.utils.listen.OnPlayerEventListener;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.PopupWindowHolper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import sdk.base.ad.listener.NativeAdListener;
import d.k.b.callback.ActionCallback;
import app.model.RequestParams;
import app.share.AdStatistics;
import app.share.AdSwitchUtils;
import app.share.DeviceHelper2;
import app.share.ListenBookManager;
import app.sign.SelrifenManager;
import app.callback.IntCallback;
import com.pelsavo.novel.listener.book.ComSelectCallBack;
import com.pelsavo.novel.listener.book.ListenControllCallBack;
import app.novel.module.event.EventMessage;
import core.novel.app.event.listen.ListenEvent;
import reader.mvp.contract.ListenView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听书页面
 */
@Route(path = "/listen/book")
@CreatePresenter(ListenBookPrecenter.class)
public class ListenBookActivity extends BaseAppActivity<ListenView, ListenBookPrecenter>
        implements View.OnClickListener, ComSelectCallBack, ListenView, BookInfoManager.OnLoadCallBack {
    /**
     * Extra key under which invoke stores the book JSON and initData reads it back.
     */
    private static final String INTENT_JSON = "json";


    /**
     * Starts this page with the book JSON and applies the slide-from-bottom transition. The
     * context must be an Activity: it is cast after startActivity, so any other context throws
     * ClassCastException after the start request has already been sent.
     */
    public static void invoke(Context context, String json) {
        Intent starter = new Intent(context, ListenBookActivity.class);
        starter.putExtra(INTENT_JSON, json);
        context.startActivity(starter);
        Activity activity = (Activity) context;
        // When the caller is embedded in a parent activity, the transition is applied to the
        // parent instead; finish uses the same rule.
        if (activity.getParent() != null) {
            activity.getParent().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }

    }

    /**
     * Book being listened to. It stays null until initBook copies it from BookInfoManager, so
     * lifecycle methods that can run before loading finishes check it first.
     */
    public CollBookBean collBookBean;
    /**
     * Rotation of the cover frame. getRotateAnimator creates it lazily, and the player start,
     * pause and stop callbacks drive it.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * Kept across dialogs so mainEvent(ListenAudioBean) pushes download progress into the same
     * view each time the download sheet is reopened.
     */
    public DownAudioListView downAudioListView;
    /**
     * Guards markListening so the listen state is written and announced at most once per page
     * instance.
     */
    public boolean collUpdated = false;
    /**
     * Timbres offered to the user after showTimbres has filtered them; timbreIndex points into
     * this list.
     */
    public ArrayList<TimbreItemBean> timbreItems = new ArrayList<>();
    /**
     * Index of the selected timbre in timbreItems. showTimbres sets it from the saved voice id or
     * the default flag, and call sets it for state 3.
     */
    public int timbreIndex = 0;
    /**
     * Latest config from the presenter, null until showConfig runs. The lengthen, red-pack and
     * add-time dialogs are skipped while it is null.
     */
    public ListenConfigApi.Data listenConfig;
    /**
     * Raw JSON from the intent. It is reused for the retry after a failed load, the onResume
     * recheck and the type-12 event comparison.
     */
    public String bookJson;
    /**
     * Requests the native ad for slot "9" into topAdLayout. It needs a network connection and a
     * loaded book, and it releases any earlier slot "9" ad before asking for a new one.
     */
    public final void loadTopAd() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        if (collBookBean==null){
            return;
        }
        QqjAdSdk.release("9");
        // The ad parameters carry the book id, the 1-based chapter text and the read percentage.
        // For example, position 4 of 20 chapters gives "5" and the formatted value of 25.
        HashMap<String,String> data=AdSwitchUtils.buildAdParams(collBookBean.get_id(), getChapterIndexText(),getReadPercent(),"");
        // The ad width is the screen width minus 36 dp of margin, e.g. 1080 px at density 3 gives
        // 1080 - 108 = 972 px; the height is passed as 0.
        int adWidth=(int)UIUtils.getInstance(this).displayMetricsWidth-ScreenUtils.dpToPx(36);
        QqjAdSdk.showNativeAd(new QqjAdConf.Builder().setPosition("9").setAdSize(adWidth,0).
                setColor(getResources().getColor(R.color.c2b3138),getResources().getColor(R.color.c_666),getResources().getColor(R.color.ffffff))
                .setDataMap(data)
                .build(), this, new NativeAdListener() {
            @Override
            public void onRequest() {
                //广告请求回调
                reportAdEvent("9");

            }

            // Once the ad is ready, shows the close button and mianTv, keeps the ad view in adView
            // for closeTopAd, replaces any earlier ad and redraws the play icon from playing. All
            // of this is skipped when topAdLayout is null.
            @Override
            public void onNativeReady(final View adView) {
                //广告加载回调
                AdStatistics.getInstance().report();
                if (topAdLayout!=null){
                    closeTv.setVisibility(View.VISIBLE);
                    closeTv.setBackgroundResource(R.mipmap.listeningmodule_advertisement_close);
                    closeTv.setClickable(true);
                    closeTv.setText("");
                    mianTv.setVisibility(View.VISIBLE);
                    SmLog.info("加载广告成功");
                    ListenBookActivity.this.adView=adView;
                    topAdLayout.removeAllViews();
                    topAdLayout.addView(adView);
                    bookButtomView.setPlayImage(playing);
                }
            }

            @Override
            public void onClick() {

                //广告点击回调
                reportAdEvent("9");

            }

            // On failure the close controls are hidden, the container is emptied and closeTopAd is
            // called; with no earlier adView, closeTopAd returns right after hiding the controls.
            @Override
            public void onError(int code, String msg) {
                //广告加载失败回调
                reportAdEvent("9");

                if (closeTv!=null){
                    closeTv.setVisibility(View.GONE);
                    mianTv.setVisibility(View.GONE);
                }
                if (topAdLayout!=null){
                    topAdLayout.removeAllViews();
                    closeTopAd();
                }
            }

            @Override
            public void onShow() {
                //广告展示回调
                reportAdEvent("9");


            }

            // When isCloseEnabled is false for the slot, the ad collapses at once. Otherwise a
            // CloseAdButtomView dialog is shown, and the ad collapses when that dialog is
            // dismissed, however it is dismissed.
            @Override
            public void onClose() {
                //广告关闭时调用此方法 可在此处移除布局
                if (!AdSwitchUtils.isCloseEnabled(ListenBookActivity.this,"9")){
                    closeTopAd();
                    return;
                }
                CloseAdButtomView closeAdButtomView=new CloseAdButtomView(ListenBookActivity.this);
                closeAdButtomView.closeOtherIv();
                closeAdButtomView.goneTv1();
                MyDialogView myDialogView=new MyDialogView(ListenBookActivity.this,closeAdButtomView);
                myDialogView.show();
                myDialogView.setMyDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        closeTopAd();
                    }
                });
                closeAdButtomView.setDialog(myDialogView);
            }
        });
    }

    //    2为关闭 1为展开
    public int adStatus=1;
    /**
     * Page-side copy of whether audio is playing. It can lag the service, and onUpdateProgress
     * sets it back to true when the player reports playing.
     */
    public boolean playing=false;
    /**
     * Requests the native ad for slot "10" into adLayout. Once adStatus is 2 it returns at once,
     * so after the bottom ad is closed no later call in this page instance brings it back.
     */
    public final void loadBottomAd() {
        if (adStatus==2){
            return;
        }
        if (!AdSwitchUtils.isAdEnabled(this, "10")) {
            return;
        }
        if (collBookBean==null){
            return;
        }
        // The previous slot "10" ad is released before each new request.
        QqjAdSdk.release("10");
        int adWidth=(int)UIUtils.getInstance(this).displayMetricsWidth-ScreenUtils.dpToPx(36);
        HashMap<String,String> data=AdSwitchUtils.buildAdParams(collBookBean.get_id(), getChapterIndexText(),getReadPercent(),"");

        QqjAdSdk.showNativeAd(new QqjAdConf.Builder().setPosition("10").setAdSize(adWidth,0).
                setColor(getResources().getColor(R.color.c2b3138),getResources().getColor(R.color.c_666),getResources().getColor(R.color.ffffff)).
                setDataMap(data)
                .build(), this, new NativeAdListener() {
            @Override
            public void onRequest() {
                reportAdEvent("10");                //广告请求回调
            }

            // adLayout becomes visible only when an ad view is ready, and that view replaces any
            // earlier child.
            @Override
            public void onNativeReady(final View adView) {
                AdStatistics.getInstance().report();
                //广告加载回调
                if (adLayout!=null){
                    adLayout.setVisibility(View.VISIBLE);
                    adLayout.removeAllViews();
                    adLayout.addView(adView);
                }
            }

            @Override
            public void onClick() {
                reportAdEvent("10");                //广告点击回调
            }

            // On failure the previous ad view is removed from adLayout.
            @Override
            public void onError(int code, String msg) {
                reportAdEvent("10");
                //广告加载失败回调
                if (adLayout!=null){
                    adLayout.removeAllViews();
                }
            }

            @Override
            public void onShow() {
                //广告展示回调
                reportAdEvent("10");

            }

            // Without confirmation, closing sets adStatus to 2 and hides and empties the layout at
            // once. With confirmation, the same steps run when the confirmation dialog is
            // dismissed.
            @Override
            public void onClose() {
                //广告关闭时调用此方法 可在此处移除布局
                if (!AdSwitchUtils.isCloseEnabled(ListenBookActivity.this,"10")){
                    adStatus=2;
                    if (adLayout!=null){
                        adLayout.setVisibility(View.GONE);
                        adLayout.removeAllViews();
                    }
                    return;
                }
                CloseAdButtomView closeAdButtomView=new CloseAdButtomView(ListenBookActivity.this);
                closeAdButtomView.closeOtherIv();
                closeAdButtomView.goneTv1();
                MyDialogView myDialogView=new MyDialogView(ListenBookActivity.this,closeAdButtomView);
                myDialogView.show();
                myDialogView.setMyDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        adStatus=2;
                        if (adLayout!=null){
                            adLayout.setVisibility(View.GONE);
                            adLayout.removeAllViews();
                        }
                    }
                });
                closeAdButtomView.setDialog(myDialogView);
            }
        });
    }

    /**
     * Collapses the top ad. The close and mianTv controls are always hidden first. Then, if both
     * the container and an ad view exist, the ad's size animates from 350 dp down to 0 over 450
     * ms, and the container is emptied on the last frame.
     */
    public final void closeTopAd() {
        closeTv.setVisibility(View.GONE);
        mianTv.setVisibility(View.GONE);
        if (topAdLayout==null||adView==null){
            return;
        }

        // ofInt yields whole pixel sizes; at density 3 the start value is 1050 px.
        ValueAnimator animator =ValueAnimator.ofInt(ScreenUtils.dpToPx(350),0 );
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int h=Integer.valueOf(""+animation.getAnimatedValue());
                // Each frame builds new layout params that set both width and height to the
                // current value, so the ad view shrinks in both directions.
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.height=h;
                layoutParams.width=h;
                adView.setLayoutParams(layoutParams);
                // Only the frame whose value is exactly 0 clears topAdLayout.
                if (h==0){
                    if (topAdLayout!=null){
                        topAdLayout.removeAllViews();
                    }
                }
            }
        });
        animator.setTarget(adView);
        animator.setDuration(450).start();
    }

    /**
     * Never returns null. When no chapters are loaded it returns a fresh empty list, so callers
     * can check its size directly, but changes made to that list are not kept.
     */
    public ArrayList<BookChapterBean> getChapterList() {
        if (BookInfoManager.getInstance().getBookChapterBeans() != null) {
            return BookInfoManager.getInstance().getBookChapterBeans();
        }
        return new ArrayList<>();
    }

    /**
     * One-based chapter number as text, e.g. position 0 gives "1".
     */
    public final String getChapterIndexText() {
        return (getCurrentPosition() + 1) + "";
    }

    public CollBookBean getCollBookBean() {
        return collBookBean;
    }

    /**
     * @return 当前位置
     */
    public int getCurrentPosition() {
        // Prefers the player's position, then the book's saved read chapter, then 0. A player
        // position of 0 counts as unset and falls through, e.g. player 0 with read_chapter 7
        // returns 7.
        if (PlayAppHelper.get().getPlayPosition() > 0) {
            return PlayAppHelper.get().getPlayPosition();
        }
        if (collBookBean != null && collBookBean.getRead_chapter() > 0) {
            return collBookBean.getRead_chapter();
        }
        return 0;
    }

    /**
     * @return 当前百分比
     */
    public String getReadPercent() {
        // Computes (position + 1) / chapter count × 100, e.g. position 9 of 40 chapters gives 10 /
        // 40 × 100 = 25. Any exception while computing or formatting returns "0".
        try {
            double chapterNumber = Double.parseDouble((getCurrentPosition() + 1) + "");
            double chapterCount = Double.parseDouble(getChapterList().size() + "");
            return NumberUtils.formatTwoDecimals((chapterNumber / chapterCount) * 100);

        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @BindView(R.id.listen_tuijian_layout)
    public FrameLayout tuijianLay;
    @BindView(R.id.listen_close_tv)
    public TextView closeTv;
    @BindView(R.id.listen_vip_mian_tv)
    public TextView mianTv;
    @BindView(R.id.listentop_buttom_lay)
    public LinearLayout buttomLay;
    /**
     * Copies the loaded book from BookInfoManager, reports a listen event stamped with the current
     * time, then builds the page. It is called from onLoadedInfo, when the manager's book is
     * expected to be set.
     */
    public final void initBook() {
        collBookBean=BookInfoManager.getInstance().getCollBookBean();
        AppEventHttpUtils.eventListenBook(9, System.currentTimeMillis() + "", collBookBean.get_id(), getChapterIndexText());
        initPage();
    }


    /**
     * Builds the page from collBookBean and the chapter list, returning early when bookButtomView
     * is null.
     */
    public final void initPage() {
        if (bookButtomView==null){
            return;
        }
        bookButtomView.setCollBookBean(this);
        LinearLayout.LayoutParams heightPa=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer view takes the status bar height, so the top bar sits below the status bar.
        heightPa.height= UIUtils.getBarHeight(this);
        heightView.setLayoutParams(heightPa);
        backIv.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        mianTv.setOnClickListener(this);
        titleTv.setText(collBookBean.getName()+"");

        moreIv.setOnClickListener(this);
        outIv.setOnClickListener(this);

        mianTv.setVisibility(View.GONE);
        // The saved chapter title is shown only when read_chapter is a valid index into the
        // chapter list.
        if (collBookBean.getRead_chapter() < getChapterList().size()) {

            chapterTv.setText("" + getChapterList().get(collBookBean.getRead_chapter()).getTitle());
        }

        // Glide first puts a round default picture in the view; ImageManager then loads the cover
        // into the same view.
        Glide.with(this).load(R.mipmap.author_defalt_bg).transform(new CircleCrop()).into(iv);
        autherTv.setText(collBookBean.getAuthor()+"");
        ImageManager.loadCropImage(this, collBookBean.getCover(), iv);
        // BookBgUtils derives the page background from the cover image.
        BookBgUtils.changeBg(this, linearLayout, collBookBean.getCover(), 19);


        BookReadTuijianView bookReadTuijianView=new BookReadTuijianView(this,collBookBean,13);
        bookReadTuijianView.setAdapterColor();
        tuijianLay.addView(bookReadTuijianView);



        bookButtomView.setComSelectCallBack(this);

        // Requests the book's timbres from the presenter; showTimbres fills timbreItems and the
        // bottom view's timbre list.
        getPresenter().getTimbre(collBookBean.get_id());

        bookButtomView.setListenControllCallBack(new ListenControllCallBack() {
            @Override
            public void prev() {
                PlayAppHelper.get().prev();
            }

            @Override
            public void rewind() {
                if (PlayAppHelper.get().getPlayService() != null) {
                    // Rewind seeks 15 s back from the progress bar's time, clamped at 0. For
                    // example, 10 000 ms goes to 0 and 40 000 ms goes to 25 000.
                    if (listenProssBarView2.getProssTime() - 15 * 1000 < 0) {
                        PlayAppHelper.get().getPlayService().seekTo(0);
                    } else {
                        PlayAppHelper.get().getPlayService().seekTo(listenProssBarView2.getProssTime() - 15 * 1000);
                    }
                    AppEventHttpUtils.eventListenBook(8, PlayAppHelper.get().getInTime() + "", collBookBean.get_id(),
                            getChapterIndexText(), PlayAppHelper.get().getPlayService().getPauseTimestamp() + "");
                }
            }

            @Override
            public void forward() {
                if (PlayAppHelper.get().getPlayService() != null) {

                    // Forward seeks 15 000 ms past the progress bar's current time, e.g. 40 000
                    // goes to 55 000.
                    PlayAppHelper.get().getPlayService().seekTo(listenProssBarView2.getProssTime() + 15 * 1000);

                    AppEventHttpUtils.eventListenBook(7, PlayAppHelper.get().getInTime() + "", collBookBean.get_id(),
                            getChapterIndexText(), PlayAppHelper.get().getPlayService().getPauseTimestamp() + "");
                }


            }

            @Override
            public void next() {
                PlayAppHelper.get().next();

            }

            @Override
            public void togglePlay() {
                // The icon flips at once from the local flag, before the service reacts;
                // TYPE_START_PAUSE is then sent to PlayService for this book.
                if (playing) {
                    playing=false;
                } else {
                    playing=true;
                }
                bookButtomView.setPlayImage(playing);
                PlayService.startForBook(getApplicationContext(), "TYPE_START_PAUSE", collBookBean.get_id());
            }

            @Override
            public void onChapterChange(int position) {
                PlayAppHelper.get().changePlayForPosition(position);

            }
        });
        // Creates the rotation animator now, so the later start and pause callbacks have one to
        // drive.
        getRotateAnimator();
        // Registers the page's listener for progress, chapter and play-state callbacks.
        PlayAppHelper.get().setOnPlayEventListener(playerEventListener);
        closeTv.setText("");
        // When playback is already running, the page shows the current chapter and the service's
        // duration and marks itself as playing. If the service is playing a different book, it is
        // switched to this one.
        if (PlayAppHelper.get().isPlaying()) {
            if (getCurrentPosition() < getChapterList().size()) {
                chapterTv.setText("" + getChapterList().get(getCurrentPosition()).getTitle());
            }
            playing=true;
            bookButtomView.setPlayImage(true);
            listenProssBarView2.setAllProssTime(PlayAppHelper.get().getPlayService().getDurationValue());
            SmLog.info("change=========");

            if (!PlayAppHelper.get().getPlayBookId().equals(collBookBean.get_id())) {
                SmLog.info("change=========111");

                PlayAppHelper.get().getPlayService().switchBook(collBookBean);
            }
            loadBottomAd();

        } else {
            SmLog.info("change=========2222222");
            // When nothing is playing and slot "9" is enabled, the button shows its loading state
            // via setPlayLoad(false) and the top ad is requested; otherwise the icon shows paused.
            if (AdSwitchUtils.isAdEnabled(this, "9")) {

                playing=false;
                bookButtomView.setPlayLoad(false);
                loadTopAd();
            } else {
                playing=false;
                bookButtomView.setPlayImage(false);
            }
            if (AdSwitchUtils.isAdEnabled(this, "10")) {
                loadBottomAd();
            }
        }
        // After setup, a recommendation popup for this book may be shown under the key "in_audio".
        RecommendDialogHelper.BookInfo info=new RecommendDialogHelper.BookInfo(collBookBean.get_id(),""+getChapterIndexText(),getReadPercent());
        RecommendDialogHelper.getInstance().showPopupForBook(this, "in_audio", null,info);

    }

    /**
     * Sets the book's listen state to 2, saves it and posts EventMessage 22. collUpdated keeps
     * this to once per page, and nothing happens while the book is not loaded.
     */
    public final void markListening() {
        if (!collUpdated) {
            if (collBookBean != null) {
                collBookBean.setListenState(2);
                BookRepository.getInstance().updateCollBook(collBookBean);
                EventBus.getDefault().post(new EventMessage(22));
                collUpdated = true;
            }
        }
    }

    /**
     * Uses the same parent-or-self transition rule as invoke, applied after the finish request.
     */
    @Override
    public void finish() {
        super.finish();
        if (getParent() != null) {
            getParent().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        } else {
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    /**
     * Opens the download sheet. The list view is created once and reused, and it receives data
     * only when timbres exist, using the selected timbre for the whole chapter list.
     */
    public final void showDownloadDialog() {
        if (downAudioListView == null) {
            downAudioListView = new DownAudioListView(this);
        }
        ButtomDialogView buttomDialogView = new ButtomDialogView(this, downAudioListView);
        buttomDialogView.show();
        downAudioListView.setButtomDialogView(buttomDialogView);
        if (timbreItems.size() > 0) {
            downAudioListView.setData(collBookBean.get_id(), getChapterList(), timbreItems.get(timbreIndex));
        }

    }


    /**
     * Registers for events before posting a type-12 event that carries this page's JSON. It then
     * shows loading and starts the load, and BookInfoManager reports back through onLoadedInfo or
     * onLoadedInfoFail.
     */
    @SuppressLint("ResourceType")
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        bookJson=(getIntent().getStringExtra(INTENT_JSON));
        ListenEvent listenEvent = new ListenEvent(12);
        listenEvent.setJson(bookJson);
        EventBus.getDefault().post(listenEvent);

        showLoading();
        BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_LISTEN, bookJson, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_book_layout;
    }

    /**
     * Besides the base step, dismisses the load dialog opened by the type-10 event.
     */
    @Override
    public void complete() {
        super.complete();
        dismissLoadDialog();

    }

    /**
     * Receives listening-task updates from ListenTaskHelper and routes them to timeProView and
     * activityProView. Each view is null-checked, so an update arriving while a view is null does
     * nothing.
     */
    public ListenTaskHelper.ListenTimeCallBack listenTimeCallBack = new ListenTaskHelper.ListenTimeCallBack() {


        @Override
        public void onTimeTaskData(ArrayList<ListenTimeTaskApi.Data> ads) {
            if (ads != null) {
                if (timeProView != null) {
                    timeProView.setTaskList(ads);
                }
            }
        }

        @Override
        public void onListenTaskChange(int listenTimeTag, int timeTag) {
            if (timeProView != null) {
                timeProView.changePro(listenTimeTag, timeTag);
            }
        }

        @Override
        public void onActivityTaskData(ListenActivityTaskApi.Data data) {
            if (activityProView != null) {
                activityProView.setData(data);
            }
        }

        @Override
        public void onActivityTaskGoldChange(int goldCount) {
            // Gold and progress updates are posted to the UI thread through HandlerManager; the
            // other callbacks touch the views directly on the calling thread.
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activityProView == null) {
                        return;
                    }
                    activityProView.changeGold(goldCount);
                }
            });
        }

        @Override
        public void onSpeedTimeChange(int speedTime) {
            if (activityProView != null) {
                activityProView.changeTime(speedTime);
            }
        }

        @Override
        public void onSpeedTimeFinish() {
            if (activityProView != null) {
                activityProView.onFinishTime();
            }
        }

        @Override
        public void onActivityTaskProgress(int progress) {
            HandlerManager.getInstance().postUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activityProView == null) {
                        return;
                    }
                    activityProView.setProgress(progress);
                }
            });
        }

        // The completion dialog needs a result, a loaded config and a live activity. The red-bag
        // tag is saved as 1 before the dialog is shown.
        @Override
        public void onFinishRedBag(UpdateTaskApi.Data bean) {
            if (bean != null) {
                if (listenConfig != null) {
                    if (ActivityUtil.existActivity(ListenBookActivity.this)) {
                        ListenTaskHelper.getInstance().saveShowRedBagTag(1);
                        ListenRedBagDialog listenRedBagDialog = new ListenRedBagDialog(ListenBookActivity.this);
                        listenRedBagDialog.show();
                        listenRedBagDialog.setFinishData(listenConfig.newbeiAudioRedPack);
                    }
                }

            }

        }
    };
    @BindView(R.id.listen_topadlay)
    public RelativeLayout topAdLayout;
    @BindView(R.id.listen_ad_layout)
    public RelativeLayout adLayout;
    /**
     * Top ad reload marker. A type-8 event sets it to 2; onResume, while the service is in chapter
     * timer mode, reloads the top ad and resets the marker to 1.
     */
    public int ad9State=1;
    /**
     * Bottom ad reload marker. Every onResume ends by setting it to 2, so the bottom ad is
     * reloaded only by a later onResume in chapter timer mode.
     */
    public int ad10State=1;
    @Override
    public void onResume() {
        super.onResume();
        SelrifenManager.getInstance().showSelrifen(this,"audio");

        // Clears the book id that onSaveInstanceState writes, so the key holds an id only between
        // saving state and the next resume.
        AppReadFiled.getInstance().saveString(this, "last_listen_time_read_id", "");
        // Starts the play service in init mode for this book when no service is running and the
        // book is loaded.
        if (PlayAppHelper.get().getPlayService() == null && collBookBean != null) {
            PlayService.startForBook(MyApplication.getInstance(), "TYPE_INIT", collBookBean.get_id());
        }


        // Once the book is loaded, its info is checked again on each resume, with this page as the
        // callback.
        if (collBookBean != null) {
            BookInfoManager.getInstance().checkBookInfo(BookInfoManager.BOOK_LISTEN, bookJson, this);
        }

        if (getPresenter() != null) {
            getPresenter().getConfig();
        }
        if (PlayAppHelper.get().getPlayService() != null) {
            // In chapter timer mode, pending ad reloads run first; then the timer is switched to
            // time mode, so a later resume skips these reloads until chapter mode is set again.
            if (PlayAppHelper.get().getPlayService().getTimerType() == PlayService.TIMER_MODE_CHAPTER) {
                if (AdSwitchUtils.isAdEnabled(this,"9")&&ad9State==2){
                    ad9State=1;
                    loadTopAd();
                }
                if (AdSwitchUtils.isAdEnabled(this,"10")&&ad10State==2){
                    loadBottomAd();
                }
            }
            PlayAppHelper.get().getPlayService().setTimerMode(PlayService.TIMER_MODE_TIME);
        }
        ad10State = 2;
        ListenBookManager.getInstance().release();
        // The task callback is registered again before the task starts, so updates reach this
        // instance.
        ListenTaskHelper.getInstance().setListenTimeCallBack(listenTimeCallBack);
        ListenTaskHelper.getInstance().startListenTask();

        // A lengthen dialog that is still open is dismissed if the user has become VIP in the
        // meantime.
        if (lengthenDialog != null && lengthenDialog.isShowing()) {
            if (UserInfoHelper.getInstance().isVip(this)) {
                lengthenDialog.dismiss();
            }
        }
        // When DownBookHelper reports a successful VIP opening, the download sheet opens.
        DownBookHelper.getInstance().checkGotoDownListen(this, new DownBookHelper.OpenVipCallBack() {
            @Override
            public void openSuccess() {
                showDownloadDialog();
            }
        });
    }

    /**
     * Stores the book id under last_listen_time_read_id when state is saved; onResume clears it
     * again.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (collBookBean != null) {
            AppReadFiled.getInstance().saveString(this, "last_listen_time_read_id", collBookBean.get_id());
        }
    }

    /**
     * Marks the page state as 3 and detaches this page's listeners from the service. Unless audio
     * is still playing, it calls stopWithReason for the book. It then unregisters from EventBus,
     * posts out_listen and releases both ad slots.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PlayAppHelper.get().getPlayService() != null) {
            PlayAppHelper.get().setListenPageState(3);
            PlayAppHelper.get().getPlayService().clearListener();
            if (!PlayAppHelper.get().isPlaying() && collBookBean != null) {
                PlayAppHelper.get().getPlayService().stopWithReason(collBookBean.get_id());
            }
            PlayAppHelper.get().getPlayService().setPlayerListener((OnPlayerEventListener) null);
        }
        EventBus.getDefault().unregister(this);

        // "lasttimeread" is written only when the device is supported, listening is enabled and a
        // book was loaded.
        if (DeviceHelper2.isDeviceSupported(getApplicationContext())
                && ListenBookManager.getInstance().isListenEnabled(getApplicationContext()) && collBookBean != null) {
            AppReadFiled.getInstance().saveString(this, "lasttimeread", collBookBean.get_id());
        }
        EventBus.getDefault().post(new RequestParams("out_listen"));
        QqjAdSdk.release("9");
        QqjAdSdk.release("10");

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linsten_book_back_iv) {
            finish();
        } else if (v.getId() == R.id.linsten_book_more_iv) {
            ListenTopMoreView moreView = new ListenTopMoreView(this);
            // The more menu pops up below ffv, and its callback closes the popup first. State 1
            // opens downloads, directly for VIP users and through DownBookHelper.downListen
            // otherwise; any other state opens the timer sheet.
            PopupWindowHolper.getInstance().showPopupBelow(this, ffv, moreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            moreView.setCallBack(new IntCallback() {
                @Override
                public void call(int state) {
                    PopupWindowHolper.getInstance().dimissPop();
                    if (state == 1) {
                        //下载
                        if (UserInfoHelper.getInstance().isVip(ListenBookActivity.this)) {
                            showDownloadDialog();
                        } else {
                            DownBookHelper.getInstance().downListen(ListenBookActivity.this);
                        }
                    } else {
                        TimingItemView timingItemView = new TimingItemView(ListenBookActivity.this);
                        ButtomDialogView buttomDialogView = new ButtomDialogView(ListenBookActivity.this, timingItemView);
                        buttomDialogView.show();
                        timingItemView.setButtomDialogView(buttomDialogView);
                        // The timer sheet reports its choice through call on this page.
                        timingItemView.setCallBack(ListenBookActivity.this);
                    }

                }
            });
        } else if (v.getId() == R.id.linsten_book_out_iv) {
            // The exit button stops the service for this book before finishing, whereas back
            // leaves playback to the onDestroy rule.
            if (PlayAppHelper.get().getPlayService() != null) {
                PlayAppHelper.get().getPlayService().stopWithReason(collBookBean.get_id());
            }
            finish();
        } else if (v.getId() == R.id.listen_close_tv) {
            closeTopAd();
            // Closing the top ad also starts playback, but only when isPlaying is false, so a
            // running playback is not paused.
            if (!PlayAppHelper.get().isPlaying()) {
                playing=true;
                bookButtomView.setPlayImage(true);
                PlayService.startForBook(getApplicationContext(), "TYPE_START_PAUSE", collBookBean.get_id());
            }

        } else if (v.getId() == R.id.listen_vip_mian_tv) {
            // Logged-in users go to jumpWeb with 5; others go to jumpPage with an empty path.
            if (UserInfoHelper.getInstance().isLogin(this)) {
                RouteHelper.jumpWeb(this, 5);
            } else {
                RouteHelper.jumpPage("");
            }
        }
    }

    /**
     * Handles choices from the bottom view and the timer sheet. State 1 applies the stored
     * speaking_num speed, state 3 switches to the timbre at index callCount and saves its id, and
     * state 2 resets the service tick count to 0. States 1 and 3 also report a listen event when
     * the service exists.
     */
    @Override
    public void call(int state, int callCount, String resultData) {

        if (state == 1) {

            if (PlayAppHelper.get().getPlayService() != null) {
                PlayAppHelper.get().getPlayService().onSpeedChanged(AppReadFiled.getInstance().getFloat(this, "speaking_num"));
                AppEventHttpUtils.eventListenBook(6, PlayAppHelper.get().getPlayService().getStartTimestamp() + "",
                        collBookBean.get_id(), getChapterIndexText(), PlayAppHelper.get().getPlayService().getPauseTimestamp() + "");

            }
        } else if (state == 3) {
            // callCount must be a valid index into timbreItems, or the get call throws.
            timbreIndex = callCount;
            PlayAppHelper.get().saveVoiceId(this, timbreItems.get(timbreIndex).getId() + "");
            PlayAppHelper.get().changeTimbre();
            if (PlayAppHelper.get().getPlayService() != null) {
                AppEventHttpUtils.eventListenBook(5, PlayAppHelper.get().getPlayService().getStartTimestamp() + "",
                        collBookBean.get_id(), getChapterIndexText(), PlayAppHelper.get().getPlayService().getPauseTimestamp() + "");

                //音色切换
            }
        } else if (state == 2) {
            if (PlayAppHelper.get().getPlayService() != null) {
                PlayAppHelper.get().getPlayService().setTickCount(0);
            }

        }
    }

    @BindView(R.id.linsten_book_back_iv)
    public ImageView backIv;
    @BindView(R.id.listen_book_title_tv)
    public TextView titleTv;

    @BindView(R.id.sssssssssss)
    public LinearLayout linearLayout;
    @BindView(R.id.linsten_book_more_iv)
    public ImageView moreIv;
    @BindView(R.id.linsten_book_ff)
    public ImageView ffv;
    @BindView(R.id.linsten_book_out_iv)
    public ImageView outIv;
    @BindView(R.id.listen_book_prossbar)
    public ListenProssBarView2 listenProssBarView2;
    @BindView(R.id.listen_book_iv)
    public ImageView iv;
    @BindView(R.id.listen_book_timetv2)
    public TextView timeTv2;
    @BindView(R.id.listen_book_buttom_lay)
    public ListenBookButtomView bookButtomView;
    @BindView(R.id.listentop_top_lay)
    public LinearLayout topLay;
    @BindView(R.id.listen_book_auther_tv)
    public TextView autherTv;
    @BindView(R.id.listen_book_chapter_tv)
    public TextView chapterTv;

    @BindView(R.id.listen_waicheng_lay)
    public FrameLayout waiLay;

    @BindView(R.id.pro_view_time_listen_book)
    public ListenTimeProView timeProView;
    @BindView(R.id.pro_view_activity_listen_book)
    public ListenActivityProView activityProView;

    @BindView(R.id.listen_bar_view)
    public View heightView;

    @Override
    public Class getActivityClass() {
        return ListenBookActivity.class;
    }

    /**
     * A paused rotation is resumed, so the cover keeps its angle; otherwise start begins from 0
     * degrees.
     */
    public final void startRotate() {
        if (rotateAnimator != null) {
            if (rotateAnimator.isPaused()) {
                rotateAnimator.resume();
            } else {
                rotateAnimator.start();
            }

        }
    }

    public final void pauseRotate() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();

        }
    }

    /**
     * Rotates from 0 to 720 degrees over 36 000 ms with a linear interpolator and repeats without
     * end: 20 degrees per second, one full turn every 18 s.
     */
    public final ObjectAnimator getRotateAnimator() {
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(waiLay, "rotation", 0f, 720f);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setDuration(36000);
        }
        return rotateAnimator;
    }

    /**
     * Tells PlayAppHelper the page is paused (state 2); onDestroy sets state 3.
     */
    @Override
    public void onPause() {
        super.onPause();
        PlayAppHelper.get().setListenPageState(2);
    }

    /**
     * A recheck result only ends loading; the page is not rebuilt.
     */
    @Override
    public void onUpdateInfo(CollBookBean collBookBean, ArrayList<BookChapterBean> bookChapterBeans) {
        hideLoading();
    }

    /**
     * On the first successful load, hides loading and builds the page.
     */
    @Override
    public void onLoadedInfo(CollBookBean collBookBean, ArrayList<BookChapterBean> bookChapterBeans) {

        hideLoading();
        initBook();
    }

    /**
     * Shows a network error view; clicking it removes the view and repeats the same load with
     * bookJson.
     */
    @Override
    public void onLoadedInfoFail() {
        hideLoading();
        setErrorView(new NetWorkErrorView(this), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                removeErrorView();
                BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_LISTEN, bookJson, ListenBookActivity.this);
            }
        });
    }

    /**
     * Links the progress bar to timeTv2, attaches Slidr so the page can be dismissed by swiping,
     * and binds the views with ButterKnife.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        listenProssBarView2.setTime2(timeTv2);
        SlidrConfig.Builder builder = new SlidrConfig.Builder();
        // The swipe comes from the top, and the black scrim fades from 0.8 alpha to 0. Release
        // counts as a dismiss past 25% of the distance or on a fling above 2400, and the gesture
        // must start within the 20% edge area.
        builder.position(SlidrPosition.TOP);

        builder.sensitivity(1.0f);
        builder.scrimColor(Color.BLACK);
        builder.scrimStartAlpha(0.8f);
        builder.scrimEndAlpha(0.0f);
        builder.velocityThreshold(2400.0f);
        builder.distanceThreshold(0.25f);
        builder.edge(true);
        builder.edgeSize(0.2f);
        slidrConfig = builder.build();
        Slidr.attach(this, slidrConfig);
        ButterKnife.bind(this);
    }

    public SlidrConfig slidrConfig;

    /**
     * Player callbacks for this page. Views are null-checked, so a callback arriving while a view
     * is null skips that view.
     */
    public OnPlayerEventListener playerEventListener = new OnPlayerEventListener() {
        @Override
        public void onUpdateProgress(int progress) {
            // Sets playing back to true when the player reports playing but the flag is false,
            // then passes the reported progress to the progress bar.
            if (PlayAppHelper.get().isPlaying()) {
                if (playing == false) {
                    playing = true;
                    if (bookButtomView != null) {
                        bookButtomView.setPlayImage(playing);
                    }
                }
            }
            if (listenProssBarView2 != null) {

                listenProssBarView2.setProssTime(progress);
            }
        }

        @Override
        public void onChange(int chapterId) {
            // The title comes from getCurrentPosition, not from the chapterId argument. That
            // position must lie within the chapter list, or the get call throws.
            if (chapterTv != null) {
                chapterTv.setText(getChapterList().get(getCurrentPosition()).getTitle() + "");
            }
        }

        // Start shows the playing icon and spins the cover; stop only pauses the spin; pause shows
        // the paused icon and pauses the spin.
        @Override
        public void onPlayerStart() {
            if (bookButtomView != null) {
                bookButtomView.setPlayImage(true);
                startRotate();
            }

        }

        @Override
        public void onPlayerStop() {
            pauseRotate();
        }

        @Override
        public void onPlayerPause() {
            if (bookButtomView != null) {
                bookButtomView.setPlayImage(false);
                pauseRotate();
            }

        }
    };

    /**
     * Download progress events update the reused download list view when it exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ListenAudioBean bean) {
        if (bean != null) {
            if (downAudioListView != null) {
                downAudioListView.updataView(bean);
            }
        }
    }

    /**
     * Dispatches ListenEvents by type. Type 1 sets the total time; 3 and 4 set the play state,
     * with 3 also marking the book as listened and 4 toasting any content. Type 5 resets to not
     * playing with setPlayLoad(false), and types 2 and 6 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(ListenEvent listenEvent) {
        if (listenEvent != null) {
            if (listenEvent.getType() == 1) {
                if (listenProssBarView2 != null) {

                    listenProssBarView2.setAllProssTime(listenEvent.getTotalTime());
                }
            } else if (listenEvent.getType() == 2) {
            } else if(listenEvent.getType()==3){
                playing=true;
                if (bookButtomView != null) {
                    bookButtomView.setPlayImage(true);
                }
                markListening();
            }else if(listenEvent.getType()==4){
                playing=false;

                if (bookButtomView != null) {
                    bookButtomView.setPlayImage(false);
                }
                if (!TextUtils.isEmpty(listenEvent.getContent())){
                    MyApplication.getInstance().showToast(listenEvent.getContent());
                }
            }else if(listenEvent.getType()==5) {
                    playing=false;
                    if (bookButtomView != null) {

                        bookButtomView.setPlayLoad(false);
                    }
            }
            else if(listenEvent.getType()==6){
            }else if(listenEvent.getType()==7){
                // Type 7 requests the top ad, gated on the "10" switch.
                if (AdSwitchUtils.isAdEnabled(this,"10")){
                    loadTopAd();
                }
            }else if(listenEvent.getType()==8){
                // Type 8 marks the top ad for reload on the next resume in chapter timer mode.
                ad9State=2;
            }else if(listenEvent.getType()==9){
                // Type 9 opens the lengthen dialog, but only when the config is loaded. The dialog
                // is kept in lengthenDialog, so onResume can dismiss it for VIP users.
                if (listenConfig != null) {
                    lengthenDialog = new ListenLengthenDialog(this);
                    lengthenDialog.show();
                    lengthenDialog.setData(listenConfig);
                }
            }else if(listenEvent.getType()==10){
                // Type 10 shows a load dialog and asks the presenter to add listen time; complete
                // dismisses the dialog.
                showLoadDialog("");
                getPresenter().addListenTime();
            }else if(listenEvent.getType()==11){
                // Type 11 registers the player listener again.
                PlayAppHelper.get().setOnPlayEventListener(playerEventListener);
            }else if(listenEvent.getType()==12){
                // Type 12 finishes this page when both strings are non-empty and the event content
                // differs from bookJson; initData posts this type with the page's JSON.
                if (!TextUtils.isEmpty(listenEvent.getContent())){
                    if (!TextUtils.isEmpty(bookJson)){
                        if (!bookJson.equals(listenEvent.getContent())){
                            finish();
                        }
                    }
                }
            }
        }
    }


    /**
     * Records an ad event for the slot with the book id, the 1-based chapter and the read
     * percentage. collBookBean must be set; the ad listeners meet this because both ad loaders
     * return early without a book.
     */
    public final void reportAdEvent(String adCode) {
        BookEventCache.getInstance().updateAdEventData(adCode,collBookBean.get_id(),getChapterIndexText(),getReadPercent(),"0");
    }

    /**
     * Keeps all timbres when payment is open, otherwise only those whose is_vip is not 1. It then
     * selects the saved voice id, or else the first default timbre and saves its id. For example,
     * ids 3 (vip), 5 and 7 (default), with payment closed and no saved id, give [5, 7], index 1
     * and saved "7".
     */
    @Override
    public void showTimbres(ArrayList<TimbreItemBean> timbres) {
        timbreItems.clear();
        SmLog.info(StateHelper.isOpenPayment(this)+"");
        if (StateHelper.isOpenPayment(this)) {
            timbreItems.addAll(timbres);
        } else {

            for (int i = 0; i < timbres.size(); i++) {
                if (timbres.get(i).getIs_vip() != 1) {
                    timbreItems.add(timbres.get(i));
                }
            }
        }
        String timbreID = PlayAppHelper.get().getVoiceId(this);
        if (!TextUtils.isEmpty(timbreID)) {
            for (int i = 0; i < timbreItems.size(); i++) {
                // A saved id that is not in the list leaves timbreIndex unchanged; a non-numeric
                // saved id makes parseInt throw NumberFormatException.
                if (Integer.parseInt(timbreID + "") == timbreItems.get(i).getId()) {
                    timbreIndex = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < timbreItems.size(); i++) {
                if (timbreItems.get(i).getIs_default() == 1) {
                    timbreIndex = i;
                    PlayAppHelper.get().saveVoiceId(this, timbreItems.get(timbreIndex).getId() + "");
                    break;
                }
            }
        }
        // The bottom view receives the filtered list and the selected index.
        bookButtomView.setListenYinSeBeans(timbreItems, timbreIndex);


    }


    /**
     * On welfare_out_vip_page, for a logged-in user, refreshes the user info and, if the user is
     * VIP, removes the bottom ad and collapses the top ad. On login or logout it restarts the
     * listen task and fetches the config again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams parmase) {
        if (parmase != null) {
            if ("welfare_out_vip_page".equals(parmase.url)) {
                if (!UserInfoHelper.getInstance().isLogin(this)) {
                    return;
                }
                QqjApiHelper.getInstance().getUserInfo(this, new ActionCallback() {
                    @Override
                    public void onStart() {
                        if (UserInfoHelper.getInstance().isVip(ListenBookActivity.this)) {
                            if (adLayout!=null){
                                adLayout.removeAllViews();
                            }
                             closeTopAd();
                        }
                    }

                    @Override
                    public void onFail(String message) {

                    }
                });
            }else
                if("login_success".equals(parmase.url)||"log_out_success".equals(parmase.url)){
                    ListenTaskHelper.getInstance().startListenTask();
                    getPresenter().getConfig();
            }
        }
    }

    /**
     * Most recent lengthen dialog opened by the type-9 event.
     */
    public ListenLengthenDialog lengthenDialog;
    /**
     * Top ad view from the last successful slot "9" load; closeTopAd animates it.
     */
    public View adView;

    /**
     * Stores the config and sets the lock listen time to freeAudioTime × 60 (e.g. 30 gives 1800).
     * When a red pack is present, its dialog is shown at most once, guarded by the saved tag, and
     * its targetTime × 60 goes to PlayAppHelper.
     */
    @Override
    public void showConfig(ListenConfigApi.Data config) {
        this.listenConfig = config;
        if (config != null) {
            PlayAppHelper.get().setLockListenTime(config.freeAudioTime * 60);
        }
        if (config != null && config.newbeiAudioRedPack != null) {
            // The tag is saved before the dialog shows, so later config loads skip it.
            if (ListenTaskHelper.getInstance().getShowRedBagTag() == 0) {
                ListenTaskHelper.getInstance().saveShowRedBagTag(1);
                ListenRedBagDialog listenRedBagDialog = new ListenRedBagDialog(ListenBookActivity.this);
                listenRedBagDialog.show();
                listenRedBagDialog.setData(config.newbeiAudioRedPack);
            }
            ListenTaskHelper.getInstance().setRedBag(config.newbeiAudioRedPack);
            PlayAppHelper.get().setListenRedBagTak(config.newbeiAudioRedPack.targetTime * 60);
        }
    }

    /**
     * Copies the new free time and ad-reward time into the loaded config, sets the lock time with
     * the same × 60 scaling, and shows the reward dialog. Nothing happens before the config is
     * loaded.
     */
    @Override
    public void showAddTimeResult(ListenAddTimeApi.Data data) {
        if (listenConfig != null) {
            listenConfig.freeAudioTime = data.freeAudioTime;
            listenConfig.viewAdGiveTime = data.viewAdGiveTime;
            PlayAppHelper.get().setLockListenTime(data.freeAudioTime * 60);
            ListenBookVideoDialog listenBookVideoDialog = new ListenBookVideoDialog(this);
            listenBookVideoDialog.show();
            listenBookVideoDialog.setAddFreeData(data);
        }

    }

}
