/*
 * Shows the floating button for the listening player: a logo with the book cover in a rotating
 * frame and a circular progress ring. getLogoView runs inside the base constructor and captures
 * the child views. show then calls showData, which loads the cover, starts the rotation and
 * registers a progress callback with the play service. On dismiss, onDestroyed clears that
 * callback and dimssData stops the rotation.
 */
package com.pelsavo.novel.customview.floatbutton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.renlemex.common.widget.CircularProgressView;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

public class MyFloatDialog extends BaseFloatDialog2 {

    /**
     * These fields have no initializers, so the values getLogoView assigns while the base
     * constructor runs are kept when this class's own field setup runs afterwards.
     */
    public CircularProgressView circularProgressView;
    public FrameLayout frameLayout;
    public ImageView iv;

    public MyFloatDialog(Context activity) {
        super(activity);
    }

    @Override
    public void dragLogoViewOffset(View view, boolean isDraging,
                                   boolean isAtEdge, float offertValue) {
    }

    @Override
    public View getLogoView(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout params are ignored; the window's
        // WRAP_CONTENT params size it instead.
        View view = inflater.inflate(
                R.layout.my_float_btn_layout,
                null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        circularProgressView = view.findViewById(R.id.my_float_prossbar);
        iv = view.findViewById(R.id.my_float_iv);
        frameLayout = view.findViewById(R.id.hhh_sshd_vieww);
        return view;

    }

    @Override
    public View getLeftView(LayoutInflater inflater,
                            View.OnTouchListener touchListener) {
        return new TextView(getContext());
    }


    @Override
    public View getRightView(LayoutInflater inflater,
                             View.OnTouchListener touchListener) {
        return new TextView(getContext());
    }

    @Override
    public void onDestroyed() {
        // Clears the progress callback so the service stops updating this ring once the window is
        // removed.
        PlayService service = PlayAppHelper.get().getPlayService();
        if (service != null) {
            service.setProssCallBack(null);
        }
    }

    @Override
    public void dimssData() {
        stopIvAnima();
    }

    @Override
    public void leftViewOpened(View originView) {
    }

    @Override
    public void resetLogoViewSize(int mHintLocation, View mLogoView) {
        // Runs on each touch down and puts the logo back to zero translation and full scale.
        mLogoView.clearAnimation();
        mLogoView.setTranslationX(0f);
        mLogoView.setScaleX(1f);
        mLogoView.setScaleY(1f);
    }

    @Override
    public void shrinkLeftLogoView(View logoView) {
    }

    @Override
    public void shrinkRightLogoView(View logoView) {

    }

    @Override
    public void rightViewOpened(View originView) {

    }

    @Override
    public void leftOrRightViewClosed(View originView) {

    }


    @Override
    public void showData() {
        // Needs the views found in getLogoView and a live play service; otherwise nothing loads
        // and no callback is set.
        if (circularProgressView != null && iv != null) {
            if (PlayAppHelper.get().getPlayService() != null) {
                CollBookBean bookBean = PlayAppHelper.get().getPlayService().getCollBookValue();
                ComImageLoadUtils.loadCropImage(getContext(), bookBean.getCover(), iv);
                startIvAnima();
                // Each progress report passes the current and total time to the ring; onDestroyed
                // later sets this callback to null.
                PlayAppHelper.get().getPlayService().setProssCallBack(new PlayService.MyProssCallBack() {
                    @Override
                    public void setPross(float allTime, long currTime) {
                        circularProgressView.setProgressTextWithAnim(currTime,allTime);
                    }
                });
            }
        }
    }

    private void startIvAnima() {
        if (frameLayout == null)
            return;
        // The rotation runs on frameLayout, the same view stopIvAnima clears.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate2);
        frameLayout.startAnimation(anim);
    }

    private void stopIvAnima() {
        if (frameLayout == null)
            return;
        frameLayout.clearAnimation();
    }
}
