package com.pelsavo.novel.ui.book;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdSdk;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.widget.LoadingView;
import com.renlemex.dialog.api.configure.OpenRedEnvelopesApi;
import com.renlemex.dialog.bean.RedEnvelopesConfig;
import com.renlemex.dialog.bean.RewardDialogData;
import com.renlemex.dialog.utils.RecommendDialogHelper;
import com.renlemex.util.BookEventCache;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.AdvertisementName;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.bean.book.LockChapterBean;
import com.pelsavo.novel.bean.shelf.RewardBean;
import com.pelsavo.novel.customview.book.GoldcoinGetView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.customview.book.read.CloseAdButtomView;
import com.pelsavo.novel.customview.book.read.ReadAppBarContentLayout;
import com.pelsavo.novel.customview.book.read.ReadBannerDeafaultView;
import com.pelsavo.novel.customview.book.read.ReadBottomView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.pelsavo.novel.customview.book.read.ReadHeadLockView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.dialog.GotoLoginDialog;
import com.pelsavo.novel.customview.dialog.MyDialogView;
import com.pelsavo.novel.customview.dialog.read.ComNoAdSuccessDialog;
import com.pelsavo.novel.customview.dialog.read.FillAnimHbDialog;
import com.pelsavo.novel.customview.dialog.read.FromBookOutDialog;
import com.pelsavo.novel.pagereader.animation.ScrollPageAnim;
import com.pelsavo.novel.pagereader.base.ReadBaseMVPActivity;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.BrightnessUtils;
import com.pelsavo.novel.pagereader.utils.ChapterEndTaskHelper;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.utils.StringUtils;
import com.pelsavo.novel.pagereader.utils.SystemBarUtils;
import com.pelsavo.novel.pagereader.view.PageLoader;
import com.pelsavo.novel.pagereader.view.PageView;
import com.pelsavo.novel.pagereader.view.ReadSettingDialog;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.pagereader.view.TxtPage;
import com.pelsavo.novel.precenter.book.ReadPresenter;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.ui.book.fragment.ScrollPageFragment;
import com.pelsavo.novel.utils.ActivityUtil;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.adver.AdViewUtils;
import com.pelsavo.novel.utils.book.AdRewardCountUtils;
import com.pelsavo.novel.utils.book.BookFromUtils;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.BookShelfUtils;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.book.ReadTimeTaskUtils;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.book.ReadWebPopupHelper;
import com.pelsavo.novel.utils.book.download.DownBookHelper;
import com.pelsavo.novel.utils.http.HttpCheckUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.BookLookTimeUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;
import com.pelsavo.novel.utils.time.TimeUtil;
import com.pelsavo.novel.utils.ui.PopupWindowHolper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import sdk.base.ad.listener.BannerAdListener2;
import sdk.base.ad.listener.NativeAdListener;
import sdk.base.ad.listener.VideoAdListener;
import sdk.share.ShareLoginManager;
import d.k.b.callback.ActionCallback;
import app.util.ApiUrls;
import app.model.RequestParams;
import app.share.AdStatistics;
import app.share.AdSwitchUtils;
import app.share.DeviceHelper2;
import app.redenvelope.dialog.RedEnvelopeShowDialog;
import app.sign.SelrifenManager;
import app.sign.RewardDialogQueue;
import app.sign.ScoreHelper;
import app.homekey.HomeKeyWatcher;
import ext.app.reader.event.book.BookDetailEvent;
import ext.app.reader.event.read.CanReadEvent;
import lib.reader.app.event.download.DownloadStateEvent;
import app.novel.module.event.EventMessage;
import reader.mvp.contract.ReadPresenter2;
import reader.mvp.contract.ReadView;
import ext.app.reader.view.read.appbar.ReadAppBarCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ReadView so the presenter bound in bindPresenter can push its results here, and
 * BookInfoManager.OnLoadCallBack so book and chapter loads come back through onLoadedInfo,
 * onUpdateInfo and onLoadedInfoFail.
 */
public class ReadActivity extends ReadBaseMVPActivity<ReadPresenter2> implements ReadView, BookInfoManager.OnLoadCallBack {
    /**
     * Used as the intent extra key in startActivity and also as the bundle key in
     * onSaveInstanceState, so initData can read the book back the same way from either source.
     */
    public static final String STATE_COLL_BOOK = "extra_coll_book";
    @BindView(R.id.app_bar_read)
    public ReadAppBarContentLayout barContentView;
    @BindView(R.id.read_top_menu_appbar)
    public AppBarLayout readAppBarLayout;

    @BindView(R.id.read_loading_view)
    public LoadingView loadingView;

    @BindView(R.id.read_buttom_view)
    public ReadBottomView readButtomView;
    @BindView(R.id.read_pv_page)
    public PageView mPvPage;
    @BindView(R.id.read_tv_page_tip)
    public TextView mTvPageTip;
    @BindView(R.id.read_cata_view)
    public ReadCataView readCataView;
    @BindView(R.id.read_dl_slide)
    public DrawerLayout mDlSlide;
    @BindView(R.id.view_no_touch_read)
    public View noTouchView;
    /**
     * initData replaces this bound instance with a newly constructed ReadHeadLockView, and later
     * visibility and text calls act on that replacement.
     */
    @BindView(R.id.read_head_lock_view)
    public ReadHeadLockView readHeadLockView;
    @BindView(R.id.read_conlay2)
    public RelativeLayout frameLayout2;
    /** Container ReadViewUtils places the end-of-book views in; this layout has none, so it stays null. */
    public RelativeLayout frameLayout;
    @BindView(R.id.read_buttom_ad_layout)
    public FrameLayout bannerLay;
    /**
     * Created once in initOneWidget. enterScrollMode adds it on first use and shows it after that,
     * and exitScrollMode hides it again rather than removing it.
     */
    public ScrollPageFragment scrollFragment;
    /**
     * Drives the timed callbacks registered in initWidget. Several methods null-check it because
     * onDestroy sets it to null, and initData only creates it once a book has been found.
     */
    public BookLookTimeUtils lookTimeUtils;
    /**
     * PageView reads this through getAdView when it draws an ad page. loadNativeAd detaches and
     * clears it before each new request.
     */
    public View adView;  //原生广告
    /**
     * Obtained from mPvPage in initOneWidget and set to null in onDestroy after closeBook, which
     * is why most callbacks guard against null.
     */
    public PageLoader pageLoader;
    public BookConfig bookConfig;
    /**
     * Cached copy of the full-screen setting. onActivityResult compares it with the stored setting
     * to decide whether applyFullScreen must run again.
     */
    public boolean fullScreen = false;
    public RewardDialogQueue rewardDialogHelper;
    public ReadBannerDeafaultView bannerView;
    public String envelopeId, envelopeToken;
    public String envelopeExtra;

    public CollBookBean collBook;

    /**
     * Lets the first onChapterChange after opening skip ChapterEndTaskHelper.saveReadChapter;
     * every later chapter change saves.
     */
    public boolean chapterSaveEnabled = true;
    //点击次数
    public int adClickCount = 0;
    //滚动模式
    public boolean scrollMode = false;

    //记录广告布局宽度
    public int adWidth = 0;

    /**
     * onAdExposed moves the state from 1 to 2 just once per loaded ad and sets needLoadAd at the
     * same moment. loadNativeAd puts it back to 1.
     */
    public int adState = 1;//广告状态：1表示广告布局，2表示广告曝光
    /**
     * Set in initData only when bookConfig carries a tasktime that parses as an integer.
     * updateGoldProgress clears it after posting the boutique reading task, so that task is posted
     * once.
     */
    public boolean hasJingpinTask = false;
    public int tjStart = 0;
    /**
     * Chapter-lock threshold. It is restored from storage under bookId + "locktaga" so
     * isChapterLocked works before the config arrives, then replaced and saved again in
     * showAdvertisement.
     */
    public int lockStart = 0;
    /**
     * Number of chapters unlocked per "19" reward video, counting from the current chapter.
     */
    public int openNum = 0;
    /**
     * When nonzero, every chapter change reloads the read config in onChapterChange. It is also
     * shown in the no-ad success dialog.
     */
    public int noAdLong = 0;
    public int adChapterEndSw = 0;
    public int taskTimeMinutes = 0;
    public boolean cantc = false;

    /**
     * Exit label sent with the event in onPause. Back buttons and the home key overwrite it just
     * before leaving, and onPause resets it to "other" afterwards.
     */
    public String exitSourceNew = "other";
    public int taskPrice = 0;
    /**
     * Set by showDoubleReward. The next welfare-button tap (srcType 2) consumes it to play the
     * "17" video, or doubleVideoCallFinish clears it.
     */
    public boolean doubleVideoPending = false;
    /**
     * Remembers the last milestone chapter reported, so the event in onPageChange fires once per
     * arrival at chapter index 32 or 65 instead of on every page turn there.
     */
    public int lastChapterIndex = -1;
    /**
     * Large default so the adShowCount threshold in the native ad onShow is not reached before
     * showAdvertisement sets the configured viewNum.
     */
    public int adViewNum = 1000_0000;
    //原生广告展示次数
    public int adShowCount = 0;
    /**
     * Replaced from config in showAdvertisement when ads are active and the no-ad period has
     * passed.
     */
    public int chapterAdLimit = 100000;
    public int bannerChaperInt = 5;
    /**
     * Gate for loadBannerAd. When false it shows the placeholder instead. showAdvertisement clears
     * it and sets it again only when ads are on and the no-ad time has passed, and onResume clears
     * it for VIP users.
     */
    public boolean isCanBannerLoad = true;
    /**
     * Storage key for the new-user red-envelope minutes, built from the user id. onResume rebuilds
     * it so it follows the current account.
     */
    public String newHbKey = "";
    public String goldTxt = "";
    /**
     * Minutes needed for the current reading task, taken from showReadTask. readBookTask posts it
     * as seconds (5 becomes "300").
     */
    public int taskReadTime = 0;
    /**
     * Counts failed "19" unlock videos. When the count reaches 3, the unlock in onError is granted
     * anyway.
     */
    public int videoErrorCount = 0;
    /**
     * Set by event type 21 when background processing finishes. After that, initReaderData moves
     * one page forward once the reader data is reloaded.
     */
    public boolean isLoadFinish = false;
    /**
     * Registered in initWidget and unregistered in onDestroy. ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so the battery level arrives as soon as the receiver is registered, and
     * ACTION_TIME_TICK comes each minute. The level extra defaults to 0 when it is absent.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (pageLoader != null) {
                    if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                        int level = intent.getIntExtra("level", 0);
                        if (pageLoader != null) {
                            pageLoader.updateBattery(level);
                        }

                        // Scroll mode draws its own status line, so the level is passed to the
                        // fragment as well as to the loader.
                        if (scrollFragment != null && scrollMode) {
                            scrollFragment.updateBattery(level);
                        }
                    } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                        try {
                            if (pageLoader != null) {
                                pageLoader.updateTime();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public int hbtime = 0;
    public ArrayList<ReadTaskItemBean> readTaskItems = new ArrayList<>();
    /**
     * Message 1 scrolls the catalogue to the current chapter and message 2 opens the chapter in
     * the loader. Both are posted so they run on a later turn of the main loop, and onDestroy
     * removes both.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // chapterIndex may be ahead of a list that is still loading. This check keeps
                    // get() in range.
                    if (chapterIndex < getChapterList().size()) {
                        readCataView.scrollPosi(BookShelfUtils.getTxtChapter(getChapterList().get(chapterIndex)).getChapter_num());
                    }
                    break;
                case 2:
                    pageLoader.openChapter();
                    break;
            }

        }
    };
    public String bookId;
    //翻页次数计数
    public int pagePv = 0;
    /**
     * 章节下标
     */
    public int chapterIndex = 0;//章节index
    //加载网络中的广告
    public boolean needLoadAd = true;
    /**
     * Passed to barContentView in initWidget. Its callbacks come from the top app bar buttons.
     */
    public ReadAppBarCallBack readEventListener = new ReadAppBarCallBack() {
        @Override
        public void onWatchVideo() {
            showFreeChapterAd();
        }

        @Override
        public void onDownload() {//下载书籍
            downloadBook();
            AppEventHttpUtils.eventShelf(15, bookId, getChapterNumText());
        }

        @Override
        public void onShare() {//分享书籍
            // The share details are filled from the current book and reading progress before
            // share() runs.
            setBookid(bookId, collBook.getName(), collBook.getIntro(), getChapterNumText(), EventUtils.getProStr(pageLoader));
            share();
        }

        @Override
        public void onFinish() {
            // Only shows the source-book dialog when BookFromUtils says so; the activity itself is
            // not finished here.
            if (BookFromUtils.isShowFrom(ReadActivity.this, collBook.get_id())) {
                FromBookOutDialog dialog = new FromBookOutDialog(ReadActivity.this, collBook.get_id());
                dialog.show();
            }
        }
    };

    /**
     * In special mode with the ck switch set to 1, the book opens in ListenBookActivity by its id.
     * Otherwise ReadActivity starts with both the book and its config as extras.
     */
    public static void startActivity(Context context, CollBookBean collBook, BookConfig bookConfig) {
        if (DeviceHelper2.isSpecialMode(context) && QqjInitInfoHelper.getInstance().getCkSw(context) == 1) {
            ListenBookActivity.invoke(context, collBook.get_id());
        } else {
            context.startActivity(new Intent(context, ReadActivity.class)
                    .putExtra(STATE_COLL_BOOK, collBook).putExtra("configbean", bookConfig));
        }
    }

    /**
     * Starts without a book extra, so initData finds a book only in saved state. Otherwise it
     * shows the failure toast and returns early.
     */
    public static void startActivity(Context context, BookConfig bookConfig) {
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra("configbean", bookConfig));
    }

    //更新书籍信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(BookDetailEvent eventMessage) {
        // Ignores events for other books. It copies the page position and chapter into both the
        // activity's CollBookBean and the loader's copy, then jumps the loader to that chapter.
        if (eventMessage != null && bookId.equals(eventMessage.getCollBook().get_id())) {
            if (pageLoader != null) {
                collBook.setPageposi(eventMessage.getCollBook().getPageposi());
                collBook.setRead_chapter(eventMessage.getCollBook().getRead_chapter());
                pageLoader.getCollBook().setPageposi(eventMessage.getCollBook().getPageposi());
                pageLoader.getCollBook().setRead_chapter(eventMessage.getCollBook().getRead_chapter());
                pageLoader.skipToChapter(collBook.getRead_chapter());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookListenEvent(DownloadStateEvent eventMessage) {
        if (readAppBarLayout != null) {
            // The null check is on readAppBarLayout, but the download state goes to
            // barContentView.
            barContentView.setDownEvent(eventMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chanPageEvent(EventMessage eventMessage) {

        if (eventMessage != null) {
            // Dispatches on the message type number; the branches are tested in order from 1
            // upward.
            if (eventMessage.getType() == 1) {
                enterScrollMode();
            } else if (eventMessage.getType() == 2) {
                exitScrollMode();
            } else if (eventMessage.getType() == 3) {
                toggleMenu(true);
            } else if (eventMessage.getType() == 4) {
                if (scrollFragment != null && scrollFragment.isAdded()) {
                    scrollFragment.scrollToNextChapter();
                }
            } else if (eventMessage.getType() == 5) {
                if (readButtomView != null) {
                    // The progress bar gets a maximum one less than the page count, clamped at
                    // zero: num 10 gives 9, and num 0 gives 0.
                    readButtomView.setMyProssMax(Math.max(0, eventMessage.getNum() - 1));
                }
            } else if (eventMessage.getType() == 6) {
                if (readButtomView != null) {
                    readButtomView.setMyPross(eventMessage.getNum());
                }
            } else if (eventMessage.getType() == 7) {
                requestReadTask();
            } else if (eventMessage.getType() == 8) {
                refreshReadConfig();
            } else if (eventMessage.getType() == 9) {
                //类型9不做处理
            } else if (eventMessage.getType() == 10) {
                SystemBarUtils.hideStableNavBar(this);
            } else if (eventMessage.getType() == 11) {
                barContentView.setGoneddTv();
            } else if (eventMessage.getType() == 12) {
                gotoEvent(7);
            } else if (eventMessage.getType() == 13) {
                showFreeChapterAd();
            } else if (eventMessage.getType() == 14) {
                // Keeps the envelope id, token and extra data so the "18" video's progress
                // callback can send them to giveEnvelopes.
                envelopeId = eventMessage.getId();
                envelopeToken = eventMessage.getExtra();
                envelopeExtra = eventMessage.getProgress();
                showRewardVideo("18");
            } else if (eventMessage.getType() == 15) {
                showRewardVideo("19");
            } else if (eventMessage.getType() == 16) {
                if (pageLoader != null) {
                    pageLoader.setPageStyle();
                }
            } else if (eventMessage.getType() == 17) {
                // The "added" tag is shown only when saveUserBook reports success.
                if (BookRepository.getInstance().saveUserBook(collBook, 1)) {
                    barContentView.setVisiableAddTv(collBook);
                }
            } else if (eventMessage.getType() == 18) {
                pageLoader.updateTime();
            } else if (eventMessage.getType() == 19) {
                if (pageLoader != null) {
                    pageLoader.finishChapterEndTask();
                }
            } else if (eventMessage.getType() == 19) {
                if (pageLoader != null) {
                    pageLoader.finishChapterEndTask();
                }
            } else if (eventMessage.getType() == 20) {//刷新加载书籍状态
                // Progress report from background book processing. It does nothing until the page
                // view and book id exist.
                if (mPvPage == null || TextUtils.isEmpty(bookId)) {
                    return;
                }

                readCataView.setNameTxt(collBook.getName() + "", "");
                String pross = eventMessage.getProgress();
                // The catalogue shows the processing text only for local books when the device
                // helper asks for load info. One specific progress text is replaced by a different
                // message.
                if (DeviceHelper2.isShowLoadInfo(getApplicationContext()) && !BookShelfSaveUtils.isNetBook(collBook)) {
                    if ("净化完成，即将跳转下一页".equals(pross)) {
                        readCataView.setBookLoadingInfo("净化完成，正在处理章节……");
                    } else {
                        readCataView.setBookLoadingInfo("更多目录正在后台净化中… " + pross);
                    }
                }

                // Progress from another book's processing does not reach this book's page or
                // fragment.
                if (bookId.equals(eventMessage.getId())) {
                    if (scrollMode) {
                        if (scrollFragment != null) {
                            scrollFragment.updateAdapterText(pross);
                        }
                    } else {
                        mPvPage.setCatchPro(pross);
                    }
                }
            } else if (eventMessage.getType() == 21) {
                // Processing is finished: isLoadFinish is set, 100% is shown, and processLogic(2)
                // reloads the book, so initReaderData will move one page forward.
                if (TextUtils.isEmpty(bookId)) {
                    return;
                }
                isLoadFinish = true;

                if (scrollMode) {
                    if (scrollFragment != null) {
                        scrollFragment.updateAdapterText("100%");
                    }
                } else {
                    mPvPage.setCatchPro("100%");
                }
                processLogic(2);


            } else if (eventMessage.getType() == 22) {
                if (collBook != null) {
                    collBook.setListenState(2);
                }
            }
        }
    }

    @Override
    public void complete() {
        dimissLoadDialog();
        hideLoading();
    }


    public boolean hasReadTask() {
        return ReadTimeTaskUtils.isHasTask(readTaskItems);
    }

    @Override
    public void gotoEvent(int mygo) {//章节完后续操作
        if (mygo == 6) {
            BookDetailsActivity.startA(ReadActivity.this, bookId, bookConfig);
            finish();
        } else if (mygo == 7) {
            HashMap<String, String> map = new HashMap<>();
            map.put("book_id", bookId);
            map.put("chapter_num", getChapterNumText());
            map.put("chapter_progress", EventUtils.getProStr(pageLoader) + "1");
            IntentUtils.jumpWebForMap(ReadActivity.this, map);
        }
    }

    public boolean isBannerAdEnabled() {
        return isCanBannerLoad;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initClick() {
        super.initClick();

        readButtomView.setReadBottomCallBack(new ReadBottomView.ReadButtomCallBack() {
            @Override
            public void clickCategory() {
                // Opening the catalogue needs a loaded list and an in-range index. The drawer is
                // locked closed in initWidget, so it opens only through this call.
                if (getChapterList().size() > 0 && chapterIndex < getChapterList().size()) {
                    readCataView.scrollPosi(BookShelfUtils.getTxtChapter(getChapterList().get(chapterIndex)).getChapter_num());
                    toggleMenu(true);
                    mDlSlide.openDrawer(Gravity.START);
                    AppEventHttpUtils.event(7, bookId, getChapterNumText());
                }
            }

            @Override
            public void clickSetting() {
                toggleMenu(false);
                mSettingDialog.show();
            }

            @Override
            public void onProgressChanged(String pross) {
                // The page tip appears only while the bottom bar is visible and a progress string
                // exists.
                if (readButtomView != null && mTvPageTip != null && pross != null && readButtomView.getVisibility() == View.VISIBLE) {
                    mTvPageTip.setText(pross);
                    mTvPageTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(int pos) {
                // The seek bar position goes to the fragment in scroll mode. In page mode the
                // loader jumps only if the page actually changes.
                if (mPvPage.getmPageAnim() instanceof ScrollPageAnim) {
                    scrollFragment.jumpToPageIndex(pos);
                } else {
                    if (pos != (pageLoader.getPagePos())) {
                        pageLoader.skipToPage(pos);
                    }
                }
                if (mTvPageTip != null) {
                    mTvPageTip.setVisibility(View.GONE);
                }
            }

            @Override
            public void read_tv_next_chapter() {
                resetTouchState();
                if (scrollMode) {
                    scrollFragment.scrollToNextChapter();
                } else {
                    if (pageLoader.skipNextChapter()) {
                        // The condition chapterIndex + 1 <= size is the same as chapterIndex <
                        // size, so the get() below stays in range.
                        if (chapterIndex + 1 <= getChapterList().size()) {
                            readCataView.setChapter(BookShelfUtils.getTxtChapter(getChapterList().get(chapterIndex)).getChapter_num());
                        }
                    }
                }
            }

            @Override
            public void read_tv_pre_chapter() {
                resetTouchState();
                if (scrollMode) {
                    scrollFragment.scrollToPrevChapter();
                } else {
                    // Going back needs a chapter before the current one; on index 0 nothing
                    // happens.
                    if (chapterIndex > 0 && (chapterIndex - 1) < getChapterList().size()) {
                        if (pageLoader.skipPreChapter()) {
                            if (chapterIndex < getChapterList().size()) {
                                readCataView.setChapter(BookShelfUtils.getTxtChapter(getChapterList().get(chapterIndex)).getChapter_num());
                            }
                        }
                    }
                }

            }

            @Override
            public void read_tv_return() {
                // Each exit path sets its own exitSourceNew label before finishMy so the pause
                // event can report how the reader left.
                exitSourceNew = "menu_left";
                finishMy(collBook, chapterIndex, EventUtils.getProStr(ReadActivity.this.pageLoader));
            }


            @Override
            public void toggleNightMode() {
                pageLoader.setPageStyle();
            }

        });


        pageLoader.setOnPageChangeListener(
                new PageLoader.OnPageChangeListener() {
                    @Override
                    public void loadFail() {
                        hideLoading();
                    }

                    @Override
                    public void onCategoryFinish(List<TxtChapter> chapters) {
                        // Titles pass through StringUtils.convertCC with the page view's context
                        // before the catalogue is refreshed, so the catalogue shows converted
                        // titles.
                        for (TxtChapter chapter : chapters) {
                            chapter.setTitle(StringUtils.convertCC(chapter.getTitle(), mPvPage.getContext()));
                        }
                        readCataView.refreshItems(chapters, bookId);
                    }

                    @Override
                    public void onChapterChange(int pos) {
                        // Positions past the loaded list are ignored, which keeps chapterIndex
                        // valid for the get() calls below.
                        if (pos >= getChapterList().size()) {
                            return;
                        }
                        chapterIndex = pos;

                        if (chapterSaveEnabled) {
                            chapterSaveEnabled = false;
                        } else {
                            ChapterEndTaskHelper.getInstance().saveReadChapter(ReadActivity.this);
                        }

                        updateHeadLockVisibility(chapterIndex);

                        // With a no-ad period configured, the config is fetched again on each
                        // chapter so ad state follows the new chapter.
                        if (mPresenter != null && noAdLong != 0) {
                            mPresenter.loadReadConfig(bookId, getChapterNumText());
                        }

                        readCataView.setChapter(BookShelfUtils.getTxtChapter(getChapterList().get(pos)).getChapter_num());
                        // Tells PlayService which chapter is now current for this book.
                        PlayService.syncChapter(bookId, pos);


                        AppEventHttpUtils.readBook(ReadActivity.this, bookId, getChapterNumText());
                    }

                    @Override
                    public void onDrawChange() {
                        readCataView.setBaifenBi(EventUtils.getProStr(pageLoader) + "");
                    }

                    @Override
                    public void onPageChange(int pos) {
                        RecommendDialogHelper.BookInfo bookInfo = new RecommendDialogHelper.BookInfo(bookId, getChapterNumText(), EventUtils.getProStr(ReadActivity.this.pageLoader));
                        // When a recommendation popup is shown on this page turn, the position is
                        // saved first in case the reader leaves from the popup.
                        if (RecommendDialogHelper.getInstance().showInReadPopup(ReadActivity.this, null, bookInfo)) {
                            saveReadProgress();
                        }

                        // pagePv cycles from 0 to 4: the fifth page turn puts it back to 0.
                        ++pagePv;
                        if (pagePv >= 5) {
                            pagePv = 0;
                        }

                        if (!(mPvPage.getmPageAnim() instanceof ScrollPageAnim) && readButtomView != null) {
                            readButtomView.setChaperProssgre(pos);
                        }

                        // Index 32 and 65 are the 33rd and 66th chapters, which is where the
                        // "book_33" and "book_66" source names come from. Each milestone also
                        // pings the book check.
                        if (chapterIndex == 32 || chapterIndex == 65) {
                            if (lastChapterIndex != chapterIndex) {
                                lastChapterIndex = chapterIndex;
                                String sourceName = "book_33";
                                if (chapterIndex == 65) {
                                    sourceName = " book_66";
                                }
                                AppEventHttpUtils.event(6, bookId, getChapterNumText(), sourceName);
                                HttpCheckUtils.isPingBook(ReadActivity.this, bookId, null);
                            }
                        }
                    }

                    @Override
                    public void onPageCountChange(int count) {
                        if (!(mPvPage.getmPageAnim() instanceof ScrollPageAnim) && readButtomView != null) {
                            readButtomView.setChaperProssgre(pageLoader, count);
                        }
                    }

                    @Override
                    public void requestChapters(List<TxtChapter> requestChapters) {//请求加载章节
                        // Local books and a missing presenter just hide the spinner. For network
                        // books with chapters to fetch, the spinner shows only while the current
                        // chapter is unfinished, and the presenter fetches only in page mode.
                        if (!BookShelfSaveUtils.isNetBook(collBook) || mPresenter == null) {
                            hideLoading();
                        } else {
                            if (requestChapters.size() > 0) {
                                if (!isChapterLoadFinished()) {
                                    showLoading();
                                }
                                if (!scrollMode) {
                                    mPresenter.loadChapter(bookId, requestChapters, getReadChapterNumTxt());
                                }
                            } else {
                                hideLoading();
                            }
                        }
                        // The catalogue scroll is posted as message 1, so it runs after the
                        // current listener call returns.
                        handler.sendEmptyMessage(1);
                        mTvPageTip.setVisibility(View.GONE);

                    }

                });

        mPvPage.setReaderAdListener(new PageView.ReaderAdListener() {

            @Override
            public View getAdView() {
                return adView;
            }

            @Override
            public void onRequestAd() {
                loadNativeAd();
            }

            @Override
            public void onAdExposed() {
                // Only the first exposure of a loaded ad counts: it allows the next load and marks
                // the ad as exposed.
                if (adState == 1) {
                    needLoadAd = true;
                    adState = 2;
                }
            }

        });

        mPvPage.setTouchListener(new PageView.TouchListener() {
            @Override
            public void center() {
                toggleMenu(true);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void clickBack(int srcType) {
                // srcType 1 is the top-left back tap. srcType 2 is the welfare entry, and its
                // branches are checked in priority order: logged-in user with a task, then a
                // pending double video, then the welfare flow.
                if (srcType == 1) {
                    exitSourceNew = "left_top";
                    finishMy(collBook, chapterIndex, EventUtils.getProStr(ReadActivity.this.pageLoader));
                } else if (srcType == 2) {
                    if (UserInfoHelper.getInstance().isLogin(ReadActivity.this) && hasReadTask()) {//任务状态
                        showLoadDialog("");
                        mPresenter.getAllPrice(bookId, getChapterNumText());

                        AppEventHttpUtils.event(21, bookId, getChapterNumText());
                    } else if (doubleVideoPending) {
                        doubleVideoPending = false;
                        if (mPvPage != null) {
                            mPvPage.drawCurPage(false);
                        }
                        showRewardVideo("17");
                    } else if (StateHelper.isOpenWelfare(ReadActivity.this)) {//判定开启福利

                        if (BookTimeSaveUtils.getInstance().isXianjinHb()) {//已领取
                            GotoLoginDialog loginDialog = new GotoLoginDialog(ReadActivity.this);
                            loginDialog.show();
                            long neeRead = AppReadFiled.getInstance().getInt(ReadActivity.this, newHbKey);
                            long readSeconds = BookTimeSaveUtils.getInstance().getTimeHb(bookId);
                            // Stored minutes minus whole minutes read, using integer division: 10
                            // stored and 250 seconds read gives 10 - 4 = 6. A negative result is
                            // clamped to 0, which switches to the completed text.
                            int time = (int) (neeRead - readSeconds / 60);
                            if (time < 0) {
                                time = 0;
                            }

                            String tip = time + "分钟，即可在福利页领取" + AppReadFiled.getInstance().getString(ReadActivity.this, "");
                            if (time == 0) {
                                tip = "您已完成红包任务，请到福利页领取";
                            }
                            loginDialog.setTxt("", tip, "");

                        } else if (hasReadTask() && !UserInfoHelper.getInstance().isLogin(ReadActivity.this)) {
                            RouteHelper.jumpPage("");
                        } else {//打开阅读福利

                            // With task data, a bottom sheet shows the gold amount, the needed
                            // time and taskPrice. Without data, a toast appears and the tasks are
                            // requested again.
                            if (readTaskItems.size() > 0) {
                                GoldcoinGetView goldcoinGetView = new GoldcoinGetView(ReadActivity.this);
                                goldcoinGetView.setData(readTaskItems);
                                if (taskTimeMinutes > 0) {
                                    goldcoinGetView.setJingpinTv(taskTimeMinutes, goldTxt);
                                }
                                goldcoinGetView.setTitle(ReadTimeTaskUtils.getReadGetPrice(readTaskItems) + "", ReadTimeTaskUtils.getNeedReadTime(readTaskItems), taskPrice + "");

                                ButtomDialogView buttomDialogView = new ButtomDialogView(ReadActivity.this, goldcoinGetView);
                                buttomDialogView.show();
                                goldcoinGetView.setButtomDialogView(buttomDialogView);
                            } else {//没有福利信息要重新请求
                                MyApplication.getInstance().showToast("");
                                requestReadTask();
                            }

                        }
                    }
                }
            }

            @Override
            public boolean onTouch() {
                // A true return from handleBackInMenu means the tap only closed the menu or
                // dialog, so false is returned to stop the page from reacting.
                return !handleBackInMenu();
            }

            @Override
            public void gotoAd(int type) {
                showRewardVideo("3");
            }
        });

        readCataView.setCataCallback(new ReadCataView.ReadCataCallback() {
            @Override
            public void itemClick(int pos) {
                resetTouchState();
                // In scroll mode the fragment loads the chapter from its first page and the
                // loader's chapter position is set to match. Page mode simply jumps.
                if (scrollMode) {
                    scrollFragment.loadChapter(pos, 0);
                    pageLoader.setmCurChapterPos(pos);
                } else {
                    pageLoader.skipToChapter(pos);
                }
                mDlSlide.closeDrawer(Gravity.START);
                // chapterIndex is set here directly, so the lock header and chapter number match
                // the tapped chapter right away.
                chapterIndex = pos;
                updateHeadLockVisibility(pos);
            }

            @Override
            public void saveCall(int pos) {
                // Marks the chapter as state 2, gives it an id made of the book id followed by the
                // chapter number, and saves it. Out-of-range positions are ignored.
                if (pos < getChapterList().size()) {
                    getChapterList().get(pos).setState(2);
                    getChapterList().get(pos).setId(getChapterList().get(pos).getBookId() + getChapterList().get(pos).getChapter_num());
                    BookRepository.getInstance().updataBookChapter(getChapterList().get(pos));
                }
            }
        });

        if (mSettingDialog != null) {
            // Closing the settings dialog hides the system bars again.
            mSettingDialog.setOnDismissListener(dialog -> hideStatusBars());
        }
        pageLoader.setGoldProgress(0);
    }

    //初始化数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers with EventBus and the home-key watcher before the book is resolved, so
        // registration also happens when the method returns early.
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
        HomeKeyWatcher.getWatcher().register(this);
        ChapterEndTaskHelper.getInstance().init();
        newHbKey = UserInfoHelper.getInstance().getUid(this) + "newpeplehbtime";
        // Saved state wins over the intent, so a recreated activity reopens the book it had saved.
        if (savedInstanceState != null) {
            collBook = savedInstanceState.getParcelable(STATE_COLL_BOOK);
        }
        if (collBook == null) {
            collBook = getIntent().getParcelableExtra(ReadActivity.STATE_COLL_BOOK);
        }

        bookConfig = (BookConfig) getIntent().getSerializableExtra("configbean");


        // Without a book, the method stops here, leaving bookId and lookTimeUtils null.
        if (collBook == null) {
            MyApplication.getInstance().showToast("书本数据获取失败");
            return;
        }

        lookTimeUtils = new BookLookTimeUtils();
        lookTimeUtils.startWork();
        lookTimeUtils.startGoldTimeWork();

        CollBookBean collBook1 = BookRepository.getInstance().getCollBook(collBook.get_id());

        // When the repository copy's lastRead is later than the passed book's, the repository copy
        // is used, so its stored chapter and page take over.
        if (null != collBook1 && collBook1.getLastRead() > collBook.getLastRead()) {
            collBook = collBook1;
        }
        BookTimeSaveUtils.getInstance().setHbType(-2);
        BookLookTimeUtils.setBookid(collBook.get_id());
        // The starting chapter comes from the chosen book's saved read chapter.
        chapterIndex = collBook.getRead_chapter();


        fullScreen = ReadSettingManager.getInstance().isFullScreen();
        bookId = collBook.get_id();


        lockStart = AppReadFiled.getInstance().getInt(this, bookId + "locktaga");
        rewardDialogHelper = new RewardDialogQueue(this);


        // The boutique reading task is set up only when it is not finished yet and bookConfig has
        // a tasktime. A value that does not parse leaves hasJingpinTask false and taskTimeMinutes
        // at 0.
        if (!StateHelper.isFinishBoutiqueBookTask(this)) {
            if (bookConfig != null) {
                String tasktime = bookConfig.getTasktime();
                goldTxt = bookConfig.getGold();
                if (!TextUtils.isEmpty(tasktime)) {
                    try {
                        taskTimeMinutes = Integer.parseInt(tasktime);
                        hasJingpinTask = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        readHeadLockView = new ReadHeadLockView(this);

    }

    @Override
    public void initOneWidget() {
        super.initOneWidget();

        loadingView.playAnimation();

        if (AdSwitchUtils.isAdOpen(this, "15") && StateHelper.isOpenReadBottomAd(this)) {
            RelativeLayout.LayoutParams m = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            float widh = UIUtils.getInstance(this).displayMetricsWidth;
            m.width = (int) widh;
            m.height = (int) (widh / 6);
            m.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            bannerLay.setLayoutParams(m);
            refreshBanner();
        }


        // On API 11 to 17 the page view draws in a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mPvPage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        pageLoader = mPvPage.getPageLoader(collBook);
        pageLoader.drawPageBg();
        scrollFragment = new ScrollPageFragment();
        readButtomView.setPageLoader(pageLoader);

    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (collBook == null) {
            return;
        }
        // The drawer cannot be swiped open; clickCategory opens it in code.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);
        mSettingDialog = new ReadSettingDialog(this, pageLoader);
        readButtomView.toggleNightMode();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(batteryReceiver, intentFilter);
        BrightnessUtils.setDefaultBrightness(this);

        // Posted so the bars are hidden after the page view has been laid out.
        mPvPage.post(() -> hideStatusBars());
        barContentView.setBookData(collBook, readEventListener);
        applyFullScreen();
        if (!BookShelfSaveUtils.isNetBook(collBook)) {
            readCataView.setNameTxt(collBook.getName() + "", collBook.getChapter_count() + "");
        } else {
            // Network books add the status text before the chapter count in the catalogue header.
            readCataView.setNameTxt(collBook.getName() + "", collBook.getStatus_text() + collBook.getChapter_count() + "");
        }

        if (bookConfig != null) {
            readCataView.setTypetag(bookConfig.getType());
        }
        readCataView.setBooktype(collBook.getBookType());

        // After the first-run guide closes, the menu is opened if ReadUtils asks for it.
        showfirst(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ReadUtils.isShowPopbuttom(ReadActivity.this)) {
                    toggleMenu(true);
                }
            }
        });

        if (AdSwitchUtils.isAdOpen(this, "1")) {
            loadNativeAd();
        }
        HomeKeyWatcher.getWatcher().addListener(new HomeKeyWatcher.HomeKeyMonitor.HomeKeyCallback() {
            @Override
            public void onRecent() {
            }

            @Override
            public void onHome() {
                exitSourceNew = "home";
            }
        });

        showReadEvent();
        // Timer callbacks. call and bannerRefresh stop when the activity no longer exists and
        // switch to the UI thread before touching views.
        lookTimeUtils.setCallBack(new BookLookTimeUtils.TimerCallBack() {
            @Override
            public void call(int type) {
                if (!ActivityUtil.existActivity(ReadActivity.this)) {
                    return;
                }

                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type 1 reloads the read config and type 3 updates the gold progress.
                        // Either way, the web reward dialog helper gets a chance to show.
                        if (type == 1) {
                            refreshReadConfig();
                        } else if (type == 3) {
                            updateGoldProgress();
                        }
                        ReadWebPopupHelper.getInstance().showWebRewardDialog(ReadActivity.this);
                    }
                });

            }

            @Override
            public void readBookTask(int expTime) {//福利任务定时达到一个任务时间点
                if (mPresenter != null) {
                    // taskReadTime is in minutes and is sent as seconds.
                    mPresenter.postReadTask(bookId, getChapterNumText(), taskReadTime * 60 + "");
                    EventBus.getDefault().post(new RequestParams("welfare_refresh"));
                }
            }

            @Override
            public void hbReadTask() {//定时红包任务时间到了，要告诉服务器获取红包
                if (mPresenter != null) {
                    mPresenter.giveNewPeople(bookId, getChapterNumText());
                }
            }

            @Override
            public void refreshConfigTask() {//定时去请求阅读福利的配置
                requestReadTask();
            }

            @Override
            public void bannerRefresh() {
                if (!ActivityUtil.existActivity(ReadActivity.this)) {
                    return;
                }

                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                });
            }

            @Override
            public void clearHongbao() {
                clearTimeHbReward();
            }

            @Override
            public void canRead() {
                EventBus.getDefault().post(new CanReadEvent());

                if (pageLoader != null && mPvPage != null) {
                    // Unlocks touch once. If the tip type was 1 it becomes 2, the touch state is
                    // reset, and the page is redrawn without the tip.
                    if (!mPvPage.isCanTouch) {
                        mPvPage.isCanTouch = true;
                        if (pageLoader.tipTxtType == 1) {
                            pageLoader.tipTxtType = 2;
                            resetTouchState();
                            mPvPage.drawCurPage(false);
                        }
                    }
                }
            }

            @Override
            public void canFillBookEvent() {
                if (pageLoader != null) {
                    pageLoader.canevent = true;
                }
            }

            @Override
            public void canAuthTouch() {
                if (mPvPage != null) {
                    mPvPage.autoTouch = true;
                }
            }

            @Override
            public void doubleVideoCallFinish() {
                doubleVideoPending = false;
                if (mPvPage != null) {
                    mPvPage.drawCurPage(false);
                }
            }

        });

        // Reports the start (1) and the end (4) of the ad-experience reward to the server.
        AdRewardCountUtils.getInstance().setRewardEventCallBack(new AdRewardCountUtils.AdRewardEventCallBack() {
            @Override
            public void trigger() {
                AppEventHttpUtils.eventAdExperience(1, bookId, getChapterNumText());
            }

            @Override
            public void finish() {
                AppEventHttpUtils.eventAdExperience(4, bookId, getChapterNumText());
            }
        });

        if (ReadUtils.isShowPopbuttom(this)) {
            toggleMenu(true);
        }

    }

    /**
     * Shows the placeholder instead when banners are disabled. Otherwise it asks for a width x
     * width/6 banner coloured from the current page style, releasing the previous "15" ad first.
     */
    public final void loadBannerAd() {
        if (!isCanBannerLoad) {
            refreshBanner();
            return;
        }

        if (AdSwitchUtils.isAdOpen(this, "15") && StateHelper.isOpenReadBottomAd(this)) {
            if (pageLoader == null) {
                return;
            }
            int adwidth = (int) UIUtils.getInstance(this).displayMetricsWidth;
            int adheight = adwidth / 6;
            HashMap<String, String> datas = AdSwitchUtils.buildDataMap(bookId, getChapterNumText(), EventUtils.getProStr(pageLoader), "");
            QqjAdConf adConf = new QqjAdConf.Builder()
                    .setPosition("15")
                    .setAdSize(adwidth, adheight)
                    .setColor(pageLoader.getPageStyle2().getFontColor(), pageLoader.getPageStyle2().getOtherColor(), pageLoader.getPageStyle2().getProssBarColor())
                    .setDataMap(datas)
                    .build();


            QqjAdSdk.release("15");
            QqjAdSdk.showBannerAd(adConf, this, new BannerAdListener2() {
                @Override
                public void onBannerReady(View view) {
                    if (view != null && bannerLay != null) {
                        // A ready banner replaces whatever the container held, the placeholder
                        // included.
                        bannerLay.removeAllViews();
                        AdViewUtils.removeAllViews(view);
                        bannerLay.addView(view);
                    }
                }

                @Override
                public void onClick() {
                    if (pageLoader != null) {
                        updateAdEventData2("15");
                    }
                }

                @Override
                public void onClose() {
                    // Close handling runs on the UI thread. It either shows a close-tip popup
                    // above the banner or puts back the placeholder.
                    ReadActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (AdSwitchUtils.isShowCloseTip(ReadActivity.this, "15")) {
                                CloseAdButtomView viewC = new CloseAdButtomView(ReadActivity.this);
                                PopupWindowHolper.getInstance().showPopupAbove(ReadActivity.this, bannerLay, viewC, ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                            } else {
                                refreshBanner();
                            }
                        }
                    });

                }

                @Override
                public void onError(int code, String message) {
                    // Both an error and a show reset the banner counter in the timer utility.
                    if (lookTimeUtils != null) {
                        lookTimeUtils.setBannerAdCount(0);
                    }
                    if (pageLoader != null) {
                        updateAdEventData2("15");
                    }
                }

                @Override
                public void onRequest() {
                    updateAdEventData2("15");
                }

                @Override
                public void onShow() {
                    AdStatistics.getInstance().onAdShow();
                    if (lookTimeUtils != null) {
                        lookTimeUtils.setBannerAdCount(0);
                    }

                    if (collBook != null) {
                        updateAdEventData2("15");
                    }
                }
            });
        }
    }

    //广告加载
    public void loadNativeAd() {
        // needLoadAd blocks overlapping requests. It is cleared here and set back to true by
        // exposure, error, show, skipAdPage, or a missing loader in the posted task.
        if (!needLoadAd) {
            return;
        }
        long startTime = System.currentTimeMillis();
        if (!AdSwitchUtils.isAdOpen(this, "1")) {
            SmLog.debug("needLoadAd = false!");
            return;
        }
        needLoadAd = false;
        // Detaches the previous ad view so PageView does not draw a stale ad while the new one
        // loads.
        AdViewUtils.removeAllViews(adView);
        adView = null;
        adState = 1;

        HandlerManager.getInstance().postUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageLoader == null) {
                    needLoadAd = true;
                    return;
                }
                String position = "";
                QqjAdSdk.release("1");
                QqjAdSdk.release("2");
                if (pageLoader != null && pageLoader.isNextHeadAd()) {
                    position = "";
                }

                // Ad width is the screen width minus 20 dp: 1080 pixels at density 3 gives 1080 -
                // 60 = 1020.
                adWidth = (int) UIUtils.getInstance(ReadActivity.this).displayMetricsWidth - ScreenUtils.dpToPx(20);
                int adHeight = ReadUtils.computeAdHeight();
                // With no page style, all three colours stay 0.
                int fontColor = 0, otherColor = 0, progressColor = 0;
                if (pageLoader != null && pageLoader.getPageStyle2() != null) {
                    otherColor = pageLoader.getPageStyle2().getOtherColor();
                    fontColor = pageLoader.getPageStyle2().getFontColor();
                    progressColor = pageLoader.getPageStyle2().getProssBarColor();
                }

                HashMap<String, String> dataMap = AdSwitchUtils.buildDataMap(bookId,
                        getChapterNumText(), EventUtils.getProStr(pageLoader), position);
                String finalPosition = position;
                QqjAdConf qqjAdConf = new QqjAdConf.Builder()
                        .setPosition("" + position)
                        .setAvailableSize(adWidth, adHeight)
                        .setColor(fontColor, otherColor, progressColor)
                        .setDataMap(dataMap)
                        .build();

                QqjAdSdk.showNativeAd(qqjAdConf, ReadActivity.this, new NativeAdListener() {
                    @Override
                    public void onNativeReady(View view) {
                        long endTime = System.currentTimeMillis();
                        needLoadAd = false;
                        AdStatistics.getInstance().onAdShow();
                        adState = 1;
                        adView = view;

                        // The mock click flag is stored as an int under "read_ad_click"; an empty
                        // or non-numeric flag stores 0.
                        String flag = AdSwitchUtils.getMockClickFlag(ReadActivity.this, "1");
                        SmLog.info("qqj mockClickFlag = " + flag);
                        int mockClick = 0;
                        if (!TextUtils.isEmpty(flag)) {
                            try {
                                mockClick = Integer.parseInt(flag);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        AppReadFiled.getInstance().saveInt(ReadActivity.this, "read_ad_click", mockClick);
                    }

                    @Override
                    public void onClick() {
                        if (pageLoader != null) {
                            updateAdEventData2(finalPosition);
                            adClickCount = 0;
                        }
                        // A click while in the immediate reward state ends the reading part of the
                        // ad experience and reports step 3.
                        if (AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.IMMEDIATELY_STATE) {
                            AdRewardCountUtils.getInstance().outRead();
                            AppEventHttpUtils.eventAdExperience(3, bookId, getChapterNumText());
                        }
                    }

                    @Override
                    public void onClose() {
                        // When a close tip is configured, a dialog is shown and the ad page is
                        // skipped once it is dismissed. Otherwise the ad page is skipped at once.
                        if (AdSwitchUtils.isShowCloseTip(ReadActivity.this, finalPosition)) {
                            CloseAdButtomView closeView = new CloseAdButtomView(ReadActivity.this);
                            closeView.closeOtherIv();
                            MyDialogView dialogView = new MyDialogView(ReadActivity.this, closeView);
                            dialogView.show();
                            dialogView.setMyDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    skipAdPage();
                                }
                            });
                            closeView.setDialog(dialogView);
                        } else {
                            skipAdPage();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // An error lets the next ad page request again. It is reported only in
                        // page mode.
                        needLoadAd = true;
                        if (pageLoader != null && !scrollMode) {
                            updateAdEventData2(finalPosition);
                        }
                    }

                    @Override
                    public void onRequest() {
                        updateAdEventData2(finalPosition);
                    }

                    @Override
                    public void onShow() {
                        // Setting needLoadAd on show lets the next ad page request a fresh ad.
                        needLoadAd = true;
                        if (AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.UNCLAIMED_STATE || AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.IMMEDIATELY_STATE) {
                            AppEventHttpUtils.eventAdExperience(2, bookId, getChapterNumText());
                        }

                        new RecommendDialogHelper.BookInfo(bookId, getChapterNumText(), EventUtils.getProStr(pageLoader));
                        RecommendDialogHelper.getInstance().incrementReadCenterAdCount(ReadActivity.this);

                        updateAdEventData2(finalPosition);


                        if (AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.IMMEDIATELY_STATE || AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.UNCLAIMED_STATE) {
                            AdRewardCountUtils.getInstance().saveShow();
                        }

                        // Counts shows of native ads. With viewNum 3, the third show switches the
                        // reward state to immediate unless it is still unclaimed.
                        ++adShowCount;
                        if (adShowCount >= adViewNum) {
                            if (AdRewardCountUtils.getInstance().getRewardState() == AdRewardCountUtils.UNCLAIMED_STATE) {
                                return;
                            }
                            SmLog.info("");
                            AdRewardCountUtils.getInstance().setRewardState(AdRewardCountUtils.IMMEDIATELY_STATE);
                        }

                    }
                });
            }
        });
    }

    /**
     * 免费章节 广告视频
     */
    public void showFreeChapterAd() {
        // The free-chapter video uses position "3"; its reward is applied in showRewardVideo's
        // progress callback.
        showRewardVideo("3");
    }

    /**
     * Restarts the timer work and reloads the read config for the current chapter. Without a
     * presenter it does nothing.
     */
    public final void refreshReadConfig() {
        if (mPresenter != null) {
            if (lookTimeUtils != null) {
                lookTimeUtils.refreshWork();
            }
            mPresenter.loadReadConfig(bookId, getChapterNumText());
        }
    }

    public final void requestReadTask() {
        // Reading tasks are requested only while the welfare switch is on.
        if (StateHelper.isOpenWelfare(ReadActivity.this)) {
            if (mPresenter != null) {
                mPresenter.getReadTask(bookId, getChapterNumText());
            }
        }
    }


    /**
     * 初始化阅读器的数据
     */
    public final void initReaderData() {
        // Needs both the loader and the book. It hands the loaded chapter list to the loader and
        // refreshes it before any scroll-mode switch.
        if (pageLoader == null || collBook == null) {
            return;
        }

        if (mPvPage.getmPageAnim() instanceof ScrollPageAnim) {
            scrollMode = true;
        }

        hideLoading();

        pageLoader.getCollBook().setBookChapters(getChapterList());
        pageLoader.refreshChapterList();

        // On the first open, marks the book as opened (2), adds it to the user's books if missing,
        // and saves the change.
        if (collBook.getOpenread() != 2) {
            collBook.setOpenread(2);
            if (BookRepository.getInstance().getUserBookBean(bookId) == null) {
                BookRepository.getInstance().saveUserBook(collBook, 0);
            }
            BookRepository.getInstance().updateCollBook(collBook);
        }
        // Does nothing unless the page animation is ScrollPageAnim.
        enterScrollMode();

        // After background processing has finished, moves one page forward: in the loader when it
        // has a local page position in page mode, or in the fragment in scroll mode.
        if (isLoadFinish) {
            if (pageLoader != null && pageLoader.isLocalPagePro() && !scrollMode) {
                pageLoader.skipToNextPage();
            } else if (scrollMode) {
                scrollFragment.jumpToPageIndex(scrollFragment.getReadPosition() + 1);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        SystemBarUtils.hideStableStatusBar(this);
        // For requestCode 1, reads the full-screen setting again, reapplies the bottom margin if
        // it changed, and shows or hides the navigation bar to match. Every result is also passed
        // to the share/login manager.
        if (requestCode == 1) {
            boolean finger = ReadSettingManager.getInstance().isFullScreen();
            if (fullScreen != finger) {
                fullScreen = finger;
                applyFullScreen();
            }

            if (fullScreen) {
                SystemBarUtils.hideStableNavBar(this);
            } else {
                SystemBarUtils.showStableNavBar(this);
            }

        }
        ShareLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // 非全屏下才收缩，全屏下直接退出
        if (readAppBarLayout.getVisibility() == View.VISIBLE) {
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                toggleMenu(true);
                return;
            }
        } else {
            // With the menu hidden, back first closes the settings dialog, then the drawer, and
            // only after that leaves.
            if (mSettingDialog != null && mSettingDialog.isShowing()) {
                mSettingDialog.dismiss();
                return;
            }

            if (mDlSlide != null && mDlSlide.isDrawerOpen(Gravity.START)) {
                mDlSlide.closeDrawer(Gravity.START);
                return;
            }
        }
        // A plain back press is reported with an empty exit source.
        exitSourceNew = "";
        finishMy(collBook, chapterIndex, EventUtils.getProStr(ReadActivity.this.pageLoader));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as the reader window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //记录最后阅读书
        if (!DeviceHelper2.isSpecialMode(getApplicationContext()) && !TextUtils.isEmpty(bookId)) {
            AppReadFiled.getInstance().saveString(this, "lasttimeread", bookId);
        }
        AdRewardCountUtils.getInstance().reset();

        if (lookTimeUtils != null) {
            lookTimeUtils.destroyRead();
        }

        // Cleanup runs inside one try block, so an exception at any step skips the steps after it,
        // including unregistering the receiver.
        try {
            if (readButtomView != null) {
                readButtomView.release();
                readButtomView = null;
            }

            if (pageLoader != null) {
                pageLoader.destryBm();
            }

            EventBus.getDefault().unregister(this);
            handler.removeMessages(1);
            handler.removeMessages(2);
            if (pageLoader != null) {
                pageLoader.closeBook();
                pageLoader = null;
            }
            QqjAdSdk.release("1");
            QqjAdSdk.release("2");
            QqjAdSdk.release("15");
            HomeKeyWatcher.getWatcher().clearListeners();
            HomeKeyWatcher.getWatcher().unregister(this);
            HomeKeyWatcher.getWatcher().reset();

            if (lookTimeUtils != null) {
                lookTimeUtils.setCallBack(null);
                lookTimeUtils = null;
            }
            // The receiver is registered only when initWidget got past its null-book check;
            // unregistering without that registration throws here and is caught.
            unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Catalogue and task-list cleanup run outside the try block, so they happen even when an
        // earlier step failed.
        if (readCataView != null) {
            readCataView.clear();
        }

        ReadUtils.setArrayListNull(readTaskItems);

    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Saves the reading position whenever the base class reports the finish.
        saveReadProgress();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With volume turning enabled, the volume keys move one page back or forward, and the
        // loader's result is returned as the handled flag.
        boolean volumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            exitSourceNew = "home";
        } else if (volumeTurnPage && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            return pageLoader.skipToPrePage();
        } else if (volumeTurnPage && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            return pageLoader.skipToNextPage();

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadedInfo(CollBookBean bookBean, ArrayList<BookChapterBean> chapters) {
        collBook = bookBean;
        refreshBookInfo();
    }

    @Override
    public void onLoadedInfoFail() {
        onChapterLoadError();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                CollBookBean parcelableExtra = intent.getParcelableExtra(ReadActivity.STATE_COLL_BOOK);
                if (parcelableExtra != null) {
                    finish();
                    startActivity(ReadActivity.this, parcelableExtra, bookConfig);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        long nowTime = System.currentTimeMillis();
        if (collBook != null) {
            // Sends the exit event with the in-read time, the current time, the last time and the
            // word count. This reads pageLoader fields directly whenever a book is set.
            AppEventHttpUtils.event(9, collBook.get_id(), getChapterNumText(), exitSourceNew, "" + pageLoader.in_read_time, "" + System.currentTimeMillis(),
                    "" + pageLoader.last_old_time, "" + pageLoader.word_num);
        }
        exitSourceNew = "other";

        // resume = 2 tells the next onResume to send the read-start event again.
        resume = 2;
        if (lookTimeUtils != null) {
            lookTimeUtils.stopTimer();
        }
        saveReadProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams requestParams) {
        if (requestParams != null) {
            if ("welfare_out_vip_page".equals(requestParams.url)) {
                if (!UserInfoHelper.getInstance().isLogin(this)) {
                    return;
                }
                QqjApiHelper.getInstance().getUserInfo(this, new ActionCallback() {
                    @Override
                    public void onStart() {
                        // Runs only if the refreshed user is VIP: reloads the config, hides the
                        // app-bar ad text, hides the lock header and closes an open VIP background
                        // dialog.
                        if (mPresenter != null && UserInfoHelper.getInstance().isVip(ReadActivity.this)) {
                            SmLog.info("tttttttttttttttat4");
                            refreshReadConfig();
                            if (readAppBarLayout != null) {
                                barContentView.goneAdTv();
                            }
                            updateHeadLockVisibility(chapterIndex);
                            if (mSettingDialog != null && mSettingDialog.readVipBgDialog != null && mSettingDialog.readVipBgDialog.isShowing()) {
                                mSettingDialog.readVipBgDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            } else if ("finish_read_page".equals(requestParams.url)) {
                finish();
            } else if ("hide_virtual_key".equals(requestParams.url)) {
                SystemBarUtils.hideStableNavBar(this);
            } else if ("red_bag_see_video".equals(requestParams.url)) {
                // The envelope id comes from the request body with an empty token; the "18" video
                // reward then uses these values.
                envelopeId = requestParams.body;
                envelopeToken = "";
                showRewardVideo("18");
            }
        }
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 1 after a normal start and 2 after onPause, so onResume can tell a return from background
     * apart.
     */
    public int resume = 1;

    @Override
    public void onResume() {
        super.onResume();
        SelrifenManager.getInstance().trackPage(this, "read_detail");
        newHbKey = UserInfoHelper.getInstance().getUid(this) + "newpeplehbtime";

        // Clears the abnormal-exit book marker each time the reader comes to the front.
        AppReadFiled.getInstance().saveString(ReadActivity.this, "read_out_abnormal_book_id", "");
        ScoreHelper.getInstance().checkAndShow(this);
        AdRewardCountUtils.getInstance().setUnclaimedState();

        SystemBarUtils.hideStableNavBar(this);


        requestReadTask();

        if (pageLoader != null) {
            pageLoader.initeventData();
        }

        if (collBook != null) {
            // Checks for book updates; a change comes back through onUpdateInfo.
            BookInfoManager.getInstance().checkBookInfo(BookInfoManager.BOOK_READ, collBook.get_id(), this);
        }

        if (resume == 2) {
            resume = 1;
            showReadEvent();
        }
        // For VIP users, banners stop and the timer's ad work is stopped when the loader exists.
        // The lock header is also hidden.
        if (UserInfoHelper.getInstance().isVip(this)) {
            if (pageLoader != null) {
                isCanBannerLoad = false;
                if (lookTimeUtils != null) {
                    lookTimeUtils.stopAd();
                }
            }
            updateHeadLockVisibility(chapterIndex);
        }

        if (UserInfoHelper.getInstance().isLogin(this)) {
            DownBookHelper.getInstance().checkGotoDownLoadBook(this, bookId);
        }
        // The timers are started again here because onPause stopped them.
        if (lookTimeUtils != null) {
            lookTimeUtils.startWork();
            lookTimeUtils.startGoldTimeWork();
        }

        refreshReadConfig();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the position into collBook before storing it, so initData can restore the latest
        // chapter and page.
        super.onSaveInstanceState(outState);
        if (collBook != null) {
            saveReadProgress();
            outState.putParcelable(STATE_COLL_BOOK, collBook);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // The brightness observer is registered in onStart and unregistered in onStop, so it
        // exists only while the screen is visible.
        registerBrightObserver();
    }

    @Override
    public void onStop() {
        super.onStop();

        unregisterBrightObserver();
    }

    @Override
    public void onUpdateInfo(CollBookBean bookBean, ArrayList<BookChapterBean> chapters) {
        collBook = bookBean;
        refreshBookInfo();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * 重置mPvPage的触摸点击
     */
    public void resetTouchState() {
        // Puts the page view's touch and draw tags back to their starting values before a
        // programmatic jump.
        if (mPvPage != null) {
            mPvPage.isTouchNow = false;
            mPvPage.adDrawTag = 1;
            mPvPage.tagCount = 1;
            mPvPage.setBgTag = 1;
        }
    }

    @Override
    public void processLogic(int resType) {
        // resType 2 comes from the processing-finished event. The method binds the view, shows the
        // spinner, starts the book info load and refreshes config and tasks.
        super.processLogic(resType);
        mPresenter.setView(this);
        showLoading();
        BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_READ, bookId, this);
        refreshReadConfig();
        requestReadTask();

        // A pending new-user envelope task is checked with the server. Otherwise, a claimed cash
        // envelope brings back the stored minutes and the reminder.
        if (StateHelper.isHasRequestNewEnvelopeTask(this)) {
            if (mPresenter != null) {
                mPresenter.checkNewPeople(bookId, getChapterNumText());
            }
        } else {
            if (BookTimeSaveUtils.getInstance().isXianjinHb()) {//已领取
                // hbtime is in seconds: 10 stored minutes gives 600.
                hbtime = 60 * AppReadFiled.getInstance().getInt(this, newHbKey);
                setGoldText(AppReadFiled.getInstance().getString(this, ""));
                lookTimeUtils.setCanLoadTag(true);
                updateGoldProgress();
                try {

                    long neeRead = AppReadFiled.getInstance().getInt(this, newHbKey);
                    long readMinutes = BookTimeSaveUtils.getInstance().getTimeHb(bookId) / 60;
                    // Minutes still needed: 10 stored minus 180 seconds read / 60 = 3 gives 7,
                    // which is drawn as the reminder. The reminder is skipped at 0 or below.
                    long time = (neeRead - readMinutes);
                    if (time > 0) {
                        pageLoader.setIsDrawGoldtishi(true, time + "", "可在福利页领取");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public final void enterScrollMode() {
        // Restarts the ad time count and calls lookTimeUtils without a null check, so
        // lookTimeUtils must already exist.
        lookTimeUtils.restartAdTimeCount();
        if (mPvPage.getmPageAnim() instanceof ScrollPageAnim) {
            // On first use, the fragment is added with the book, whose read chapter is set to
            // chapterIndex. Later entries reload the fragment at the loader's page and show it.
            // commitAllowingStateLoss avoids the exception thrown for commits after state is
            // saved.
            if (!scrollFragment.isAdded()) {
                Bundle bundle = new Bundle();
                collBook.setRead_chapter(chapterIndex);
                bundle.putParcelable("bean", collBook);
                scrollFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.read_content_layout, scrollFragment).commitAllowingStateLoss();
            } else {
                scrollFragment.loadChapter(chapterIndex, pageLoader.getPagePos());
                getSupportFragmentManager().beginTransaction().show(scrollFragment).commitAllowingStateLoss();
            }
            scrollMode = true;
        }
    }

    public final void updateGoldProgress() {
        if (pageLoader != null && lookTimeUtils != null) {
            // Progress comes from the task minutes and the envelope seconds.
            pageLoader.setGoldProgress(lookTimeUtils.getGoldPross(taskReadTime, hbtime));
            // Posts the boutique task once the boutique reading time in whole minutes reaches
            // taskTimeMinutes: with 5 minutes, 299 seconds gives 4 and is not enough, while 300
            // gives 5 and posts. The flag is cleared even when the user is not logged in.
            if (BookTimeSaveUtils.getInstance().getJingpinTime() / 60 >= taskTimeMinutes && hasJingpinTask) {
                hasJingpinTask = false;
                if (mPresenter != null && UserInfoHelper.getInstance().isLogin(this)) {
                    mPresenter.postJingpinReadTask(bookId, getChapterNumText(), "12");
                }
            }

            if (scrollMode) {
                scrollFragment.updateProgress(lookTimeUtils.getGoldPross(taskReadTime, hbtime));
            }
        }
    }

    public final void saveReadProgress() {
        if (pageLoader != null) {
            // In scroll mode, the fragment's chapter and position are copied into both book beans
            // first; position 4 of 20 is saved as "5/20", with the progress stored as a percent
            // string.
            if (scrollMode) {
                collBook.setRead_chapter(scrollFragment.getCurrentChapterIndex());
                collBook.setPageposi(scrollFragment.getReadPosition());
                pageLoader.setmCurChapterPos(scrollFragment.getCurrentChapterIndex());
                pageLoader.getCollBook().setPageposi(scrollFragment.getReadPosition());

                pageLoader.getCollBook().setRead_last_chapter_page((scrollFragment.getReadPosition() + 1) + "/" + scrollFragment.getCurrentListSize());
                pageLoader.getCollBook().setRead_prop(scrollFragment.getReadProgress() + "%");
            }
            pageLoader.saveRecord();
            // Books of type 2 are saved locally but not sent to the shelf service.
            if (null != collBook && collBook.getBookType() != 2) {
                SystemHttpUtils.updataBookShelf(pageLoader.getCollBook(), pageLoader.getReadCount() + "", null, pageLoader.getChapterPos());
            }

        }
    }

    public final boolean isChapterLoadFinished() {
        if (pageLoader != null) {
            // With no loader, the current chapter is treated as not finished loading.
            return pageLoader.isLoadFinishNowChapter();
        }
        return false;
    }

    public final void showSystemBars() {

        // The status bar is shown always, and the navigation bar only in full screen, matching
        // hideStatusBars.
        SystemBarUtils.showUnStableStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
    }

    @Override
    public void showJingpinReward() {
        // Shows the boutique reward dialog, stores the completed tag and asks the welfare page to
        // refresh.
        rewardDialogHelper.show(new RewardDialogData(goldTxt, 1));
        AppReadFiled.getInstance().saveInt(this, "jingpingmytag", 2);

        EventBus.getDefault().post(new RequestParams("welfare_refresh"));

        // The gold text is cleared unless a cash envelope is running, since that envelope's amount
        // keeps using the text.
        if (!BookTimeSaveUtils.getInstance().isXianjinHb()) {
            setGoldText("");
        }
        goldTxt = "";
        lookTimeUtils.setIsjingpinttag(false);

    }

    @Override
    public void onReadTaskReady() {
        if (lookTimeUtils != null) {
            lookTimeUtils.setCanLoadTag(true);
        }
    }

    @Override
    public void onChapterLoadFinish() {
        hideLoading();
        // If the loader is still in its loading state, message 2 opens the chapter on the next
        // loop turn.
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onReadTaskReward() {
        if (!BookTimeSaveUtils.getInstance().isXianjinHb()) {
            setGoldText("");
        }
        EventBus.getDefault().post(new RequestParams("welfare_refresh"));
    }

    @Override
    public void onChapterLoadError() {
        hideLoading();
        if (pageLoader == null) {
            return;
        }
        if (pageLoader.getPageStatus() == PageLoader.STATUS_LOADING) {
            pageLoader.chapterError();
        }
        NetWorkErrorView netErrorView = new NetWorkErrorView(this);
        frameLayout2.removeAllViews();
        frameLayout2.addView(netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout2.removeAllViews();

                pageLoader.setPageStatus(1);
                showLoading();
                if (pageLoader.getChapterCategory() != null && pageLoader.getChapterCategory().size() > 0 && chapterIndex < pageLoader.getChapterCategory().size() && mPresenter != null) {
                    List<TxtChapter> requestChapters = new ArrayList<>();
                    requestChapters.add((TxtChapter) pageLoader.getChapterCategory().get(chapterIndex));
                    mPresenter.loadChapter(bookId, requestChapters, getReadChapterNumTxt());
                } else {
                    if (collBook == null) {
                        return;
                    }
                    if (collBook.getBookType() != 2) {
                        BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_READ, bookId, ReadActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onNoAdReward() {
        refreshReadConfig();
        showNoAdSuccess("" + noAdLong);
    }

    public final void refreshBanner() {
        // Replaces the banner container's content with the default placeholder view.
        if (bannerLay != null) {
            bannerLay.removeAllViews();
            bannerView = new ReadBannerDeafaultView(this);
            bannerView.setBg();
            bannerLay.addView(bannerView);
        }

    }

    public void onReadRecommendShow() {
        RecommendDialogHelper.getInstance().showInReadPopup(this, null, new RecommendDialogHelper.BookInfo(bookId, getChapterNumText(), EventUtils.getProStr(pageLoader)));
    }

    public final void skipToNextPageAndRefresh() {
        refreshBanner();
        if (pageLoader != null) {
            // Stops the timed ads before moving past the current page; called when the
            // free-chapter video reward arrives.
            lookTimeUtils.stopAd();
            if (pageLoader != null) {
                pageLoader.skipToNextPage();
            }
        }
    }

    public final void clearTimeHbReward() {
        // Zeroes the stored envelope minutes, clears the envelope timer, sets the envelope type to
        // 2 and clears the gold text in both reading modes.
        AppReadFiled.getInstance().saveInt(this, newHbKey, 0);
        BookTimeSaveUtils.getInstance().clearTimeHb();
        BookTimeSaveUtils.getInstance().setHbType(2);
        setGoldText("");
        pageLoader.setPageStyle();
        if (scrollMode) {
            scrollFragment.goldText = "";
            scrollFragment.updateProgress(0);
        }
    }

    public final void skipAdPage() {
        // Sets needLoadAd first so the loadNativeAd call at the end can run. Touch is unlocked,
        // and if no next page exists it moves to the next chapter and removes the ad page at the
        // end of the previous chapter.
        needLoadAd = true;
        if (pageLoader != null && mPvPage != null) {
            mPvPage.isCanTouch = true;
            if (!pageLoader.skipToNextPage()) {
                pageLoader.skipNextChapter();
                pageLoader.removePreChapterAdPage();
            } else {
                pageLoader.removePreAdPage();
            }
            loadNativeAd();
        }
    }

    public final void downloadBook() {
        DownBookHelper.getInstance().downBook(this, bookId);
        AppEventHttpUtils.eventShelf(16, bookId, getChapterNumText());
    }

    public final void showReadEvent() {
        if (bookConfig != null && collBook != null) {
            String progross = "0";
            if (!TextUtils.isEmpty(collBook.getRead_prop())) {
                // The stored progress loses its "%" sign ("42%" becomes "42"), and "0" is used
                // when there is none.
                progross = collBook.getRead_prop().replace("%", "");
            }
            AppEventHttpUtils.event(15, bookId, (collBook.getRead_chapter() + 1) + "", progross, EventUtils.getFromPosition(bookConfig.getType()), bookConfig.getPosition(), bookConfig.getPopupId() + "", bookConfig.getMsgId() + "", bookConfig.getAdPosition());
        }
    }

    public int getTaskPriceTotal() {
        return ReadTimeTaskUtils.getAllGetPrice(readTaskItems);
    }

    /**
     * Returns a new empty list when the manager has no chapters, so size checks are safe but
     * changes to that list are lost.
     */
    public ArrayList<BookChapterBean> getChapterList() {
        if (BookInfoManager.getInstance().getBookChapterBeans() != null) {

            return BookInfoManager.getInstance().getBookChapterBeans();
        }
        return new ArrayList<>();
    }

    public final String getChapterNumText() {
        return (chapterIndex + 1) + "";
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public final int getChapterIndex() {
        return chapterIndex;
    }

    public final String getReadChapterNumTxt() {
        if (pageLoader != null) {
            return pageLoader.getReadChapterNumTxt();
        }
        return "";

    }

    public void hideReadMenu() {
        // Same hide steps as toggleMenu, but it acts only when the menu is visible and always
        // hides the system bars.
        if (readAppBarLayout.getVisibility() == View.VISIBLE) {
            readAppBarLayout.startAnimation(mTopOutAnim);
            readButtomView.startAnimation(mBottomOutAnim);
            readAppBarLayout.setVisibility(View.GONE);
            readButtomView.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);
            hideStatusBars();
        }
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.playAnimation();
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView.stopAnimation();
        }
    }

    public final boolean handleBackInMenu() {
        // Hides the system bars first, then closes the menu or the settings dialog if one is open.
        // It returns whether anything was closed.
        hideStatusBars();
        if (readAppBarLayout.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        }
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public ReadPresenter2 bindPresenter() {
        return new ReadPresenter();
    }

    @Override
    public int getContentId() {
        return R.layout.activity_read;
    }


    public final void exitScrollMode() {

        lookTimeUtils.restartAdTimeCount();

        loadNativeAd();

        if (scrollFragment.isAdded()) {
            // The fragment's chapter and position go to the loader before the fragment is hidden,
            // so page mode continues where scrolling stopped.
            if (scrollMode) {//从滚动模式切回时，把阅读位置同步给翻页模式
                pageLoader.getCollBook().setPageposi(scrollFragment.readPosition);
                pageLoader.getCollBook().setRead_chapter(scrollFragment.getCurrentChapterIndex());
                pageLoader.skipToChapter(scrollFragment.getCurrentChapterIndex());
                pageLoader.skipToPage(scrollFragment.readPosition);
            }
            getSupportFragmentManager().beginTransaction().hide(scrollFragment).commitAllowingStateLoss();
        }
        scrollMode = false;
    }

    public void updateHeadLockVisibility(int chapterIndex) {
        if (readHeadLockView != null) {
            // The lock header is shown for locked chapters; VIP users never see it.
            if (isChapterLocked(chapterIndex) && !UserInfoHelper.getInstance().isVip(this)) {
                readHeadLockView.setVisibility(View.VISIBLE);
            } else {
                readHeadLockView.setVisibility(View.GONE);
            }
        }
    }

    public final void hideStatusBars() {
        SystemBarUtils.hideStableStatusBar(this);
        if (fullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    public boolean isChapterLocked(int clickCoun) {
        // Chapters are never locked for VIP users or type-2 books. With lockStart 10, indexes from
        // 9 upward are locked unless the repository has an unlock record under bookId + index. A
        // lockStart of 1 or less disables locking.
        if (UserInfoHelper.getInstance().isVip(this)) {
            return false;
        }
        if (null != collBook && collBook.getBookType() == 2) {
            return false;
        }
        int minAdd = lockStart - 1;
        if (minAdd > 0 && clickCoun >= minAdd) {
            return !BookRepository.getInstance().getLockChapterBeans(bookId + clickCoun);
        }
        return false;
    }

    public final void applyFullScreen() {
        // In full screen, the bottom bar's margin is set to the navigation bar height so the bar
        // stays above the navigation keys; otherwise the margin is 0.
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) readButtomView.getLayoutParams();
            params.bottomMargin = ScreenUtils.getNavigationBarHeight();
            readButtomView.setLayoutParams(params);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) readButtomView.getLayoutParams();
            params.bottomMargin = 0;
            readButtomView.setLayoutParams(params);
        }
    }

    //定位章节
    public void scrollToChapter(int pos) {
        // Moves the loader's chapter position and the catalogue without opening the chapter;
        // out-of-range positions are ignored.
        if (pos < getChapterList().size()) {
            pageLoader.setmCurChapterPos(pos);
            readCataView.scrollPosi(BookShelfUtils.getTxtChapter(getChapterList().get(pos)).getChapter_num());
            SmLog.info("" + pos);
        }

    }

    public final void updateAdEventData2(String adSite) {
        // Every ad event records the position, book, chapter, progress and click count for the
        // event cache.
        BookEventCache.getInstance().updateAdEventData(adSite, bookId, getChapterNumText(),
                EventUtils.getProStr(pageLoader), "" + adClickCount);
    }

    @Override
    public void showReadTask(ArrayList<ReadTaskItemBean> list) {
        // Replaces the task list. When the current task has a price, the boutique gold is added to
        // it (50 plus "20" gives 70), the task time is stored, and the progress and tip are drawn
        // unless a cash envelope is running.
        readTaskItems.clear();
        readTaskItems.addAll(list);
        if ((taskPrice = ReadTimeTaskUtils.getNowTaskPrice(readTaskItems)) != 0) {
            lookTimeUtils.setCanLoadTag(true);
            try {
                if (!TextUtils.isEmpty(goldTxt)) {
                    taskPrice += Integer.parseInt(goldTxt);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            taskReadTime = ReadTimeTaskUtils.getNowTaskTime(readTaskItems);
            if (!BookTimeSaveUtils.getInstance().isXianjinHb()) {
                if (scrollFragment != null && scrollMode) {
                    scrollFragment.updateProgress(lookTimeUtils.getGoldPross(taskReadTime, hbtime));
                }
                pageLoader.setGoldProgress(lookTimeUtils.getGoldPross(taskReadTime, hbtime));
                setGoldText(taskPrice + "");
                pageLoader.setIsDrawGoldtishi(true, ReadTimeTaskUtils.getNeedReadTime(readTaskItems) + "", taskPrice + "");
            }
        }
        // Once every task is finished, the gold text is cleared even if it was just set above.
        if (ReadTimeTaskUtils.isFinishAll(readTaskItems)) {
            setGoldText("");
        }
        if (taskTimeMinutes > 0) {
            lookTimeUtils.setIsjingpinttag(true);
        }
    }

    @Override
    public void showReward(Object result) {
        // A claimed envelope reward clears the timed envelope state, shows the reward, requests
        // the tasks again and stores the finished flag.
        clearTimeHbReward();

        rewardDialogHelper.show(new RewardDialogData(AppReadFiled.getInstance().getString(this, ""), 2));
        requestReadTask();
        AppReadFiled.getInstance().saveInt(this, "finishxinrenhbtag", 1);
    }

    @Override
    public void showCouponReceived(GiveCouponBean giveCouponBean) {
        // Stores the coupon's minutes under the per-user key and turns them into seconds for
        // hbtime, records the start time and marks the envelope type as 1.
        AppReadFiled.getInstance().saveInt(this, "xinenhongb", 2);
        AppReadFiled.getInstance().saveInt(this, newHbKey, giveCouponBean.getMinute());
        hbtime = 60 * AppReadFiled.getInstance().getInt(this, newHbKey);
        lookTimeUtils.setCanLoadTag(true);
        AppReadFiled.getInstance().saveLong(this, "hbstarttime", System.currentTimeMillis());
        BookTimeSaveUtils.getInstance().setHbType(1);
        setGoldText(giveCouponBean.getGood_num() + "");
        AppReadFiled.getInstance().saveString(this, "", giveCouponBean.getGood_num() + "");
        pageLoader.setPageStyle();
        try {
            long neeRead = AppReadFiled.getInstance().getInt(this, newHbKey);
            long readMinutes = BookTimeSaveUtils.getInstance().getTimeHb(bookId) / 60;
            // Remaining minutes: the minutes granted minus the whole minutes already read on this
            // book. The reminder is drawn only when that is positive.
            long time = (neeRead - readMinutes);
            if (time > 0) {
                pageLoader.setIsDrawGoldtishi(true, time + "", "可在福利页领");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        FillAnimHbDialog fillAnimHbDialog = new FillAnimHbDialog(this);
        fillAnimHbDialog.show();

        RedEnvelopesConfig data = new RedEnvelopesConfig(bookId, getChapterNumText(), "1", "");
        OpenRedEnvelopesApi.Data data1 = new OpenRedEnvelopesApi.Data();
        data1.title = giveCouponBean.getTitle();
        data1.tip = giveCouponBean.getTip();
        data1.use_tip = giveCouponBean.getUse_tip();
        data1.btn = giveCouponBean.getBtn();
        data1.time_tip = giveCouponBean.getGood_tip();
        data1.good_name = giveCouponBean.getGood_name();
        data1.good_num = giveCouponBean.getGood_num();
        data1.good_tip = giveCouponBean.getGood_tip();
        data1.good_type = giveCouponBean.getGood_type();

        RedEnvelopeShowDialog envelopeShowDialog = new RedEnvelopeShowDialog(this, data1, 2, data);


        envelopeShowDialog.show();
        // Closing the envelope dialog starts the fill animation on the dialog shown before it.
        envelopeShowDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fillAnimHbDialog.startAni();
            }
        });
    }

    @Override
    public void showAdvertisement(AdvertisementName name) {

        // Takes the per-book ad and lock settings from config. lockStart is saved per book so the
        // next open knows the lock threshold at once.
        noAdLong = name.getNo_ad_long();
        tjStart = name.getTj_start();
        lockStart = name.getLock_start();
        AppReadFiled.getInstance().saveInt(this, bookId + "locktaga", lockStart);
        openNum = name.getOpen_num();
        // The chapter-end ad switch is taken from config only when the ck switch is not 1.
        if (QqjInitInfoHelper.getInstance().getCkSw(this) != 1) {
            adChapterEndSw = name.getAdChapterEndSw();
        }
        if (name.getActPopup() != null) {
            ReadWebPopupHelper.getInstance().setBean(name.getActPopup());
        }
        AdRewardCountUtils.getInstance().checkDay();
        ChapterEndTaskHelper.getInstance().setConfig(name.getChapterEndTaskConf());

        // The ad-experience config is applied unless a reward is still unclaimed, and the view
        // threshold replaces the large default.
        if (AdRewardCountUtils.getInstance().getRewardState() != AdRewardCountUtils.UNCLAIMED_STATE) {
            AdRewardCountUtils.getInstance().intRead(name.getAdExperience());
        }
        adViewNum = name.getAdExperience().viewNum;
        updateHeadLockVisibility(chapterIndex);
        // Banners start disabled and are enabled again below only when ads are on and the no-ad
        // time has passed.
        isCanBannerLoad = false;

        readHeadLockView.setNumTxt(name.getOpen_users(), openNum + "");
        pageLoader.red_bags = name.getRed_bags();

        if (name.getAd() == 1) {
            long date2TimeStamp = TimeUtil.date2TimeStamp(name.getNo_ad_time());


            // When the no-ad end time is in the past, ad timing resumes: type 2 starts timed
            // bottom ads with interval t, and other types stop them. When it is still in the
            // future, ads stay stopped.
            if (System.currentTimeMillis() > date2TimeStamp) {
                lookTimeUtils.setBottom_delay(name.getBottom_delay());
                lookTimeUtils.refreshWork();
                bannerChaperInt = name.getP();
                chapterAdLimit = name.getChapter();
                if (name.getType() == 2) {
                    lookTimeUtils.startAd(name.getT());
                } else {
                    lookTimeUtils.stopAd(); //关闭底部广告
                }
                isCanBannerLoad = true;
                lookTimeUtils.setBannerAdCount(0);
                lookTimeUtils.setBannerTime(name.getBottom_t());
            } else {
                lookTimeUtils.stopAd();
            }
        }
    }

    /**
     * The type string is both the ad position and the reward kind: "3" free chapter, "17" double
     * reward, "18" envelope, "19" chapter unlock. Rewards are applied in onVideoProgress.
     */
    public final void showRewardVideo(final String type) {
        HashMap<String, String> datas = AdSwitchUtils.buildDataMap(bookId, getChapterNumText(),
                EventUtils.getProStr(pageLoader), type);

        QqjAdConf qqjAdConf = new QqjAdConf.Builder()
                .setPosition(type)
                .setDataMap(datas)
                .build();


        QqjAdSdk.showVideoAd(qqjAdConf, this, new VideoAdListener() {
            @Override
            public void onVideoReady() {

            }

            @Override
            public void onRequest() {

            }

            @Override
            public void onShow() {
                AdStatistics.getInstance().onVideoShow();
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onVideoProgress(final int num) {
                if ("3".equals(type) && mPresenter != null) {
                    // The free-chapter reward moves past the current page, tells the server, skips
                    // one more page if the loader is on an ad page, and puts back the banner
                    // placeholder.
                    skipToNextPageAndRefresh();
                    mPresenter.refshAd(bookId, getChapterNumText());

                    if (pageLoader != null && pageLoader.getPageType() == TxtPage.Type.AD) {
                        pageLoader.skipToNextPage();
                    }

                    refreshBanner();
                } else if ("17".equals(type)) {
                    SystemHttpUtils.rewardGold(ReadActivity.this, ReadTimeTaskUtils.getNowTaskIdRea(readTaskItems), 3, null);
                } else if ("18".equals(type)) {
                    if (mPresenter != null) {
                        mPresenter.giveEnvelopes(bookId, getChapterNumText(), "3", envelopeId, envelopeToken, envelopeExtra + "");
                    }
                } else if ("19".equals(type)) {//视频解锁
                    MyApplication.getInstance().showToast("");
                    int index = getChapterIndex();
                    // Saves openNum unlock records from the current chapter: index 9 with openNum
                    // 3 saves bookId+9, bookId+10 and bookId+11, the same keys isChapterLocked
                    // looks up.
                    for (int i = 0; i < openNum; i++) {
                        LockChapterBean lockChapterBean = new LockChapterBean(bookId + (index + i), index);
                        BookRepository.getInstance().saveLockChapterBeans(lockChapterBean);
                    }
                    updateHeadLockVisibility(chapterIndex);
                }
            }

            @Override
            public void onError(int code, String message) {
                if ("19".equals(type)) {
                    videoErrorCount++;
                    // From the third failed unlock video on, the same unlock records are saved as
                    // if the video had finished.
                    if (videoErrorCount >= 3) {//解锁失败三次后也直接解锁
                        MyApplication.getInstance().showToast("");
                        int index = getChapterIndex();
                        for (int i = 0; i < openNum; i++) {
                            LockChapterBean lockChapterBean = new LockChapterBean(bookId + (index + i), index);
                            BookRepository.getInstance().saveLockChapterBeans(lockChapterBean);
                        }
                        SmLog.info("" + (chapterIndex + openNum));
                        updateHeadLockVisibility(chapterIndex);
                    }
                }
            }
        });
    }

    public final void setGoldText(String gold) {
        // The gold text goes to the loader, and also to the fragment in scroll mode.
        if (pageLoader != null) {
            pageLoader.setGoldTxt(gold);
        }

        if (scrollMode) {
            scrollFragment.goldText = gold;
        }
    }

    public final void showNoAdSuccess(String time) {
        ComNoAdSuccessDialog dailog = new ComNoAdSuccessDialog(this);
        dailog.show();
        dailog.setTimeText(time + "");
        refreshBanner();
        // Stops bottom-delay and banner refresh after a no-ad reward, and reloads the fragment
        // pages in scroll mode so ad pages are removed.
        lookTimeUtils.setBottom_delay(-1);
        lookTimeUtils.setCanRefreshBanner(false);
        if (scrollMode) {
            scrollFragment.reloadPages();
        }
    }

    public void toggleMenu(boolean clickM) {
        // Closes the menu if it is visible, otherwise opens it; clickM decides only whether
        // closing also hides the system bars.
        initMenuAnim();
        if (readAppBarLayout == null) {
            return;
        }

        if (readAppBarLayout.getVisibility() == View.VISIBLE) {
            readAppBarLayout.startAnimation(mTopOutAnim);
            readButtomView.startAnimation(mBottomOutAnim);
            readAppBarLayout.setVisibility(View.GONE);
            readButtomView.setVisibility(View.GONE);
            mTvPageTip.setVisibility(View.GONE);
            if (clickM) {
                hideStatusBars();
            }
        } else {
            // Records the current chapter into collBook so the floating view shows the right
            // chapter.
            collBook.setRead_chapter(chapterIndex);
            readButtomView.showFloatView(collBook);
            readButtomView.setVisibility(View.VISIBLE);
            readAppBarLayout.setVisibility(View.VISIBLE);
            readButtomView.setVisibility(View.VISIBLE);
            readAppBarLayout.startAnimation(mTopInAnim);
            readButtomView.startAnimation(mBottomInAnim);

            showSystemBars();
        }
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void showNoAdCoupon(GiveCouponBean couponBean) {
        // A no-ad coupon refreshes config and shows the success dialog with the coupon's number.
        refreshReadConfig();
        showNoAdSuccess(couponBean.getNum() + "");
    }

    @Override
    public void showDoubleReward(RewardBean rewardBean) {
        // Marks the double reward as waiting for its video and redraws the page. The timer's
        // double-video countdown ends this state through doubleVideoCallFinish.
        doubleVideoPending = true;
        if (mPvPage != null) {
            mPvPage.drawCurPage(false);
        }
        if (lookTimeUtils != null) {
            lookTimeUtils.startDoubleVideoCount();
        }
        if (pageLoader != null) {
            pageLoader.setAGanPrice(rewardBean.getGold());
        }
        ScoreHelper.getInstance().checkAndShow(this);
        rewardDialogHelper.show(new RewardDialogData(rewardBean.getReward() + "", 1));
        EventBus.getDefault().post(new RequestParams("welfare_refresh"));
    }

    public final void refreshBookInfo() {
        // Exceptions are swallowed, so a failure in initReaderData also skips the catalogue header
        // update.
        try {
            pageLoader.updateCollBook(collBook);
            initReaderData();
            readCataView.setNameTxt(collBook.getName() + "", collBook.getStatus_text() + collBook.getChapter_count() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
