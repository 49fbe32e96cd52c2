/*
 * Base for runnables scheduled on an Android Handler. execute posts the task after its initial
 * delay; DeviceIdTask reposts itself through postWithDelay using the interval.
 */
package sdk.task;

import android.os.Handler;

public abstract class DelayedTask implements Runnable
{
	private final long delayMillis;
	private final long intervalMillis;
	private Handler handler;

	DelayedTask(Handler handler, long delayMillis, long intervalMillis)
	{
		this.handler = handler;
		this.delayMillis = delayMillis;
		this.intervalMillis = intervalMillis;
	}

	long getIntervalMillis()
	{
		return intervalMillis;
	}

	void execute()
	{
		if (getDelayMillis() > 0)
		{
			handler.postDelayed(this, getDelayMillis());
		}
		else
		{
			handler.post(this);
		}
	}

	void postWithDelay(long delay)
	{
		// A delay of zero or below uses post, so the task runs on the next loop turn instead of
		// going through postDelayed.
		if (delay > 0)
		{
			handler.postDelayed(this, delay);
		}
		else
		{
			handler.post(this);
		}
	}

	long getDelayMillis()
	{
		return delayMillis;
	}
}
