/*
 * Contract receiving a throwable with its thread, plus an enabled flag.
 */
package sdk.core;

public interface CrashFilter
{
	boolean handleCrash(Throwable th, Thread thread);

	boolean isEnabled();
}
