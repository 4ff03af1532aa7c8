/*
 * Sends HTTP requests asynchronously with OkHttp and hands the results back through
 * OkHttpCallback. sendHttpRequest builds a GET, a JSON POST or a form POST, passing JSON bodies
 * through the subclass's encryptJson. BaseHttpCallback then runs on OkHttp's callback thread,
 * passes the response text through decryptJson and posts the outcome through HandlerManager. The
 * OkHttpClient is static, so every task shares it and each constructor call replaces it, and the
 * url field holds the target of the most recent request.
 */
package com.renlemex.base.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.SmLog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 采用OkHttp实现的网络访问
 *
 */
public abstract class BaseOkHttpTask
{
	/**
	 * Request kinds accepted by sendHttpRequest; any other value leaves the builder's default GET.
	 */
	public static final int HTTP_TYPE_GET = 100;
	public static final int HTTP_TYPE_POST_JSON = 200;
	public static final int HTTP_TYPE_POST_FORM = 300;

	public String url;

	public static OkHttpClient client;

	public BaseOkHttpTask(OkHttpClient okHttpClient)
	{
		if (okHttpClient != null)
		{
			client = okHttpClient;
		}
		else
		{
			client = OkHttpManager.getInstance().getNormalClient();
		}
	}

	public interface OkHttpCallback
	{

		void onFail(Exception e);

		void onNetworkException(Exception e);

		/**
		 * Each method is called from a Runnable posted by BaseHttpCallback.
		 */
		void onResponse(String result);
	}

	public abstract String encryptJson(String jsonData);

	public abstract String decryptJson(String jsonData);

	private void addHeaderIfNeed(HashMap<String, String> headerMap, Request.Builder requestBuilder)
	{
		if (headerMap != null && requestBuilder != null)
		{
			for (Map.Entry<String, String> entry : headerMap.entrySet())
			{
				requestBuilder.addHeader(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Parses a flat JSON object into string pairs and adds each pair as a form field, e.g.
	 * {"a":"1","b":"2"} becomes a=1&b=2; unlike the JSON post, this body is not passed through
	 * encryptJson.
	 */
	private RequestBody convert2FormData(String jsonData)
	{
		FormBody.Builder builder = new FormBody.Builder();
		Gson gson = new Gson();
		Type type = new TypeToken<Map<String, String>>()
		{
		}.getType();
		Map<String, String> map = gson.fromJson(jsonData, type);
		for (Map.Entry<String, String> entry : map.entrySet())
		{
			builder.add(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}

	public final void sendHttpRequest(String targetUrl, int httpType, HashMap<String, String> headerMap, String body, OkHttpCallback callback)
	{
		if (targetUrl == null)
		{
			// A null URL returns silently without invoking the callback.
			return;
		}

		Request.Builder builder = new Request.Builder();
		builder.url(ServerAddress.resolve(targetUrl));
		addHeaderIfNeed(headerMap, builder);

		if (httpType == HTTP_TYPE_GET)
		{
			builder.get();
		}
		else if (httpType == HTTP_TYPE_POST_JSON)
		{
			// With a null body no post() is set, so the request goes out as a GET.
			if (body != null)
			{
				body = encryptJson(body);
				RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
				builder.post(requestBody);
			}
		}
		else if(httpType == HTTP_TYPE_POST_FORM)
		{
			if (body != null)
			{
				RequestBody requestBody = convert2FormData(body);
				builder.post(requestBody);
			}
		}

		// Stored only for the debug log in onResponse; a later request on the same task overwrites
		// it.
		url = targetUrl;

		Request request = builder.build();
		// enqueue returns at once, and the result arrives later on OkHttp's dispatcher thread via
		// BaseHttpCallback.
		client.newCall(request).enqueue(new BaseHttpCallback(callback, this));
	}

	public static class BaseHttpCallback implements Callback
	{
		//回调的接口，将后来的数据，返回到用户界面去
		public OkHttpCallback callback;

		public BaseOkHttpTask baseCmdHttpTask;

		public BaseHttpCallback(OkHttpCallback callback, BaseOkHttpTask baseCmdHttpTask)
		{
			this.callback = callback;
			this.baseCmdHttpTask = baseCmdHttpTask;
		}

		@Override
		public void onFailure(Call call, IOException e)
		{
			final IOException ioe = e;
			// With no callback the failure is dropped without being logged.
			if (callback != null)
			{
				e.printStackTrace();
				SmLog.error("BaseHttpCallback.onFail()", ioe);
				// Connection-level failures go to onNetworkException, and every other IOException
				// goes to onFail.
				if (ioe instanceof SocketException
						|| ioe instanceof UnknownHostException
						|| ioe instanceof ConnectTimeoutException
						|| ioe instanceof SocketTimeoutException)
				{
					HandlerManager.getInstance().postUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							callback.onNetworkException(ioe);
						}
					});
				}
				else
				{
					HandlerManager.getInstance().postUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							callback.onFail(ioe);
						}
					});
				}
			}
		}

		@Override
		public void onResponse(Call call, Response response) throws IOException
		{
			// With no callback or task, the response is dropped and its body is closed.
			if (callback == null || baseCmdHttpTask == null)
			{
				if (response != null && response.body() != null)
				{
					response.body().close();
				}
				return;
			}

			if (response != null)
			{
				final Response responseFinal = response;
				ResponseBody body = responseFinal.body();
				if (body != null)
				{
					try
					{
						// Any HTTP status, including error codes, is treated as a response here,
						// and the body text goes through decryptJson before delivery.
						final String originalJson = body.string();
						if (SmLog.isDebug())
						{
							SmLog.warn("BaseHttpCallback.onResponse() # " + baseCmdHttpTask.url + " original data <<< " + originalJson);
						}
						final String finalData = baseCmdHttpTask.decryptJson(originalJson);
						// Like the failure paths, this runs on the UI thread.
						HandlerManager.getInstance().postUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								callback.onResponse(finalData);
							}
						});
					}
					catch (final Exception ex)
					{
						// A read or decryption failure is reported through onFail instead of
						// onResponse.
						ex.printStackTrace();
						SmLog.error("BaseHttpCallback.onResponse()", ex);
						HandlerManager.getInstance().postUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								callback.onFail(ex);
							}
						});
					}
					finally
					{
						// Closing in finally releases the connection on both the success path and
						// the failure path.
						body.close();
					}
				}
			}
			else
			{
				// A null response is reported as a generic failure.
				final Exception ex = new Exception("Server Error!!!");
				ex.printStackTrace();
				SmLog.error("BaseHttpCallback.onResponse()", ex);
				HandlerManager.getInstance().postUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						callback.onFail(ex);
					}
				});
			}
		}
	}
}
