/*
 * Handles callbacks from the WeChat open SDK. onCreate and onNewIntent pass the launching intent
 * to an IWXAPI instance, which then calls onReq or onResp on this activity. onResp branches on the
 * response type. A mini-program launch posts a "welfare_refresh" event on the default EventBus,
 * and a share result is reported to ShareLoginManager. An authorization response either shows a
 * toast or posts the returned auth code in two events. Both callbacks end with finish(), so the
 * activity closes once a callback has run.
 */
package com.pelsavo.novel.ad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.utils.AppIdContents;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.model.RequestParams;

import org.greenrobot.eventbus.EventBus;

import sdk.share.ShareLoginManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	//IWXAPI是第三方app和微信通信的openapi接口
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //通过WXAPIFactory工厂，获取IWXAPI的实例

        String appID = AppIdContents.WX_APP_ID;

        // wxApi must be assigned here, because onNewIntent uses it without a null check.
        wxApi = WXAPIFactory.createWXAPI(this,appID,false);

        // A failure inside handleIntent is only printed, and in that case neither onReq nor onResp
        // is called for this intent.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent instead of the one that
        // first created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are not processed; the activity only closes.
        finish();
    }

    //如果第三方程序向微信发送了sendReq的请求，那么onResp会被回调。
    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("resp","resp:"+baseResp);
        // Response types other than these three skip every branch and go straight to finish().
        if(baseResp.getType()==ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {//小程序

            EventBus.getDefault().post(new RequestParams("welfare_refresh"));


        } else if(baseResp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){//微信分享

            ShareLoginManager.getInstance().notifyShareResult();

        }else if(baseResp.getType()==ConstantsAPI.COMMAND_SENDAUTH){//微信登录
            // Error codes other than these three cases leave the switch with no toast and no
            // event.
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_SENT_FAILED://发送失败
                    MyApplication.getInstance().showToast("登录失败！");
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                    MyApplication.getInstance().showToast("取消登录！");
                    break;
                case BaseResp.ErrCode.ERR_OK://用户同意

                    //用户同意，获取code
                    String result = ((SendAuth.Resp) baseResp).code;

                    // The same code is posted twice. Here it is the body of a "login_wx_success"
                    // event, and below it is the second constructor argument of a "bind_wx" event,
                    // so subscribers of either event receive it.
                    RequestParams rp = new RequestParams("login_wx_success");
                    rp.body = result;
                    EventBus.getDefault().post(rp);

                    EventBus.getDefault().post(new RequestParams("bind_wx", result));
                    break;
            }
        }

        // This runs after every response type, including unmatched ones.
        finish();
    }
}
