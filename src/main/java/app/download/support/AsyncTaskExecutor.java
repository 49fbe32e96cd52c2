/*
 * Starts AsyncTasks on AsyncTask.THREAD_POOL_EXECUTOR through one static executor created in the
 * static initializer, so tasks can run in parallel rather than on the default serial executor.
 */
package app.download.support;

import android.annotation.TargetApi;
import android.os.AsyncTask;

public class AsyncTaskExecutor {
	static final BaseTaskExecutor executor;

	public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
		executor.executeTask(task, params);
	}

	private static class BaseTaskExecutor {

		private BaseTaskExecutor() {
		}

		// Only the thread-pool subclass is ever instantiated.
		public <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
			throw null;
		}
	}

	@TargetApi(11)
	private static class ThreadPoolTaskExecutor extends BaseTaskExecutor {

		private ThreadPoolTaskExecutor() {
			super();
		}

		@Override
		public <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
			try {
				// Any throwable from starting the task, such as a task that was already started,
				// is swallowed and the task does not run.
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			} catch (Throwable e) {
			}
		}
	}

	static {
		executor = new ThreadPoolTaskExecutor();
	}
}
