/*
 * Reader-page bottom bar that shows at most one ad banner at a time. It switches among three
 * areas: a default image tinted to the page style, a plain content frame used by Baidu and sm ads
 * and by addMyView, and a NativeAdContainer used for NativeUnifiedADData ads. Each set...Data call
 * first runs removeMyView to clear the frame, show the default image and drop the old item, then
 * hides the default image, shows the area it needs and builds a ReadAdBannerItemView into it.
 * setBg recolours the bar and forwards to the current item.
 */
package com.pelsavo.novel.customview.book;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.baidu.mobad.feeds.NativeResponse;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ReadSettingManager;
import com.pelsavo.novel.pagereader.view.PageStyle;
import com.pelsavo.novel.utils.adver.sm.bean.SmAdInfoBean;

import com.pelsavo.novel.utils.bitmap.BitmapUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import lib.novel.app.util.ad.stat.AdStatManager;

/**
 * 阅读页面 buttonBar
 */

public class ReadAdBannerView extends RelativeLayout {

    public Context context;

    public FrameLayout layout;

    public FrameLayout contentLay;
    public NativeAdContainer yhlLay;
    public ImageView deafultIv;

    /**
     * The item currently shown; removeMyView clears it, so setBg only recolours a live banner.
     */
    public ReadAdBannerItemView readAdBannerItemView;

    public PageStyle pageStyle;

    public ReadAdBannerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * 解析xml
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.read_banner_buttom_layout,this);
        layout = findViewById(R.id.read_banner_lay);
        yhlLay = findViewById(R.id.yhl_banner_lay);
        deafultIv = findViewById(R.id.read_banner_iv);
        contentLay = findViewById(R.id.read_banner_content_lay);
        pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
        // init ends in the empty state: default image visible, both ad areas hidden and no item
        // kept.
        removeMyView();
    }

    /**
     * Puts an arbitrary view in the content frame at full screen width and one sixth of it in
     * height, on a white background; for example a 1080 px wide screen gives 1080 × 180 px.
     */
    public void addMyView(final View view){
        if(contentLay!=null&&view!=null){
            // Clearing first keeps the frame to a single child and drops any item from an earlier
            // ad.
            removeMyView();
            deafultIv.setVisibility(GONE);
            contentLay.setVisibility(VISIBLE);
            float screenWidth = UIUtils.getInstance(context).displayMetricsWidth;
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams1.width = (int) screenWidth;
            layoutParams1.height = (int) (screenWidth / 6f);
            view.setLayoutParams(layoutParams1);
            view.setBackgroundColor(getResources().getColor(R.color.ffffff));
            contentLay.addView(view);
            yhlLay.setVisibility(GONE);
        }
    }

    public void removeMyView(){
        if(contentLay!=null){
            contentLay.removeAllViews();
            deafultIv.setVisibility(VISIBLE);
            contentLay.setVisibility(GONE);
            yhlLay.setVisibility(GONE);
            readAdBannerItemView = null;
        }
    }

    /**
     * 设置背景
     */
    public void setBg(){
        if(deafultIv !=null){
            pageStyle = PageStyle.getInstance(ReadSettingManager.getInstance().getPageStyleIndex());
            layout.setBackgroundColor(pageStyle.getProssBarColor());
            // When the tint helper returns null, the untinted drawable is shown instead.
            Bitmap bitmap = BitmapUtils.replaceBitmapColor(context, pageStyle.getOtherColor(),R.drawable.ic_icon_text);
            if(bitmap!=null){
                deafultIv.setImageBitmap(bitmap);
            }else {
                deafultIv.setImageResource(R.drawable.ic_icon_text);
            }
            // Keeps the shown banner's text colours in step with the new page style.
            if(readAdBannerItemView!=null){
               readAdBannerItemView.setBg();
            }
        }
    }

    public ReadAdBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ReadAdBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    /**
     * 设置数据  百度
     *
     * @param nrAd
     */
    public void setBqtData(NativeResponse nrAd,AdStatManager adStatManager,String pla,int adindex,String adid) {
        // removeMyView shows the default image, so the next lines hide it again and reveal the
        // content frame before the item attaches itself there.
        removeMyView();
        deafultIv.setVisibility(GONE);
        yhlLay.setVisibility(GONE);
        contentLay.setVisibility(VISIBLE);
        readAdBannerItemView = new ReadAdBannerItemView(context,contentLay,nrAd,adStatManager,pla,adindex,adid);
    }

    /**
     * Same sequence as setBqtData, but the item uses the image-only sm layout.
     */
    public void setSmData(SmAdInfoBean adInfoBean,AdStatManager adStatManager,String pla,int adindex,String adid) {
        removeMyView();
        deafultIv.setVisibility(GONE);
        yhlLay.setVisibility(GONE);
        contentLay.setVisibility(VISIBLE);
        readAdBannerItemView = new ReadAdBannerItemView(context,contentLay,adInfoBean,adStatManager,pla,adindex,adid);
    }

    /**
     * 设置数据
     *
     * @param unifiedADData
     */
    public void setYhlData(final NativeUnifiedADData unifiedADData, AdStatManager adStatManager, String pla, String adid) {

        // Returns before touching any view if the layout parts, the ad or the context are missing,
        // so the current banner stays.
        if(yhlLay==null||deafultIv==null){
            return;
        }
        if(unifiedADData==null){
            return;
        }
        if(context==null){
            return;
        }
        removeMyView();
        deafultIv.setVisibility(GONE);
        contentLay.setVisibility(GONE);
        yhlLay.setVisibility(VISIBLE);
        // The item adds itself to yhlLay and binds the ad there, not in the content frame.
        readAdBannerItemView = new ReadAdBannerItemView(context,yhlLay,unifiedADData,adStatManager,pla,adid);


    }


}
