/*
 * Mutable holder for one operator's settings: app credentials, endpoint URL, name, type, timeout,
 * three time values and enabled, debug and cached flags. Each field has a plain getter and setter
 * that neither checks nor converts the value, and the fields are public, so a direct write has the
 * same effect as the setter.
 */
package com.mob.mobverify.datatype;

public class OperatorConfig {
	
	public String appId;
	public String appKey;
	public String url;
	public String operatorName;
	/**
	 * Numeric fields stay 0 and flags stay false until set, since no constructor or initial value
	 * assigns them.
	 */
	public int type;
	public int timeout;
	public long updateTime;
	public long expireTime;
	public long cacheTime;
	public boolean enabled;
	public boolean debug;
	public boolean cached;
	
	public String getAppId() {
		return appId;
	}
	public String getAppKey() {
		return appKey;
	}
	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public int getTimeout() {
		return timeout;
	}
	public String getOperatorName() {
		return operatorName;
	}
	public long getExpireTime() {
		return expireTime;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public long getCacheTime() {
		return cacheTime;
	}
	public long getUpdateTime() {
		return updateTime;
	}

	public boolean isDebug() {
		return debug;
	}
	public boolean isCached() {
		return cached;
	}
	/**
	 * Setters return nothing, so a config is filled one call at a time rather than by chaining.
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
	public void setCacheTime(long cacheTime) {
		this.cacheTime = cacheTime;
	}
	public void setCached(boolean cached) {
		this.cached = cached;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
