/*
 * Runnable that asks the server for the cache record of one phone number, posting ParamBuilder's
 * cache parameters and turning the reply into an OpTokenEntity for the callback, while network
 * errors reach the callback unchanged. Set phone, callback and core before running, because run
 * reads all three.
 */
package com.mob.mobverify.core;

import android.text.TextUtils;

import com.mob.mobverify.datatype.OpTokenEntity;
import com.mob.mobverify.exception.VerifyException;
import com.mob.mobverify.log.VerifyLog;
import com.mob.mobverify.network.HttpManager;

import java.util.HashMap;

public class CacheRequestTask implements Runnable{
	public String phone;
	public InternalCallback callback;
	public VerifyCore core;

	@Override
	public void run() {
		HashMap<String, Object> map = ParamBuilder.getInstance().buildCacheParams(phone);
		// 日志中不输出appSecret
		HashMap<String, Object> logMap = new HashMap<>(map);
		logMap.remove("appSecret");
		VerifyLog.getInstance().d("[MobVerify][%s][%s] ==>%s",  "VerifyCore", "requestCache", "start requestCache` with params" + core.hashon.fromHashMap(logMap));
		//这里如果url为空,则用线上地址
		String url = ConfigManager.getInstance().getCacheUrl();
		// A null or empty configured URL falls back to the type-3 base URL, so configuration only
		// needs a value to override the default.
		if(TextUtils.isEmpty(url)){
			url = UrlHelper.getBaseUrl(3) + "api/usedMobile";
		}
		HttpManager req = HttpManager.getInstance(false);
		req.request(map, url, new HttpManager.NetworkCallback<HashMap>() {
			@Override
			public void onResultOk(HashMap result) {
				OpTokenEntity token = new OpTokenEntity();
				token = token.parse(core.hashon.fromHashMap(result));
				callback.onSuccess(token);
			}

			@Override
			public void onResultError(VerifyException error) {
				callback.onFailure(error);
			}
		});
	}

}
