/*
 * Keeps one lazily made instance with a main-looper Handler for UI posts and a single background
 * HandlerThread, created on the first postThread. Work posted to that thread runs one task at a
 * time, in posting order.
 */
package com.renlemex.base.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Posts work to the UI thread, or to one background thread with its own looper.
 */
public class HandlerManager
{
	private static volatile HandlerManager instance;

	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private Handler threadHandler;

	public static HandlerManager getInstance()
	{
		if (instance == null)
		{
			synchronized (HandlerManager.class)
			{
				if (instance == null)
				{
					instance = new HandlerManager();
				}
			}
		}
		return instance;
	}

	public void postUiThread(Runnable runnable)
	{
		uiHandler.post(runnable);
	}

	public void postUiThread(Runnable runnable, long delayMillis)
	{
		uiHandler.postDelayed(runnable, delayMillis);
	}

	public synchronized void postThread(Runnable runnable)
	{
		if (threadHandler == null)
		{
			HandlerThread thread = new HandlerThread("HandlerManager");
			thread.start();
			// getLooper() waits until the started thread has its looper, so the handler is never
			// built on a null one.
			threadHandler = new Handler(thread.getLooper());
		}
		threadHandler.post(runnable);
	}
}
