/*
 * Contract returning an optional string-to-string map for a key of type b.
 */
package sdk.core;

import androidx.annotation.Nullable;

import com.bytedance.d.hc.b;

import java.util.Map;

public interface RequestParamsProvider
{
	@Nullable
	Map<? extends String, ? extends String> getParams(b key);
}
