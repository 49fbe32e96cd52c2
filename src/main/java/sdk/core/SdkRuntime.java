/*
 * Static holder for process-wide SDK state: the application context, installer, config loader,
 * service registry, collector and session values. init must run before the installer or a
 * context-dependent collector is usable, since both read fields it sets; until then getInstaller
 * and getContext return null.
 */
package sdk.core;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import sdk.service.Collector;
import sdk.service.ConfigLoader;
import sdk.service.Installer;

public final class SdkRuntime
{
	private static Context context;
	private static String channel = "default";
	private static boolean debug = false;
	@SuppressLint("StaticFieldLeak")
	private static Installer installer;
	private static ConfigLoader configLoader = new ConfigLoader();
	private static volatile int statusCode;
	private static volatile ConcurrentHashMap<Integer, String> codeMessages;
	private static ServiceRegistry registry = new ServiceRegistry();
	private static Collector collector = null;
	private static volatile String sessionId;
	private static long startTime;

	public static String getSessionId()
	{
		return sessionId;
	}

	public static long getStartTime()
	{
		return startTime;
	}

	public static Collector getCollector()
	{
		// Creates the collector on the first call from whatever context is stored at that moment,
		// so calling this before init builds it with a null context.
		if (collector == null)
		{
			synchronized (SdkRuntime.class)
			{
				collector = new Collector(context);
			}
		}

		return collector;
	}

	public static Context getContext()
	{
		return context;
	}

	public static Installer getInstaller()
	{
		return installer;
	}

	public static boolean isDebug()
	{
		return debug;
	}

	static void init(Context appContext, AppConfig appConfig)
	{
		// Start time is taken in wall-clock milliseconds when init runs, not when the class loads.
		startTime = System.currentTimeMillis();
		context = appContext;
		installer = new Installer(appContext, appConfig);
	}

	public static String getChannel()
	{
		return channel;
	}

	public static ServiceRegistry getRegistry()
	{
		return registry;
	}

	public static int getStatusCode()
	{
		return statusCode;
	}

	public static ConcurrentHashMap<Integer, String> getCodeMessages()
	{
		return codeMessages;
	}

	public static ConfigLoader getConfigLoader()
	{
		return configLoader;
	}
}
