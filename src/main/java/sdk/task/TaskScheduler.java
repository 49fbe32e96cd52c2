/*
 * Builds the fixed task list and starts it on a handler. The constructor registers one
 * DeviceIdTask with no initial delay and a 15000 ms retry interval, and executeAll posts each task
 * once.
 */
package sdk.task;

import sdk.log.Logger;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskScheduler
{
	private List<DelayedTask> tasks = new ArrayList<>(3);

	private TaskScheduler(Handler handler, Context context)
	{
		tasks.add(new DeviceIdTask(handler, 0, 15000));
	}

	public static TaskScheduler create(Handler handler, Context context)
	{
		return new TaskScheduler(handler, context);
	}

	public void executeAll()
	{
		Logger.log("[ScheduleTaskManager] execute, task size=" + tasks.size());
		Iterator<DelayedTask> it = tasks.iterator();

		while (it.hasNext())
		{
			DelayedTask delayedTask = it.next();

			try
			{
				// Each call schedules again, so calling executeAll twice leaves two copies
				// polling.
				delayedTask.execute();
			}
			catch (Throwable th)
			{
				// A failing task must not keep the others from being scheduled.
			}
		}
	}
}
