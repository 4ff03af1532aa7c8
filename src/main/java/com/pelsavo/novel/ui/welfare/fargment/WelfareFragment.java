package com.pelsavo.novel.ui.welfare.fargment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pelsavo.novel.R;
import com.pelsavo.novel.app.BaseMvpFragment;
import com.pelsavo.novel.customview.base.BaseWebView;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.http.BaseRequestParams;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.book.BookShelfSaveUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.SubstepDelayedLoad;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemSaveUtils;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;

import com.pelsavo.novel.pagereader.utils.LogUtils;
import lib.novel.app.event.bus.InvitationEvent;
import app.model.CodeMessage;
import lib.novel.app.ui.welfare.page.WelfareDelayedTask;
import lib.novel.app.ui.welfare.page.WelfareWebCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/qqjwelfare/welfare")
public class WelfareFragment extends BaseMvpFragment {

    @BindView(R.id.welfare_webview)
    public BaseWebView webView;

    public int showTiShiTag = 1;
    public boolean isSend = true;
    public SubstepDelayedLoad delayedLoad = new SubstepDelayedLoad();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void init() {
        visiableLoad();
        // The view is looked up again from the root view, but only when binding already gave a
        // non-null view.
        if (webView != null && mRootView != null) {
            webView = (BaseWebView) mRootView.findViewById(R.id.welfare_webview);
        }
        EventBus.getDefault().register(this);
        // Registration has already happened, so an early return here still leaves onDestroy able
        // to unregister.
        if (webView == null) {
            AppEventHttpUtils.eventErr("福利页webView为空");
            return;
        }
        try {
            webView.canGoForward();
            webView.canGoBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page load is handed to WelfareDelayedTask with a 2000 ms delay instead of loading
        // during init.
        delayedLoad.delayed(2000)
                .run(new WelfareDelayedTask(this))
                .start();

    }

    public final void loadUrl(String url) {
        if(webView==null){
           return;
        }
        webView.setWebViewCallBack(new WelfareWebCallBack(this));
        LogUtils.e("=======222==" + url);
        webView.loadMyUrl(url);
    }

    public final String getUrl() {
        // Token, gtoken, common request params and the status bar height converted to dp are all
        // passed in the query string, so the page can lay itself out under the bar.
        String welfareUrl = SystemSaveUtils.getInstance().getH5_base_url() + HttpContents.WELFARE_URL
                + "token=" + UserInfoSaveUtils.getInstance().getToken()
                + "&gtoken=" + UserInfoSaveUtils.getInstance().getGToken()
                + "&" + BaseRequestParams.getEntityStr(null) + "&barheight=" + ScreenUtils.pxToDp(UIUtils.getBarHeight(getActivity()));
        return welfareUrl;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(CodeMessage event) {
        if (event != null && webView != null) {
            webView.notifyH5(event.getCode(), event.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tag 2 is set by an InvitationEvent; it is reset to 1 before the check so the dialog
        // shows at most once per event.
        if (showTiShiTag == 2) {
            showTiShiTag = 1;
            if (BookShelfSaveUtils.isShowHbtishi()) {
                SystemSaveUtils.getInstance().saveIntTag("finishxinrenhbtag", 0);
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.show();
                messageDialog.setTitleTxt("温馨提示");
                messageDialog.setMsgTxt("抱歉，非新人无法领取新人红包，\n但阅读也有随机红包哦！");
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(InvitationEvent event) {
        if (event != null) {
            showTiShiTag = 2;
        }
    }
}
