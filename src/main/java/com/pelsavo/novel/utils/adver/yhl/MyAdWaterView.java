/*
 * Inflates one native ad item layout and fills it with a NativeUnifiedADData from the com.qq.e
 * SDK. setYhlData shows yhlLayout and hides the other branches, binds the ad's clickable image,
 * loads its picture and then attaches an event listener. The listener forwards exposure and click
 * events to the FeedAdCallBack carried by the DrawAdBean. The bean's isshow and isclick flags make
 * ad_show and ad_click fire at most once per bean, while ad_click2 fires on each click. Every
 * constructor runs init, so the child view fields are set before setYhlData is used.
 */
package com.pelsavo.novel.utils.adver.yhl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.adver.DrawAdBean;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAdWaterView extends LinearLayout {
    /**
     * Kept from the constructor for inflating, binding and image loading.
     */
    public Context context;
    public ImageView imageView;
    /**
     * Container the SDK binds the ad to; setYhlData returns early if the layout has no such view.
     */
    public NativeAdContainer yhlLayout;

    /**
     * otherLay, bqtIv and logoLay are hidden whenever setYhlData shows an ad.
     */
    public FrameLayout otherLay;
    public ImageView bqtIv;

    public FrameLayout lay;
    public LinearLayout logoLay;

    public MyAdWaterView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Inflates into this view itself, then looks up the child views; findViewById gives null for
     * an id missing from the layout.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.comad_nativewater_view_layout, this);
        imageView = findViewById(R.id.comad_item_iv);
        yhlLayout = findViewById(R.id.ad_ccccayout2);
        otherLay = findViewById(R.id.ad_ccccayout3);
        bqtIv = findViewById(R.id.comad_item_iv2);

        lay = (FrameLayout) findViewById(R.id.ad_lay);
        logoLay = (LinearLayout) findViewById(R.id.bqt_logolay);
    }


    /**
     * The listener captures adBean and position; a null bean or a bean without a callback silently
     * drops every event.
     */
    private void setAdListener(NativeUnifiedADData data, DrawAdBean adBean, int position) {
        data.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (adBean != null) {
                    if (adBean.getFeedAdCallBack() != null) {
                        // The flag lives on the bean, so repeated onADExposed calls for the same
                        // bean report ad_show only once.
                        if (!adBean.isIsshow()) {
                            adBean.setIsshow(true);
                            adBean.getFeedAdCallBack().ad_show(adBean.getAdindex(), adBean.getAdid());
                        }
                    }
                }
            }

            @Override
            public void onADClicked() {
                if (adBean != null) {
                    if (adBean.getFeedAdCallBack() != null) {
                        // The same once-per-bean rule applies to clicks: the isclick flag is set
                        // before ad_click is called.
                        if (!adBean.isIsclick()) {
                            adBean.setIsclick(true);
                            adBean.getFeedAdCallBack().ad_click(adBean.getAdindex(), adBean.getAdid(), position);
                        }
                    }
                }
                // There is no flag check here, so two clicks on one bean give one ad_click call
                // and two ad_click2 calls.
                if (adBean != null) {
                    if (adBean.getFeedAdCallBack() != null) {
                        adBean.getFeedAdCallBack().ad_click2(adBean.getAdindex(), adBean.getAdid(), position);
                    }
                }
            }

            @Override
            public void onADError(AdError error) {

            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    public void setYhlData(NativeUnifiedADData data, DrawAdBean adBean, int position) {
        // Only yhlLayout is checked; the other child views are used as if present.
        if (yhlLayout == null) {
            return;
        }
        logoLay.setVisibility(View.GONE);
        yhlLayout.setVisibility(View.VISIBLE);
        otherLay.setVisibility(View.GONE);
        bqtIv.setVisibility(View.GONE);

        // imageView is the only view registered for clicks, and customViews stays empty.
        List<View> clickableViews = new ArrayList<>();
        List<View> customViews = new ArrayList<>();
        clickableViews.add(imageView);
        clickableViews.add(imageView);

        data.bindAdToView(context, yhlLayout, null, clickableViews, customViews);

        ComImageLoadUtils.loadRoundImage(context, data.getImgUrl(), imageView, 0);

        setAdListener(data, adBean, position);
    }


    /**
     * The inflation-time constructors also run init, so instances declared in XML get their child
     * views too.
     */
    public MyAdWaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyAdWaterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }
}
