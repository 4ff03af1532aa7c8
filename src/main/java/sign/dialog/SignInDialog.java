/*
 * Shows the daily sign-in dialog: two grids of daily reward cells, one action button that steps
 * through a list of server-given buttons, a reminder toggle icon and an auto-sign toggle. onCreate
 * sizes the window and calls layoutViews, which finds the views and builds both adapters, so
 * bindData must run after onCreate. bindData fills the lists and the header texts from one
 * MineSignDataApi.Data object. onClick dispatches on the view id. The reminder and auto-sign paths
 * ask for confirmation or calendar permission and do the alarm work on a worker thread. They post
 * back to the UI thread and call submitSignConf, which flips the local flag only after the server
 * accepts the change.
 */
package sign.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.thread.ThreadManager;
import com.renlemex.base.util.BaseUiUtils;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.dialog.R;
import com.renlemex.dialog.api.signin.MineSignDataApi;
import com.renlemex.dialog.api.signin.SwitchSignConfApi;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import d.k.b.callback.ResultCallback;
import app.share.AlarmSetter;
import app.share.DeviceHelper2;
import dialog.signin.adapter.SignInAdapter;
import com.pelsavo.novel.utils.time.TimeUtil;
import app.sign.SignInHelper;
import dialog.common.GeneralDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到弹窗
 */
public class SignInDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the first six entries of data.signData, which fill the six-column grid.
     */
    public ArrayList<MineSignDataApi.SignData> signItems = new ArrayList<>();
    public SignInAdapter signAdapter;
    /**
     * Holds every entry from index 6 onward, which fills the four-column grid.
     */
    public ArrayList<MineSignDataApi.SignData> extraSignItems = new ArrayList<>();
    public SignInAdapter extraSignAdapter;
    public Context context;
    public ImageView tipIcon, playIcon;
    public TextView signButton, continuityText, goldText, rewardText, closeText;
    public LinearLayout buttonLayout;
    public ImageView topImage;
    public MineSignDataApi.Data data;
    /**
     * Index into buttons for the step the action button shows now. bindData resets it to 0.
     */
    public int btnIndex = 0; //第几个按钮
    /**
     * Type of the current button, copied from buttons by refreshButton and read by onClick: 1
     * signs in, 2 sets a reminder, 3 plays a reward video, 4 opens the invite page.
     */
    public int btnType = 0;
    public ArrayList<MineSignDataApi.Btn> buttons = new ArrayList<>();
    /**
     * Set by requestRemind to the last entry of data.remindTime, and sent as due_date when the
     * reminder flag is switched. It stays 0 until requestRemind has run.
     */
    public long dueDate; //签到过期时间

    public SignInDialog(Context context) {
        super(context, com.renlemex.dialog.R.style.base_dialog);
        this.context = context;
    }

    /**
     * Moves to the next server button. refreshButton may call this again, so steps that are
     * already done are skipped in one chain. Past the end of the list, the button keeps its last
     * text.
     */
    public void advanceButton() {
        btnIndex++;
        refreshButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renlemex.dialog.R.layout.qqj_dialog_sign_in_layout);

        // The dialog is the screen width minus 60 dp; for example, 1080 px at density 3 gives 900
        // px. The same width drives the scaled heights in layoutViews, so both must use one value.
        int layoutWidth = (int) BaseUiUtils.getInstance(context).displayMetricsWidth - BaseUiUtils.dpToPx(context, 60);
        layoutViews(layoutWidth);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.8f; // 设置黑暗度
        windowParams.width = layoutWidth; // 设置宽
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
    }

    @Override
    public void onClick(View view) {
        SmLog.info("kkkkkkkkkkkkkkkkkkkkkk");
        // The text and its surrounding layout are both wired to this listener, so a tap on either
        // runs the current step.
        if (view.getId() == R.id.btn_sing_in_dialog
                || view.getId() == R.id.btn_lay_sing_in_dialog) {
            if (btnType == 1) {
                // Only the sign-in step needs a login. A logged-out user is routed to the login
                // page, and the dialog stays open.
                if (!UserInfoHelper.getInstance().isLogin(context)) {
                    RouteHelper.jumpPage("/qqjlogin/login");
                    return;
                }
                DialogHelper.getInstance().show(context, "正在签到...");
                // On success the button moves on to the next step before the progress dialog is
                // dismissed. On error the step stays so the user can retry.
                SignInHelper.getInstance().signIn(context, new SignInHelper.SignInListener() {
                    @Override
                    public void onComplete() {
                        advanceButton();
                        DialogHelper.getInstance().dismiss();
                        ToastUtils.getInstance().show(context, "签到成功");
                    }

                    @Override
                    public void onError(String msg) {
                        DialogHelper.getInstance().dismiss();
                        ToastUtils.getInstance().show(context, msg);
                    }
                });
            } else if (btnType == 2) { //设置提醒
                requestRemind();
            } else if (btnType == 3) { //看视频双倍
                SignInHelper.getInstance().showRewardVideoAd(context, 1, "");
            } else if (btnType == 4) { //邀请好友
                if (data != null) {
                    RouteHelper.gotoWebPage(context, data.inviteUrl);
                }
            }
        } else if (view.getId() == R.id.iv_cannel_sing_in_dialog
                || view.getId() == R.id.iv_cannel_sing_in_dialog2) {
            dismiss();
        } else if (view.getId() == R.id.tv_close_sing_in_dialog) {
            // Turning auto sign off needs a confirmation first, while turning it on goes straight
            // to the server. Both paths leave the progress dialog for submitSignConf's callbacks
            // to dismiss.
            if (data.isAutoSign == 1) {
                GeneralDialog generalDialog = new GeneralDialog(context);
                generalDialog.show();
                generalDialog.setTitleAndMessage("", "关闭后将不再自动弹出，是否确定关闭？");
                generalDialog.setLeftTextColor(context.getResources().getColor(com.renlemex.dialog.R.color.c9da5ab));
                generalDialog.setListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onRightClick() {
                        DialogHelper.getInstance().show(context, "处理中...");
                        submitSignConf(2);
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });
            } else {
                DialogHelper.getInstance().show(context, "处理中...");
                submitSignConf(2);
            }
        } else if (view.getId() == R.id.iv_tip_sing_in_dialog) {
            // When the reminder is on, turning it off runs confirmation, then calendar permission,
            // then alarm removal on a worker thread, then the server update on the UI thread. When
            // the reminder is off, it goes through requestRemind.
            if (data.isRemind == 1) {
                GeneralDialog generalDialog = new GeneralDialog(context);
                generalDialog.show();
                generalDialog.setTitleAndMessage("", "关闭提醒后可能错过签到，是否确定关闭？");
                generalDialog.setLeftTextColor(context.getResources().getColor(com.renlemex.dialog.R.color.c9da5ab));
                generalDialog.setListener(new GeneralDialog.ButtonListener() {
                    @Override
                    public void onRightClick() {
                        // The cast needs the dialog to have been built with an AppCompatActivity
                        // context; any other context throws ClassCastException here.
                        requestCalendarPermission((AppCompatActivity) context, new PermissionCallback() {
                            @Override
                            public void call(boolean isAllow) {
                                if (isAllow) {
                                    DialogHelper.getInstance().show(context, "处理中...");
                                    ThreadManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The alarm is found by data.remindCopy, the same text
                                            // requestRemind uses to create it. The removal runs
                                            // off the UI thread, and its result is not checked.
                                            AlarmSetter.removeAlarm(getContext(), data.remindCopy);
                                            HandlerManager.getInstance().postUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtils.getInstance().show(context, "已关闭日历提醒");
                                                    // The progress dialog shown above stays open until
                                                    // submitSignConf's callback dismisses it.
                                                    submitSignConf(1);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    DialogHelper.getInstance().dismiss();
                                    ToastUtils.getInstance().show(context, "权限获取失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });

            } else {
                requestRemind();
            }
        }
    }

    /**
     * Sets one alarm per entry in data.remindTime. Only the last alarm's result decides the toast
     * and the server update. If remindTime is null or empty, no alarm is set and the UI thread
     * dismisses the progress dialog with a failure toast.
     */
    public final void requestRemind() {
        requestCalendarPermission((AppCompatActivity) context, new PermissionCallback() {
            @Override
            public void call(boolean isAllow) {
                if (isAllow) {
                    DialogHelper.getInstance().show(context, "处理中...");
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the reminder times on the worker thread. Each value is in
                            // seconds, as the multiplication below shows.
                            long[] timestamp = data.remindTime;
                            if (timestamp == null || timestamp.length == 0) {
                                HandlerManager.getInstance().postUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.getInstance().dismiss();
                                        ToastUtils.getInstance().show(context, "设置失败");
                                    }
                                });
                                return;
                            }
                            if (timestamp != null) {
                                if(timestamp.length > 0){
                                    // The last timestamp becomes dueDate before any alarm is set,
                                    // so it is stored even if an alarm fails.
                                    dueDate = timestamp[timestamp.length - 1];
                                }
                                for (int i = 0; i < timestamp.length; i++) {
                                    // The seconds are turned into milliseconds for AlarmSetter,
                                    // for example 86400 becomes 86400000. The result of each
                                    // earlier alarm is overwritten, and only the final iteration
                                    // posts it.
                                    boolean result = AlarmSetter.setAlarm(getContext(), data.remindCopy, "", timestamp[i] * 1000, 2);
                                    if (i == timestamp.length - 1) {
                                        HandlerManager.getInstance().postUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (result) {
                                                    ToastUtils.getInstance().show(context, "设置日历提醒成功");
                                                    // On success, submitSignConf owns dismissing the
                                                    // progress dialog, so no dismiss is needed here.
                                                    submitSignConf(1);
                                                    // The button moves on only when the reminder step is
                                                    // the one being shown. A reminder set from the tip
                                                    // icon leaves the current step alone.
                                                    if (btnType == 2) {
                                                        advanceButton();
                                                    }
                                                } else {
                                                    DialogHelper.getInstance().dismiss();
                                                    ToastUtils.getInstance().show(context, "设置失败");
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });

                } else {
                    // No progress dialog is shown on this path yet, so there is nothing to
                    // dismiss.
                    ToastUtils.getInstance().show(context, "权限获取失败");
                }
            }
        });
    }

    /**
     * Finds the views, scales the header to a 300-unit design width, applies the theme and builds
     * both grids. Callers must pass the window width later used in onCreate.
     */
    public final void layoutViews(int layoutWidth) {
        signButton = (TextView) findViewById(R.id.btn_sing_in_dialog);
        playIcon = (ImageView) findViewById(R.id.iv_play_sing_in_dialog);
        buttonLayout = (LinearLayout) findViewById(R.id.btn_lay_sing_in_dialog);
        continuityText = (TextView) findViewById(R.id.tv_continuity_sing_in_dialog);
        goldText = (TextView) findViewById(R.id.tv_gold_sing_in_dialog);
        rewardText = (TextView) findViewById(R.id.tv_get_sing_in_dialog);
        tipIcon = (ImageView) findViewById(R.id.iv_tip_sing_in_dialog);
        FrameLayout topLay = (FrameLayout) findViewById(R.id.top_lay_sing_in_dialog);
        final LinearLayout iconsLay = (LinearLayout) findViewById(R.id.icon_lay_sing_in_dialog);
        topImage = (ImageView) findViewById(R.id.iv_top_sing_in_dialog);
        closeText = (TextView) findViewById(R.id.tv_close_sing_in_dialog);


        LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header height and icon margin scale with the width: for 900 px, the height is
        // 900/300*215 = 645 and the margin is 900/300*160 = 480.
        int topLayHeight = (int) (Double.parseDouble(layoutWidth + "") / 300 * 215);
        int iconsTopMargin = (int) (Double.parseDouble(layoutWidth + "") / 300 * 160);
        // The yellow theme uses a shorter header (900 px gives 207) and a margin of 42. It hides
        // the top image, swaps the backgrounds and shows the second close icon instead of the
        // first. The other theme hides rewardText.
        if (DeviceHelper2.isYellowTheme(context)) {
            topLayHeight = (int) (Double.parseDouble(layoutWidth + "") / 300 * 69);
            topImage.setVisibility(View.GONE);
            buttonLayout.setBackgroundResource(R.drawable.qqj_gradients_yellow_btn_shape_22);
            topLay.setBackgroundResource(R.drawable.qqj_gradients_yellow_top_shape_8);
            findViewById(R.id.iv_cannel_sing_in_dialog2).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_cannel_sing_in_dialog).setVisibility(View.GONE);
            iconsTopMargin = (int) (Double.parseDouble(layoutWidth + "") / 300 * 14);
        } else {
            rewardText.setVisibility(View.GONE);
            findViewById(R.id.iv_cannel_sing_in_dialog).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_cannel_sing_in_dialog2).setVisibility(View.GONE);
        }
        topParam.width = layoutWidth;
        topParam.height = topLayHeight;
        topLay.setLayoutParams(topParam);
        FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParam.gravity = Gravity.CENTER_HORIZONTAL;
        iconParam.topMargin = iconsTopMargin;
        iconsLay.setLayoutParams(iconParam);

        signButton.setOnClickListener(this);
        tipIcon.setOnClickListener(this);
        // Both close icons get the listener, because which one is visible depends on the theme.
        findViewById(R.id.iv_cannel_sing_in_dialog).setOnClickListener(this);
        findViewById(R.id.tv_close_sing_in_dialog).setOnClickListener(this);
        findViewById(R.id.iv_cannel_sing_in_dialog2).setOnClickListener(this);
        findViewById(R.id.btn_lay_sing_in_dialog).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_sing_in_dialog);
        RecyclerView extraSignRecyclerView = (RecyclerView) findViewById(R.id.rv_sing_in_dialog2);
        // The column counts 6 and 4 match the split of signData into signItems and extraSignItems
        // in bindData.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        GridLayoutManager extraSignLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        extraSignRecyclerView.setLayoutManager(extraSignLayoutManager);
        signAdapter = new SignInAdapter(context, signItems);
        extraSignAdapter = new SignInAdapter(context, extraSignItems);
        recyclerView.setAdapter(signAdapter);
        extraSignRecyclerView.setAdapter(extraSignAdapter);
    }

    /**
     * Type 1 switches the reminder flag and type 2 switches auto sign. The request asks for the
     * opposite of the current local flag; for example, isRemind 1 sends is_remind "0".
     */
    public final void submitSignConf(final int type) {
        BaseApi api = new SwitchSignConfApi();
        SwitchSignConfApi.Params params = new SwitchSignConfApi.Params();
        params.type = type + "";
        if (type == 1) {
            if (data.isRemind == 1) {
                params.is_remind = "0";
            } else {
                params.is_remind = "1";
            }
            // Only the reminder request carries dueDate, which may still be 0 if requestRemind
            // never ran.
            params.due_date = dueDate + "";
        } else {
            if (data.isAutoSign == 1) {
                params.is_auto_sign = "0";
            } else {
                params.is_auto_sign = "1";
            }
        }
        api.request(context, params, new ResultCallback<SwitchSignConfApi.Results>() {
            @Override
            public void onSuccess(SwitchSignConfApi.Results result) {
                // Both outcomes dismiss the shared progress dialog that the callers opened.
                DialogHelper.getInstance().dismiss();
                // The local flag is flipped only after the server accepts the change, so an error
                // leaves the icon and the text as they were.
                if (type == 1) {
                    if (data.isRemind == 1) {
                        data.isRemind = 0;
                    } else {
                        data.isRemind = 1;
                    }
                    refreshRemind();
                } else {
                    ToastUtils.getInstance().show(context, "设置成功");
                    // A successful auto-sign change closes the whole dialog. The flag and the
                    // label are still updated afterwards for the same data object.
                    SignInDialog.this.dismiss();
                    if (data.isAutoSign == 1) {
                        data.isAutoSign = 0;
                    } else {
                        data.isAutoSign = 1;
                    }
                    refreshAutoSign();
                }
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context, msg);
            }
        });
    }


    /**
     * A null data is stored and returns early, leaving the lists and views unchanged. Otherwise
     * data.btn and data.signData must be non-null, because addAll and size are called on them.
     */
    public void bindData(MineSignDataApi.Data data) {
        this.data = data;
        if (data == null) {
            return;
        }
        btnIndex = 0;
        signItems.clear();
        extraSignItems.clear();
        buttons.clear();
        buttons.addAll(data.btn);
        // Entries 0 to 5 go to the top grid and the rest to the second; for example, 7 entries
        // give 6 and 1.
        for (int i = 0; i < data.signData.size(); i++) {
            if (i < 6) {
                signItems.add(data.signData.get(i));
            } else {
                extraSignItems.add(data.signData.get(i));
            }
        }
        signAdapter.notifyDataSetChanged();
        extraSignAdapter.notifyDataSetChanged();
        refreshButton();
        // topImage is only set by layoutViews, so this block is skipped if the views are not yet
        // found.
        if (topImage != null) {
            if (UserInfoHelper.getInstance().isLogin(context)) {
                topImage.setImageResource(com.renlemex.dialog.R.mipmap.qqj_dialog_sign_top_bg);
                if (data.signData != null && data.signData.size() > 0) {
                    // When no entry matches today's date, the streak and coin texts are cleared.
                    MineSignDataApi.SignData signData = findTodaySign();
                    if (signData != null) {
                        continuityText.setText("已连续签到" + signData.dateNo + "，断签将失大奖喔！");
                        goldText.setText("+" + signData.showCoin + "金币");
                    } else {
                        continuityText.setText("");
                        goldText.setText("");
                    }
                }
                if (DeviceHelper2.isYellowTheme(context)) {
                    rewardText.setText("签到成功 ");
                }
            } else {
                topImage.setImageResource(com.renlemex.dialog.R.mipmap.qqj_dialog_no_sign_top_bg);
                // A logged-out user sees the coin reward of the first day and a streak of zero.
                if (data.signData != null && data.signData.size() > 0) {
                    if (DeviceHelper2.isYellowTheme(context)) {
                        rewardText.setText("签到后可得 ");
                        goldText.setText("+" + data.signData.get(0).showCoin + "金币");
                    } else {
                        goldText.setText("签到后可得 +" + data.signData.get(0).showCoin + "金币");
                    }
                    continuityText.setText("已连续签到0天，断签将失大奖喔！");
                }
            }
        }
        // Both refreshes read flags from data, which is non-null here.
        refreshRemind();
        refreshAutoSign();
    }

    /**
     * Compares TimeUtil.dateToStamp(now) with each entry's date, so both must use the same format.
     * Returns the first match, or null.
     */
    public final MineSignDataApi.SignData findTodaySign() {
        for (int i = 0; i < data.signData.size(); i++) {
            // The today string is rebuilt for each entry, and the first entry whose date equals it
            // is returned.
            if (TimeUtil.dateToStamp(System.currentTimeMillis()).equals(data.signData.get(i).date)) {
                return data.signData.get(i);
            }
        }
        return null;
    }

    /**
     * Does nothing once btnIndex reaches the end of buttons, so the last shown step stays on
     * screen.
     */
    public final void refreshButton() {
        if (btnIndex < buttons.size()) {
            signButton.setText(buttons.get(btnIndex).text);
            btnType = buttons.get(btnIndex).type;
            playIcon.setVisibility(View.GONE);
            if (btnType == 3) {
                playIcon.setVisibility(View.VISIBLE);
                // The leading space leaves room beside the play icon shown for the video step.
                signButton.setText(" " + buttons.get(btnIndex).text);
            } else {
                // Clears any compound drawables on the text for every non-video step.
                signButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            // A reminder step that is already on and a double reward that is already taken are
            // skipped by moving to the next button. Each advance calls this method again.
            if (btnType == 2 && data.isRemind == 1) { // 设置提醒成功后自动显示其他按钮
                advanceButton();
            }
            if (btnType == 3 && SignInHelper.getInstance().hasDoubleSign(context)) { //双倍成功后自动显示其他按钮
                advanceButton();
            }
        }
    }

    /**
     * The icon shows the state of data.isRemind, and the null check skips it before layoutViews
     * has run.
     */
    public final void refreshRemind() {
        if (tipIcon != null) {
            if (data.isRemind == 1) {
                tipIcon.setImageResource(com.renlemex.dialog.R.mipmap.qqj_dialog_ic_sign_open_tip);
            } else {
                tipIcon.setImageResource(com.renlemex.dialog.R.mipmap.qqj_dialog_ic_sign_close_tip);
            }
        }
    }

    /**
     * The label offers the opposite action to the current state of data.isAutoSign.
     */
    public final void refreshAutoSign() {
        if (closeText != null) {
            if (data.isAutoSign == 1) {
                closeText.setText("关闭自动签到");
            } else {
                closeText.setText("开启自动签到");
            }
        }
    }


    //--------------------------其他函数-----------------------
    public interface PermissionCallback {
        void call(boolean isAllow);
    }

    /**
     * Requests the calendar permission group. The callback gets true only when every requested
     * permission is granted. A denial, or a partial grant, gives false followed by a toast asking
     * the user to enable it in settings.
     */
    public static void requestCalendarPermission(final Context context, final PermissionCallback callback) {
        OnPermission action = new OnPermission() {
            @Override
            public void noPermission(List<String> denied, boolean never) {
                callback.call(false);
                ToastUtils.getInstance().show(context, "请在系统设置打开日历设置权限");
            }

            @Override
            public void hasPermission(List<String> granted, boolean all) {
                if (all) {
                    callback.call(all);
                } else {
                    callback.call(all);
                    ToastUtils.getInstance().show(context, "请在系统设置打开日历设置权限");
                }
                // Logs whether every requested permission was granted.
                SmLog.info("=xxxx==1=" + all);
            }
        };
        XXPermissions.with(context).permission(Permission.Group.CALENDAR).request(action);
    }
}
