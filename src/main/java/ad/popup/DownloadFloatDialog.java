/*
 * Floating download widget for a popup ad that shows the app icon, a circular progress view and a
 * state label. It toggles pausing through a DownloadControl callback. Views are bound only in
 * getLogoView, so showDownloading, pause and updateProgress depend on it having run. state is 1
 * while downloading and 2 when paused or finished; a tap flips it and calls stop or play. Progress
 * is applied only when its url matches the shown ad's jumpUrl.
 */
package ad.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlemex.ad.R;
import com.renlemex.ad.sm.view.QqjAdCircularProgressView;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.widget.BaseFloatDialog;

public class DownloadFloatDialog extends BaseFloatDialog {

    public ImageView coverImage;
    public ImageView stateIcon;
    public QqjAdCircularProgressView progressView;
    public TextView stateText;
    public AdInfo2 adInfo;
    public DownloadControl controlListener;
    public View rootView;
    /**
     * Also set to 2 when progress reaches 100, so a tap after completion takes the play branch.
     */
    public int state = 1;//1为正在下载，2为已暂停
    public Context context;

    public DownloadFloatDialog(Context context) {
        super(context, 2);
        this.context = context;
    }


    @Override
    public void showData() {

    }

    /**
     * Stores adInfo for url matching in updateProgress. A null argument leaves the views untouched
     * but clears the stored ad, so later progress updates are ignored.
     */
    public void showDownloading(AdInfo2 adInfo){
        this.adInfo = adInfo;
        if(adInfo!=null){
            stateIcon.setImageResource(R.mipmap.qqj_sdk_ic_ad_download_stop);
            ImageManager.loadCircleImage(context, adInfo.getIconUrl(), coverImage,0,0);
            stateText.setText("下载中");
        }
    }

    @Override
    public View getLogoView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.qqj_sdk_ad_download_progress_layout, null);
        coverImage = rootView.findViewById(R.id.iv_bg_download_float);
        stateIcon = rootView.findViewById(R.id.iv_state_download_float);
        progressView = rootView.findViewById(R.id.progress_download_float);
        stateText = rootView.findViewById(R.id.tv_state_download_float);
        // Closing only dismisses; the control listener is not told, so the download itself is not
        // paused by this button.
        rootView.findViewById(R.id.iv_close_download_float).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    /**
     * With no listener set, a tap changes nothing here. Otherwise state 1 calls stop and shows the
     * paused label, and any other state calls play and shows the downloading label.
     */
    @Override
    public void onClickView() {
        super.onClickView();
        if (controlListener != null) {
            if (state == 1) {
                controlListener.stop();
                state = 2;
                stateText.setText("已暂停");
                stateIcon.setImageResource(R.mipmap.qqj_sdk_ic_ad_download_play);
            } else {
                controlListener.play();
                state = 1;
                stateText.setText("下载中");
                stateIcon.setImageResource(R.mipmap.qqj_sdk_ic_ad_download_stop);
            }
        }
    }

    @Override
    public void dragLogoViewOffset(View logoView, boolean isRightSide, boolean isLandScreen, float offSetPercentage) {

    }

    @Override
    public void resetLogoViewSize(int hintLocation, View logoView) {
        // Undoes drag-time translation and scaling so the view returns to its normal size and
        // place.
        logoView.clearAnimation();
        logoView.setTranslationX(0);
        logoView.setScaleX(1);
        logoView.setScaleY(1);
    }

    @Override
    public void dimssData() {

    }

    @Override
    public void onDestroyed() {

    }

    //暂停下载
    public void pause(){
        // Acts only when a listener is set, as onClickView does; calling it while already paused
        // calls stop again.
        if(controlListener!=null){
            controlListener.stop();
            state = 2;
            stateText.setText("已暂停");
            stateIcon.setImageResource(R.mipmap.qqj_sdk_ic_ad_download_play);
        }
    }

    //更新进度
    public void updateProgress(String url,int progress){
        // url is dereferenced with equals, so it must be non-null once progressView and adInfo are
        // set. A progress of 100 or more switches to state 2 and the install label; lower values
        // leave the label as it is.
        if(progressView!=null&&adInfo!=null){
            if(url.equals(adInfo.getJumpUrl())){
                progressView.setProgress(progress);
                SmLog.info("Progress====="+progress);
                if(progress>=100){
                    state = 2;
                    stateText.setText("点我安装");
                    stateIcon.setImageResource(R.mipmap.qqj_sdk_ic_ad_download_play);
                }
            }
        }
    }

    //暂停，继续下载
    public interface DownloadControl {
        /**
         * Called when the user pauses; play is called when the user resumes.
         */
        void stop();

        void play();
    }

    public void setControlListener(DownloadControl controlListener) {
        this.controlListener = controlListener;
    }


}
