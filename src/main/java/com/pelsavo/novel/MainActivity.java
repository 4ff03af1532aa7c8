/*
 * The app's main screen: a ViewPager of four or five pages (home, video, an optional welfare page,
 * shelf and "mine") tied to a custom tab bar. Startup runs in order: initData registers with
 * EventBus and picks a start tab, then queues delayed steps that build the pages, attach the pager
 * and handle deep links, pending books and first-run prompts. tindex, the current page index, is
 * shared by tab selection, resume, the back key and EventBus handlers. Most cross-screen requests
 * arrive as EventBus events and are routed by string keys in onQqjBaseEvent. Page indexes depend
 * on the welfare switch, so several checks compute positions from that switch or the list size.
 */
package com.pelsavo.novel;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlemex.ad.bean.TheData;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.bean.QqjMineDataBean;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.EventHelper;
import com.renlemex.dialog.api.configure.OpenRedEnvelopesApi;
import com.renlemex.dialog.bean.RedEnvelopesConfig;
import com.renlemex.dialog.utils.RecommendDialogHelper;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.customview.MainTabView;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.pagereader.utils.TxtBookUtils;
import com.pelsavo.novel.ui.home.fragment.v2.HomeFragmentV2;
import com.pelsavo.novel.ui.shelf.activity.BookHistoryActivity;
import com.pelsavo.novel.ui.shelf.fragment.ShelfFragment;
import com.pelsavo.novel.ui.user.activity.PreferenceActivity;
import com.pelsavo.novel.ui.video.VideoFragment;
import com.pelsavo.novel.utils.ShowCooperationBookHelper;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.adver.interfaces.PushMsgCallBack;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.book.ShowLastTimeReadUtils;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.time.BookTimeSaveUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;
import com.tencent.bugly.Bugly;

import app.share.WelfareNavigation;
import app.sign.SelrifenManager;
import app.sign.ScoreHelper;
import app.sign.SignInHelper;
import app.model.Counter;
import app.model.Offset;
import app.model.item.Tick;
import app.model.RequestParams;
import app.util.ApiUrls;
import app.util.DeviceInfoUtils;
import app.redenvelope.dialog.RedEnvelopeShowDialog;
import app.novel.main.callback.DownloadCallBack;
import app.novel.main.event.MessageEvent;
import app.novel.main.event.book.ImportBookEvent;
import app.novel.main.ui.adapter.MainPagerAdapter;

import ui.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router path in the annotation as well as through invoke; PushMsgCallBack
 * lets push handling choose the tab to open.
 */
@Route(path = "/home/page")
public class MainActivity extends BaseAppActivity implements PushMsgCallBack {
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.tab_lay)
    public MainTabView tabLayout;
    @BindView(R.id.last_lay)
    public FrameLayout lastLay;

    /**
     * Held in a field because the video page is created here rather than through RouteHelper.
     */
    public VideoFragment videoFragment;

    /**
     * Stays 0 only for the push handling in onCreate, then becomes 1, so every later intent in
     * onNewIntent is passed with 1.
     */
    public int pushDongtai = 0;
    /**
     * Index of the current page. With the welfare page present: 0 home, 1 video, 2 welfare, 3
     * shelf, 4 mine. Without it: 0 home, 1 video, 2 shelf, 3 mine.
     */
    public int tindex = 0;


    /**
     * One-shot flag set on login_success and cleared in onResume after it decides whether to show
     * the new-user red envelope notice.
     */
    public boolean isShowHB = false;

    /**
     * Order matters: the index of each page is its tab position, and the adapter and tab callbacks
     * rely on it.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Created in setupViewPager over the same list object, so the adapter reads the pages from
     * fragments rather than from its own copy.
     */
    public MainPagerAdapter fragmentAdapter;

    /**
     * 分步加载部类
     */
    public SubstepDelayedLoad mStep = new SubstepDelayedLoad();

    /**
     * Starts the screen as a plain intent with no extras, so the deep link and push handling find
     * nothing to act on.
     */
    public static void invoke(Context mAppContext) {
        mAppContext.startActivity(new Intent(mAppContext, MainActivity.class));
    }

    /**
     * 初始化fragment
     */
    public final void initFragments() {
        // Clearing first means each call rebuilds the list from nothing, so a second run does not
        // append a second set of pages.
        fragments.clear();
        if (fragments.size() == 0) {

            HomeFragmentV2 fragmentHome = HomeFragmentV2.newInstance(tindex);//*首页
            fragments.add(fragmentHome);
            videoFragment = new VideoFragment();
            fragments.add(videoFragment);//*视频
            // The welfare page is added only when the switch is 1 and the router returns a page; a
            // null page leaves a four-page list.
            if (QqjInitInfoHelper.getInstance().getWelfareSw(this) == 1) {
                Fragment welfareFragment = RouteHelper.getWelfareFragment();
                if (welfareFragment != null) {
                    fragments.add(welfareFragment);//* 福利
                }
            }
            // The shelf and mine pages always come last, so the shelf is at size - 2 and mine at
            // size - 1 in either layout.
            ShelfFragment shelfFragment = ShelfFragment.newInstance(tindex);
            fragments.add(shelfFragment);//*书架
            Fragment fragment = RouteHelper.getMineFragment(createMineDataBean());
            fragments.add(fragment);//我的
        }
    }

    /**
     * “我的”页面的条目与图标
     */
    public final QqjMineDataBean createMineDataBean() {
        // The bean holds these same array references, not copies. Instance field initializers run
        // at construction, so the arrays are filled even though they are declared below.
        QqjMineDataBean qqjMineDataBean = new QqjMineDataBean();
        qqjMineDataBean.itemNames = mineItemNames;
        qqjMineDataBean.itemResIds = mineItemResIds;
        qqjMineDataBean.appNames = mineAppNames;
        qqjMineDataBean.aapResIds = mineAppResIds;
        return qqjMineDataBean;
    }

    /**
     * Paired by index with mineItemResIds: label i uses icon i, so both arrays must keep the same
     * length and order. The labels are also the keys that mine_click_button_list matches.
     */
    public String[] mineItemNames = new String[]{"消息", "偏好设置", "联系客服", "设置"};
    public int[] mineItemResIds = new int[]{R.mipmap.personal_function_news,
            R.mipmap.personal_function_preference,
            R.mipmap.personal_function_feedback,
            R.mipmap.personal_function_settings};
    /**
     * Paired by index with mineAppResIds, and matched by the mine_click_top_list handler; renaming
     * a label without updating that handler leaves its click unhandled.
     */
    public String[] mineAppNames = new String[]{"我的福利", "应用中心", "我的优惠券", "阅读历史"};
    public int[] mineAppResIds = new int[]{R.mipmap.icon_user_app2, R.mipmap.icon_user_app3, R.mipmap.icon_user_app4, R.mipmap.icon_user_app1};

    /**
     * 开始执行异步加载
     */
    public final void startExecuteAsyncLoad() {
        // Dropping queued steps first keeps a second call from building the pages and the pager
        // twice.
        clearAnyOperation();
        // The first step builds pages, view and pager; the second step, at 200 ms, handles deep
        // links and prompts only after the pager exists, because those flows may post tab changes.
        mStep.delayed(50L).run(new Runnable() {
            @Override
            public void run() {
                initFragments();
                initView();
                setupViewPager();
            }
        }).delayed(200L).run(new Runnable() {
            @Override
            public void run() {
                doExecuteAsyncLoad();
            }
        }).start();
    }

    /**
     * 去掉还未执行的分步加载，再重新排队
     */
    public final void clearAnyOperation() {
        // Also called from onDestroy so queued steps do not touch views after the screen is gone.
        mStep.clearAllRunable();
    }

    /**
     * Called between building the pages and the pager. Nothing in the code says what it set up
     * beyond that: the tab bar builds itself and setupViewPager joins it to the pager.
     */
    public final void initView() {
    }

    /**
     * Called after the base class has set the layout, bound the views and started the loading
     * steps. Nothing in the code says what it set up beyond that.
     */
    public final void setupContent() {
    }

    /**
     * txt 下载结束：关闭加载框
     */
    public final void dismissProgress() {
        // Runs for every download callback, so the dialog closes whether or not the import
        // follows.
        dismissLoadDialog();
    }

    /**
     * 设置vp
     */
    public final void setupViewPager() {
        // Must run after initFragments, because the adapter is built over the current list.
        fragmentAdapter = new MainPagerAdapter<>(getSupportFragmentManager(), fragments);
        // The offscreen limit below equals the page count, so no page is destroyed when the user
        // swipes away from it.
        vp.setAdapter(fragmentAdapter);
        //设置预加载
        vp.setOffscreenPageLimit(fragments.size());
        // tablayout与viewpager雷联，获取按钮反馈
        tabLayout.setMainSelectLinster(new MainTabView.MainSelectLinster() {
            @Override
            public void select(int pos) {
                // The tab position is used as given; only an empty list blocks the jump.
                if (fragments.size() != 0)
                    vp.setCurrentItem(pos);
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab taps end here, because the tab listener above moves the
                // pager.
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Index 0 is the pager default, so only a positive, in-range start tab needs an explicit
        // jump. For example, tindex 3 with five pages selects the shelf.
        if (tindex > 0 && tindex < fragments.size()) {
            vp.setCurrentItem(tindex);
            tabLayout.select(tindex);
            SelrifenManager.getInstance().showTab(MainActivity.this, tindex);
        }

    }

    /**
     * 消息通知跳转
     */
    public final void doExecuteAsyncLoad() {
        // Binds the user id to the crash reporting SDK only when a uid is stored.
        if (!TextUtils.isEmpty(UserInfoHelper.getInstance().getUid(this))) {
            Bugly.setUserId(this, UserInfoHelper.getInstance().getUid(this));//绑定唯一标识uid
        }
        RecommendDialogHelper.getInstance().fetchConfig(this);
        // Resets listen-time tracking and the reading ad click count on each cold start of this
        // screen.
        AppReadFiled.getInstance().saveLong(this, "listener_time", -1L);//听书初始化监听时间
        // Deep links are handled here, after the pager exists, so links that switch tabs have a
        // target.
        IntentUtils.doLinkData(this, getIntent());//处理深链跳转
        AppReadFiled.getInstance().saveInt(this, "read_ad_click", 0);

        BookTimeSaveUtils.getInstance().checkDay();
        // lastLay is the container for the last-read prompt.
        ShowLastTimeReadUtils.getInstance().sowLastTimeRead(this, lastLay);
        setHasSl();

        //偏好设置
        if (QqjInitInfoHelper.getInstance().getPreference(this) == 0) {
            // Opens preferences only when the server preference flag is 0 and StateHelper allows
            // the first-time prompt.
            if (StateHelper.isShowFirstPreference(this)) {
                startActivity(new Intent(this, PreferenceActivity.class));
            }
        }
        // A non-empty stored book id reopens that book with type 29 at startup.
        String bookId = AppReadFiled.getInstance().getString(this, "read_out_abnormal_book_id");
        if (!TextUtils.isEmpty(bookId)) {
            //打开书
            BookConfig bookConfig = new BookConfig.Builder().setBookId(bookId).setType(29).build();
            IntentUtils.gotoBook(this, bookConfig);
        }
    }

    /**
     * 跳转
     */
    @Override
    public void callOpenTag(int postion) {
        // Only records the index; the pager reads tindex later, in setupViewPager or in tab
        // handlers.
        this.tindex = postion;
    }

    @Override
    public Class getActivityClass() {
        return MainActivity.class;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void importBookEvent(ImportBookEvent bean) {
        // Imports the file at the event's path.
        if (bean != null) {
            IntentUtils.importBook(this, bean.getPath());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(Offset bean) {
        if (bean != null) {
            // Positions past the last page are ignored for paging, so a value such as 10 only
            // triggers the config fetch below.
            if (bean.getPosition() < fragments.size()) {
                tindex = bean.getPosition();
                vp.setCurrentItem(bean.getPosition());
            }
            if (bean.getPosition() == 10) {
                RecommendDialogHelper.getInstance().fetchConfig(this);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class runs first; setupContent and the push handling below follow it.
        super.onCreate(savedInstanceState);
        setupContent();
        AppReadFiled.getInstance().savBoolean(getApplicationContext(), "play_listen_book", false);
        // Push handling gets pushDongtai 0 here; the assignment after it makes later calls in
        // onNewIntent pass 1.
        IntentUtils.dealPushResponse(this, getIntent(), pushDongtai, this);
        pushDongtai = 1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending load steps are dropped before the EventBus unregister, which pairs with the
        // register in doBoolCallBack.
        if (mStep != null) {
            mStep.clearAllRunable();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first one.
     */
    public long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowBackTime = System.currentTimeMillis();
            // Two presses within 2000 ms exit. For example, a toast at 10,000 ms and a press at
            // 11,500 ms give 1,500, so the process ends; a press at 12,500 ms gives 2,500 and
            // shows the toast again.
            if ((nowBackTime - lastBackPressTime) > 2 * 1000) {
                // When the exit popup shows, lastBackPressTime is not updated, so the next press
                // again counts as a first press.
                boolean isShow = RecommendDialogHelper.getInstance().showPopup(this, "out_app", null);
                if (!isShow) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls see the new push data.
        setIntent(intent);
        IntentUtils.dealPushResponse(this, intent, pushDongtai, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQqjBaseEvent(RequestParams event) {
        if (event == null) {
            return;
        }
        // The string in url selects the action; body and params carry its data.
        if ("welfare_sign_type".equals(event.url)) {
            // This key uses "1" for visible, while mine_is_show_welfare_red below uses "true".
            if ("1".equals(event.body)) {
                setRedVisible(View.VISIBLE);
            } else {
                setRedVisible(View.GONE);
            }
        } else if ("load_txt".equals(event.url)) {
            //需要下载 txt
            ToastUtils.getInstance().show(this, "文件开始下载，可在通知栏查看进度");
            String bookName = event.params.get("name");
            // The download reports through the callback; type 1 imports the saved file at path
            // into the shelf, and any other type only closes the dialog.
            SystemHttpUtils.downBookFile(event.params.get("url"), bookName, new DownloadCallBack() {
                @Override
                public void call(int type, float pro, String path) {
                    dismissProgress();
                    if (type == 1) {
                        TxtBookUtils.getInstance().importBook(MainActivity.this, path);
                    }
                }
            });
        } else if ("log_out_success".equals(event.url)) {
            RecommendDialogHelper.getInstance().fetchConfig(this);
        } else if ("login_success".equals(event.url)) {
            RecommendDialogHelper.getInstance().fetchConfig(this);
            SignInHelper.getInstance().closeDialogIfShowing(this);
            // Read by onResume, which runs when the user comes back from the login page.
            isShowHB = true;

            PlayAppHelper.get().resetTimeCount();
        } else if ("welfare_change_tab".equals(event.url)) {
            // body must hold a decimal page index; it is used without a range check.
            vp.setCurrentItem(Integer.parseInt(event.body));
        } else if ("mine_is_show_welfare_red".equals(event.url)) {
            if ("true".equals(event.body)) {
                setRedVisible(View.VISIBLE);
            } else {
                setRedVisible(View.GONE);
            }
        } else if ("mine_is_show_mine_red".equals(event.url)) {
            if ("true".equals(event.body)) {
                tabLayout.showRed();
            } else {
                tabLayout.hideRed();
            }
        } else if ("mine_click_top_list".equals(event.url)) {
            // Each branch matches one label from mineAppNames; "我的优惠券" opens the members page with
            // isCouponIn when logged in and the login page otherwise.
            if ("应用中心".equals(event.body)) {
                RouteHelper.jumpWeb(this, 10);
                AppEventHttpUtils.eventClickBtn(2);
            } else if ("我的福利".equals(event.body)) {
                WelfareNavigation.openWelfareOrHome(this);
            } else if ("阅读历史".equals(event.body)) {
                startActivity(new Intent(this, BookHistoryActivity.class));
            } else if ("我的优惠券".equals(event.body)) {
                if (UserInfoHelper.getInstance().isLogin(this)) {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("isCouponIn", "true");
                    IntentUtils.jumpWebForMap(this, param, ApiUrls.membersPagePath);
                } else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            }
        } else if ("mine_click_button_list".equals(event.url)) {
            // Matches labels from mineItemNames; "设置" has no branch here.
            if ("消息".equals(event.body)) {
                RouteHelper.jumpWeb(this, 6);
            } else if ("偏好设置".equals(event.body)) {
                startActivity(new Intent(this, PreferenceActivity.class));
            } else if ("联系客服".equals(event.body)) {
                RouteHelper.jumpWeb(this, 13);
            }
        } else if ("mine_give_coupon_dialog".equals(event.url)) {
            // body is JSON for OpenRedEnvelopesApi.Data, and the dialog uses fixed config values.
            Gson gson = new GsonBuilder().create();
            OpenRedEnvelopesApi.Data bonusConfig = gson.fromJson(event.body, OpenRedEnvelopesApi.Data.class);
            RedEnvelopesConfig redEnvelopesConfig = new RedEnvelopesConfig("1", "0", "1", "");
            RedEnvelopeShowDialog redEnvelopeShowDialog = new RedEnvelopeShowDialog(MainActivity.this, bonusConfig, 1, redEnvelopesConfig);
            redEnvelopeShowDialog.show();
        } else if ("goto_reading_page".equals(event.url)) {
            //打开书
            int type = 17;
            // Type defaults to 17; only a positive event.type overrides it.
            if (event.type > 0) {
                type = event.type;
            }
            BookConfig bookConfig = new BookConfig.Builder().setBookId(event.body).setType(type).build();
            IntentUtils.gotoBook(this, bookConfig);
        } else if ("refresh_popup_config".equals(event.url)) {
            RecommendDialogHelper.getInstance().fetchConfig(this);
        } else if ("refresh_popup_config_finish".equals(event.url)) {
            // After the popup config reloads, the current tab's popups are shown again.
            SelrifenManager.getInstance().showTab(MainActivity.this, tindex);

            // The bookshelf is the second-to-last page in either layout.
            if (tindex == fragments.size() - 2) {
                RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_bookrack", null);
            }

        } else if ("out_listen".equals(event.url)) {
            RecommendDialogHelper.getInstance().showPopup(this, "out_audio", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A guest who has no stored guest token requests one.
        if (!UserInfoHelper.getInstance().isLogin(this)) {
            String g_token = UserInfoHelper.getInstance().getGToken(this);
            if (TextUtils.isEmpty(g_token)) {
                QqjApiHelper.getInstance().getGuestToken(this, null);
            }
        }
        ScoreHelper.getInstance().onStatusAction(this);

        SelrifenManager.getInstance().showTab(MainActivity.this, tindex);

        // While playback is active, showTab runs a second time for the same tab.
        if (PlayAppHelper.get().isPlaying()) {
            SelrifenManager.getInstance().showTab(MainActivity.this, tindex);
        }
        // The mine page is the last page in either layout.
        if (tindex == fragments.size() - 1) {
            EventBus.getDefault().post(new RequestParams("mine_refresh_ad"));
        }


        // The flag is cleared before the check, so the notice can show at most once per login.
        if (isShowHB) {
            isShowHB = false;

            if (BookShelfSaveUtils.isShowHbtishi()) {
                // Resets the new-user red envelope tag before telling the user they are not
                // eligible.
                AppReadFiled.getInstance().saveInt(this, "finishxinrenhbtag", 0);

                MessageDialog dialog = new MessageDialog(MainActivity.this);
                dialog.show();
                dialog.setTitleTxt("温馨提示");
                dialog.setMsgTxt("抱歉，非新人无法领取新人红包，\n但阅读也有随机红包哦！");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void positagEvent(Tick bean) {
        if (bean != null) {
            tabLayout.setTagggsss(bean.getTag());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void qqjAdSdkCallbackEvent(TheData adCallback) {
        // Only an ad click event with non-empty data opens a page; exceptions from that are
        // printed and not rethrown.
        if (adCallback == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(adCallback.data) && "novel_callback_ad_click".equals(adCallback.event)) {
                IntentUtils.startAdIntent(this, adCallback.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * speaking_num 仍为初始值 -0.1 时写入默认值 1.0
     */
    private void setHasSl() {
        // Exact float equality, so only a stored value equal to -0.1F is replaced.
        if (AppReadFiled.getInstance().getFloat(this, "speaking_num") == -0.1F) {
            AppReadFiled.getInstance().savFloat(this, "speaking_num", 1.0f);
        }
    }

    public final void onTabSelected(int postion) {
        // Records the new page first, so handlers reading tindex see the selected tab.
        tindex = postion;
        SelrifenManager.getInstance().showTab(MainActivity.this, tindex);

        // Home gets a page reload and a Counter(3) data refresh each time it is selected.
        if (postion == 0) {//首页
            EventBus.getDefault().post(new MessageEvent("home_load", ""));//首页刷新页
            EventBus.getDefault().post(new Counter(3));//首页刷新数据
        }
        if (postion == 0) {
            AppEventHttpUtils.event(2, "");//首页
            RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_index", null);
        } else if (postion == 1) {
            RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_cate", null);//小视频
            EventHelper.eventKey(MainActivity.this, "in_minivideo");
        } else {
            // The same positions mean different pages with and without the welfare switch, for
            // example 2 is welfare when the switch is 1 and the shelf when it is 0.
            if (QqjInitInfoHelper.getInstance().getWelfareSw(MainActivity.this) == 1) {
                if (postion == 2) {//福利
                    AppEventHttpUtils.event(19, "");//福利
                    RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_welfare", null);
                    EventBus.getDefault().post(new RequestParams("welfare_refresh"));
                    //福利，打开时 刷新下 广告
                    EventBus.getDefault().post(new RequestParams("web_refresh_ad"));
                } else if (postion == 3) {//弹窗--入架
                    RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_bookrack", null);
                    AppEventHttpUtils.eventShelf(1, "");//书架
                } else if (postion == 4) {
                    AppEventHttpUtils.event(16, "");//我的
                }
            } else {
                if (postion == 2) {//弹窗--入架
                    RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_bookrack", null);
                    AppEventHttpUtils.eventShelf(1, "");//书架
                } else if (postion == 3) {
                    AppEventHttpUtils.event(16, "");//我的
                }
            }
            // Only a five-page list has index 4, so this popup and refresh run only in the welfare
            // layout.
            if (postion == 4) {//弹窗--我的
                RecommendDialogHelper.getInstance().showPopup(MainActivity.this, "in_mine", null);
                EventBus.getDefault().post(new RequestParams("mine_refresh_ad"));
            }
        }
        tabLayout.select(postion);

        // Status bar mode changes only in the welfare layout: light on welfare (2) and mine (4),
        // dark elsewhere.
        if (QqjInitInfoHelper.getInstance().getWelfareSw(MainActivity.this) == 1) {
            if (postion == 2 || postion == 4) {
                StatusBarHelper.setLightMode(this);
            } else {
                StatusBarHelper.setDarkMode(this);
            }
        }
    }

    /**
     * Skips the call when the tab view is null, so events that arrive before it is bound are
     * ignored.
     */
    public void setRedVisible(int visible) {
        if (tabLayout != null) {
            tabLayout.setRedviewVisiable(visible);
        }
    }

    //适配沉浸式状态栏
    public static int statusBarHeight;

    /**
     * Registers with EventBus before the load steps are queued, so events posted by the pages
     * reach this screen.
     */
    private void doBoolCallBack() {
        EventBus.getDefault().register(this);
        StatusBarHelper.setTransparent(this); //*给状态栏赋值

        //全面屏适配
        RelativeLayout llTopTitle = findViewById(R.id.mymesura_h_lay);
        // With both specs unspecified, the height is the layout's own wanted height without a
        // parent constraint.
        llTopTitle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 获取状态栏的高度
        statusBarHeight = llTopTitle.getMeasuredHeight();
        StatusBarHelper.setDarkMode(this);//*给状态栏赋值

        // Logs the distribution channel under a debug tag.
        Log.d("aidu====", DeviceInfoUtils.getChannel(this));
    }

    @Override
    public void initData(Bundle blundle) {
        doBoolCallBack();
        // When the home switch is 1 and no tab was requested, the start page is the shelf: 3 with
        // the welfare switch on, 2 without it.
        if (QqjInitInfoHelper.getInstance().getHome(this) == 1 && tindex == 0) {//*福利tab--保留
            if (QqjInitInfoHelper.getInstance().getWelfareSw(this) == 1) {
                tindex = 3;
            } else {
                tindex = 2;
            }
        } else {
            AppEventHttpUtils.event(2, "");//首页
        }
        // The first visit after the new-user period overrides any earlier choice and starts on
        // home (index 0), and is saved so it happens once.
        if (!StateHelper.isNewUser(MainActivity.this) && !ShowCooperationBookHelper.getHelper().isShowOneHome(this)) {
            ShowCooperationBookHelper.getHelper().saveOneHome(MainActivity.this);
            tindex = 0;
        }

        // Logs available memory; the return value is not used here.
        getAvailableRemainsMemoryCount(this);//内存
        startExecuteAsyncLoad();
    }

    public static long getAvailableRemainsMemoryCount(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //创建一个MemoryInfo对象
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        //将获取的内存信息保存到memoryInfo中
        mActivityManager.getMemoryInfo(memoryInfo);
        SmLog.info("memoryInfo========" + memoryInfo.availMem);
        // availMem is in bytes, as reported by ActivityManager.MemoryInfo.
        return memoryInfo.availMem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
