/*
 * Holds per-key lists of request parameter providers, a shared string parameter map and an
 * optional crash filter. The setters for the map and the filter are package-private, so only code
 * in sdk.core can change them.
 */
package sdk.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.d.hc.b;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServiceRegistry
{
	private Map<b, List<RequestParamsProvider>> providers = new HashMap<>();
	private Map<String, String> params = new HashMap<>();
	private final List<Object> spareList = new CopyOnWriteArrayList<>();
	private final List<Object> spareList2 = new CopyOnWriteArrayList<>();
	private final List<Object> hooks = new CopyOnWriteArrayList<>();
	private final List<Object> callbacks = new CopyOnWriteArrayList<>();
	private CrashFilter crashFilter = null;

	@NonNull
	public List<Object> getCallbacks()
	{
		return callbacks;
	}

	@Nullable
	public CrashFilter getCrashHandler()
	{
		return crashFilter;
	}

	@Nullable
	public List<RequestParamsProvider> getProviders(b key)
	{
		return providers.get(key);
	}

	public Map<String, String> getParams()
	{
		return params;
	}

	void putParams(Map<? extends String, ? extends String> values)
	{
		// Merges into the existing map; a key already present takes the new value.
		params.putAll(values);
	}

	void setCrashHandler(CrashFilter filter)
	{
		crashFilter = filter;
	}

	@NonNull
	public List<Object> getHooks()
	{
		return spareList2;
	}
}
