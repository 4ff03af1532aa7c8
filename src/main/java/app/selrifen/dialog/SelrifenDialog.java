/*
 * Shows a floating recommendation dialog: an image, an optional close button, and one of three
 * modes chosen by `data.dType`. Type 3 shows a countdown, type 4 shows a task-progress ring with a
 * name label, and any other value shows only the image. `bindData` stores the data, loads and
 * sizes the image, logs an event and starts the chosen mode, using the view fields that
 * `createView` fills in. The countdown `Timer` ticks off the UI thread and posts text updates to
 * it, and `dismiss` stops it. Confirming the close prompt removes the page's stored data and
 * reports the close to the server.
 */
package app.selrifen.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sm.lib.image.ImageManager;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.EventHelper;
import com.pelsavo.novel.customview.book.listen.DownProgressView;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.configure.SelrifenCloseApi;
import com.renlemex.dialog.api.configure.SelrifenDetailsApi;
import com.renlemex.dialog.utils.RecommendDialogHelper;

import dialog.common.GeneralDialog;
import app.sign.SelrifenManager;
import d.k.b.callback.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;

public class SelrifenDialog extends FloatingDialog {

    public View rootView;
    public ImageView floatImage, closeImage;
    public Context context;
    /**
     * Client page id passed to `bindData`; used in logged events and as the key for removing
     * stored data on close. Stays empty until bound.
     */
    public String selrifenId = "";
    public TextView timeText, nameText;
    public DownProgressView progressView;
    public FrameLayout nameLayout;
    /**
     * Null until `bindData` runs; the click, close and countdown paths check it before reading
     * fields.
     */
    public SelrifenDetailsApi.Data data;
    /**
     * At most one timer runs at a time: `startCountdown` cancels any previous one, and `dismiss`
     * cancels and clears it.
     */
    public Timer timer;
    /**
     * Remaining countdown seconds. The timer thread decrements it and the UI thread reads it.
     */
    public long time = 0;

    public SelrifenDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Ignores `screenType` and puts the view back to its resting state by stopping any animation
     * and restoring translation and scale.
     */
    @Override
    public void resetView(int screenType, View rootView) {
        rootView.clearAnimation();
        rootView.setTranslationX(0);
        rootView.setScaleX(1.0f);
        rootView.setScaleY(1.0f);
    }

    @Override
    public void onAnimate(View view, boolean animIn, boolean horizontal, float value) {
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * Clearing `floatImage` makes a late Glide callback skip applying its bitmap, since that
     * callback checks for null.
     */
    @Override
    public void onRelease() {
        floatImage = null;
    }

    /**
     * Cancelling here stops further ticks from posting text updates once the dialog is gone; the
     * countdown also reaches this method itself when time runs out.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Logs an event with code 1, then claims the reward; does nothing before data is bound.
     */
    @Override
    public void onClickSelrifen() {
        if (null != data) {
            EventHelper.eventRecommendDialog(context, 1, selrifenId, "", data.link_type + "", data.id + "", "");
            SelrifenManager.claimReward(getContext(), data);
        }
    }

    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.qqj_dialog_selrifen_layout, null);
        floatImage = rootView.findViewById(R.id.iv_home_float);
        closeImage = rootView.findViewById(R.id.iv_close_home_float);
        timeText = rootView.findViewById(R.id.tv_time_home_float);
        progressView = rootView.findViewById(R.id.lay_qqj_dialog_selrifen_progress);
        nameLayout = rootView.findViewById(R.id.lay_name_home_float);
        nameText = rootView.findViewById(R.id.tv_name_home_float);
        // Closing needs confirmation. The right button confirms, and the left button just leaves
        // the dialog open.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final GeneralDialog generalDialog = new GeneralDialog(context);
                generalDialog.show();
                generalDialog.setTitleAndMessage("提示", "确定要关闭吗？");
                generalDialog.setListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onRightClick() {
                        // Hides first, then drops the stored data for this page. The server is
                        // told about the close only when data is bound, sending its id and
                        // position.
                        SelrifenDialog.this.dismiss();
                        RecommendDialogHelper.getInstance().removeDataForPage(context, selrifenId);
                        if (null != data) {
                            requestClose(data.id + "", data.position + "");
                        }
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
            }
        });
        return rootView;
    }

    public void bindData(String clientPageId, SelrifenDetailsApi.Data data) {
        prepare();
        this.data = data;
        this.selrifenId = clientPageId;
        // The bitmap is loaded directly so the target can size the image from the bitmap's real
        // dimensions.
        Glide.with(context)
                .asBitmap()
                .load(ImageManager.getImageUrl(data.img))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (floatImage != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            params.width = BaseUiUtils.dpToPx(context, 70);
                            // Width is fixed at 70dp and height keeps the bitmap's aspect ratio.
                            // For example, if 70dp is 210px, a 200x300 bitmap gets 210 * 300/200 =
                            // 315px.
                            params.height = (int) (BaseUiUtils.dpToPx(context, 70) * (Double.parseDouble(bitmap.getHeight() + "") / Double.parseDouble(bitmap.getWidth() + "")));
                            floatImage.setLayoutParams(params);
                            floatImage.setImageBitmap(bitmap);
                        }
                    }
                });
        // The close button is shown only when `is_close` equals 1.
        if (data.is_close != 1) {
            closeImage.setVisibility(View.GONE);
        }
        // Logs an event with code 2 each time data is bound.
        EventHelper.eventRecommendDialog(context, 2, selrifenId, "", data.link_type + "", data.id + "", "");
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (data.dType == 3) {
            timeText.setVisibility(View.VISIBLE);
            startCountdown();
            progressView.setVisibility(View.GONE);
        } else if (data.dType == 4) {
            nameText.setText(data.name + "");
            timeText.setVisibility(View.GONE);
            nameLayout.setVisibility(View.VISIBLE);
            // In progress mode the ring is forced to a 70x70dp square.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = BaseUiUtils.dpToPx(context, 70);
            params.height = BaseUiUtils.dpToPx(context, 70);
            progressView.setLayoutParams(params);
            updateProgress();
        } else {
            progressView.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        }


        // Task info is saved only for link type 10, and only when present.
        if (data.link_type == 10) {
            if (data.taskInfo != null) {
                RecommendDialogHelper.getInstance().saveTaskInfo(context, data.taskInfo);
            }
        }
    }

    /**
     * Remaining time is `endTime` (epoch seconds) minus the current epoch seconds. If data is
     * missing or no time remains, the dialog is dismissed instead.
     */
    public final void startCountdown() {
        if (data == null) {
            dismiss();
            return;
        }
        time = data.endTime - (System.currentTimeMillis() / 1000L);
        if (time <= 0) {
            dismiss();
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Delay 0 means the first tick runs at once. With 90 seconds left, `time` drops to 89 and
        // "00:01:29" is shown, then one second per tick until 0 dismisses.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeText.setText(formatCountdown(time));
                        if (time <= 0) {
                            dismiss();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * The argument is a count of seconds, despite its name. `allHour` equals days*24 plus leftover
     * hours, so 90061 seconds gives 25 hours, 1 minute, 1 second and the result "25:01:01". Each
     * part is zero-padded to two digits, and hours above 99 print all their digits.
     */
    public static String formatCountdown(long endTime) {
        // total hours, days included
        long allHour = endTime / (24 * 3600) * 24 + endTime % (24 * 3600) / 3600;
        long minute = endTime % 3600 / 60;
        long second = endTime % 60;
        StringBuffer sb = new StringBuffer();
        if (allHour > 0) {
            if (allHour <= 9) {
                sb.append("0" + allHour + ":");
            } else {
                sb.append(allHour + ":");
            }
        } else {
            sb.append("00" + ":");
        }
        if (minute != 0) {
            if (minute > 9) {
                sb.append(minute + ":");
            } else {
                sb.append("0" + minute + ":");
            }
        } else {
            sb.append("00" + ":");
        }
        if (second != 0) {
            if (second > 9) {
                sb.append(second + "");
            } else {
                sb.append("0" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * Runs only in type-4 mode once views and data exist. Progress is the current count divided by
     * the target, times 100; for example, 15 of 30 read minutes gives 50.
     */
    public void updateProgress() {
        if (progressView == null || data == null) {
            return;
        }
        if (4 != data.dType) {
            return;
        }
        // 1: 阅读时间 2: 章间广告个数 3: 收听时间
        if (data.conditionsType == 1) {
            if (data.readTime > 0) {
                // Only this branch posts to the UI thread. The other two branches set the view on
                // the calling thread.
                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        float progress = (Float.parseFloat(RecommendDialogHelper.getInstance().getInReadMinutes(context) + "") / Float.parseFloat(data.readTime + ""));
                        progress *= 100;
                        // The cap and the label change happen only when progress is strictly above
                        // 100; exactly 100 keeps the current label.
                        if (progress > 100) {
                            nameText.setText("已完成");
                            progress = 100;
                        }
                        progressView.setProgress((int) progress);
                    }
                });
            }
        } else if (data.conditionsType == 2) {
            if (data.chapter_ad > 0) {
                float progress = (Float.parseFloat(RecommendDialogHelper.getInstance().getReadCenterAdCount(context) + "") / Float.parseFloat(data.chapter_ad + ""));
                progress *= 100;
                if (progress > 100) {
                    nameText.setText("已完成");
                    progress = 100;
                }
                progressView.setProgress((int) progress);
            }
        } else if (data.conditionsType == 3) {
            if (data.cdtListenTime > 0) {
                float progress = (Float.parseFloat(RecommendDialogHelper.getInstance().getListenSelrifenTimeCount(context) + "") / Float.parseFloat(data.cdtListenTime + ""));
                progress *= 100;
                if (progress > 100) {
                    // Listening uses a different finished label from the other two conditions.
                    nameText.setText("立即领取");
                    progress = 100;
                }
                progressView.setProgress((int) progress);
            }
        }
    }


    /**
     * 请求关闭
     */
    public final void requestClose(final String dropId, String position) {
        BaseApi api = new SelrifenCloseApi();
        SelrifenCloseApi.Params params = new SelrifenCloseApi.Params();
        params.selrifen_id = dropId;
        params.position = position;
        api.request(context, params, new ResultCallback<SelrifenCloseApi.Results>() {
            @Override
            public void onSuccess(SelrifenCloseApi.Results result) {
                RecommendDialogHelper.getInstance().fetchConfig(context);
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

}
