/*
 * Callback whose success case carries a code, a message and a typed result.
 */
package com.renlemex.base.http;

/**
 * 回调
 *
 */
public interface HttpCallback<R>
{
	void onFail(Exception e);

	void onNetworkException(Exception ex);

	void onResponse(int code, String message, R obj);
}
