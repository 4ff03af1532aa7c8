/*
 * Shows a floating promo image whose data comes from a HomeFloatDetailsBean, with an optional
 * close button and an optional countdown. setData shows the dialog and loads the image with Glide
 * at a fixed 70dp width that keeps the aspect ratio. It hides the close button unless the bean
 * allows closing, reports an event, and starts a one-second Timer when dType is 3. Confirming
 * close dismisses the dialog, drops the stored page data for floatTypeName and reports the close
 * to the server; a click on the logo reports a second event and navigates. setData uses ivClose
 * and tvTime, so getLogoView must have inflated the layout before it runs.
 */
package com.pelsavo.novel.customview.floatbutton.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.thread.HandlerManager;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import shared.common.core.widget.dialog.NoticeDialog;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFloatDialog extends BaseHomeFloatDialog {

    public ImageView iv;
    public ImageView ivClose;
    public TextView tvTime;

    /**
     * At most one countdown timer is kept; it is cancelled both in dismiss and before startTimer
     * schedules a new one.
     */
    public Timer timer;

    /**
     * Seconds left in the countdown; the timer thread decrements it and the UI thread reads it to
     * render the label.
     */
    public long count = 0;

    public View mView;

    public HomeFloatDetailsBean bean;

    public Context context;

    public String floatTypeName = "";

    public HomeFloatDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Nulling iv makes a Glide callback that arrives after this skip applying the bitmap, because
     * onResourceReady checks iv for null.
     */
    @Override
    public void dimssData() {
        iv = null;
    }


    /**
     * Sends the float's id and position to the close endpoint; only success has an effect, which
     * is to refetch the recommend dialog config, and errors are ignored.
     */
    private void postData(String id, String postion) {
        HashMap map = new HashMap<>();
        map.put("selrifen_id", id);
        map.put("position", postion);
        HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.HOME_FLOAT_CLOSE_URL,
                new TypeToken<ComBaseBean<HomeFloatDetailsBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean response) {
                        RecommendDialogHelper.getInstance().fetchConfig(context);
                    }

                    @Override
                    public void complete() {
                    }

                    @Override
                    public void errorMsg(String msg) {
                    }
                });
    }

    /**
     * Cancelling the timer here stops further ticks from posting label updates after the dialog is
     * gone; nulling it lets startTimer tell that nothing is running.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public View getLogoView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.home_float_layout, null);
        iv = mView.findViewById(R.id.iv_home_float);
        ivClose = mView.findViewById(R.id.iv_close_home_float);
        tvTime = mView.findViewById(R.id.tv_time_home_float);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing asks for confirmation first; only onConfirm dismisses and reports, and
                // cancel leaves the float in place.
                final NoticeDialog noticeDialog = new NoticeDialog(context);
                noticeDialog.show();
                noticeDialog.setMessage("提示", "确定要关闭吗？");
                noticeDialog.setListener(new NoticeDialog.OnNoticeListener() {
                    @Override
                    public void onConfirm() {
                        dismiss();
                        RecommendDialogHelper.getInstance().removeDataForPage(context, floatTypeName);
                        // bean is null until setData runs, and the close report needs its id and
                        // position.
                        if (bean != null) {
                            postData(bean.getId() + "", bean.getPosition() + "");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        return mView;
    }

    @Override
    public void showData() {

    }

    public void setData(String floatTypeName, HomeFloatDetailsBean bean) {
        this.show();
        this.bean = bean;
        this.floatTypeName = floatTypeName;
        // The bitmap is loaded at its own size so that its real width and height can drive the
        // view's layout in the callback.
        Glide.with(context).asBitmap().load(ImageManager.getImageUrl(bean.getImg())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (iv != null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = ScreenUtils.dpToPx(70);
                    // Height keeps the source aspect ratio at a 70dp width; for a 200x300 bitmap
                    // the ratio is 1.5, so the height is 1.5 times the pixel value of 70dp.
                    layoutParams.height = (int) (ScreenUtils.dpToPx(70) * (Double.parseDouble(resource.getHeight() + "") / Double.parseDouble(resource.getWidth() + "")));
                    iv.setLayoutParams(layoutParams);
                    iv.setImageBitmap(resource);
                }
            }
        });

        // The close button is shown only when is_close is 1.
        if (bean.getIs_close() != 1) {
            ivClose.setVisibility(View.GONE);
        }
        // Event code 1 is sent when the float is shown; setMyClick sends code 2 for a click.
        AppEventHttpUtils.eventCom(1, floatTypeName, bean.getId() + "", bean.getLink_type() + "");
        if (mView != null) mView.setVisibility(View.VISIBLE);
        // Only dType 3 has a countdown label; other types hide it and start no timer.
        if (bean.getdType() != 3) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            startTimer();
        }
    }

    /**
     * Days are folded back into hours, so the hour field can go past 24; for example 90061 seconds
     * gives 1 day and a remainder of 3661, so hours is 1+24 = 25, minutes 1 and seconds 1, which
     * prints "25:01:01". Each field is zero-padded to two digits.
     */
    public static String secondToDate(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600 + (days * 24);            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        StringBuffer str = new StringBuffer();
        if (hours > 0) {
            if (hours < 10)
                str.append("0" + hours + ":");
            else
                str.append(hours + ":");
        } else
            str.append("00:");
        if (minutes != 0) {
            if (minutes > 9) {
                str.append(minutes + ":");
            } else
                str.append("0" + minutes + ":");
        } else
            str.append("00:");
        if (second != 0) {
            if (second > 9)
                str.append("" + second);
            else
                str.append("0" + second);
        } else
            str.append("00");
        return str.toString();
    }


    //开启倒计时
    private void startTimer() {
        if (bean == null) {
            dismiss();
            return;
        }
        // endTime is compared against epoch seconds; an end time 1000 seconds ahead gives count
        // 1000, and a past end time dismisses the dialog at once.
        count = bean.getEndTime() - System.currentTimeMillis() / 1000;
        if (count <= 0) {
            dismiss();
            return;
        }
        // Cancelling first keeps a repeated setData from leaving two timers that both decrement
        // count.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick runs with no delay and decrements before it displays, so 1000 seconds
        // left shows as "00:16:39" straight away.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //此处更新UI
                count--;
                // TimerTask runs on a background thread, so the label and dismiss are posted to
                // the UI thread.
                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTime.setText(secondToDate(count));
                        // Reaching zero dismisses the dialog, which also cancels this timer.
                        if (count <= 0) {
                            dismiss();
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    public void resetLogoViewSize(int currentSide, View mView) {
        // Undoes any drag animation, translation or scale, so the logo returns to its plain
        // position and size whichever side it docks to.
        mView.clearAnimation();
        mView.setTranslationX(0);
        mView.setScaleX(1);
        mView.setScaleY(1);
    }

    @Override
    public void dragLogoViewOffset(View mView, boolean autoDock, boolean draggingLeft, float animatedValueFraction) {
    }

    @Override
    public void setMyClick() {
        // Without a bean there is nothing to report or navigate to, so the click is ignored.
        if (bean != null) {
            AppEventHttpUtils.eventCom(2, floatTypeName, bean.getId() + "", bean.getLink_type() + "");
            IntentUtils.floatIntent(getContext(), bean);
        }
    }

    @Override
    public void onDestroyed() {
    }


}
