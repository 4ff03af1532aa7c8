/*
 * Runs the SDK's network work. init posts the init parameters and then fetches the duid,
 * getAccessToken builds a token on a worker thread, and both call checkPv, which sends a pv once a
 * duid exists. logCollect posts a log batch and blocks its caller until the request ends. Each
 * public method first asks PolicyChecker and stops on a non-zero result.
 */
package com.mob.mobverify.core;

import android.text.TextUtils;

import com.mob.commons.dialog.PolicyThrowable;
import com.mob.mobverify.datatype.OperatorConfig;
import com.mob.mobverify.exception.VerifyException;
import com.mob.mobverify.log.VerifyLog;
import com.mob.mobverify.network.HttpManager;
import com.mob.mobverify.util.CommonUtils;
import com.mob.mobverify.util.PolicyChecker;
import com.mob.mobverify.util.SpCache;
import com.mob.mobverify.util.TokenEncoder;
import com.mob.tools.utils.Hashon;

import java.util.HashMap;

/**
 * 联网请求的核心类
 */
public class VerifyCore {
    public Hashon hashon;
    //pv上报的标记
    public static boolean pvInProgress = false;
    public final Object syncLock = new Object();

    public VerifyCore() {
        hashon = new Hashon();
    }

    /**
     * 初始化
     */
    public void init(final InternalCallback<HashMap> callback) {
    	if(PolicyChecker.checkPolicy() != 0) {
    		callback.onFailure(new VerifyException(new PolicyThrowable()));
    		return;
    	}
    	
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = ParamBuilder.getInstance().buildInitParams();
                VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s", "VerifyCore", "init", "start init with params" + hashon.fromHashMap
                        (map));
                String url = UrlHelper.getBaseUrl(1) + "api/initSec";
                HttpManager req = HttpManager.getInstance(false);
                req.request(map, url, new HttpManager.NetworkCallback<HashMap>() {
                    @Override
                    public void onResultOk(HashMap result) {
                        callback.onSuccess(result);
                        // 初始化成功，检测pv状态
                        checkPv();
                    }

                    @Override
                    public void onResultError(VerifyException error) {
                        VerifyLog.getInstance().d(error, "[MobVerify][%s][%s] ==>%s",  "VerifyCore", "init", "Init failed: "
                                + CommonUtils.getErrorMessage(error));
                        callback.onFailure(error);
                        // 初始化成功or失败都需要检测pv状态
                        checkPv();
                    }
                });
                //异步获取一次
               ParamBuilder.getInstance().getDUID(false);
            }
        }).start();
    }

    /**
     * 获取token
     */
    public void getAccessToken(final InternalCallback<String> callback) {
    	if(PolicyChecker.checkPolicy() != 0) {
    		callback.onFailure(new VerifyException(new PolicyThrowable()));
    		return;
    	}
    	
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String origin = ParamBuilder.getInstance().getOriginToken();
                    if (TextUtils.isEmpty(origin)) {
                        VerifyLog.getInstance().w("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "getAccessToken", "Get token failed: get duid cost more than 10 seconds ");
                        callback.onFailure(new VerifyException(new Throwable("Get token overtime")));
                        return;
                    }
                    VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "getAccessToken", "Get token success");
                    String token = "0:" + TokenEncoder.encode(origin);
                    VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "getAccessToken", "Get token success");
                    callback.onSuccess(token);
                } catch (Throwable e) {
                    VerifyLog.getInstance().w(e, "[MobVerify][%s][%s] ==>%s",  "VerifyCore", "getAccessToken", "Get token failed: "+ e.getMessage());
                    callback.onFailure(new VerifyException(e));
                }
            }
        }).start();
        checkPv();
    }

    /**
     * pv检测，有duid再上报pv
     */
    private void checkPv() {
        if (!pvInProgress && !ParamBuilder.getInstance().isDuidEmpty()) {
            pvInProgress = true;
            sendPv();
        }
    }

    /**
     * 发送pv
     */
    public void sendPv() {
    	if(PolicyChecker.checkPolicy() != 0) {
    		return;
    	}
    	
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = ParamBuilder.getInstance().buildCommonParams();
                VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "", "start pv with params" + hashon.fromHashMap
                        (map));
                String url = UrlHelper.getBaseUrl(1) + "api/pv";
                HttpManager req = HttpManager.getInstance(false);
                req.requestWithFlag(map, url, true, new HttpManager.NetworkCallback<HashMap>() {
                    @Override
                    public void onResultOk(HashMap result) {
                        VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "", "pv success: ");

                    }

                    @Override
                    public void onResultError(VerifyException error) {
                        VerifyLog.getInstance().d(error, "[MobVerify][%s][%s] ==>%s",  "VerifyCore", "", "pv failed: " + CommonUtils.getErrorMessage(error));
                        pvInProgress = false;
                    }
                });
            }
        }).start();
    }

    /**
     * 信息上报，等待上报请求结束后返回
     */
    public void logCollect(final OperatorConfig entity) {
        if (VerifyImpl.sdkEnabled && PolicyChecker.checkPolicy() == 0) {
            final HashMap<String, Object> map = ParamBuilder.getInstance().buildLogParams(entity);
            VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "logCollect", "start logCollect with params" + hashon.fromHashMap
                    (map));
            String url = UrlHelper.getBaseUrl(1) + "api/log";
            // One-element array so the anonymous callback can set the flag; it is read and written
            // only while syncLock is held.
            final boolean[] done = new boolean[1];
            HttpManager req = HttpManager.getInstance(false);
            req.requestWithFlag(map, url, true, new HttpManager.NetworkCallback<HashMap>() {
                @Override
                public void onResultOk(HashMap result) {
                    VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "log", "log success");
                    // Success clears the stored backlog, because this request carried every
                    // earlier entry in its list.
                    SpCache.saveLogList(null);
                    synchronized (syncLock) {
						done[0] = true;
						syncLock.notifyAll();
					}
                }

                @Override
                public void onResultError(VerifyException error) {
                	VerifyLog.getInstance().d(error, "[MobVerify][%s][%s] ==>%s",  "VerifyCore", "log", "log failed: " + CommonUtils.getErrorMessage(error));
                	try {
                    	// On failure the whole list, earlier entries plus this one, is stored for
                    	// the next upload, and if serialising it throws the backlog is dropped.
                    	// Each path still sets done and notifies, or the waiting caller would
                    	// never wake.
                    	SpCache.saveLogList(hashon.fromObject(map.get("list")));
                	}catch(Throwable t) {
                		try {
                			SpCache.saveLogList(null);
                    		VerifyLog.getInstance().d(t, "[MobVerify][%s][%s] ==>%s",  "VerifyCore", "log", "get log list fail ");
                		}finally {
                			synchronized (syncLock) {
        						done[0] = true;
        						syncLock.notifyAll();
        					}
                		}
                		return;
                	}
                	synchronized (syncLock) {
						done[0] = true;
						syncLock.notifyAll();
					}
                }
            });
            synchronized (syncLock) {
                try {
                    // Looping on done covers spurious wakeups and a callback that finished before
                    // this wait began; an interrupt ends the wait early.
                    while (!done[0]) {
                        syncLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
