/*
 * Shows queued reward entries one after another in a single GetGoldDialog, and each one closes
 * itself after about three seconds. show appends to the list and starts the display only when the
 * dialog is not already visible. The dismiss listener cancels the timer, drops the head entry and
 * shows the next, posting RecordDetail(10) on every dismissal. A Timer counts seconds on its own
 * thread and sends message 1 to mHandler at the third tick; mCallback then dismisses the dialog.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.customview.dialog.read.GetGoldDialog;
import com.pelsavo.novel.utils.home.WeakRefHandler;

import app.model.record.RecordDetail;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ReadGoldDialogUtils {
    public Context context;

    public ReadGoldDialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Seconds elapsed for the entry on screen; reset by startMy for each entry.
     */
    public int count = 0;
    public Timer timer;
    public GetGoldDialog dialog;
    public ArrayList<GoldDialogData> list = new ArrayList<>();
    public static final int GOLD_TYPE = 1;
    public static final int RED_ENVELOPES_TYPE = 2;
    public static final int NO_AD_TYPE = 3;
    public static final int WITHDRAWAL_TYPE = 4;

    /**
     * 展示
     */
    //显示弹窗

    public void show(GoldDialogData data) {
        // One dialog instance is reused for all entries.
        if (dialog == null) {
            dialog = new GetGoldDialog(context);
        }

        // Entries added while the dialog is visible wait until the current one is dismissed.
        list.add(data);
        if (!dialog.isShowing()) {
            showDataDialog();
            // The listener is installed when a display cycle starts; each dismissal chains to the
            // next entry until the list is empty.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    // Removes the entry that was just shown, so the head becomes the next one to
                    // display.
                    if (list.size() > 0) {
                        list.remove(0);
                    }
                    showDataDialog();
                    EventBus.getDefault().post(new RecordDetail(10));
                }
            });
        }
    }

    private void showDataDialog() {
        if (list.size() > 0) {
            GoldDialogData data = list.get(0);
            // The dialog is shown before showType fills it with the entry's price and type.
            dialog.show();
            dialog.showType(data.price, data.type);
            startMy();
        }
    }

    private void startMy() {
        //定时3秒关闭
        count = 0;
        // The task cancels its own Timer through myTimer, even if the field timer has since been
        // replaced or nulled.
        final Timer myTimer = new Timer();
        timer = myTimer;
        // The first tick comes at 1000 ms and then every 1000 ms, so count reaches 3 about three
        // seconds after showing.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                count++;
                if (count >= 3) {
                    // Dismissal is passed to mHandler instead of being done on the Timer thread.
                    mHandler.sendEmptyMessage(1);
                    myTimer.cancel();
                }
            }
        }, 1000, 1000);
    }

    public android.os.Handler.Callback mCallback = new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                // Guards against a dialog already dismissed by the user before the timer fired.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };
    public android.os.Handler mHandler = new WeakRefHandler(mCallback);
}
