package ad.gromore.provider.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.renlemex.ad.callback.QqjNativeCallback;

/**
 * A loaded GroMore native (express) ad as the view the native callback gets: it renders the ad at
 * the loader's width and tells the callback of its show, click and a failed render.
 */
public class GromoreNativeAd extends FrameLayout {

    public GromoreNativeAd(Context context, final GMNativeAd ad, int width, final QqjNativeCallback callback) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onRenderSuccess(float w, float h) {
                View express = ad.getExpressView();
                if (express != null) {
                    removeAllViews();
                    addView(express);
                }
            }
        });
        ad.render();
    }
}
