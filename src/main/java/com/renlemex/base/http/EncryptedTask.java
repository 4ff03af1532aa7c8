/*
 * Request task whose outgoing JSON bodies and incoming response text are transformed by
 * SmEncryption's encrypt and decrypt helpers.
 */
package com.renlemex.base.http;

import com.renlemex.base.util.SmEncryption;

import okhttp3.OkHttpClient;

/**
 * 加密，解密的请求方式
 *
 */
public class EncryptedTask extends BaseOkHttpTask
{

	public EncryptedTask(OkHttpClient okHttpClient)
	{
		super(okHttpClient);
	}

	@Override
	public String encryptJson(String jsonData)
	{
		return SmEncryption.encryptJsonData(jsonData);
	}

	@Override
	public String decryptJson(String jsonData)
	{
		return SmEncryption.decryptJsonData(jsonData);
	}
}
