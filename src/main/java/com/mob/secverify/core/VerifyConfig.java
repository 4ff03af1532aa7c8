/*
 * Holds process-wide SDK settings, reached through a lazily created singleton. LoginInitializer
 * writes the app id, access token and Wo flag here. It also reads the retry count and logging flag
 * to decide how carrier adapters start. Fields are public, most with a getter or setter, and the
 * verify timeout, auth timeout and scope list fill in defaults on first read. Only instance and
 * initialized are volatile and requestSequence is atomic; the other fields have no
 * synchronisation.
 */
package com.mob.secverify.core;

import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.ui.component.LoginAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SDK 全局配置（单例）
 */
public class VerifyConfig {

	/**
	 * Double-checked locking: volatile makes the fully built instance visible to threads that skip
	 * the synchronized block. The second null check stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static volatile VerifyConfig instance;

	public static VerifyConfig getInstance() {
		if (instance == null) {
			synchronized (VerifyConfig.class) {
				if (instance == null) {
					instance = new VerifyConfig();
				}
			}
		}
		return instance;
	}

	public String appId;
	public AccessCode accessCode;
	public UiSettings uiSettings;
	public LandUiSettings landUiSettings;
	public String operatorName;
	public Class<? extends LoginAdapter> loginAdapterClass;

	public String getAppId() {
		return appId;
	}

	public AccessCode getAccessCode() {
		return accessCode;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public LandUiSettings getLandUiSettings() {
		return landUiSettings;
	}

	public String getOperatorName() {
		return operatorName;
	}

	/**
	 * Reads as true until setInitialized is called.
	 */
	public volatile boolean initialized = true;
	public boolean debugMode = false;

	public Class<? extends LoginAdapter> getLoginAdapterClass() {
		return loginAdapterClass;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public int loginTimeout;

	public int carrierType;

	public int verifyTimeout;
	public int authTimeout;

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public int getVerifyTimeout() {

		// A zero or negative value is replaced by 4000 and stored, so setVerifyTimeout(-1)
		// followed by a read gives 4000; positive values pass through unchanged.
		if (verifyTimeout <= 0) {
			verifyTimeout = 4000;
		}
		return verifyTimeout;
	}

	public int getAuthTimeout() {

		// Same default rule as the verify timeout: 0 becomes 4000 on first read and stays stored.
		if (authTimeout <= 0) {
			authTimeout = 4000;
		}
		return authTimeout;
	}

	public int connectTimeout;

	public int readTimeout;

	public int writeTimeout;

	/**
	 * Any nonzero value makes initLoginAdapter return an error without creating an adapter.
	 */
	public int retryCount;

	public List<String> scopes;

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public int getWriteTimeout() {
		return writeTimeout;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public List<String> getScopes() {
		// The list is created once and stored, so items added to the returned list persist. After
		// setScopes(null), the next read creates a new empty list.
		if (scopes == null) {
			scopes = new ArrayList<String>();
		}
		return scopes;
	}

	public String serviceUrl;

	public String accessToken;

	/**
	 * initLoginAdapter writes this back after falling back from Wo mode to the plain CUCC adapter.
	 */
	public boolean woCuccEnabled = false;

	public int networkType;

	public boolean isWoCuccEnabled() {
		return woCuccEnabled;
	}

	public int getNetworkType() {
		return networkType;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public int status = 0;
	public String extraInfo = "";
	/**
	 * Defaults to true, under which initLoginAdapter skips its CMCC-first branch and applies the
	 * dispatch-state check.
	 */
	public boolean enableLogging = true;

	public boolean isEnableLogging() {
		return enableLogging;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setVerifyTimeout(int verifyTimeout) {
		this.verifyTimeout = verifyTimeout;
	}

	public void setAuthTimeout(int authTimeout) {
		this.authTimeout = authTimeout;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setWriteTimeout(int writeTimeout) {
		this.writeTimeout = writeTimeout;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public void setWoCuccEnabled(boolean woCuccEnabled) {
		this.woCuccEnabled = woCuccEnabled;
	}

	public void setEnableLogging(boolean enableLogging) {
		this.enableLogging = enableLogging;
	}

	/**
	 * Starts at 1, and being atomic it lets concurrent callers draw distinct values.
	 */
	public AtomicInteger requestSequence = new AtomicInteger(1);

	public void setServiceUrl(String serviceUrl) {
		this.serviceUrl = serviceUrl;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	/**
	 * initLoginAdapter passes each chosen carrier config's clientId here.
	 */
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	/**
	 * Called on every initLoginAdapter run, replacing any earlier value.
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAccessCode(AccessCode accessCode) {
		this.accessCode = accessCode;
	}

	public void setUiSettings(UiSettings uiSettings) {
		this.uiSettings = uiSettings;
	}

	public void setLandUiSettings(LandUiSettings landUiSettings) {
		this.landUiSettings = landUiSettings;
	}

	public void setLoginAdapterClass(Class<? extends LoginAdapter> loginAdapterClass) {
		this.loginAdapterClass = loginAdapterClass;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public void setLoginTimeout(int loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	public void setScopes(List<String> scopes) {
		this.scopes = scopes;
	}

}
