/*
 * Shows one book's detail screen and wires its actions: share, download, table of contents, add to
 * shelf, start reading, listen, author page and intro. initData reads the book id and the optional
 * reading-time and coin extras from the Intent, binds views, applies the current page style, and
 * asks the presenter for the book details, its related books and its chapter list. The presenter
 * answers through the BookDetailView callbacks (showBookDetail, showBookItems, showChapters),
 * which fill the views and keep the local book record in BookRepository up to date. EventBus
 * events about shelf changes and download progress update the add-to-shelf and download labels
 * while the screen is open. The static accessors let objects that hold this activity read or
 * change its fields.
 */
package com.pelsavo.novel.ui.book;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import binding.android.ActivityBinder;

import com.privalix.baseapplib.BaseApplication;
import com.privalix.baseapplib.factory.CreatePresenter;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.BaseMvpActivity;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.BookDeatialLineView;
import com.pelsavo.novel.customview.book.XuLineView;
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.pelsavo.novel.customview.common.NewShareView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.customview.dialog.GotoAdVideoDialog;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.precenter.book.BookDeatialPrecenter;
import com.pelsavo.novel.service.DownBookSercive;
import com.zhy.view.flowlayout.TagFlowLayout;

import lib.novel.core.adapter.book.BookDetailAdapter;
import lib.novel.core.event.BookShelfEvent;
import lib.novel.core.event.download.DownloadEvent;
import lib.novel.core.listener.book.BookDetailLoadCallback;
import lib.novel.core.listener.book.AddShelfCallback;
import lib.novel.core.listener.book.BookIntroCallback;
import lib.novel.core.listener.book.GestureListener;
import lib.novel.core.listener.book.GotoAdCallback;
import lib.novel.core.listener.book.ReadCataCallback;
import lib.novel.core.listener.book.RecyclerTouchListener;
import lib.novel.core.listener.book.ScrollChangeListener;
import lib.novel.core.listener.book.ShareClickListener;
import lib.novel.core.listener.book.TagAdapter;
import lib.novel.core.util.ad.AdUtils;
import lib.novel.core.util.shelf.BookShelfUtils;
import lib.novel.core.util.shelf.BookFieldCopier;
import lib.novel.core.util.intro.BookIntroUtils;
import lib.novel.core.util.ui.DeviceMetrics;
import lib.novel.core.util.ui.FormatUtils;
import lib.novel.core.util.ui.TextStyler;
import lib.novel.core.util.time.TimeUtils;
import lib.novel.core.util.common.AddShelfUtils;
import lib.novel.core.util.common.AppState;
import lib.novel.core.util.common.ConfigManager;
import lib.novel.core.util.common.LoginManager;
import lib.novel.core.util.common.StatEvents;
import lib.novel.core.view.book.BookDetailView;
import lib.base.core.utils.LogUtils;
import lib.base.core.utils.image.ImageLoader;

import events.bus.core.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(BookDeatialPrecenter.class)
public class BookDeatialActivity extends BaseMvpActivity<BookDetailView, BookDeatialPrecenter> implements View.OnClickListener, BookDetailView {
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS};
    @BindView(R.id.book_deatial_return_iv)
    public ImageView backIv;
    @BindView(R.id.book_deatial_scrollview1)
    public NestedScrollView scrollView;
    @BindView(R.id.book_deatial_share_tv)
    public TextView shareTv;
    @BindView(R.id.book_deatial_down_tv)
    public TextView downTv;
    @BindView(R.id.book_deatial_mulu_tv)
    public TextView muluTv;
    @BindView(R.id.book_deatial_share_iv)
    public ImageView shareIv;
    @BindView(R.id.book_deatial_down_iv)
    public ImageView downIv;
    @BindView(R.id.book_deatial_mulu_iv)
    public ImageView muluIv;
    @BindView(R.id.book_deatial_addbook_tv)
    public TextView addbookTv;
    @BindView(R.id.book_deatial_iv)
    public ImageView imageView;
    @BindView(R.id.book_deatial_name_tv)
    public TextView nameTv;
    @BindView(R.id.bookdeatial_pingfen_tv)
    public TextView pingfenTv;
    @BindView(R.id.book_deatial_mingci_tv)
    public TextView mingciTv;
    @BindView(R.id.book_deatial_liucun_tv)
    public TextView liucunTv;
    @BindView(R.id.book_deatial_looknumber_tv)
    public TextView looknumberTv;
    @BindView(R.id.bookdeatial_dl_slide)
    public DrawerLayout drawerLayout;
    @BindView(R.id.read_cata_view1)
    public ReadCataView readCataView;
    @BindView(R.id.ratingStarView)
    public RatingStarView starView;
    @BindView(R.id.book_deatial_revyvleview)
    public RecyclerView recyclerView;
    @BindView(R.id.book_deatial_taglay)
    public TagFlowLayout tagCloudLayout;
    @BindView(R.id.book_deatial_auth_tv)
    public TextView authTv;
    @BindView(R.id.book_deatial_auth_iv)
    public ImageView authIv;
    @BindView(R.id.boodeatial_xuline_view)
    public XuLineView xuview;
    @BindView(R.id.bookdeatial_jianjie_lay)
    public CardView jianjieCardview;
    @BindView(R.id.book_deatial_newtxt_tv)
    public TextView lianzhaiTv;
    @BindView(R.id.book_deatial_msg_tv)
    public TextView msgTv;
    @BindView(R.id.book_deatial_des_tv)
    public TextView desTv;
    @BindView(R.id.bookdeatial_xiangguam_tv)
    public TextView xiangguanTv;
    @BindView(R.id.bookdeatial_weiquan_tv)
    public TextView weiquanTv;
    @BindView(R.id.book_deatial_addbook_iv)
    public ImageView addbookIv;
    @BindView(R.id.bookdeatial_gold_tv)
    public TextView goldTv;
    @BindView(R.id.bookdeatial_zuohua_lay)
            public ImageView zuohuaLay;
    @BindView(R.id.book_deatial_huaxia_iv)
    public ImageView huaIv;
    @BindView(R.id.bookdeatial_gold_lay)
    public RelativeLayout goldLay;
    @BindView(R.id.bookdeatial_line)
    public BookDeatialLineView bookDeatialLineView;
    @BindView(R.id.bookdeatial_bg_layout)
    public RelativeLayout bgLay;
    @BindView(R.id.bookdeatial_jianjie_iv1)
    public ImageView jianjieIv1;
    @BindView(R.id.bookdeatial_jianjie_iv2)
    public ImageView jianjieIv2;
    @BindView(R.id.bookdeatial_jianjie_iv3)
    public ImageView jianjieIv3;
    @BindView(R.id.bookdeatial_jianjie_lay2)
            public LinearLayout jianjieLay;
    @BindView(R.id.bookdeatial_pingfen_tv2)
            public TextView pingfenTv2;
    @BindView(R.id.book_deatial_mingci_tv2)
            public TextView mingciTv2;
    @BindView(R.id.book_deatial_liucun_tv2)
    public TextView liucunTv2;
    @BindView(R.id.book_deatial_looknumber_tv2)
    public TextView looknumberTv2;
    @BindView(R.id.bookdeatial_listen_tv)
            public TextView listennumTv;
    @BindView(R.id.bookdeatial_listen_bg)
            public RelativeLayout listenbuBg;
    @BindView(R.id.bookdeatial_pingfen_lay)
    public LinearLayout pingfenLay;
    @BindView(R.id.bookdeatial_top_iv)
            public ImageView topIv;
    @BindView(R.id.bookdeatial_top_iv_lay)
            public FrameLayout topIvLay;
    @BindView(R.id.bookdeatial_top_iv2)
            public ImageView topIv2;
    @BindView(R.id.bookdeatial_mingci_lay)
            public LinearLayout mingciLay;
    /**
     * Built in initData, so it is null until then; applyPageStyle and showBookItems rely on it.
     */
    public BookDetailAdapter adapter;
    /**
     * The same list instance is handed to readCataView.refreshItems, and showChapters refills it
     * in place, so the drawer and this field always see one list.
     */
    public List<TxtChapter> listadapter = new ArrayList<>();
    /**
     * Backing list given to the adapter; it is cleared and refilled in place rather than replaced,
     * so the adapter keeps a valid reference.
     */
    public ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
    /**
     * Coin amount from the "gold" Intent extra; it may be null when the activity is started
     * without it, which is why the gold texts check time first.
     */
    public String goldCoins = "";
    /**
     * Minutes of reading needed for the coin reward, as a decimal string from the "time" extra;
     * empty or null hides the countdown text.
     */
    public String time;
    public String bookid;
    /**
     * Resolved in initData from the saved page style index; applyPageStyle, the shelf event
     * handler and showBookDetail all read its colors.
     */
    public PageStyle pageStyle;
    /**
     * Set in showBookDetail to the stored repository record when one exists, otherwise to the
     * fetched bean; click actions that need the book do nothing while it is null.
     */
    public CollBookBean collBookBean;
    /**
     * Created last in initData; both touch paths skip it while it is null.
     */
    public GestureDetector mGestureDetector;
    public boolean autoLoad=true;
    /**
     * Starts at 1; only a value of 2 lets a non-VIP user start a download directly when an ad
     * could be shown. setAdStatus is its only writer in this class.
     */
    public int adStatus=1;
    /**
     * Only changed through incrementClickCount, which pre-increments and returns the new value, so
     * the first call returns 1.
     */
    public int clickCount=0;

    // Static accessors for the activity's state
    public static CollBookBean getCollBookBean(BookDeatialActivity activity) {
        return activity.collBookBean;
    }

    public static boolean isAutoLoad(BookDeatialActivity activity) {
        return activity.autoLoad;
    }

    public static PageStyle getPageStyle(BookDeatialActivity activity) {
        return activity.pageStyle;
    }

    public static String getBookid(BookDeatialActivity activity) {
        return activity.bookid;
    }

    public static int getClickCount(BookDeatialActivity activity) {
        return activity.clickCount;
    }

    public static int incrementClickCount(BookDeatialActivity activity) {
        return ++activity.clickCount;
    }

    public static String getTime(BookDeatialActivity activity) {
        return activity.time;
    }

    public static String getGoldCoins(BookDeatialActivity activity) {
        return activity.goldCoins;
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setAutoLoad(BookDeatialActivity activity, boolean autoLoad) {
        activity.autoLoad = autoLoad;
        return autoLoad;
    }

    public static int setAdStatus(BookDeatialActivity activity, int adStatus) {
        activity.adStatus = adStatus;
        return adStatus;
    }

    /**
     * After the base class handles the error, retries are routed through BookDetailLoadCallback,
     * which is built with this activity.
     */
    @Override
    public void onLoadError(String str) {
        super.onLoadError(str);
        setReloadListener(new BookDetailLoadCallback(BookDeatialActivity.this));
    }

    /**
     * Both branches build the same Intent with the "bookid" extra; the book id is the only extra,
     * so the time and gold fields stay null on the new screen.
     */
    public static void startA(Context con, String bookid) {
        Intent intent;
        if (con instanceof BaseMvpActivity) {
            BaseMvpActivity a = (BaseMvpActivity) con;
            intent = new Intent(a, BookDeatialActivity.class);
            intent.putExtra("bookid", bookid);
            a.startActivity(intent);
        } else {
            intent = new Intent(con, BookDeatialActivity.class);
            intent.putExtra("bookid", bookid);
            con.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_book_deatial_layout;
    }

    /**
     * LOCK_MODE_LOCK_CLOSED stops the user from swiping the table of contents open; openDrawer in
     * onClick can still open it from code. The list is empty at this point and is filled later by
     * showChapters.
     */
    public final void initDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCK_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
        readCataView.refreshItems(listadapter, bookid);
    }


    /**
     * The listener gets this activity so gesture handling can act on it; dispatchTouchEvent and
     * onTouchEvent feed events to the detector.
     */
    public final void initGestureDetector() {
        GestureListener listener = new GestureListener(this);
        mGestureDetector = new GestureDetector(this, listener);
    }


    /**
     * 分享按钮点击
     */
    public final void share() {
        // The share view is put inside a bottom dialog, and the click listener gets the dialog so
        // it can work with it after a share choice is made.
        NewShareView readShareView = new NewShareView(BookDeatialActivity.this);
        final ButtomDialogView buttomDialogView = new ButtomDialogView(BookDeatialActivity.this, readShareView);
        buttomDialogView.show();
        readShareView.setShareButtonClick(new ShareClickListener(BookDeatialActivity.this, buttomDialogView));
    }


    /**
     * Fixes the scroll view to the content height reported by DeviceMetrics and the full screen
     * width. It also sizes the top banner to a 360:202.5 ratio, so a 1080 px wide screen gives
     * 1080 / 360 * 202.5 = 607.5, cast to 607 px.
     */
    public final void adjustLayoutSizes() {
        RelativeLayout linearLayout = findViewById(R.id.bookdeatial_h_view);
        // measure(0, 0) passes UNSPECIFIED specs, so the header reports the size it wants
        // regardless of parent constraints.
        linearLayout.measure(0, 0);
        int th = linearLayout.getMeasuredHeight();
        int hT = DeviceMetrics.getInstance(this).getContentHeight(this);
        RelativeLayout.LayoutParams pam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pam.height = hT;
        pam.width = (int) DeviceMetrics.getInstance(this).screenWidth;
        scrollView.setLayoutParams(pam);
        LinearLayout.LayoutParams pam2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pam2.width = (int) (DeviceMetrics.getInstance(this).screenWidth);
        pam2.height = (int) (DeviceMetrics.getInstance(this).screenWidth / 360.0 * 202.5);
        topIvLay.setLayoutParams(pam2);
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the annotation and the version
     * check in initData.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void setScrollListener() {
        scrollView.setOnScrollChangeListener(new ScrollChangeListener(BookDeatialActivity.this));
    }

    /**
     * Recolors every themed view from pageStyle. Titles and numbers use the font color, secondary
     * labels and icons use the "other" color, and body and action texts use the detail font color.
     * It needs pageStyle and adapter to be set, so initData calls it only after both exist.
     */
    public final void applyPageStyle () {
        int color= pageStyle.getFontColor();
        int bookdeatialfontcolor = pageStyle.getBookdeatialfontcolor();
        nameTv.setTextColor(color);
        pingfenTv.setTextColor(color);
        mingciTv.setTextColor(color);
        liucunTv.setTextColor(color);
        looknumberTv.setTextColor(color);
        jianjieLay.setBackgroundColor(pageStyle.getProssBarColor());
        pingfenTv2.setTextColor(pageStyle.getOtherColor());
        mingciTv2.setTextColor(pageStyle.getOtherColor());
        liucunTv2.setTextColor(pageStyle.getOtherColor());
        looknumberTv2.setTextColor(pageStyle.getOtherColor());
        jianjieCardview.setCardBackgroundColor(pageStyle.getBgColor());
        xiangguanTv.setTextColor(color);
        starView.setStarColor(color,pageStyle.getOtherColor(),pageStyle.getOtherColor());
        adapter.setTextColors(pageStyle.getFontColor(),pageStyle.getOtherColor());
        backIv.setImageResource(pageStyle.getBookdeatialbackIv());
        xuview.setColor(pageStyle.getLineColor());
        bookDeatialLineView.setColor(pageStyle.getLineColor());
        weiquanTv.setTextColor(bookdeatialfontcolor);
        jianjieIv1.setColorFilter(pageStyle.getOtherColor());
        jianjieIv2.setColorFilter(pageStyle.getOtherColor());
        jianjieIv3.setColorFilter(pageStyle.getOtherColor());
        downIv.setColorFilter(pageStyle.getOtherColor());
        muluIv.setColorFilter(pageStyle.getOtherColor());
        shareIv.setColorFilter(pageStyle.getOtherColor());
        addbookIv.setColorFilter(pageStyle.getOtherColor());
        huaIv.setColorFilter(pageStyle.getOtherColor());
        authIv.setColorFilter(pageStyle.getFontColor());
        goldTv.setBackgroundColor(pageStyle.getProssBarColor());
        goldTv.setTextColor(bookdeatialfontcolor);
        lianzhaiTv.setTextColor(bookdeatialfontcolor);
        msgTv.setTextColor(bookdeatialfontcolor);
        desTv.setTextColor(bookdeatialfontcolor);
        downTv.setTextColor(bookdeatialfontcolor);
        shareTv.setTextColor(bookdeatialfontcolor);
        muluTv.setTextColor(bookdeatialfontcolor);
        authTv.setTextColor(bookdeatialfontcolor);
        goldTv.setTextColor(bookdeatialfontcolor);
        bgLay.setBackgroundColor(pageStyle.getBgColor());
    }
    /**
     * Index 1 only repaints the background; index 2 marks the book as shelved the same way
     * showBookDetail does; other indexes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(BookShelfEvent event) {
        if (null != event) {
            if(event.getIndex()==1){
                bgLay.setBackgroundColor(pageStyle.getBgColor());
            }else if(event.getIndex()==2){
                addbookTv.setText("已加入书架");
                addbookIv.setVisibility(View.GONE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            }
        }

    }
    /**
     * Closes the loading dialog opened by the add-to-shelf and intro clicks once the base class
     * has finished its own completion work.
     */
    @Override
    public void complete() {
        super.complete();
        dismissLoadDialog();
    }

    //MotionEvent类用来保存事件的各种状态：手势、轨迹球、屏幕的触屏等等
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //将事件传递给自定义的手势识别展示类
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Related books from the presenter replace the old list contents, then the adapter redraws all
     * items.
     */
    @Override
    public void showBookItems(ArrayList<BookItemBean> items){
        bookItemBeans.clear();
        bookItemBeans.addAll(items);
        adapter.notifyDataSetChanged();
    }


    /**
     * Back first closes the open table of contents; only when the drawer is closed does it leave
     * the screen.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            finish();
        }
    }

    /**
     * One handler serves every clickable view registered in initData, chosen by view id; text and
     * icon pairs share a branch so either one triggers the same action.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.book_deatial_return_iv) {
            finish();
        } else if (v.getId() == R.id.book_deatial_share_tv || v.getId() == R.id.book_deatial_share_iv) {
            share();
            StatEvents.report(14, bookid);
        } else if (v.getId() == R.id.bookdeatial_zuohua_lay) {
            // The current screen finishes before the reader opens, passing on the reward time and
            // coins.
            if (collBookBean != null) {
                finish();
                ReadActivity.startActivity(this, collBookBean, time, goldCoins);
            }
        } else if (R.id.book_deatial_addbook_tv == v.getId() || v.getId() == R.id.book_deatial_addbook_iv) {
            // The loading dialog is shown on both paths. The remote add is used only when the book
            // details have loaded and the book is not already on the shelf; otherwise addToShelf
            // runs.
            showLoadDialog("正在添加书架...");
            if (collBookBean != null && !BookShelfUtils.isInShelf(bookid)) {
                AddShelfUtils.add(BookDeatialActivity.this, bookid, "detail", new AddShelfCallback(BookDeatialActivity.this));
            } else {
                addToShelf();
            }
        } else if (v.getId() == R.id.book_deatial_down_tv || v.getId() == R.id.book_deatial_down_iv) {
            if (collBookBean != null) {
                // The button label doubles as the downloaded flag: initData and the download event
                // set the same text when the book is fully downloaded.
                if (downTv.getText().toString().equals("已下载")) {
                    BaseApplication.getInstance().showToast("请勿重复下载");
                } else {
                    // AppState.downloading is a shared flag, so while any download runs no second
                    // one can start from this screen.
                    if (AppState.downloading) {
                        BaseApplication.getInstance().showToast("正在下载书本，请稍后操作");
                    } else {
                        // The download service starts at once for VIP users, when
                        // AdUtils.canShowAd(5) is false, or when adStatus is 2. In every other
                        // case the ad dialog is shown, and its callback gets this activity.
                        if (LoginManager.isVip()) {
                            Intent intent = new Intent(BookDeatialActivity.this, DownBookSercive.class);
                            intent.putExtra("bookid", bookid);
                            startService(intent);
                            StatEvents.report(16, bookid, "0");
                        } else if (!AdUtils.canShowAd(5)) {
                            Intent intent = new Intent(BookDeatialActivity.this, DownBookSercive.class);
                            intent.putExtra("bookid", bookid);
                            startService(intent);
                            StatEvents.report(16, bookid, "0");
                        } else {
                            if (adStatus==2) {
                                Intent intent = new Intent(BookDeatialActivity.this, DownBookSercive.class);
                                intent.putExtra("bookid", bookid);
                                startService(intent);
                                StatEvents.report(16, bookid, "0");
                            } else {
                                GotoAdVideoDialog gotoAdVideoDialog = new GotoAdVideoDialog(BookDeatialActivity.this);
                                gotoAdVideoDialog.show();
                                gotoAdVideoDialog.setGotoAdCallBack(new GotoAdCallback(BookDeatialActivity.this));
                            }
                            // Reported for every non-VIP request on the ad-eligible path, whether
                            // the download started directly or the ad dialog was shown.
                            StatEvents.report(15, bookid, "0");
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.book_deatial_auth_tv) {
            AuthorActivity.invoke(BookDeatialActivity.this, bookid);
        } else if (v.getId() == R.id.book_deatial_mulu_tv || v.getId() == R.id.book_deatial_mulu_iv) {
            // Opens the drawer from code, which works even though initDrawer locked it closed for
            // swipes.
            drawerLayout.openDrawer(Gravity.START);
            StatEvents.reportEvent(7, "0");
        } else if(v.getId() == R.id.bookdeatial_pingfen_tv||v.getId() == R.id.bookdeatial_pingfen_lay){
            // The dialog stays up until the intro load finishes through BookIntroCallback.
            showLoadDialog("正在加载,请稍后...");
            BookIntroUtils.load(this, bookid, new BookIntroCallback(BookDeatialActivity.this));
            StatEvents.reportEvent(6, new String[]{bookid, "0", "book_intro"});
        } else if(v.getId() == R.id.bookdeatial_listen_bg||v.getId() == R.id.book_deatial_iv){
            // Both the listen badge and the cover image open the listening screen, but only after
            // book details have arrived.
            if(collBookBean!=null)
                 ListenBookActivity.invoke(BookDeatialActivity.this, collBookBean);
        }
    }


    @Override
    public void onDestroy() {
        // Balances the register call in initData. Registration happens before the empty-id early
        // return there, so unregistering is always matched.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Recomputes the remaining minutes each time the screen returns, since reading time may have
     * passed. For example, time "30" and TimeUtils.getCurrentSeconds() of 600 gives 30 - 600 / 60
     * = 20 minutes. time must be a decimal integer string, or parseInt throws
     * NumberFormatException.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (LoginManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(time))
                goldTv.setText("再读" + (Integer.parseInt(time) - TimeUtils.getCurrentSeconds() / 60L) + "分钟，可领" + goldCoins + "金币");
            // The coin bar shows only for a logged-in user with a reward time and when the stored
            // "jingpingmytag" setting is not 2.
            if (!TextUtils.isEmpty(time) && ConfigManager.getInstance().getInt("jingpingmytag") != 2)
                goldLay.setVisibility(View.VISIBLE);
            else
                goldLay.setVisibility(View.GONE);
        } else {
            goldTv.setText("登录赚金币");
            goldLay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // mGestureDetector is used only once initData has created it.
        if (mGestureDetector == null) {
            // Only touches that no child view consumed reach here.
            return super.onTouchEvent(event);
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Merges the fetched book with any local copy, then fills the header, stats, tags, shelf state
     * and banner. Most texts come from the fetched bean, while listen count, keep rate, score
     * stars and banner come from collBookBean, which may be the stored record.
     */
    @Override
    public void showBookDetail(CollBookBean books) {
        dismissLoading();
        if (books != null) {
            collBookBean = books;
            CollBookBean collBook = BookRepository.getInstance().getCollBook(bookid);
            // First visit: the fetched bean is given default reading-state values before saving,
            // and it is marked shelved only when the server reports is_bookrack as 1. read_words
            // is set to "0" when empty.
            if (collBook == null) {
                books.setShelfstate(0);
                books.setOpenread(3);
                books.setLastRead(System.currentTimeMillis());
                books.setHanveReadNumber("0");
                books.setLastChapter("1");
                if (books.getIs_bookrack() == 1)
                    books.setShelfstate(1);
                if (TextUtils.isEmpty(books.getRead_words()))
                    books.setRead_words("0");
                BookRepository.getInstance().saveNewCollBook(collBookBean);
            } else {
                // Known book: fields are merged between the fetched and stored beans, a user-book
                // row is created if missing, and the stored record becomes collBookBean so later
                // reads keep local reading progress.
                BookFieldCopier.copy(books, collBook);
                LogUtils.log("oollll====" + collBook.getName());

                if (BookRepository.getInstance().getUserBookBean(bookid) == null)
                    BookRepository.getInstance().saveUserBook(collBook, 0);
                BookRepository.getInstance().updateCollBook(collBook);
                collBookBean = collBook;
            }
            listennumTv.setText(" "+collBookBean.getListen_num());
            if (TextUtils.isEmpty(books.getRcm_lang())) {
                jianjieCardview.setVisibility(View.GONE);
            } else {
                jianjieCardview.setVisibility(View.VISIBLE);
                msgTv.setText("" + books.getRcm_lang());
            }
            nameTv.setText(books.getName());
            pingfenTv.setText(books.getScore());
            looknumberTv.setText(books.getLooking_num());
            // The rank row is hidden for "Top0", "0" or an empty rank. The rank name on the next
            // lines is still set even when its view is hidden.
            if ("Top0".equals(books.getRank())||"0".equals(books.getRank())||TextUtils.isEmpty(books.getRank())) {
                mingciTv.setVisibility(View.GONE);
                mingciTv2.setVisibility(View.GONE);
                mingciLay.setVisibility(View.GONE);
            } else {
                mingciTv.setText(books.getRank());
            }

            mingciTv2.setText(books.getRank_name());
            pingfenTv2.setText(books.getScore_name());

            liucunTv.setText("" + collBookBean.getKeep_rate());
            // Scores are on a ten-point scale and the stars on five, so "8.6" becomes a rating of
            // 4.3; an empty score shows no stars.
            if (TextUtils.isEmpty(collBookBean.getScore()))
                starView.setRating(0);
            else
            starView.setRating(Float.parseFloat(collBookBean.getScore()) / 2f);
            authTv.setText(books.getAuthor());
            lianzhaiTv.setText(books.getStatus_text() + " · 最新" + books.getLast_chapter_name());
            readCataView.setNameTxt(books.getName(), books.getStatus_text() + " · 共" + books.getChapter_count() + "章");
            // The number is a loader mode argument and is passed through as given.
            ImageLoader.load(2, BookDeatialActivity.this, books.getCover(), imageView);
            desTv.setText("简介：" + books.getIntro());

            // Tags are split on commas and empty or single-space parts are dropped, so "a,, ,b"
            // yields the tags a and b. With no tags the layout keeps whatever adapter it had.
            if (!TextUtils.isEmpty(books.getTags())) {
                String[] tag_result = books.getTags().split(",");
                List<String> tag_results = new ArrayList<>();
                for (int i = 0; i < tag_result.length; i++) {
                    if (!TextUtils.isEmpty(tag_result[i]) && !tag_result[i].equals(" "))
                        tag_results.add(tag_result[i]);
                }
                tagCloudLayout.setAdapter(new TagAdapter(BookDeatialActivity.this, tag_results));
            }
            // Both branches use the other color; only the text and icon visibility differ between
            // shelved and not shelved.
            if (BookShelfUtils.isInShelf(collBookBean.get_id())) {
                addbookTv.setText("已加入书架");
                addbookIv.setVisibility(View.GONE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            } else {
                addbookTv.setText("书架");
                addbookIv.setVisibility(View.VISIBLE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            }

        }
        // Without a top banner URL the small fallback image is shown instead of the banner frame.
        if(TextUtils.isEmpty(collBookBean.getTop_banner())){
            topIvLay.setVisibility(View.GONE);
            topIv2.setVisibility(View.VISIBLE);
        }else {
            topIvLay.setVisibility(View.VISIBLE);
            topIv2.setVisibility(View.GONE);
            ImageLoader.load(5, BookDeatialActivity.this, collBookBean.getTop_banner(), topIv);
        }

    }

    /**
     * Refills the shared chapter list, refreshes the drawer, then scrolls the drawer to the
     * last-read chapter. The saved index must satisfy 0 < index < size, so index 0 or an index
     * past the end leaves the scroll position alone. If collBookBean is still null, the exception
     * is caught and printed.
     */
    @Override
    public void showChapters(ArrayList<TxtChapter> lists) {
        listadapter.clear();
        listadapter.addAll(lists);
        readCataView.refreshItems(listadapter, bookid);
        try {
            int nn= collBookBean.getRead_chapter();
            if(nn>0&&nn<listadapter.size())
            readCataView.scrollPosi(listadapter.get(collBookBean.getRead_chapter()).getChapter_num());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The order matters: views are bound before any use, pageStyle is set before applyPageStyle
     * and the presenter callbacks need it, and EventBus is registered before any events are
     * awaited.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ActivityBinder.bind(this);
        pageStyle=PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        EventBus.getDefault().register(this);
        bookid = getIntent().getStringExtra("bookid");
        StatEvents.reportEnter(this, bookid);
        time = getIntent().getStringExtra("time");
        goldCoins = getIntent().getStringExtra("gold");
        // With no book id the method stops after the toast, so no views are wired, no data is
        // requested and adapter and the gesture detector stay null.
        if (TextUtils.isEmpty(bookid)) {
            BaseApplication.getInstance().showToast("找不到该书");
            return;
        }
        initThreeLogin();
        // From Lollipop on, the status bar becomes transparent and the layout extends under it; on
        // KitKat a translucent status bar flag is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        TimeUtils.getInstance().start();

        // The related-books list scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookDeatialActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BookDetailAdapter(BookDeatialActivity.this, bookItemBeans);
        recyclerView.setAdapter(adapter);
        backIv.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        downTv.setOnClickListener(this);
        downIv.setOnClickListener(this);
        muluTv.setOnClickListener(this);
        muluIv.setOnClickListener(this);
        addbookTv.setOnClickListener(this);
        zuohuaLay.setOnClickListener(this);
        goldTv.setOnClickListener(this);
        authTv.setOnClickListener(this);
        addbookIv.setOnClickListener(this);
        imageView.setOnClickListener(this);
        listenbuBg.setOnClickListener(this);
        pingfenLay.setOnClickListener(this);
        // mutate() gives this view its own copy of the background, so setting alpha 150 of 255
        // does not change other views that share the drawable.
        listenbuBg.getBackground().mutate().setAlpha(150);
        // Same countdown as onResume, but a logged-out user sees the login prompt only when a
        // reward time was passed; the bar's visibility is decided later in onResume.
        if (LoginManager.getInstance().isLogin()) {
            if (!TextUtils.isEmpty(time))
                goldTv.setText("再读" + (Integer.parseInt(time) - TimeUtils.getCurrentSeconds() / 60L) + "分钟，可领" + goldCoins + "金币");
        } else {
            if (!TextUtils.isEmpty(time))
                goldTv.setText("登录赚金币");
        }
        adjustLayoutSizes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setScrollListener();
        }
        initDrawer();
        initViews();
        // Detail and related-book requests go out here, and their results arrive through
        // showBookDetail and showBookItems.
        getPresenter().getBookDeatial(bookid);
        initGestureDetector();
        // A stored download task in state 2 matches the finished state of DownloadEvent, so the
        // label shows the book as already downloaded.
        if(BookRepository.getInstance().getBookDownTask(bookid)!=null&&BookRepository.getInstance().getBookDownTask(bookid).getDownState()==2){
            downTv.setText("已下载");
        }
        readCataView.setCataCallback(new ReadCataCallback(BookDeatialActivity.this));
        getPresenter().searchOther(bookid);
        TextStyler.apply(BookDeatialActivity.this,pingfenTv);
        TextStyler.apply(BookDeatialActivity.this,mingciTv);
        TextStyler.apply(BookDeatialActivity.this,looknumberTv);
        applyPageStyle();
        recyclerView.setOnTouchListener(new RecyclerTouchListener(BookDeatialActivity.this));

    }

    /**
     * Ignores events for other books. State 1 shows the formatted progress percentage, 2 shows
     * done, and any other state shows failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(DownloadEvent downloadEvent) {
        if (null != downloadEvent&&bookid != null&&bookid.equals(downloadEvent.getBookId())) {
            if (downloadEvent.getState() == 1) {
                downTv.setText("下载" + FormatUtils.formatProgress(downloadEvent.getProgress()) + "%");
            } else if(downloadEvent.getState()==2){
                downTv.setText("已下载");
            }else {
                downTv.setText("下载失败");
            }
        }
    }

    /**
     * con must be a BaseMvpActivity; the cast throws ClassCastException otherwise. This variant
     * also passes the reward time and coin amount that initData reads.
     */
    public static void startA(Context con, String bookid, String time, String gold) {
        BaseMvpActivity a = (BaseMvpActivity) con;
        Intent intent = new Intent(a, BookDeatialActivity.class);
        intent.putExtra("bookid", bookid);
        intent.putExtra("time", time);
        intent.putExtra("gold", gold);
        a.startActivity(intent);
    }




}
