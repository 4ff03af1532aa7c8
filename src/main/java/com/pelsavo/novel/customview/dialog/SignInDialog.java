/*
 * Shows a daily sign-in dialog with a grid of sign-in days, one action button whose role steps
 * through a server-supplied list, a reminder toggle icon and an auto-sign toggle. onCreate sizes
 * the window and builds the views. setData then fills the grids, texts and button, and it must
 * come after onCreate because it uses the adapters and button that initView creates. Button clicks
 * branch on doType to sign in, add calendar reminders, open the double-coin video or open an
 * invite page. Reminder and auto-sign changes go through switchConf, which sends the inverted flag
 * to the server and flips the local fields only after the request succeeds.
 */
package com.pelsavo.novel.customview.dialog;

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
import com.pelsavo.novel.R;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.api.signin.SwitchSignConfApi;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.pelsavo.novel.utils.other.AlarmManagerUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.other.UIUtils;
import com.pelsavo.novel.utils.time.TimeUtil;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;

import d.k.b.callback.ResultCallback;
import app.share.FlavorChecker;
import shared.common.core.widget.dialog.NoticeDialog;
import shared.novel.ui.adapter.sign.SignAdapter;

import java.util.ArrayList;

/**
 * Needs a Context that is an AppCompatActivity, because the reminder paths cast it to one to
 * request calendar permission.
 */
public class SignInDialog extends Dialog implements View.OnClickListener {

    public static final int LOGIN_TYPE=1;//登录
    public static final int SET_LOGIN_TIP_TYPE=2;//开启提醒
    public static final int GET_DOUBLE_TYPE=3;//双倍金币
    public static final int INVITATION_TYPE=4;//邀请有奖
    public static final int DAY_CONF=1;//每日提醒
    public static final int CLOSE_CONF=2;//关闭签到

    /**
     * list1 holds the first six sign-in days and list2 holds the rest. The adapters keep these
     * same list objects, so clearing, refilling and notifying them updates both grids.
     */
    public ArrayList<MineSignDataApi.SignData> list1 = new ArrayList<>();
    public ArrayList<MineSignDataApi.SignData> list2 = new ArrayList<>();
    public SignAdapter adapter1;
    public SignAdapter adapter2;
    public TextView btn;
    public LinearLayout btnLay;
    public TextView tvContinuity;
    public TextView tvGold;
    public TextView tvGet;
    public ImageView ivTip;
    public TextView tvAuto;
    public ImageView iv;
    /**
     * Last response passed to setData. switchConf changes its isRemind and isAutoSign fields after
     * the server accepts a change.
     */
    public MineSignDataApi.Data data;
    public Context context;

    /**
     * Last entry of data.remindTime, set by setAlarm and sent as due_date with DAY_CONF requests.
     * It stays 0 until setAlarm has run.
     */
    public long dueDate;

    public ImageView ivPlay;

    /**
     * Ordered button roles from the server. indexType points at the current one and doType caches
     * its type for onClick.
     */
    public ArrayList<MineSignDataApi.Btn> btns = new ArrayList<>();
    public int indexType =0;
    public int doType=0;

    public SignInDialog(Context con){
        super(con, R.style.Mydialog);
        context = con;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_dialog_layout);

        // The dialog is the screen width minus 60dp. All header sizes in initView scale from this
        // width.
        int MyDialogWidth = (int)UIUtils.getInstance(context).displayMetricsWidth - BaseUiUtils.dpToPx(context,60);
        initView(MyDialogWidth);
        // The views are built before the window attributes are set. The 0.8 dim keeps the content
        // behind the dialog mostly dark.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params =dialogWindow.getAttributes();
        params.dimAmount = 0.8f;
        params.width = MyDialogWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.MyDialogAnimation;
        dialogWindow.setAttributes(params);


    }

    private void initView(int MyDialogWidth) {
        btn = findViewById(R.id.btn_sing_in_dialog);
        ivPlay = findViewById(R.id.iv_play_sing_in_dialog);
        btnLay = findViewById(R.id.btn_lay_sing_in_dialog);
        tvContinuity = findViewById(R.id.tv_continuity_sing_in_dialog);
        tvGold = findViewById(R.id.tv_gold_sing_in_dialog);
        tvGet = findViewById(R.id.tv_get_sing_in_dialog);
        ivTip = findViewById(R.id.iv_tip_sing_in_dialog);

        FrameLayout lv = findViewById(R.id.top_lay_sing_in_dialog);
        LinearLayout llIcon = findViewById(R.id.icon_lay_sing_in_dialog);
        iv = findViewById(R.id.iv_top_sing_in_dialog);
        tvAuto = findViewById(R.id.tv_close_sing_in_dialog);
        LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Header sizes are taken from a 300-unit-wide design. For a 900 px dialog the scale is 3,
        // so this default icon margin is 160*3 = 480 px.
        int topMargin= (int) (Double.parseDouble(MyDialogWidth+"")/300*160);
        int topH =0;
        // Main-app branch: for the 900 px example the header is 69*3 = 207 px tall with a 14*3 =
        // 42 px icon margin. The other branch keeps the 480 px margin and uses a 215*3 = 645 px
        // header.
        if (FlavorChecker.isMainapp(context)){
            iv.setVisibility(View.GONE);
            btnLay.setBackgroundResource(R.drawable.qqj_gradients_yellow_btn_shape_22);
            lv.setBackgroundResource(R.drawable.qqj_gradients_yellow_top_shape_8);
            findViewById(R.id.iv_cannel_sing_in_dialog).setVisibility(View.GONE);
            findViewById(R.id.iv_cannel_sing_in_dialog2).setVisibility(View.VISIBLE);
            topH=(int) (Double.parseDouble(MyDialogWidth+"")/300*69);
            topMargin= (int) (Double.parseDouble(MyDialogWidth+"")/300*14);
        }else {
            tvGet.setVisibility(View.GONE);
            findViewById(R.id.iv_cannel_sing_in_dialog2).setVisibility(View.GONE);
            findViewById(R.id.iv_cannel_sing_in_dialog).setVisibility(View.VISIBLE);
            topH=(int) (Double.parseDouble(MyDialogWidth+"")/300*215);
        }

        params2.width=MyDialogWidth;
        params2.height=topH;
        lv.setLayoutParams(params2);

        FrameLayout.LayoutParams mPs=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        mPs.gravity=Gravity.CENTER_HORIZONTAL;
        mPs.topMargin=topMargin;
        llIcon.setLayoutParams(mPs);


        btn.setOnClickListener(this);
        ivTip.setOnClickListener(this);
        // Both close icons share one handler in onClick, and only one of them is visible,
        // depending on the flavor check above.
        findViewById(R.id.iv_cannel_sing_in_dialog).setOnClickListener(this);
        findViewById(R.id.tv_close_sing_in_dialog).setOnClickListener(this);
        findViewById(R.id.iv_cannel_sing_in_dialog2).setOnClickListener(this);
        findViewById(R.id.btn_lay_sing_in_dialog).setOnClickListener(this);
        RecyclerView rv = findViewById(R.id.rv_sing_in_dialog);
        RecyclerView rv2 = findViewById(R.id.rv_sing_in_dialog2);

        // The first grid has six columns for list1's six days, and the second has four columns for
        // any days after that.
        GridLayoutManager manager = new GridLayoutManager(context,6);
        GridLayoutManager manager2 = new GridLayoutManager(context,4);

        rv.setLayoutManager(manager);
        rv2.setLayoutManager(manager2);

        adapter1 = new SignAdapter(context,list1);
        adapter2 = new SignAdapter(context,list2);

        rv.setAdapter(adapter1);
        rv2.setAdapter(adapter2);
    }
    /**
     * With null input this stores null and returns without touching the lists, button or texts, so
     * earlier content stays on screen. Otherwise the button sequence restarts at index 0.
     */
    public void setData(MineSignDataApi.Data data1){
        data=data1;
        if (data==null) return;
        indexType=0;
        list1.clear();
        list2.clear();
        btns.clear();
        btns.addAll(data.btn);
        // Splits the days by position: with 7 entries, indices 0 to 5 go to list1 and index 6 goes
        // to list2.
        for (int i = 0; i < data.signData.size(); i++) {
            if (i<6){
                list1.add(data.signData.get(i));
            }else {
                list2.add(data.signData.get(i));
            }
        }
        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();

        setBtnType();
        // Header texts depend on login state. A logged-in user sees today's streak and coin
        // amount, found by getTodayBean. A logged-out user sees the first day's coin amount and a
        // zero streak.
        if (iv!=null){
            if( UserInfoHelper.getInstance().isLogin(context)){
                iv.setImageResource(R.mipmap.sign_top_bg);
                if (data.signData!=null&&data.signData.size()>0){
                    MineSignDataApi.SignData signData = getTodayBean();
                    // If no entry's date matches today, the streak and coin texts are cleared.
                    if (signData!=null){
                        tvContinuity.setText("已连续签到"+signData.dateNo+"，断签将失大奖喔！");
                        tvGold.setText("+"+signData.showCoin + "金币");
                    }else {
                        tvContinuity.setText("");
                        tvGold.setText("");
                    }
                }
                if (FlavorChecker.isMainapp(context)){
                    tvGet.setText("签到成功 ");
                }
            }else {
                iv.setImageResource(R.mipmap.no_sign_top_bg);
                if (data.signData!=null&&data.signData.size()>0){
                    if (FlavorChecker.isMainapp(context)){
                        tvGet.setText("签到后可得 ");
                        tvGold.setText("+"+ data.signData.get(0).showCoin+"金币");
                    }else {
                        tvGold.setText("签到后可得 +"+ data.signData.get(0).showCoin+"金币");
                    }
                    tvContinuity.setText("已连续签到0天，断签将失大奖喔！");
                }
            }
        }
        setDayIcom();
        setAuto();
    }


    /**
     * Formats the current time with TimeUtil.dateToStamp and returns the first entry whose date
     * string equals it, or null when none matches.
     */
    private  MineSignDataApi.SignData getTodayBean(){
        for (int i = 0; i < data.signData.size(); i++) {
            //判断是否是当前的那个日期
            if (TimeUtil.dateToStamp(System.currentTimeMillis()).equals(data.signData.get(i).date)){
                return data.signData.get(i);
            }
        }
        return null;
    }

    /**
     * Applies the button role at indexType. Roles that are already done are skipped by calling
     * move, which recurses: a reminder step when isRemind is 1, or a double-coin step when
     * SignInHelper reports it is already had. Once indexType reaches btns.size(), nothing changes
     * and the button keeps its last text.
     */
    private void setBtnType() {
        if (indexType<btns.size()){
            btn.setText(btns.get(indexType).text);
            doType=btns.get(indexType).type ;
            ivPlay.setVisibility(View.GONE);

            // Only the double-coin role shows the play icon, and its text gets a leading space.
            // Every other role has its compound drawables removed.
            if (doType ==GET_DOUBLE_TYPE){
                ivPlay.setVisibility(View.VISIBLE);
                btn.setText(" "+btns.get(indexType).text);
            } else {
                btn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (doType==SET_LOGIN_TIP_TYPE){//开启提醒
                if (data.isRemind==1){
                    move();
                }
            }
            if (doType==GET_DOUBLE_TYPE){//双倍金币
                if ( SignInHelper.getInstant().isHaveDouble()){
                    move();
                }
            }
        }
    }


    /**
     * Advances to the next role. For example, with roles [LOGIN, SET_LOGIN_TIP, GET_DOUBLE] and
     * isRemind 1, a successful sign-in moves from index 0 to 1, skips 1, and lands on 2.
     */
    public void move(){
        indexType+=1;
        setBtnType();
    }

    /**
     * Picks the icon from data.isRemind, so it is called again after switchConf flips that flag.
     */
    private void setDayIcom() {
        if (ivTip!=null){
            if (data.isRemind==1){
                ivTip.setImageResource(R.mipmap.ic_sign_open_tip);
            } else {
                ivTip.setImageResource(R.mipmap.ic_sign_close_tip);
            }
        }

    }

    //设置日历提醒
    private void setAlarm() {

        // The calendar writes run only after permission is granted. A denial only shows a toast.
        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean result) {
                if (result) {
                    DialogHelper.getInstance().show(context, "处理中...");
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a worker thread, so any UI work is posted back through
                            // HandlerManager.
                            long[] remindTime = data.remindTime;
                            // With no reminder dates the worker posts back to the UI thread to
                            // dismiss the "处理中..." progress dialog shown above, then returns early.
                            if (remindTime == null || remindTime.length == 0) {
                                HandlerManager.getInstance().postUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogHelper.getInstance().dismiss();
                                        MyApplication.getInstance().showToast("设置失败");
                                    }
                                });
                                return;
                            }
                            if (remindTime.length > 0) {
                                    // The last reminder time is kept as the due date for the later
                                    // DAY_CONF request.
                                    dueDate = remindTime[remindTime.length - 1];
                            }
                            // Adds one event per entry, converting seconds to milliseconds (1000
                            // becomes 1,000,000). Only the last entry's result decides between the
                            // success and failure handling.
                            for (int i = 0; i < remindTime.length; i++) {
                                boolean is = AlarmManagerUtils.addCalendarEvent(getContext(), data.remindCopy, "", remindTime[i] * 1000L, 2);
                                if (i==remindTime.length-1){
                                    HandlerManager.getInstance().postUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (is){
                                                MyApplication.getInstance().showToast("设置日历提醒成功");
                                                //设置接口
                                                switchConf(DAY_CONF);
                                                if (doType==2){
                                                    move();
                                                }
                                            }else {
                                                DialogHelper.getInstance().dismiss();
                                                MyApplication.getInstance().showToast("设置失败");
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    MyApplication.getInstance().showToast("权限获取失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        SmLog.info("kkkkkkkkkkkkkkkkkkkkkk");

        // The main button and the layout around it act the same way, branching on the role
        // currently cached in doType.
        if (v.getId() == R.id.btn_sing_in_dialog||v.getId() == R.id.btn_lay_sing_in_dialog){
            if (doType== LOGIN_TYPE){
                // Signing in needs a logged-in user; otherwise this routes to the login page and
                // the dialog stays open. A successful sign-in moves the button to its next role.
                if (UserInfoHelper.getInstance().isLogin(context)){
                    DialogHelper.getInstance().show(context,"正在签到...");
                    SignInHelper.getInstant().singIn(context, new SignInHelper.OnSignCallBack() {
                        @Override
                        public void onError(String msg) {
                            DialogHelper.getInstance().dismiss();
                            ToastUtils.getInstance().show(context,msg);
                        }

                        @Override
                        public void onSignSuccess() {
                            move();
                            DialogHelper.getInstance().dismiss();
                            ToastUtils.getInstance().show(context,"签到成功");
                        }
                    });
                }else {
                    RouteHelper.jumpPage("/qqjlogin/login");
                }
            } else if (doType==SET_LOGIN_TIP_TYPE){
                setAlarm();

            } else if (doType==GET_DOUBLE_TYPE){
                SignInHelper.getInstant().gotoSignVideo(context,1,"");
            } else if (doType==INVITATION_TYPE){
                // The invite page opens only after setData has given non-null data with an
                // inviteUrl.
                if (data!=null){
                    RouteHelper.gotoWebPageForApp(context,data.inviteUrl);
                }
            }
        } else if ( v.getId() == R.id.iv_tip_sing_in_dialog){
            // Turning reminders off needs confirmation. After the calendar events matching
            // data.remindCopy are deleted, switchConf(DAY_CONF) sends is_remind 0 and then flips
            // the local flag and icon. When reminders are off, the icon runs the same setup as the
            // reminder button.
            if (data.isRemind==1){
                NoticeDialog noticeDialog = new NoticeDialog(context);
                noticeDialog.show();
                noticeDialog.setMessage("","关闭提醒后可能错过签到，是否确定关闭？");
                noticeDialog.setButtonColor(context.getResources().getColor(R.color.c9da5ab));
                noticeDialog.setListener(new NoticeDialog.OnNoticeListener() {
                    @Override
                    public void onConfirm() {
                        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
                            @Override
                            public void call(boolean result) {
                                if (result) {
                                    DialogHelper.getInstance().show(context, "处理中...");
                                    ThreadManager.getInstance().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            AlarmManagerUtils.deleteCalendarEvent(getContext(), data.remindCopy);
                                            HandlerManager.getInstance().postUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    MyApplication.getInstance().showToast("已关闭日历提醒");
                                                    switchConf(DAY_CONF);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    DialogHelper.getInstance().dismiss();
                                    MyApplication.getInstance().showToast("权限获取失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }else {
                setAlarm();
            }
        } else if (v.getId() == R.id.tv_close_sing_in_dialog){
            // Turning auto sign-in off asks for confirmation first, while turning it on sends the
            // request right away. On success, switchConf closes the dialog.
            if (data.isAutoSign==1){
                NoticeDialog noticeDialog = new NoticeDialog(context);
                noticeDialog.show();
                noticeDialog.setMessage("","关闭后将不再自动弹出，是否确定关闭？");
                noticeDialog.setButtonColor(context.getResources().getColor(R.color.c9da5ab));
                noticeDialog.setListener(new NoticeDialog.OnNoticeListener() {
                    @Override
                    public void onConfirm() {
                        DialogHelper.getInstance().show(context, "处理中...");
                        switchConf(CLOSE_CONF);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }else {
                DialogHelper.getInstance().show(context, "处理中...");
                switchConf(CLOSE_CONF);
            }
        } else if (v.getId() ==R.id.iv_cannel_sing_in_dialog||v.getId() ==R.id.iv_cannel_sing_in_dialog2){
            dismiss();
        }
    }

    /**
     * 保存设置
     */

    private void switchConf(int type){
        // type is sent as a string: "1" for DAY_CONF, or "2" for CLOSE_CONF, the else branch that
        // any other value also takes.
        BaseApi baseApi = new SwitchSignConfApi();
        SwitchSignConfApi.Params params = new SwitchSignConfApi.Params();
        params.type=type+"";
        // The value sent is the inverse of the current local flag: isRemind 1 sends is_remind "0",
        // and any other value sends "1". Auto sign works the same way.
        if (type==DAY_CONF){
            if (data.isRemind==1){
                params.is_remind="0";
            }else {
                params.is_remind="1";
            }
            params.due_date=dueDate+"";
        }else {
            if (data.isAutoSign==1){
                params.is_auto_sign="0";
            }else {
                params.is_auto_sign="1";
            }
        }
        baseApi.request(context, params, new ResultCallback<SwitchSignConfApi.Results>() {
            @Override
            public void onSuccess(SwitchSignConfApi.Results result) {
                // Local flags change only inside this success callback, so a failed request leaves
                // the icon and labels as they were and only shows the server message.
                DialogHelper.getInstance().dismiss();
                if (type==DAY_CONF){
                    if (data.isRemind==1){
                        data.isRemind=0;
                    }else {
                        data.isRemind=1;
                    }
                    setDayIcom();
                }else {
                    ToastUtils.getInstance().show(context,"设置成功");

                    // On an auto-sign change the dialog is dismissed before the local flag and
                    // label are updated, and RecommendDialogSaveUtils drops its entry keyed 8.
                    SignInDialog.this.dismiss();
                    RecommendDialogSaveUtils.getInstance().removeBean(8);
                    if (data.isAutoSign==1){
                        data.isAutoSign=0;
                    }else {
                        data.isAutoSign=1;
                    }
                    setAuto();

                }
            }

            @Override
            public void onError(int code, String message) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(context,message);
            }
        });
    }

    /**
     * The label offers the opposite action: isAutoSign 1 shows the close text, and any other value
     * shows the open text.
     */
    private void setAuto() {
        if (tvAuto!=null){
            if (data.isAutoSign==1){
                tvAuto.setText("关闭自动签到");
            }else {
                tvAuto.setText("开启自动签到");
            }
        }
    }
}
