/*
 * Shows one book's detail screen. It reads a book id and config from the launching intent, asks
 * BookInfoManager for the book with this activity as callback, and fills the header, stats, tags,
 * catalog drawer and shelf state from the returned CollBookBean. The read, listen, shelf, download
 * and share actions wait until that bean is stored in collBook. A left fling, the read button or a
 * catalog tap finishes this screen and opens ReadActivity; a volatile flag holds the fling back
 * while the horizontal recommendation list is dragged. Colors come from the saved PageStyle, and
 * EventBus events update the background, shelf label and download text.
 */
package com.pelsavo.novel.ui.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.renlemex.base.activity.BaseMvpActivity;
import com.renlemex.base.factory.CreatePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.BookDeatialLineView;
import com.pelsavo.novel.customview.book.NetWorkErrorView;
import com.pelsavo.novel.customview.book.XuLineView;
import com.pelsavo.novel.customview.book.ratingstar.RatingStarView;
import com.pelsavo.novel.customview.book.read.ReadCataView;
import com.pelsavo.novel.customview.common.NewShareView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.pagereader.view.TxtChapter;
import com.pelsavo.novel.precenter.book.BookDeatialPrecenter;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.book.BookInfoManager;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.download.DownBookHelper;
import com.pelsavo.novel.utils.http.HttpCheckUtils;
import com.pelsavo.novel.utils.other.NumberUtils;
import com.pelsavo.novel.utils.other.TypefaceUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import sdk.share.ShareLoginManager;
import app.util.DeviceInfoUtils;
import app.share.AdStatistics;
import app.sign.SelrifenManager;
import com.pelsavo.novel.adapter.book.RelatedRecommendItemAdapter;
import module.novel.app.event.BookListEvent;
import lib.reader.app.event.BookShelfEvent;
import lib.reader.app.event.download.DownloadStateEvent;
import reader.mvp.contract.BookListView;
import util.bus.SmEventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍详情页
 */
@CreatePresenter(BookDeatialPrecenter.class)
@Route(path = "/novel/book_details")
public class BookDetailsActivity extends BaseAppActivity<BookListView, BookDeatialPrecenter> implements View.OnClickListener, BookListView, BookInfoManager.OnLoadCallBack {

    @BindView(R.id.book_deatial_return_iv)
    public ImageView backIv;
    @BindView(R.id.book_deatial_iv)
    public ImageView imageView;
    @BindView(R.id.bookdeatial_pingfen_tv2)
    public TextView pingfenTv2;
    @BindView(R.id.bookdeatial_xiangguam_tv)
    public TextView xiangguanTv;
    @BindView(R.id.book_deatial_liucun_tv2)
    public TextView liucunTv2;
    @BindView(R.id.book_deatial_mingci_tv2)
    public TextView mingciTv2;
    @BindView(R.id.bookdeatial_jianjie_iv1)
    public ImageView jianjieIv1;
    @BindView(R.id.book_deatial_looknumber_tv2)
    public TextView looknumberTv2;
    @BindView(R.id.bookdeatial_jianjie_iv2)
    public ImageView jianjieIv2;
    @BindView(R.id.bookdeatial_jianjie_iv3)
    public ImageView jianjieIv3;
    @BindView(R.id.book_deatial_down_iv)
    public ImageView downIv;
    @BindView(R.id.book_deatial_mulu_iv)
    public ImageView muluIv;
    @BindView(R.id.book_deatial_share_iv)
    public ImageView shareIv;
    @BindView(R.id.book_deatial_addbook_iv)
    public ImageView addbookIv;
    @BindView(R.id.bookdeatial_jianjie_lay2)
    public LinearLayout jianjieLay;
    @BindView(R.id.bookdeatial_jianjie_lay)
    public CardView jianjieCardview;
    @BindView(R.id.book_deatial_auth_tv)
    public TextView authTv;
    @BindView(R.id.book_deatial_auth_iv)
    public ImageView authIv;
    @BindView(R.id.bookdeatial_listen_tv)
    public TextView listennumTv;
    @BindView(R.id.book_deatial_msg_tv)
    public TextView msgTv;
    @BindView(R.id.book_deatial_taglay)
    public TagFlowLayout tagCloudLayout;
    @BindView(R.id.bookdeatial_gold_lay)
    public RelativeLayout goldLay;
    @BindView(R.id.bookdeatial_gold_tv)
    public TextView goldTv;

    @BindView(R.id.book_deatial_huaxia_iv)
    public ImageView huaIv;
    @BindView(R.id.bookdeatial_zuohua_lay)
    public ImageView zuohuaLay;

    @BindView(R.id.bookdeatial_line)
    public BookDeatialLineView bookDeatialLineView;
    @BindView(R.id.bookdeatial_weiquan_tv)
    public TextView weiquanTv;

    @BindView(R.id.ratingStarView)
    public RatingStarView starView;

    @BindView(R.id.boodeatial_xuline_view)
    public XuLineView xuview;

    @BindView(R.id.book_deatial_revyvleview)
    public RecyclerView recyclerView;
    /**
     * Adapter over recommendList; it is created in initData before applyTheme, which calls
     * setColor on it.
     */
    public RelatedRecommendItemAdapter bookListAdapter;
    @BindView(R.id.read_cata_view1)
    public ReadCataView readCataView;

    @BindView(R.id.bookdeatial_dl_slide)
    public DrawerLayout drawerLayout;

    @BindView(R.id.book_deatial_newtxt_tv)
    public TextView lianzhaiTv;

    @BindView(R.id.bookdeatial_bg_layout)
    public RelativeLayout bgLay;

    @BindView(R.id.bookdeatial_pingfen_tv)
    public TextView pingfenTv;
    @BindView(R.id.book_deatial_liucun_tv)
    public TextView liucunTv;
    @BindView(R.id.book_deatial_looknumber_tv)
    public TextView looknumberTv;

    @BindView(R.id.book_deatial_mingci_tv)
    public TextView mingciTv;
    @BindView(R.id.bookdeatial_mingci_lay)
    public LinearLayout mingciLay;
    @BindView(R.id.bookdeatial_listen_bg)
    public RelativeLayout listenbuBg;
    @BindView(R.id.book_deatial_name_tv)
    public TextView nameTv;
    @BindView(R.id.book_deatial_des_tv)
    public TextView desTv;
    @BindView(R.id.book_deatial_down_tv)
    public TextView downTv;
    @BindView(R.id.book_deatial_share_tv)
    public TextView shareTv;
    @BindView(R.id.book_deatial_mulu_tv)
    public TextView muluTv;
    @BindView(R.id.book_deatial_addbook_tv)
    public TextView addbookTv;

    @BindView(R.id.bookdeatial_top_iv_lay)
    public FrameLayout topIvLay;
    @BindView(R.id.bookdeatial_top_iv)
    public ImageView topIv;
    @BindView(R.id.bookdeatial_top_iv2)
    public ImageView topIv2;
    @BindView(R.id.bookdeatial_pingfen_lay)
    public LinearLayout pingfenLay;

    @BindView(R.id.book_deatial_scrollview1)
    public NestedScrollView scrollView;


    /**
     * Resolved once in initData from the saved page style index; applyTheme, the shelf label
     * updates and the tag views all read their colors from it.
     */
    public PageStyle pageStyle;
    //--------
    public List<TxtChapter> chapters = new ArrayList<>();

    /**
     * Backing list owned by this activity and shared with bookListAdapter; showBooks refills it in
     * place so the adapter keeps the same reference.
     */
    public ArrayList<BookItemBean> recommendList = new ArrayList<BookItemBean>();

    /**
     * Null until onLoadedInfo or onUpdateInfo stores the loaded book; every action that reads book
     * data checks it first, except the catalog item callback.
     */
    public CollBookBean collBook;
    public String bookId;
    /**
     * Optional "json" intent extra; when non-empty it is parsed into bookConfig and replaces the
     * separate bookid/configbean extras.
     */
    public String json = "";
    public BookConfig bookConfig;
    /**
     * Coin amount shown in the timed-task label; used only as text, never parsed.
     */
    public String gold = "";
    /**
     * Task length as a numeric string; initData and onResume pass it to Integer.parseInt, and an
     * empty value hides the task layout in onResume.
     */
    public String taskTime;

    /**
     * Does nothing until the book has loaded; it passes the loaded bean's own id rather than the
     * bookId field.
     */
    public void startListenBook(View v) {
        if (collBook != null)
            ListenBookActivity.invoke(this, collBook.get_id());

    }

    /**
     * Both branches put the same "bookid" and "configbean" extras that initData reads back; the
     * config travels as a Serializable extra, so BookConfig must stay Serializable.
     */
    public static void startA(Context context, String bookId, BookConfig bookConfig) {
        if (context instanceof BaseMvpActivity) {
            BaseMvpActivity baseMvpActivity = (BaseMvpActivity) context;
            Intent intent = new Intent(baseMvpActivity, BookDetailsActivity.class);
            intent.putExtra("bookid", bookId);
            intent.putExtra("configbean", bookConfig);
            baseMvpActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BookDetailsActivity.class);
            intent.putExtra("bookid", bookId);
            intent.putExtra("configbean", bookConfig);
            context.startActivity(intent);
        }
    }


    /**
     * Stays null until initGestureDetector runs near the end of initData; dispatchTouchEvent and
     * onTouchEvent both guard against that.
     */
    public GestureDetector gestureDetector;

    /**
     * Order matters here: the intent is resolved and validated before any view is touched, the
     * adapter exists before applyTheme colors it, and the loading view is shown just before the
     * book info request whose callbacks hide it again.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        SmEventBusUtils.register(this);
        ShareLoginManager.getInstance().initSdks(BookDetailsActivity.this);
        pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        json = getIntent().getStringExtra("json");
        if (TextUtils.isEmpty(json)) {
            bookId = getIntent().getStringExtra("bookid");
            bookConfig = (BookConfig) getIntent().getSerializableExtra("configbean");
        } else {
            Gson gson = new Gson();
            bookConfig = gson.fromJson(json, BookConfig.class);
            if (bookConfig != null) {
                bookId = bookConfig.getBookId();
            }
        }
        SmLog.info("===a==" + json);

        // A missing config ends the screen at once, so nothing below ever sees a null bookConfig.
        if (bookConfig == null) {
            MyApplication.getInstance().showToast("书本信息获取失败");
            finish();
            return;
        }
        AppEventHttpUtils.openBook(BookDetailsActivity.this, bookId);
        taskTime = bookConfig.getTasktime();
        gold = bookConfig.getGold();
        // An empty id shows a toast and returns without finishing, so none of the view setup or
        // loading below runs.
        if (TextUtils.isEmpty(bookId)) {
            MyApplication.getInstance().showToast("找不到该书");
            return;
        }

        // On API 21 and up the status bar becomes transparent and content lays out behind it; on
        // 19 and 20 only the translucent status flag is available.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //防止系统栏隐藏时内容区域大小发生变化
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//通知栏透明
        }

        BookTimeSaveUtils.getInstance().checkDay();
        // Horizontal list for related recommendations; its touch listener at the end of initData
        // coordinates with the fling-to-read gesture.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BookDetailsActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        bookListAdapter = new RelatedRecommendItemAdapter(this, recommendList);
        recyclerView.setAdapter(bookListAdapter);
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

        // mutate() gives this view its own drawable state, so the alpha of 150 out of 255 does not
        // leak to other views sharing the same background drawable.
        listenbuBg.getBackground().mutate().setAlpha(150);

        // Remaining minutes are taskTime minus getJingpinTime() / 60 using integer division; for
        // example taskTime "30" and 610 gives 30 - 10 = 20, shown as 再读20分钟.
        if (UserInfoHelper.getInstance().isLogin(BookDetailsActivity.this)) {//登录才显示限时任务
            if (!TextUtils.isEmpty(taskTime))
                goldTv.setText("再读" + (Integer.parseInt(taskTime) - BookTimeSaveUtils.getInstance().getJingpinTime() / 60) + "分钟，可领" + gold + "金币");
        } else {
            if (!TextUtils.isEmpty(taskTime))
                goldTv.setText("登录赚金币");
        }

        adjustLayoutSizes();
        // 仅当API >= 23 时设置OnScrollChangeListener。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener only exists from API 23, so older devices skip the
            // header fade.
            initScrollListener();
        }

        // Runs before the book loads, so the catalog first shows the still-empty chapter list;
        // refreshChapters fills it later.
        initCataView();
        showLoading();
        // This activity is the callback, so the result arrives through onLoadedInfo, onUpdateInfo
        // or onLoadedInfoFail.
        BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_DETAIL, bookId, BookDetailsActivity.this);

        initGestureDetector();
        {//如果下载完成
            // The 已下载 text set here is the same string onClick compares against to refuse a second
            // download.
            if (BookRepository.getInstance().getBookDownTask(bookId) != null && BookRepository.getInstance().getBookDownTask(bookId).getDownState() == 2) {
                downTv.setText("已下载");
            }
        }


        // A catalog tap stores the tapped position as the chapter to read, then finishes this
        // screen before opening the reader with the updated bean.
        readCataView.setCataCallback(new ReadCataView.ReadCataCallback() {
            @Override
            public void itemClick(int position) {
                collBook.setRead_chapter(position);
                finish();
                ReadActivity.startActivity(BookDetailsActivity.this, collBook, bookConfig);
            }

            @Override
            public void saveCall(int position) {
            }
        });

        // The presenter searches related books for this id; showBooks is the view method that
        // fills the recommendation list.
        getPresenter().searchOther(bookId);
        TypefaceUtils.setTextTtf(this, pingfenTv);
        TypefaceUtils.setTextTtf(this, mingciTv);
        // Must come after the adapter is created because applyTheme colors it.
        applyTheme();

        // Down and move events clear readEnabled so a horizontal drag on the list is not taken as
        // a fling to the reader; on up, a background thread sets it back after 200 ms. Returning
        // false leaves normal list scrolling untouched.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    readEnabled = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    readEnabled = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(200);
                                readEnabled = true;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();

                }
                return false;
            }
        });
    }

    /**
     * Uses two text colors: the style's font color for the title and numbers, and its detail font
     * color for body text and action labels. The other color tints secondary labels and icons.
     */
    public final void applyTheme() {

        int fontColor = pageStyle.getFontColor();
        int bookdeatialfontcolor = pageStyle.getBookdeatialfontcolor();
        nameTv.setTextColor(fontColor);
        pingfenTv.setTextColor(fontColor);
        mingciTv.setTextColor(fontColor);
        liucunTv.setTextColor(fontColor);
        looknumberTv.setTextColor(fontColor);
        jianjieLay.setBackgroundColor(pageStyle.getProssBarColor());

        pingfenTv2.setTextColor(pageStyle.getOtherColor());
        mingciTv2.setTextColor(pageStyle.getOtherColor());
        liucunTv2.setTextColor(pageStyle.getOtherColor());
        looknumberTv2.setTextColor(pageStyle.getOtherColor());
        jianjieCardview.setCardBackgroundColor(pageStyle.getBgColor());
        xiangguanTv.setTextColor(fontColor);
        starView.setStarColor(fontColor, pageStyle.getOtherColor(), pageStyle.getOtherColor());
        bookListAdapter.setColor(pageStyle.getFontColor(), pageStyle.getOtherColor());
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

        //没配置第三方就不显示分享按钮
        if (TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppId(BookDetailsActivity.this)) || TextUtils.isEmpty(QqjInitInfoHelper.getInstance().getWxAppSecret(BookDetailsActivity.this))) {
            shareIv.setVisibility(View.GONE);
            shareTv.setVisibility(View.GONE);
        }
        bgLay.setBackgroundColor(pageStyle.getBgColor());
    }

    /**
     * Static accessors over this activity's fields, used by the anonymous listeners below in place
     * of direct field reads.
     */
    public static CollBookBean getCollBook(BookDetailsActivity bookDetailsActivity) {
        return bookDetailsActivity.collBook;
    }

    public static BookConfig getBookConfig(BookDetailsActivity bookDetailsActivity) {
        return bookDetailsActivity.bookConfig;
    }

    public static boolean isReadEnabled(BookDetailsActivity bookDetailsActivity) {
        return bookDetailsActivity.readEnabled;
    }

    /**
     * Returns the value just written, not the previous one.
     */
    public static boolean setReadEnabled(BookDetailsActivity bookDetailsActivity, boolean readEnabled) {
        bookDetailsActivity.readEnabled = readEnabled;
        return bookDetailsActivity.readEnabled;
    }

    public static String getBookId(BookDetailsActivity bookDetailsActivity) {
        return bookDetailsActivity.bookId;
    }

    public static PageStyle getPageStyle(BookDetailsActivity bookDetailsActivity) {
        return bookDetailsActivity.pageStyle;
    }

    /**
     * Written from the short-lived thread in the recommendation list's touch listener and read on
     * the UI thread in onFling, so volatile is needed to make the reset visible.
     */
    public volatile boolean readEnabled = true;

    /**
     * Locked closed so the drawer cannot be swiped open; the catalog buttons still open it with
     * openDrawer, which the lock mode does not block.
     */
    public final void initCataView() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
        readCataView.refreshItems(chapters, bookId);
    }

    /**
     * Back first closes an open catalog drawer and only finishes the screen when the drawer is
     * already closed.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else
            finish();
    }

    /**
     * Both header backgrounds fade as the page scrolls: alpha is 255 - scrollY up to 255 px and 0
     * beyond, so a scrollY of 100 gives 155.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initScrollListener() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 255) {
                    huaIv.getBackground().mutate().setAlpha(0);
                    zuohuaLay.getBackground().mutate().setAlpha(0);
                } else {
                    huaIv.getBackground().mutate().setAlpha(255 - (int) scrollY);
                    zuohuaLay.getBackground().mutate().setAlpha(255 - (int) scrollY);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_deatial_layout;
    }

    @Override
    public Class getActivityClass() {
        return BookDetailsActivity.class;
    }

    /**
     * Also hides the loading view that initData or the retry handler showed.
     */
    @Override
    public void complete() {
        super.complete();
        hideLoading();
    }

    /**
     * The scroll view is sized to the full activity height and the screen width. The banner frame
     * keeps a 360:202.5 ratio, so a 1080 px wide screen gives 1080 / 360 * 202.5 = 607.5, cast to
     * 607.
     */
    public final void adjustLayoutSizes() {
        RelativeLayout headerLayout = findViewById(R.id.bookdeatial_h_view);
        headerLayout.measure(0, 0);
        int height = headerLayout.getMeasuredHeight();
        height = UIUtils.getInstance(this).getFullActivityHeight(this);

        RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scrollViewParams.height = height;
        scrollViewParams.width = (int) UIUtils.getInstance(this).displayMetricsWidth;
        scrollView.setLayoutParams(scrollViewParams);
        LinearLayout.LayoutParams topIvLayParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topIvLayParams.width = (int) UIUtils.getInstance(this).displayMetricsWidth;
        topIvLayParams.height = (int) ((UIUtils.getInstance(this).displayMetricsWidth / 360.0) * 202.5);
        topIvLay.setLayoutParams(topIvLayParams);
    }

    /**
     * Results are forwarded to ShareLoginManager so share and login flows started from this screen
     * receive their callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SmLog.info("aaaa====requestCode=" + requestCode + "==resultCode" + resultCode);
        ShareLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles clicks by view id; each text label and its icon share one branch so both behave the
     * same.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.book_deatial_return_iv) {
            finish();
        } else if (v.getId() == R.id.book_deatial_share_tv || v.getId() == R.id.book_deatial_share_iv) {
            share();
            AppEventHttpUtils.eventShelf(14, bookId);
        } else if (v.getId() == R.id.bookdeatial_zuohua_lay) {
            if (collBook != null) {
                finish();
                ReadActivity.startActivity(BookDetailsActivity.this, collBook, bookConfig);
            }
        } else if (R.id.book_deatial_addbook_tv == v.getId() || v.getId() == R.id.book_deatial_addbook_iv) {

            // The dialog is shown before the checks, so the else branch must dismiss it when the
            // book has not loaded or is already on the shelf.
            showLoadDialog(getString(R.string.book_shelf_adding));
            if (collBook != null && !BookShelfSaveUtils.isAddShelf(bookId))
                SystemHttpUtils.addBookShelf(BookDetailsActivity.this, bookId, "detail", new SystemHttpUtils.AddBookCallBack() {
                    @Override
                    public void call(int state) {
                        dismissLoadDialog();
                        // Only state 1 saves the book locally, switches the label to the added
                        // style and posts BookListEvent(1); any other state just closes the
                        // dialog.
                        if (state == 1) {
                            if (BookRepository.getInstance().saveUserBook(collBook, 1)) {
                                MyApplication.getInstance().showToast(getString(R.string.book_shelf_add_succ));
                                addbookTv.setText(BookDetailsActivity.this.getString(R.string.book_shelf_added2));
                                addbookIv.setVisibility(View.GONE);
                                addbookTv.setTextColor(BookDetailsActivity.getPageStyle(BookDetailsActivity.this).getOtherColor());
                                EventBus.getDefault().post(new BookListEvent(1));
                            }
                        }
                    }
                });
            else
                dismissLoadDialog();


        } else if (v.getId() == R.id.book_deatial_down_tv || v.getId() == R.id.book_deatial_down_iv) {
            if (collBook != null) {
                // Duplicate detection relies on the label text, which initData and the download
                // state event set to 已下载.
                if (downTv.getText().toString().equals("已下载")) {
                    MyApplication.getInstance().showToast("请勿重复下载");
                    return;
                }
                AppEventHttpUtils.eventShelf(15, bookId, "0");
                DownBookHelper.getInstance().downBook(BookDetailsActivity.this, bookId);
            }
        } else if (v.getId() == R.id.book_deatial_auth_tv) {
            AuthorActivity.invoke(BookDetailsActivity.this, bookId);
        } else if (v.getId() == R.id.book_deatial_mulu_tv || v.getId() == R.id.book_deatial_mulu_iv) {
            // Works even though initCataView locked the drawer closed, because the lock only
            // blocks user swipes.
            drawerLayout.openDrawer(Gravity.START);
            AppEventHttpUtils.event(7, "0");
        } else if (v.getId() == R.id.bookdeatial_pingfen_tv || v.getId() == R.id.bookdeatial_pingfen_lay) {
            // The loading dialog is dismissed in the callback whatever state comes back.
            showLoadDialog("正在加载,请稍后...");
            HttpCheckUtils.isPingBook(BookDetailsActivity.this, bookId, new HttpCheckUtils.HttpCheckCallBack() {
                @Override
                public void httpcallback(int state) {
                    dismissLoadDialog();
                }
            });
            AppEventHttpUtils.event(6, bookId, "0", "book_intro");
        } else if (v.getId() == R.id.bookdeatial_listen_bg || v.getId() == R.id.book_deatial_iv) {
            startListenBook(v);
        }
    }

    /**
     * Every touch is fed to the gesture detector before normal dispatch, so a fling over the
     * scroll view or other children still reaches onFling; its result is ignored so children keep
     * getting events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Recomputes the task label each time the screen returns, using the current getJingpinTime
     * value. The task layout is shown only when logged in, taskTime is non-empty and the task is
     * not already finished.
     */
    @Override
    public void onResume() {
        super.onResume();
        SelrifenManager.getInstance().showSelrifen(BookDetailsActivity.this, "read_detail");
        if (UserInfoHelper.getInstance().isLogin(BookDetailsActivity.this)) {
            DownBookHelper.getInstance().checkGotoDownLoadBook(BookDetailsActivity.this, bookId);

            if (!TextUtils.isEmpty(taskTime))
                goldTv.setText("再读" + (Integer.parseInt(taskTime) - BookTimeSaveUtils.getInstance().getJingpinTime() / 60) + "分钟，可领" + gold + "金币");
            if (TextUtils.isEmpty(taskTime) || StateHelper.isFinishBoutiqueBookTask(BookDetailsActivity.this)) {
                goldLay.setVisibility(View.GONE);
            } else
                goldLay.setVisibility(View.VISIBLE);
        } else {
            goldTv.setText("登录赚金币");
            goldLay.setVisibility(View.GONE);
        }

    }

    /**
     * A fling counts as a left swipe when the start x minus the end x exceeds 200 px, for example
     * 800 to 500 gives 300. It opens the reader only when the book has loaded and readEnabled is
     * set, and it returns true for a qualifying swipe even when it does not open.
     */
    public final void initGestureDetector() {
        GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // Either event can be null here, so both are checked before their coordinates are
                // read.
                if (e1 == null || e2 == null) return false;
                if (e1.getX() - e2.getX() > 200) {
                    //进入阅读
                    if (getCollBook(BookDetailsActivity.this) != null && isReadEnabled(BookDetailsActivity.this)) {
                        finish();
                        ReadActivity.startActivity(BookDetailsActivity.this, getCollBook(BookDetailsActivity.this), getBookConfig(BookDetailsActivity.this));
                    }
                    return true;
                }
                return false;
            }
        };
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    /**
     * Unregisters from the default EventBus and clears the catalog view, which may already be null
     * here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (readCataView != null)
            readCataView.clear();
    }

    /**
     * Touches that reach the activity itself go to the gesture detector once it exists.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null)
            return super.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The chapter list parameter is not used; refreshChapters reads the chapters from
     * BookInfoManager instead.
     */
    @Override
    public void onLoadedInfo(CollBookBean bookBean, ArrayList<BookChapterBean> bookChapterBeans) {
        complete();
        collBook = bookBean;
        refreshBookInfo();
        refreshChapters();
    }

    /**
     * Handles the update callback exactly like the first load: it stores the new bean and redraws
     * the info and the chapters.
     */
    @Override
    public void onUpdateInfo(CollBookBean bookBean, ArrayList<BookChapterBean> bookChapterBeans) {
        complete();
        collBook = bookBean;
        refreshBookInfo();
        refreshChapters();
    }

    /**
     * The error view's retry shows the loading view again and repeats the same request initData
     * made, with this activity as callback.
     */
    @Override
    public void onLoadedInfoFail() {
        complete();
        setErrorView(new NetWorkErrorView(BookDetailsActivity.this), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                BookInfoManager.getInstance().loadBookInfo(BookInfoManager.BOOK_DETAIL, bookId, BookDetailsActivity.this);
            }
        });
    }

    /**
     * Removes any error view first, so a successful retry clears the failure screen before the
     * info is drawn.
     */
    public void refreshBookInfo() {
        removeErrorView();

        if (collBook != null) {
            listennumTv.setText(" " + collBook.getListen_num());
            if (!TextUtils.isEmpty(collBook.getRcm_lang())) {
                jianjieCardview.setVisibility(View.VISIBLE);
                msgTv.setText("" + collBook.getRcm_lang());
            } else {
                jianjieCardview.setVisibility(View.GONE);
            }

            nameTv.setText(collBook.getName());
            pingfenTv.setText(collBook.getScore());
            looknumberTv.setText(collBook.getLooking_num());
            // The rank row is hidden when the rank is "Top0", "0" or empty.
            if (!"Top0".equals(collBook.getRank()) && !"0".equals(collBook.getRank()) && !TextUtils.isEmpty(collBook.getRank())) {
                mingciTv.setText(collBook.getRank());
            } else {
                mingciTv.setVisibility(View.GONE);
                mingciTv2.setVisibility(View.GONE);
                mingciLay.setVisibility(View.GONE);
            }
            mingciTv2.setText(collBook.getRank_name());
            pingfenTv2.setText(collBook.getScore_name());
            liucunTv.setText(collBook.getKeep_rate() + "");
            // The score string is halved for the star view, so "8.6" gives 4.3 stars; an empty
            // score gives 0.
            if (TextUtils.isEmpty(collBook.getScore())) {
                starView.setRating(0);
            } else {
                starView.setRating(Float.parseFloat(collBook.getScore()) / 2f);
            }
            authTv.setText(collBook.getAuthor());
            lianzhaiTv.setText( collBook.getStatus_text() + " · 最新" + collBook.getLast_chapter_name());
            readCataView.setNameTxt(collBook.getName(), collBook.getStatus_text() + " · 共" + collBook.getChapter_count() + "章");
            if (bookConfig != null) {
                readCataView.setTypetag(bookConfig.getType());
            }
            ComImageLoadUtils.loadRoundImage(BookDetailsActivity.this, collBook.getCover(), imageView, 2);
            desTv.setText("简介：" + collBook.getIntro());
            // Tags come as a comma-separated string; empty entries and a single-space entry are
            // dropped, so "a,,b, " gives a and b.
            if (!TextUtils.isEmpty(collBook.getTags())) {
                String[] tags = collBook.getTags().split(",");
                List<String> tagList = new ArrayList<>();
                for (int i = 0; i < tags.length; i++) {
                    if (!TextUtils.isEmpty(tags[i]) && !tags[i].equals(" "))
                        tagList.add(tags[i]);
                }
                tagCloudLayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View hotkeyView = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.book_deatial_tag_tv_layout, parent, false);
                        TextView content = (TextView) hotkeyView.findViewById(R.id.bookdeatial_tag_tv);
                        CardView cardview = hotkeyView.findViewById(R.id.hhuwyy_cardview);
                        cardview.setCardBackgroundColor(BookDetailsActivity.getPageStyle(BookDetailsActivity.this).getBgColor());
                        content.setTextColor(BookDetailsActivity.getPageStyle(BookDetailsActivity.this).getOtherColor());
                        content.setBackgroundColor(BookDetailsActivity.getPageStyle(BookDetailsActivity.this).getProssBarColor());
                        content.setText(s);
                        return hotkeyView;
                    }
                });
            }
            // The shelf label is based on the loaded bean's id; both branches keep the same text
            // color and differ in text and icon visibility.
            if (BookShelfSaveUtils.isAddShelf(collBook.get_id())) {
                addbookTv.setText(getString(R.string.book_shelf_added2));
                addbookIv.setVisibility(View.GONE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            } else {
                addbookTv.setText(getString(R.string.book_shelf));
                addbookIv.setVisibility(View.VISIBLE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            }
        }
        if (collBook == null) {
            return;
        }
        // Without a top banner URL the banner frame is hidden and the second top image shows
        // instead.
        if (TextUtils.isEmpty(collBook.getTop_banner())) {
            topIvLay.setVisibility(View.GONE);
            topIv2.setVisibility(View.VISIBLE);
        } else {
            topIvLay.setVisibility(View.VISIBLE);
            topIv2.setVisibility(View.GONE);
            ComImageLoadUtils.loadImage(BookDetailsActivity.this, collBook.getTop_banner(), topIv);
        }
    }

    /**
     * Refills chapters in place, so the catalog always gets the same list object.
     */
    public void refreshChapters() {
        chapters.clear();
        chapters.addAll(BookInfoManager.getInstance().getTxtChapters());
        readCataView.refreshItems(chapters, bookId);
        // Scrolls the catalog to the saved chapter only when its index is above 0 and inside the
        // list; the try block also absorbs a null collBook.
        try {
            int i = collBook.getRead_chapter();
            if (i > 0)
                if (i < chapters.size()) {
                    readCataView.scrollPosi(chapters.get(i).getChapter_num());
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String str) {
        super.showError(str);
    }

    /**
     * Replaces the recommendations in place and tells the adapter to redraw.
     */
    @Override
    public void showBooks(ArrayList<BookItemBean> books) {
        recommendList.clear();
        recommendList.addAll(books);
        bookListAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the share dialog at once; the link and text are built only when a share target is
     * picked.
     */
    public final void share() {
        NewShareView newInviteView = new NewShareView(BookDetailsActivity.this);
        ButtomDialogView buttomDialogView = new ButtomDialogView(BookDetailsActivity.this, newInviteView);
        buttomDialogView.show();

        newInviteView.setShareButtonClick(new NewShareView.ShareButtonClick() {
            @Override
            public void onClick(int type) {
                buttomDialogView.dismiss();

                // The link carries from_uid, book_id, empty chapter and progress values and the
                // install channel as r.
                String shareUrl = QqjInitInfoHelper.getInstance().getShareUrl(BookDetailsActivity.this) + "?from_uid=" + UserInfoHelper.getInstance().getUid(BookDetailsActivity.this) + "&" +
                        "book_id=" + getBookId(BookDetailsActivity.this) + "&chapter=&progress=" + "&r=" + DeviceInfoUtils.getChannel(BookDetailsActivity.this);

                // The book name goes in as the share text and the intro as the title. Nothing is
                // shared until collBook has loaded.
                if (getCollBook(BookDetailsActivity.this) == null) {
                    return;
                }
                String shareText = getCollBook(BookDetailsActivity.this).getName();
                String title = getCollBook(BookDetailsActivity.this).getIntro();
                // The share statistic is counted only when the share goes ahead.
                AdStatistics.getInstance().onShare();
                ShareLoginManager.getInstance().shareContent(BookDetailsActivity.this, type, shareUrl, shareText,
                        title, "");
            }


        });
    }

    /**
     * Type 1 reapplies the page background color and type 2 switches the shelf label to its added
     * state; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(BookShelfEvent event) {
        if (event != null) {
            if (event.getType() == 1) {
                bgLay.setBackgroundColor(pageStyle.getBgColor());
            } else if (event.getType() == 2) {
                addbookTv.setText(getString(R.string.book_shelf_added2));
                addbookIv.setVisibility(View.GONE);
                addbookTv.setTextColor(pageStyle.getOtherColor());
            }
        }

    }

    /**
     * Events for other books are ignored. State 1 shows the progress formatted by NumberUtils,
     * state 2 sets the 已下载 text that blocks a repeat download, and any other state shows 下载失败.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bookDeatialEvent(DownloadStateEvent event) {//下载状态更新
        if (event != null) {
            if (bookId.equals(event.getBookId())) {//是这个本才更新
                if (event.getState() == 1) {//下载中
                    downTv.setText("下载" + NumberUtils.formatTwoDecimals(event.getProgress()) + "%");
                } else if (event.getState() == 2) {//下载完成
                    downTv.setText("已下载");
                } else {
                    downTv.setText("下载失败");
                }
            }
        }
    }

}
