/*
 * Shows one native unified ad as a banner card. The constructor inflates the layout and caches its
 * child views, then applies any configured colours. After that, bindAd hands the clickable views
 * to the ad SDK, fills the text and image, sizes the card and attaches an event listener. The
 * listener passes the first exposure, each click and each error on to the callback. The close
 * button reports onClose through this view's own click handler. The exposeState field is shared by
 * the listener callbacks so that onShow is reported at most once per view.
 */
package sdk.ad.nativeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.R;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.util.QqjDeviceUtils;
import com.renlemex.util.QqjScreenUtils;

import com.renlemex.ad.callback.QqjBannerCallback;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBannerView extends NativeAdContainer implements View.OnClickListener {

    private Context context;
    private NativeUnifiedADData adData;
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private TextView actionView;
    private CardView cardView;
    private QqjAdConf adConf;
    /**
     * 1 means the banner has not yet been reported as shown. The first exposure sets it to 2, so a
     * repeated exposure event from the SDK does not call onShow again.
     */
    private int exposeState = 1;

    private QqjBannerCallback listener;

    /**
     * The order is required. initViews fills the view fields and inflates the banner root, and
     * bindAd reads both. The listener may be null, so every place that forwards to it checks for
     * null first.
     */
    public NativeAdBannerView(Context context, NativeUnifiedADData adItem, QqjAdConf adConf, QqjBannerCallback listener) {
        super(context);
        this.context = context;
        this.adData = adItem;
        this.adConf = adConf;
        this.listener = listener;
        initViews();
        bindAd();
    }

    private void adjustCardLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card height is one sixth of the screen width minus 10dp. For example, on a
        // 1080px-wide screen where 10dp converts to 30px, the height is 180 - 30 = 150px.
        layoutParams.height = QqjDeviceUtils.getScreenWidth(context) / 6 - QqjScreenUtils.dpToPx(context, 10);
        // The width keeps a 16:9 ratio to the height. Dividing by 9.0 keeps the fraction until the
        // cast truncates it: 150 / 9.0 * 16 = 266.67, which becomes 266px.
        layoutParams.width = (int) (layoutParams.height / 9.0 * 16);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = QqjScreenUtils.dpToPx(context, 7);
        cardView.setLayoutParams(layoutParams);
    }


    private void setAdListener(NativeUnifiedADData ad) {
        ad.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                // Only the first exposure on this view moves the state from 1 to 2 and notifies
                // the callback. Later exposures are only logged.
                if (exposeState == 1) {
                    exposeState = 2;
                    if (listener != null) {
                        listener.onShow();
                    }
                }
                SmLog.debug("onADExposed: "
                        + ad.getTitle());
            }

            @Override
            public void onADClicked() {
                SmLog.debug("onADClicked: "
                        + ad.getTitle());
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADError(AdError error) {
                SmLog.debug("onADError error code :"
                        + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                if (listener != null) {
                    listener.onError(error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }


    public void bindAd() {
        // With no context, nothing is bound, so the text, image and listener all stay unset.
        if (context == null) {
            return;
        }
        List<View> clickableViews = new ArrayList<View>();
        List<View> customViews = new ArrayList<View>();
        clickableViews.add(this.imageView);
        clickableViews.add(this.findViewById(R.id.lay_ylh_bannerview));
        // The SDK tracks clicks only on the views in clickableViews, which are the image and the
        // banner root. customViews is passed empty.
        adData.bindAdToView(context, this, null, clickableViews, customViews);
        titleView.setText(adData.getTitle());
        descView.setText(adData.getDesc());
        setButtonText(actionView, adData);
        ImageManager.loadImage(context, adData.getImgUrl(), this.imageView, 0, 0);
        adjustCardLayout();
        // The event listener is attached last, after the ad is already bound to this container.
        setAdListener(adData);
    }

    @Override
    public void onClick(View v) {
        // Only the close view is registered with this listener in initViews. Ad clicks arrive
        // through the SDK listener instead.
        if (v.getId() == R.id.tv_close_ylh_bannerview) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }


    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.qqj_sdk_ylh_banner_layout, this);
        imageView = (ImageView) this.findViewById(R.id.iv_ylh_bannerview);
        titleView = (TextView) this.findViewById(R.id.tv_title_ylh_bannerview);
        descView = (TextView) this.findViewById(R.id.tv_des_ylh_bannerview);
        cardView = (CardView) this.findViewById(R.id.cardview_ylh_bannerview);
        actionView = (TextView) findViewById(R.id.tv_btn_ylh_bannerview);
        findViewById(R.id.tv_close_ylh_bannerview).setOnClickListener(this);
        // White is the default background; applyColors may replace it straight after.
        setBackgroundColor(getResources().getColor(R.color.ffffff));
        applyColors();
    }

    private void applyColors() {
        if (null == titleView || adConf == null) {
            return;
        }
        // A non-zero title colour acts as the switch for all three colours. If the title colour is
        // 0 (unset), the description and background colours are ignored as well.
        if (adConf.getTitleColor() != 0) {
            titleView.setTextColor(adConf.getTitleColor());
            descView.setTextColor(adConf.getDescColor());
            this.setBackgroundColor(adConf.getBgColor());
        }
    }

    private static void setButtonText(TextView btn, NativeUnifiedADData ad) {
        if (btn == null) {
            return;
        }
        // Ads that are not app ads always get an empty button text.
        if (!ad.isAppAd()) {
            btn.setText("");
            return;
        }
        int appStatus = ad.getAppStatus();
        // Only status 4 shows the download progress, for example "45%". Status 16 shows a retry
        // message, and every other status clears the text. onADStatusChanged does nothing, so the
        // text stays as it was set at bind time.
        switch (appStatus) {
            case 4:
                btn.setText(ad.getProgress() + "%");
                break;
            case 8:
                btn.setText("");
                break;
            case 16:
                btn.setText("下载失败，重新下载");
                break;
            case 2:
                btn.setText("");
                break;
            case 1:
                btn.setText("");
                break;
            case 0:
                btn.setText("");
                break;
            default:
                btn.setText("");
        }
    }
}
