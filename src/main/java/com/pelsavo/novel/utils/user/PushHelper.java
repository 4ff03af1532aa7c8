/*
 * Initializes the push SDK and, only when running in the app's main process, registers a receiver
 * whose custom (pass-through) messages open in-app screens. init reports policy consent,
 * initializes the SDK, then compares the current process name from getProcessName with the package
 * name before adding the receiver. A custom message carries a "schemeData" JSON string in its
 * extras. Its "type" field chooses between opening DialogEmptyActivity with a dialog JSON payload
 * or with a red-bag id. The tag, alias and notification callbacks only log, and the
 * notification-opened callback does nothing.
 */
package com.pelsavo.novel.utils.user;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.ui.DialogEmptyActivity;

import org.json.JSONObject;

public class PushHelper {
    public static PushHelper helper;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PushHelper getInstance() {
        if (helper == null) {
            helper = new PushHelper();
        }
        return helper;
    }

    /**
     * Finds the name of the current process by matching this process's pid against the running app
     * processes. It returns null for a null context or when no entry matches, and a null name
     * makes init skip registering the receiver.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public void init(Context context) {
        // Consent is reported as granted before MobSDK.init is called, so initialization runs
        // after the grant has been submitted.
        MobSDK.submitPolicyGrantResult(true, null);
        MobSDK.init(context);

        String curProcName = getProcessName(context);
        // The receiver is added only in the process whose name equals the package name, which is
        // the default main process. Any other process of the app gets the SDK initialized but no
        // receiver, and a null process name also fails this check.
        if (context.getPackageName().equals(curProcName)) {
            MobPush.addPushReceiver(new MobPushReceiver() {

                @Override
                public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                    SmLog.info("MobPush==onTagsCallback:" + operation + "  " + errorCode);
                }

                @Override
                public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                    SmLog.info("MobPush==onAliasCallback:" + alias + "  " + operation + "  " + errorCode);

                }

                @Override
                public void onNotifyMessageReceive(Context context, MobPushNotifyMessage notifyMessage) {
                    SmLog.info("MobPush==MobPush onNotifyMessageReceive:" + notifyMessage.toString());
                }

                @Override
                public void onCustomMessageReceive(Context context, MobPushCustomMessage message) {//这里是透传  主要通过这个回调处理业务

                    try {
                        SmLog.info("MobPush==onCustomMessageReceive:" + message.toString());
                        // A message without an extras map is ignored. The schemeData value is cast
                        // to String, and a non-string value throws, which the catch below absorbs.
                        if (message.getExtrasMap() != null) {
                            String json = (String) message.getExtrasMap().get("schemeData");
                            SmLog.info("MobPush==onCustomMessageReceive:===schemeData==" + json);
                            if (!TextUtils.isEmpty(json)) {
                                // Example: {"type":"dialog_type","json":"{...}"} launches
                                // "push_dialog" with that inner json string.
                                // {"type":"red_envelopes","red_bag_id":"7"} launches
                                // "push_red_bag" with an empty payload and id "7". A missing key
                                // makes getString throw, so nothing is launched, and any other
                                // type value is ignored.
                                JSONObject jsonObject = new JSONObject(json);
                                String dialogType = jsonObject.getString("type");
                                SmLog.info("MobPush==onCustomMessageReceive:===type==" + dialogType);
                                if (DIALOG_TYPE.equals(dialogType)) {
                                    String dialogJson = jsonObject.getString("json");
                                    SmLog.info("MobPush==onCustomMessageReceive:===json==" + dialogJson);
                                    DialogEmptyActivity.launch(context, "push_dialog", dialogJson);
                                } else if (RED_ENVELOPES_TYPE.equals(dialogType)) {
                                    String id = jsonObject.getString("red_bag_id");
                                    SmLog.info("MobPush==onCustomMessageReceive:===json====id="+id);
                                    DialogEmptyActivity.launch(context, "push_red_bag", "",id );

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse, cast and launch failures all end here: the message is dropped
                        // after printing the stack trace.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage message) {

                }
            });
        }
    }

    /**
     * These are the only two values that the "type" field of schemeData is compared against.
     */
    public static final String DIALOG_TYPE="dialog_type";//弹窗类型
    public static final String RED_ENVELOPES_TYPE="red_envelopes";//红包类型

}
