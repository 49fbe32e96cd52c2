/*
 * Mutable settings holder with a name, enabled flag, extra JSON object and a device id; the device
 * id can be set but not read back through this class.
 */
package sdk.data;

import org.json.JSONObject;

public class SdkSettings
{
	private JSONObject extra;
	private String name;
	private boolean enabled;
	private String deviceId;

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setExtra(JSONObject extra)
	{
		this.extra = extra;
	}

	public JSONObject getExtra()
	{
		return extra;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setDeviceId(String deviceId)
	{
		this.deviceId = deviceId;
	}
}
