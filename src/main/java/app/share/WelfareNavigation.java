/*
 * Static navigation helpers: welfare-tab switches that post a RequestParams event on the default
 * EventBus and then route to /home/page, opening a URL, scheduling alarms behind the calendar
 * permission, launching a WeChat mini program, and handing share content to AdClickManager. The
 * tab helpers post before routing. The alarm path runs through TimedPermissionCallback,
 * AlarmScheduleTask and AlarmResultTask.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import ad.popup.AdInfo2;
import sdk.sm.ad.click.AdClickManager;
import app.model.RequestParams;

public class WelfareNavigation {

    //按用户状态选择福利页的tab，然后回到首页
    public static void openWelfareTabAuto(Context context) {
        // Tab choice: welfare shown or enabled gives "3" when the switch value is 1 and "2"
        // otherwise; else hezhuo installed gives "0"; else listen available gives "1"; else "2"
        // stays.
        String tab = "2";
        if (DeviceHelper2.isWelfareShown(context) || DeviceHelper2.isWelfareEnabled(context)) {
            int kaiguan = QqjInitInfoHelper.getInstance().getWelfareSw(context);
            if (kaiguan == 1) {
                tab = "3";
            }
        } else if (DeviceHelper2.isHezhuoInstalled(context)) {
            tab = "0";
        } else if (DeviceHelper2.isListenAvailable(context)) {
            tab = "1";
        }
        RequestParams mDataBean = new RequestParams("welfare_change_tab", tab);
        EventBus.getDefault().post(mDataBean);
        RouteHelper.jumpPage("/home/page");
    }
    //切换到tab "1"，然后回到首页
    public static void openWelfareTabOne(Context context) {
        String tab = "1";
        RequestParams mDataBean = new RequestParams("welfare_change_tab", tab);
        EventBus.getDefault().post(mDataBean);
        RouteHelper.jumpPage("/home/page");
    }


    //选择福利页的tab，然后回到首页
    public static void openWelfareHome(Context context) {
        // Maps hezhuo installed to "1" and not installed to "0".
        String tab = DeviceHelper2.isHezhuoInstalled(context) ? "1" : "0";
        RequestParams mDataBean = new RequestParams("welfare_change_tab", tab);
        EventBus.getDefault().post(mDataBean);
        RouteHelper.jumpPage("/home/page");
    }
    
    public static void openWelfareOrHome(Context context) {
        if (DeviceHelper2.isWelfareShown(context) || DeviceHelper2.isWelfareEnabled(context)) {
            String tab = "2";
            RequestParams mDataBean = new RequestParams("welfare_change_tab", tab);
            EventBus.getDefault().post(mDataBean);
            RouteHelper.jumpPage("/home/page");
        } else {
            // This branch posts no tab event and goes to the welfare activity route instead of the
            // home page.
            RouteHelper.jumpPage("/qqjwelfare/activity");
        }
    }

    //跳转到合作的听书页面
    public static void openHezhuoBook(Context context) {
        // Runs first, so the tab event and home route are issued before the goto_hezhuo_book
        // event.
        openWelfareHome(context);
        RequestParams mDataBean = new RequestParams("goto_hezhuo_book");
        EventBus.getDefault().post(mDataBean);
    }

    public static void openUrlInBrowser(Context context, String url,String source) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Needed so startActivity works from a non-Activity context; when no app can handle the
        // URL, startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    //申请权限后依次按延时进行设置
    public static void scheduleAlarms(final Activity activity,final String alarmTag,final long[] delays,final SettingCallback callback) {
        // The delays, tag and callback travel inside TimedPermissionCallback; nothing is scheduled
        // until the permission result arrives.
        XXPermissions.with(activity).permission(Permission.Group.CALENDAR).request(new TimedPermissionCallback(delays, activity, alarmTag, callback));
    }


    //跳转到小程序页面
    public static void launchMiniProgram(Context context, String userName,String path) {
        IWXAPI wxapi;
        String appId = QqjInitInfoHelper.getInstance().getWxAppId(context);
        wxapi = WXAPIFactory.createWXAPI(context, appId);
        // Without an available WeChat client the request is never sent, and only a toast is shown.
        if (!ShareHelper.isWeChatAvailable(context,wxapi)) {
            ToastUtils.getInstance().show(context, "请检查是否安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path; //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }

    public interface SettingCallback {
        /**
         * time is the last entry of the delays array, as text.
         */
        void onSuccess(String time);
        void onFailure();
    }

    public static void showShareDialog(Context activity,String title,String content,String url) {
        AdInfo2.AdInfoBuilder builder = new AdInfo2.AdInfoBuilder();
        builder.setBaseInfo(AdInfo2.POSITION_APP_CENTER, "4", content, url, title, "");
        AdInfo2 adInfo2 = builder.build();
        // The cast means callers must pass an Activity; any other Context throws
        // ClassCastException.
        AdClickManager.getInstance().handleClick((Activity) activity, adInfo2);
    }


}
