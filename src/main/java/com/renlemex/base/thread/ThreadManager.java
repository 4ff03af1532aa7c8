/*
 * Holds one lazily made instance wrapping a cached thread pool, which starts new threads as tasks
 * arrive and reuses idle ones; postUiThread just forwards to HandlerManager's main-looper handler.
 */
package com.renlemex.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared pool of background threads; results go back through postUiThread.
 */
public class ThreadManager
{
	private static volatile ThreadManager instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();

	public static ThreadManager getInstance()
	{
		if (instance == null)
		{
			synchronized (ThreadManager.class)
			{
				if (instance == null)
				{
					instance = new ThreadManager();
				}
			}
		}
		return instance;
	}

	public void execute(Runnable runnable)
	{
		executor.execute(runnable);
	}

	public void postUiThread(Runnable runnable)
	{
		HandlerManager.getInstance().postUiThread(runnable);
	}
}
