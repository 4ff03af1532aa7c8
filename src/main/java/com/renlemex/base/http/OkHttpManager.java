/*
 * Lazily creates one shared manager whose OkHttpClient has a 15 s connect timeout and 30 s read
 * and write timeouts. Its interceptor rebuilds each request with the URL that
 * ServerAddress.resolve returns for the full original URL string, then passes it on.
 */
package com.renlemex.base.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client the app's requests share; every request it sends goes through
 * ServerAddress.
 */
public class OkHttpManager
{
	/**
	 * The volatile field with the double check in getInstance lets threads share one instance
	 * without locking once it is built.
	 */
	private static volatile OkHttpManager instance;

	private final OkHttpClient normalClient = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(ServerAddress.resolve(chain.request().url().toString())).build()))
			.build();

	public static OkHttpManager getInstance()
	{
		if (instance == null)
		{
			synchronized (OkHttpManager.class)
			{
				if (instance == null)
				{
					instance = new OkHttpManager();
				}
			}
		}
		return instance;
	}

	public OkHttpClient getNormalClient()
	{
		return normalClient;
	}
}
