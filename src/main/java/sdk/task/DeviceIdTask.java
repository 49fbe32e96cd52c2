package sdk.task;

import sdk.core.SdkRuntime;

import sdk.log.Logger;

import android.os.Handler;
import android.text.TextUtils;

public class DeviceIdTask extends DelayedTask
{
	DeviceIdTask(Handler handler, long delayMillis, long intervalMillis)
	{
		super(handler, delayMillis, intervalMillis);
	}

	// Polls until a device id other than "0" is available, then hands it to the collector.
	@Override
	public void run()
	{
		String deviceId = SdkRuntime.getInstaller().getDeviceId();
		// A null or empty id counts like "0". Each miss reposts after the interval, with no retry
		// limit.
		if (TextUtils.isEmpty(deviceId) || "0".equals(deviceId))
		{
			postWithDelay(getIntervalMillis());
			Logger.log("[DeviceIdTask] did is null, continue check.");
			return;
		}

		// Once an id is found the task no longer reposts itself.
		SdkRuntime.getCollector().updateDeviceId(deviceId);
		Logger.log("[DeviceIdTask] did is ".concat(String.valueOf(deviceId)));
	}
}
