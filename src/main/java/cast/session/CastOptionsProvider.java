/*
 * Contract for supplying, per Context, the required CastOptions and an optional list of extra
 * SessionProvider2 instances, which may be null.
 */
package cast.session;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.CastOptions;

import java.util.List;

public interface CastOptionsProvider {
    @NonNull
    CastOptions getCastOptions(@NonNull Context context);

    @Nullable
    List<SessionProvider2> getAdditionalSessionProviders(@NonNull Context context);
}
