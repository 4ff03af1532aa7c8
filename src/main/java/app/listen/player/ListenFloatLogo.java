/*
 * Supplies the listen-book floating icon for FloatLogo. The inflated layout holds a ListenBookView
 * whose cover and progress come from ListenBookManager while the logo is shown. bind() loads the
 * cover and registers a progress listener, unbind() clears that listener, and release() stops the
 * view's listen animation.
 */
package app.listen.player;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.renlemex.common.R;
import com.renlemex.common.widget.ListenBookView;

import app.share.ListenBookManager;

/**
 * 听书悬浮图标
 */
public class ListenFloatLogo extends FloatLogo {
    /**
     * Assigned in createLogoView while the FloatLogo constructor runs; the field has no
     * initializer, so that value is kept.
     */
    public ListenBookView listenView;

    /**
     * 构造悬浮图标
     * @param context
     */
    public ListenFloatLogo(Context context) {
        super(context);
    }

    @Override
    public void release() {
        listenView.stopListenAnim();
    }

    @Override
    public void unbind() {
        ListenBookManager.getInstance().setListener(null);
    }

    @Override
    public void bind() {
        if (listenView == null) return;

        // With no cover URL in the manager, neither the image nor the progress listener is set.
        String picUrl = ListenBookManager.getInstance().getCoverUrl();
        if (TextUtils.isEmpty(picUrl)) return;
        picUrl = formatUrl(picUrl);

        //设置封面图
        listenView.setImage(picUrl);
        //设置进度监听
        ListenBookManager.getInstance().setListener(new ListenBookManager.ProgressListener() {
            @Override
            public void onProgress(int total, int progress) {
                // Truncated percent of total reached: total 300 and progress 75 give 25. With
                // total 0, the double division gives Infinity or NaN, which the int cast turns
                // into Integer.MAX_VALUE or 0 for non-negative progress.
                int percent = (int) (100.0 * (Double.parseDouble(progress + "") / Double.parseDouble(total + "")));
                listenView.setProgress(percent);
            }
        });
    }

    public void stopPlayback(){
        listenView.startListenAnim();
    }

    @Override
    public View createLogoView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.qqj_common_listen_book_float_layout, null);
        listenView = view.findViewById(R.id.listen_view_qqj_float);
        return view;
    }

    @Override
    public void dragLogoView(View view, boolean isUpDrager, boolean isReset, float alpha) {

    }

    @Override
    public void resetLogoViewSize(int xLocation, View view) {
        // xLocation is not used; the logo returns to its untranslated, unscaled look.
        view.clearAnimation();
        view.setTranslationX(0);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    /**
     * 格式化路径
     * @param picUrl
     * @return
     */
    public static String formatUrl(String picUrl){
        // Null or empty input becomes "" and so returns just "http:". The scheme check matches
        // anywhere in the string, not only at the start.
        if(TextUtils.isEmpty(picUrl)){
            picUrl = "";
        }
        // A url with no scheme gets "http:" put in front; an "https" url is kept as it is.
        if(!picUrl.contains("http:")&&!picUrl.contains("https:")){
            picUrl = "http:" + picUrl;
        }
        return picUrl;
    }



}
