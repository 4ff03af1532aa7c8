/*
 * Base reading screen that ties a presenter to the activity, loads the reader's menu slide
 * animations, follows system brightness changes, and runs the exit and share flows. processLogic
 * binds the presenter from bindPresenter, and onDestroy detaches it. registerBrightObserver and
 * unregisterBrightObserver must be paired, with isRegistered tracking the state between them.
 * Leaving the book goes finishMy, then the recommend popup, then showRecommendOut, which can add
 * the book to the shelf before finishing. share builds its link from the fields filled by
 * setBookid.
 */
package com.pelsavo.novel.pagereader.base;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.utils.AppReadFiled;
import com.renlemex.common.utils.DialogHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.RirstReadView;
import com.pelsavo.novel.customview.book.read.ReadOutRecommendView;
import com.pelsavo.novel.customview.common.NewShareView;
import com.pelsavo.novel.customview.dialog.ButtomDialogView;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.pagereader.utils.BrightnessUtils;
import com.pelsavo.novel.pagereader.view.ReadSettingDialog;
import com.pelsavo.novel.utils.book.ReadWebPopupHelper;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.renlemex.dialog.utils.RecommendDialogHelper;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import sdk.share.ShareLoginManager;
import app.util.DeviceInfoUtils;
import app.share.BackstageManager;
import lib.reader.app.event.BookShelfEvent;
import module.novel.app.event.BookListEvent;
import app.model.record.RecordDetail;
import app.callback.IntCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * mvp模式的页面
 *
 * @param <T> T
 */

public abstract class ReadBaseMVPActivity<T extends BaseContract.BasePresenter> extends ReadBaseActivity {
    /**
     * Stays null until processLogic runs, so onDestroy checks it before detaching.
     */
    public T mPresenter;//presenter 实例

    //topmenu页面动画
    public Animation mTopInAnim;
    /**
     * initMenuAnim loads all four animations together and uses mTopInAnim alone to tell whether
     * they are loaded.
     */
    public Animation mTopOutAnim;

    //bottommenu页面动画
    public Animation mBottomInAnim;
    public Animation mBottomOutAnim;

    //跟随系统亮度
    public final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    public final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    /**
     * All three URIs are registered on the same observer, and onChange compares the incoming uri
     * against each one to pick a branch.
     */
    public final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");

    public ReadSettingDialog mSettingDialog;
    /**
     * new Handler() takes the looper of the thread that builds the activity, which is the main
     * thread, so callbacks can touch the window directly.
     */
    public ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        //此处callback默认在主线程(UI线程)中执行,亮度值修改多次回调多次进行处理
        @Override
        public void onChange(boolean selfChange) {
            // Passing a null uri matches none of the three URI branches, so a one-argument
            // callback ends in the empty else branch and changes nothing.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            //override并没有指定是哪个Uri数据改变
            if (selfChange) {
                // Changes caused by this observer itself are ignored.
                return;
            }
            try {
                // Brightness is only re-applied while the setting dialog says it follows the
                // system. Any exception here, including one from mSettingDialog not yet being
                // assigned, is printed and swallowed.
                if (mSettingDialog.isBrightFollowSystem()) {
                    if (BRIGHTNESS_MODE_URI.equals(uri)) {
                        //自动调节开关切换
                    } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadBaseMVPActivity.this)) {
                        // In manual mode, the window brightness is set to the current system
                        // value, so the page tracks slider changes made outside the app.
                        BrightnessUtils.setBrightness(ReadBaseMVPActivity.this,
                                BrightnessUtils.getScreenBrightness(ReadBaseMVPActivity.this));//实际亮度值改变
                    } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadBaseMVPActivity.this)) {
                        //自动亮度调节值改变
                        BrightnessUtils.setDefaultBrightness(ReadBaseMVPActivity.this);
                    } else {
                        //多次回调.有些回调无意义.比如修改亮度时也会进此处
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Guards registerBrightObserver and unregisterBrightObserver so that each runs only when the
     * other has run last.
     */
    public boolean isRegistered = false;

    public abstract T bindPresenter();//创建，并绑定presenter

    @Override
    public void processLogic(int flags) {
        // Runs on every processLogic call, so each call replaces mPresenter with a new instance
        // from bindPresenter.
        attachView(bindPresenter());//获取presenter实例
    }

    //设置实例
    private void attachView(T mPresenter) {
        this.mPresenter = mPresenter;
    }

    //初始化menu动画
    public void initMenuAnim() {
        // A second call returns early, keeping the animation objects that views may already hold.
        if (mTopInAnim != null) {

            return;
        }
        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    //注册关注系统亮度状态改变监听
    public void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver resolver = getContentResolver();
                // Unregistering first makes sure the observer is attached only once, even if it
                // was still attached from an earlier registration.
                resolver.unregisterContentObserver(mBrightObserver);//防止重复注册
                // notifyForDescendants is false, so only these exact setting URIs trigger
                // onChange.
                resolver.registerContentObserver(BRIGHTNESS_MODE_URI,
                        false, mBrightObserver);
                resolver.registerContentObserver(BRIGHTNESS_URI,
                        false, mBrightObserver);
                resolver.registerContentObserver(BRIGHTNESS_ADJ_URI,
                        false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    //取消注册关注系统亮度状态改变监听
    public void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                final ContentResolver resolver = getContentResolver();
                // Failures while unregistering are dropped silently, and isRegistered then stays
                // true.
                resolver.unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable throwable) {
        }
    }

    //从左侧推出到右侧
    @Override
    public void finish() {
        super.finish();
        // When the activity is hosted inside a parent activity, the transition has to be set on
        // the parent to take effect.
        if (getParent() != null) {
            getParent().overridePendingTransition(R.anim.base_slide_in_left, R.anim.base_out_right);
        } else {
            overridePendingTransition(R.anim.base_slide_in_left, R.anim.base_out_right);
        }
    }

    //从右边推出到左边
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The transition is applied after super so it overrides the default animation of the
        // launch just requested.
        super.startActivityForResult(intent, requestCode);
        if (getParent() != null) {
            getParent().overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
        } else {

            overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
        }
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        if (getParent() != null) {
            getParent().overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
        } else {

            overridePendingTransition(R.anim.base_slide_in_right, R.anim.base_slide_out_left);
        }
    }

    public void showLoadDialog(String msg) {
        // Shows the loading dialog through a shared helper instance, which dimissLoadDialog later
        // closes.
        DialogHelper.getInstance().show(this, msg);
    }

    public void dimissLoadDialog() {
        DialogHelper.getInstance().dismiss();
    }

    public void finishMy(CollBookBean collBookBean, int currentPage, String jrss) {

        // A web popup takes priority: if it is shown, the exit stops here and the reader stays
        // open.
        if (ReadWebPopupHelper.getInstance().showOutWebDialog(this)) {
            return;
        }

        // showPopupForBook returns false when no popup appears, and the page is then closed at
        // once. If a popup does appear, closing waits for its dismiss listener.
        if (!RecommendDialogHelper.getInstance().showPopupForBook(this, "out_read", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                closeActivity(collBookBean, currentPage);
            }
        }, new RecommendDialogHelper.BookInfo(collBookBean.get_id(), currentPage + 1 + "", jrss))) {
            closeActivity(collBookBean, currentPage);
        }

    }

    //关闭页面显示推荐
    private void closeActivity(CollBookBean collBookBean, int currentPage) {
        // Despite its name, this only shows the exit recommendation; finishing happens later in
        // that view's callback.
        showRecommendOut(collBookBean, currentPage + 1 + "");

    }

    /**
     * These fields start empty, so a share made before setBookid sends empty book_id, chapter and
     * progress values.
     */
    public String bookid = "";
    public String title1 = "";
    public String des1 = "";
    public String chapter = "";
    public String progress = "";

    public void setBookid(String bookid, String title, String bookDesc, String chapter, String progress) {
        this.bookid = bookid;
        this.title1 = title;
        this.des1 = bookDesc;
        this.chapter = chapter;
        this.progress = progress;
    }

    public void share() {
        final NewShareView newShareView = new NewShareView(this);
        final ButtomDialogView buttomDialogView = new ButtomDialogView(this, newShareView);
        buttomDialogView.show();
        newShareView.visiableButtomLay();
        newShareView.setShareButtonClick(new NewShareView.ShareButtonClick() {
            @Override
            public void onClick(int index) {
                // Values are appended as given, for example
                // ...?from_uid=U&book_id=B&chapter=C&progress=P&r=CHANNEL.
                String shareUrl = QqjInitInfoHelper.getInstance().getShareUrl(ReadBaseMVPActivity.this) + "?from_uid=" + UserInfoHelper.getInstance().getUid(ReadBaseMVPActivity.this) + "&book_id=" + bookid + "&chapter=" + chapter + "&progress=" + progress + "&r=" + DeviceInfoUtils.getChannel(ReadBaseMVPActivity.this);
                SmLog.info("shaa=========" + shareUrl);
                String title = title1;
                String desc = des1;

                // Marks the app as going to the background before a share target may take over the
                // screen.
                BackstageManager.getInstance().enterBackstage();


                // The sheet is closed before any branch runs, so even unhandled indexes dismiss
                // it.
                buttomDialogView.dismiss();
                // Indexes 1 to 5 go to ShareLoginManager and 6 and 7 go to gotoEvent. Any other
                // index only closes the sheet.
                if (index == 1 || index == 2) {

                    ShareLoginManager.getInstance().shareContent(ReadBaseMVPActivity.this, index, shareUrl, title, desc, null);

                } else if (index == 3 || index == 4) {
                    ShareLoginManager.getInstance().shareContent(ReadBaseMVPActivity.this, index, shareUrl, title, desc, null);

                } else if (index == 5) {
                    ShareLoginManager.getInstance().shareContent(ReadBaseMVPActivity.this, index, shareUrl, title, desc, null);

                } else if (index == 6) {
                    gotoEvent(6);
                } else if (index == 7) {
                    gotoEvent(7);
                }

            }
        });
        // The event is logged when the sheet opens, whether or not a share target is picked.
        AppEventHttpUtils.eventShelf(14, bookid);
    }

    /**
     * Receives index 6 or 7 from the share sheet.
     */
    public abstract void gotoEvent(int index);

    public void showfirst(DialogInterface.OnDismissListener dialogInterface) {
        // The flag is saved before the dialog is shown, so the first-read guide appears at most
        // once, even if it is never dismissed normally.
        if (AppReadFiled.getInstance().getInt(this, "readfirst") != 1) {

            AppReadFiled.getInstance().saveInt(this, "readfirst", 1);

            RirstReadView rirstReadView = new RirstReadView(this);
            ButtomDialogView buttomDialogView = new ButtomDialogView(this, rirstReadView);
            buttomDialogView.show();
            rirstReadView.setButtomDialogView(buttomDialogView);
            // The caller's listener is only attached when the guide is shown; on later calls it is
            // never invoked.
            buttomDialogView.setOnDismissListener(dialogInterface);

        }

    }

    /**
     * The callback type decides the outcome: 1 adds the book to the shelf and leaves, 2 leaves
     * directly, and any other value keeps the reader open.
     */
    public void showRecommendOut(CollBookBean collBookBean, String progress) {
        ReadOutRecommendView readOutRecommendView = new ReadOutRecommendView(this, collBookBean, progress);
        readOutRecommendView.showDialog();
        readOutRecommendView.setCallBack(new IntCallback() {
            @Override
            public void call(int type) {
                if (type == 1) {
                    showLoadDialog(getString(R.string.book_shelf_adding));
                    // The "back" tag is sent to addBookShelf along with the book id.
                    SystemHttpUtils.addBookShelf(ReadBaseMVPActivity.this,collBookBean.get_id(),"back", new SystemHttpUtils.AddBookCallBack() {
                        @Override
                        public void call(int state) {
                            // The loading dialog closes on every response, whether the add
                            // succeeded or failed.
                            dimissLoadDialog();

                            // Only state 1 continues; any other state leaves the reader open with
                            // no message.
                            if (state == 1) {
                                //添加成功
                                if (BookRepository.getInstance().saveUserBook(collBookBean, 1)) {
                                    MyApplication.getInstance().showToast(getString(R.string.book_shelf_add_succ));
                                    // Three events go out so that listeners on the shelf, the book
                                    // list and the reading record can refresh after the add.
                                    EventBus.getDefault().post(new BookShelfEvent(2));
                                    EventBus.getDefault().post(new BookListEvent(1));
                                    EventBus.getDefault().post(new RecordDetail(11));
                                    // onFinish runs before finish, so subclasses can save state
                                    // while the activity is still alive.
                                    onFinish();
                                    finish();
                                }

                            }

                        }
                    });
                } else if (type == 2) {
                    onFinish();
                    finish();
                }
            }
        });
    }

    /**
     * Empty hook for subclasses, called only from the two exit paths in showRecommendOut.
     */
    public void onFinish() {
    }
}
