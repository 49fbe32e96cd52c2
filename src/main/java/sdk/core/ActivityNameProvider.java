/*
 * Callback contract that turns an Android activity into a name string.
 */
package sdk.core;

import android.app.Activity;

public interface ActivityNameProvider
{
	String resolveName(Activity activity);
}
