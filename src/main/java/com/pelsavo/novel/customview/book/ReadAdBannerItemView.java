/*
 * Builds one reader-page ad banner row from one of three sources: a Baidu NativeResponse, a
 * NativeUnifiedADData ad, or an SmAdInfoBean. Each constructor inflates the same layout, applies
 * the current page style colours, then runs the matching set...Data method. That method clears the
 * given container, adds this view to it, fills the title, description, image and button, reports
 * or binds the impression, and attaches click listeners. The sm path hides the small image card
 * and shows a full background image instead, and smclick and loadApk carry out its button and
 * image actions. updateAdAction and onClick handle button labels and the close popup.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.baidu.mobad.feeds.NativeResponse;
import com.privalix.baseapplib.BaseApplication;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.pelsavo.novel.R;
import com.pelsavo.novel.customview.book.read.CloseAdButtomView;
import com.pelsavo.novel.customview.dialog.MessageDialog;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

import lib.novel.app.view.listener.AdEventListener;
import lib.novel.app.view.listener.NativeAdInteractionListener;
import lib.novel.app.view.listener.AdButtonClickListener;
import lib.novel.app.view.listener.AdImageClickListener;
import lib.novel.app.view.listener.AdLayoutClickListener;
import lib.novel.app.view.listener.SmButtonClickListener;
import lib.novel.app.view.listener.SmImageClickListener;
import lib.novel.app.view.listener.SmDownloadDialogListener;
import lib.novel.app.view.listener.DownloadStateListener;
import lib.novel.app.util.ad.stat.AdStatManager;
import com.pelsavo.novel.utils.file.DownloadFileUtil;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.ui.PopupWindowHolper;
import app.share.NetworkNames;

import java.util.ArrayList;
import java.util.List;

public class ReadAdBannerItemView extends RelativeLayout implements View.OnClickListener {


    public Context context;
    public TextView titleTv;
    public TextView desTv;
    public ImageView adIv;
    public TextView adbtntxt;
    public CardView cardView;
    public TextView clearAd2Tv;
    public LinearLayout logoLay;
    public AppCompatImageView bgIv;


    /**
     * Reloaded from ReadSettingManager in init and again in setBg, so text colours follow the
     * reader's current page style index.
     */
    public PageStyle pageStyle;

    /**
     * init must run before setBg and the data method, because both use the child views that init
     * looks up.
     */
    public ReadAdBannerItemView(Context context, FrameLayout layout, NativeResponse nrAd, AdStatManager manager, String pla, int adindex, String adid) {
        super(context);
        this.context = context;
        init();
        setBg();
        setBqtData(layout,nrAd,manager,pla,adindex,adid);
    }

    public ReadAdBannerItemView(Context context, NativeAdContainer yhlLay, NativeUnifiedADData unifiedADData, AdStatManager manager, String pla, String adid) {
        super(context);
        this.context = context;
        init();
        setBg();
        setYhlData(yhlLay,unifiedADData,manager,pla,adid);
    }

    public ReadAdBannerItemView(Context context, FrameLayout contentLay, SmAdInfoBean smAdInfoBean, AdStatManager statManager, String pla, int adindex, String adid) {
        super(context);
        this.context = context;
        init();
        setBg();
        setSmData(contentLay,smAdInfoBean,statManager,pla,adindex,adid);

    }

    /**
     * 解析xml
     */
    private void init() {
        // Inflates into this view itself, so every view found below is a child of this banner row.
        LayoutInflater.from(context).inflate(R.layout.read_banner_item_layout,this);
        adIv = findViewById(R.id.yhl_banner_iv1);
        titleTv = findViewById(R.id.yhl_banner_title_tv1);
        bgIv = findViewById(R.id.read_banner_bg_iv);
        desTv = findViewById(R.id.yhl_banner_des_tv1);
        clearAd2Tv = findViewById(R.id.readbanner_ad_closetv2);
        cardView = findViewById(R.id.yhl_banner_adivlay1);
        adbtntxt = findViewById(R.id.yhl_banner_btn_tv1);
        logoLay = findViewById(R.id.bqt_logolay);
        pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        // Both close buttons route to onClick; the second stays hidden until the sm path shows it.
        findViewById(R.id.readbanner_ad_closetv1).setOnClickListener(this);
        clearAd2Tv.setOnClickListener(this);
        logoLay.setVisibility(GONE);
        clearAd2Tv.setVisibility(GONE);
    }



    /**
     * 设置背景
     */
    public void setBg(){
        // Guards against use before the views are found; desTv is assumed present whenever titleTv
        // is.
        if(titleTv !=null){
            pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
            titleTv.setTextColor(pageStyle.getFontColor());
            desTv.setTextColor(pageStyle.getOtherColor());
        }
    }

    /**
     * 设置数据
     * @param frameLayout
     * @param unifiedADData
     */
    public void setYhlData(final NativeAdContainer frameLayout, final NativeUnifiedADData unifiedADData, final AdStatManager adStatManager, final String pla, final String adid) {

        if(unifiedADData==null&&frameLayout!=null){
            return;
        }
        if(context==null){
            return;
        }
        clearAd2Tv.setVisibility(GONE);

        cardView.setVisibility(VISIBLE);
        adIv.setVisibility(VISIBLE);
        adbtntxt.setVisibility(VISIBLE);
        bgIv.setVisibility(GONE);

        // Replaces whatever the container held, so the container shows exactly one banner row.
        frameLayout.removeAllViews();
        frameLayout.addView(this);

        // Only clickViews receive entries; customClickViews stays empty, so the image, the click
        // area and the button are the views handed to the SDK as clickable.
        List<View> clickViews = new ArrayList<>();
        List<View> customClickViews = new ArrayList<>();

        clickViews.add(adIv);
        clickViews.add(findViewById(R.id.yhl_banner_clicklay1));
        clickViews.add(adbtntxt);

        //点击的view
        unifiedADData.bindAdToView(context, frameLayout,null,clickViews,customClickViews);
        titleTv.setText(unifiedADData.getTitle());
        desTv.setText(unifiedADData.getDesc());
        // The button label depends on whether the ad is an app ad and on its app status; see
        // updateAdAction.
        updateAdAction(adbtntxt, unifiedADData);
        titleTv.setTextColor(pageStyle.getFontColor());
        desTv.setTextColor(pageStyle.getOtherColor());
        ComImageLoadUtils.loadImage(context, unifiedADData.getImgUrl(),adIv);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置宽高  高是屏幕宽度的六分之一减10dp
        //宽=高16/9
        layoutParams2.height = (int) (UIUtils.getInstance(context).displayMetricsWidth / 6f - ScreenUtils.dpToPx(10));
        // Example: on a 1080 px wide screen where dpToPx(10) gives 30, height is 1080/6 − 30 = 150
        // px and width is 150/9×16 ≈ 266 px after truncation.
        layoutParams2.width = (int) (layoutParams2.height / 9.0 * 16.0);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.leftMargin = ScreenUtils.dpToPx(7);
        cardView.setLayoutParams(layoutParams2);
        // The event listener is attached after binding and receives this view plus the stat
        // parameters used for this ad.
        setAdListener(unifiedADData,adStatManager,pla,adid);


    }








    /**
     * 设置数据  百度
     *
     */
    public void setBqtData(FrameLayout frameLayout, final NativeResponse nrAd,
                           final AdStatManager adStatManager, final String pla, int adindex, final String adid) {
        // A missing context, ad or container leaves the view unattached and nothing is reported.
        if(context==null){
            return;
        }
        if(nrAd==null){
            return;
        }
        if(frameLayout==null){
            return;
        }
        clearAd2Tv.setVisibility(GONE);
        cardView.setVisibility(VISIBLE);
        adIv.setVisibility(VISIBLE);
        adbtntxt.setVisibility(VISIBLE);
        bgIv.setVisibility(GONE);
        frameLayout.removeAllViews();
        frameLayout.addView(this);
        titleTv.setText(nrAd.getTitle());
        desTv.setText(nrAd.getDesc());
        // Baidu ads get a fixed details label rather than the status-based text used by
        // updateAdAction.
        adbtntxt.setText("查看详情");


        // The logo row is shown only on this path; it holds the ad logo and Baidu logo images
        // loaded just below.
        logoLay.setVisibility(VISIBLE);
        titleTv.setTextColor(pageStyle.getFontColor());
        desTv.setTextColor(pageStyle.getOtherColor());
        ImageView baiduImageView = findViewById(R.id.native_baidulogo);
        ImageView adImageView = findViewById(R.id.native_adlogo);
        ComImageLoadUtils.loadImage(context, nrAd.getAdLogoUrl(), adImageView);
        ComImageLoadUtils.loadImage(context, nrAd.getBaiduLogoUrl(), baiduImageView);
        //加载百度icon
        ComImageLoadUtils.loadImage(context, nrAd.getIconUrl(),adIv);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置宽高  高是屏幕宽度的六分之一减10dp
        //宽=高16/9
        layoutParams2.height = (int) (UIUtils.getInstance(context).displayMetricsWidth / 6f - ScreenUtils.dpToPx(10));
        layoutParams2.width = (int) (layoutParams2.height / 9.0 * 16.0);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.leftMargin = ScreenUtils.dpToPx(7);
        cardView.setLayoutParams(layoutParams2);
        // The show is reported once per call, before the SDK impression is recorded; a null
        // manager skips only the report.
        if(adStatManager!=null){
            adStatManager.reportShow(pla,adindex,adid,nrAd.getTitle());
        }
        final int clickAdIndex = adindex;
        // The interaction listener gets the same platform, index and id as the show report, plus
        // this view and the ad.
        nrAd.registerViewForInteraction(frameLayout, new NativeAdInteractionListener(this,adStatManager,pla,clickAdIndex,adid,nrAd));
        //展示
        nrAd.recordImpression(frameLayout);

        // The button, the icon and the whole container each get their own listener wrapping this
        // view and the ad.
        adbtntxt.setOnClickListener(new AdButtonClickListener(this,nrAd));
        adIv.setOnClickListener(new AdImageClickListener(this,nrAd));
        frameLayout.setOnClickListener(new AdLayoutClickListener(this,nrAd));
    }

    /**
     * 设置数据   思盟
     * @param frameLayout
     * @param smAdInfoBean
     * @param smAdStatManager
     * @param pla
     * @param adid
     */
    public void setSmData(FrameLayout frameLayout, final SmAdInfoBean smAdInfoBean,final AdStatManager smAdStatManager, final String pla, int adi, final String adid) {
        if(context==null){
            return;
        }
        if(smAdInfoBean==null){
            return;
        }
        if(frameLayout==null){
            return;
        }
        // Swaps to the image-only layout: the background image replaces the small card and the
        // second close button becomes visible.
        bgIv.setVisibility(VISIBLE);
        adIv.setVisibility(GONE);
        cardView.setVisibility(GONE);
        frameLayout.removeAllViews();
        clearAd2Tv.setVisibility(VISIBLE);
        frameLayout.addView(this);
        // Title and description are blanked because this layout shows only the image and an
        // optional button.
        titleTv.setText("");
        desTv.setText("");
        // A null or empty button name hides the button; otherwise it shows that name.
        if(TextUtils.isEmpty(smAdInfoBean.getAd_btn_name())){
            adbtntxt.setVisibility(GONE);
        }else {
            adbtntxt.setVisibility(VISIBLE);
            adbtntxt.setText(smAdInfoBean.getAd_btn_name());
        }

        logoLay.setVisibility(GONE);
        ComImageLoadUtils.loadImage(context, smAdInfoBean.getAd_img(),bgIv);
        // Reported with the ad's title; a null manager skips reporting but the banner still shows.
        if(smAdStatManager!=null){
            smAdStatManager.reportShow(pla, adi, adid,smAdInfoBean.getAd_title());
        }
        final int adi2 = adi;
        // The button and the background image get separate listeners built from the same ad, stat
        // manager and index.
        adbtntxt.setOnClickListener(new SmButtonClickListener(this,smAdInfoBean,smAdStatManager,pla,adi2,adid));
        bgIv.setOnClickListener(new SmImageClickListener(this,smAdInfoBean,smAdStatManager,pla,adi2,adid));
    }





    /***
     * 广点通设置事件
     * @param adStatManager
     * @param pla
     * @param adid
     */
    private void setAdListener(final NativeUnifiedADData unifiedADData, final AdStatManager adStatManager, final String pla, final String adid) {
        // Called only from setYhlData, after the ad has been bound to its container.
        unifiedADData.setNativeAdEventListener(new AdEventListener(this,unifiedADData,adStatManager,pla,adid) );
    }


    /**
     * Shows a started-download toast first, then starts the download through DownloadFileUtil with
     * the ad's download URL and app name, handing this view to DownloadStateListener.
     */
    public final void loadApk(SmAdInfoBean smAdInfoBean){
        BaseApplication.getInstance().showToast("已开始下载");
        DownloadFileUtil.getInstance().downloadFile(1, context, smAdInfoBean.getDownload_url(), smAdInfoBean.getApp_name(), new DownloadStateListener(this));
    }

    /**
     * 按钮点击敞口
     * @param smAdInfoBean
     */
    public final void smclick(SmAdInfoBean smAdInfoBean) {
        // Jump type "2" opens the ad's jump URL in an external app through gotoBrossw, and "4"
        // downloads the ad's APK.
        if("1".equals(smAdInfoBean.getJump_type())){

        }else if("2".equals(smAdInfoBean.getJump_type())){
            gotoBrossw(smAdInfoBean.getJump_url());

        }else if("3".equals(smAdInfoBean.getJump_type())){

        }else if("4".equals(smAdInfoBean.getJump_type())){//下载apk
            String net = NetworkNames.getNetworkType(BaseApplication.getInstance());
            // On Wi-Fi the download starts at once; on any other network type the user is asked
            // first in a dialog that names the current network type.
            if("WIFI".equals(net)){//下载
                loadApk(smAdInfoBean);
            }else {//提示第三流量
                MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.show();
                messageDialog.setMsgTxt("当前网络为"+NetworkNames.getNetworkType(BaseApplication.getInstance())+"网络，开始下载应用？");
                messageDialog.setState(2);
                messageDialog.setTitleTxt("温馨提示");
                // The dialog's button listener holds this view and the ad, so the download can
                // start from there after confirmation.
                messageDialog.setButtonOnClickListener(new SmDownloadDialogListener(this,smAdInfoBean));
            }

        }
    }





    /**
     * 启动三方浏览器
     * @param url
     */
    private void gotoBrossw(String url){
        // A null or empty URL is ignored, so no intent is sent.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // A plain VIEW intent with the parsed URI; the system picks the app that handles it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * 处理广点通控件上按钮
     *
     * @param actionTV
     * @param data
     */
    public static void updateAdAction(TextView actionTV, NativeUnifiedADData data) {
        // A null TextView is ignored, but data must not be null because isAppAd is called on it
        // next.
        if (actionTV == null) {
            return;
        }
        // Non-app ads always read as browse; app ads map status codes to labels, for example
        // status 4 with progress 37 shows "37%", and unlisted codes fall back to browse.
        if (!data.isAppAd()) {
            actionTV.setText("浏览");
        } else {
            switch (data.getAppStatus()) {
                case 0:
                    actionTV.setText("下载");
                    break;
                case 1:
                    actionTV.setText("启动");
                    break;
                case 2:
                    actionTV.setText("更新");
                    break;
                case 4:
                    actionTV.setText(data.getProgress() + "%");
                    break;
                case 8:
                    actionTV.setText("安装");
                    break;
                case 16:
                    actionTV.setText("下载失败，重新下载");
                    break;
                default:
                    actionTV.setText("浏览");
                    break;
            }
        }
    }



    @Override
    public void onClick(View v) {
        // Whichever close button was tapped, the popup is anchored above the first one.
        if(v.getId()==R.id.readbanner_ad_closetv1||v.getId()==R.id.readbanner_ad_closetv2){
           CloseAdButtomView closeAdButtomView = new CloseAdButtomView(context);
            PopupWindowHolper.getInstance().showPopupAbove(context, findViewById(R.id.readbanner_ad_closetv1),closeAdButtomView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        }
    }
}
