/*
 * Gates book, listen and timbre downloads behind VIP status. downBook starts DownBookSercive at
 * once for a VIP user and otherwise shows an OpenVipDialog. Each dialog callback sets loadTag,
 * loadListenTag or loadTimberTag to 2 before sending the user to a web page or to the login route.
 * Later calls to checkGotoDownLoadBook or checkGotoDownListen see the 2, refetch user info and act
 * only if the user is now VIP, then reset the tag to 1 so each dialog visit is handled once.
 */
package com.pelsavo.novel.utils.book.download;

import android.content.Context;
import android.content.Intent;

import com.renlemex.common.QqjApiHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.customview.dialog.read.OpenVipDialog;
import com.pelsavo.novel.service.DownBookSercive;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import d.k.b.callback.ActionCallback;

public class DownBookHelper {
    public static DownBookHelper helper;
    /**
     * 1 means idle, and 2 means the user left through downBook's VIP dialog; checkGotoDownLoadBook
     * reads it and resets it.
     */
    public int loadTag = 1;
    /**
     * Same meaning for downListen's dialog; checkGotoDownListen reads it and resets it.
     */
    public int loadListenTag = 1;
    /**
     * Set to 2 by downTimber's dialog callback.
     */
    public int loadTimberTag = 1;

    /**
     * The tags live on this single instance, so the screen that opens a dialog and the code that
     * checks on return see the same values.
     */
    public static DownBookHelper getInstance() {
        if (helper == null) {
            helper = new DownBookHelper();
        }
        return helper;
    }

    /**
     * 开始下载
     *
     * @param context
     * @param bookid
     */
    private void startDownBook(Context context, String bookid) {
        //开始下载书籍
        Intent serviceintent = new Intent(context, DownBookSercive.class);
        // The book id travels to DownBookSercive under the "bookid" key.
        serviceintent.putExtra("bookid", bookid);
        context.startService(serviceintent);
        //书架埋点
        AppEventHttpUtils.eventShelf(16,bookid,"0");
    }

    /**
     * If loadListenTag is not 2 this only resets it; otherwise it refetches user info and, in
     * onStart, calls openSuccess when the user is VIP. Fetch failures are ignored.
     */
    public void checkGotoDownListen(Context context, OpenVipCallBack mOpenVipCallBack) {
        if (loadListenTag == 2) {
            QqjApiHelper.getInstance().getUserInfo(context, new ActionCallback() {
                @Override
                public void onStart() {
                    if (UserInfoHelper.getInstance().isVip(context)) {
                        if (mOpenVipCallBack != null) {
                            mOpenVipCallBack.openSuccess();
                        }
                    }
                }


                @Override
                public void onFail(String message) {

                }
            });
        }
        // The reset runs whether or not a fetch was started, so a later call does not repeat the
        // check for the same dialog visit.
        loadListenTag = 1;
    }

    /**
     * Same flow as checkGotoDownListen for downBook's dialog: when loadTag is 2 and the refreshed
     * user is VIP, the book download starts.
     */
    public void checkGotoDownLoadBook(Context context, String bookid) {
        if (loadTag == 2) {
            QqjApiHelper.getInstance().getUserInfo(context, new ActionCallback() {
                @Override
                public void onStart() {
                    if (UserInfoHelper.getInstance().isVip(context)) {
                        startDownBook(context, bookid);
                    }
                }


                @Override
                public void onFail(String message) {

                }
            });
        }
        loadTag = 1;
    }

    /**
     * While ReadUtils.isdownbook is set, a toast is shown and no new download is started.
     */
    public void downBook(Context context, String bookid) {
        if (ReadUtils.isdownbook) {
            MyApplication.getInstance().showToast("正在下载书本，请稍后操作");
            return;
        }

        // VIP users download at once. Others get the dialog, and choosing its action marks loadTag
        // so that checkGotoDownLoadBook can start the download when the user returns.
        if (UserInfoHelper.getInstance().isVip(context)
        ) {
            startDownBook(context, bookid);
        } else {
            OpenVipDialog mOpenVipDialog = new OpenVipDialog(context);
            mOpenVipDialog.show();
            mOpenVipDialog.setGotoAdCallBack(new OpenVipDialog.GotoAdCallBack() {
                @Override
                public void call(int type) {
                    loadTag = 2;
                    // Logged-in users go to the web page through IntentUtils.jumpWeb; others are
                    // routed to login first.
                    if (UserInfoHelper.getInstance().isLogin(context)) {
                        IntentUtils.jumpWeb(context, 5);
                    } else {
                        RouteHelper.jumpPage("/qqjlogin/login");
                    }
                }
            });

        }
    }

    /**
     * Only shows the dialog and marks loadListenTag; the follow-up happens in checkGotoDownListen
     * through the caller's OpenVipCallBack.
     */
    public void downListen(Context context) {
        OpenVipDialog mOpenVipDialog = new OpenVipDialog(context);
        mOpenVipDialog.show();
        mOpenVipDialog.setGotoAdCallBack(new OpenVipDialog.GotoAdCallBack() {
            @Override
            public void call(int type) {
                loadListenTag = 2;
                if (UserInfoHelper.getInstance().isLogin(context)) {
                    IntentUtils.jumpWeb(context, 5);
                } else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            }
        });

    }

    /**
     * Like downListen, but fills the dialog with the count, both prices and a button label, sets a
     * timbre header image, and marks loadTimberTag.
     */
    public void downTimber(Context context, String count, String payPrice, String origPrice) {
        OpenVipDialog mOpenVipDialog = new OpenVipDialog(context);
        mOpenVipDialog.show();
        mOpenVipDialog.setData(count, payPrice, origPrice, "开通VIP");
        mOpenVipDialog.setTopBg(R.mipmap.listeningmodule_timbre_vip);
        mOpenVipDialog.setGotoAdCallBack(new OpenVipDialog.GotoAdCallBack() {
            @Override
            public void call(int type) {
                loadTimberTag = 2;
                if (UserInfoHelper.getInstance().isLogin(context)) {
                    IntentUtils.jumpWeb(context, 5);
                } else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }

            }
        });

    }

    /**
     * checkGotoDownListen calls this when the refreshed user turns out to be VIP.
     */
    public interface OpenVipCallBack {
        void openSuccess();
    }
}
