/*
 * Builds encoded URN strings for a Cast application. Both methods fill a fresh CastRequestBuilder
 * with the app id, and the second also adds the namespaces. Each then builds the request and
 * passes the result to UrnEncoder.encode. Null arguments are rejected with
 * IllegalArgumentException before any building starts.
 */
package cast;

import androidx.annotation.NonNull;

import java.util.Collection;

public final class NamespaceUtils {
    @NonNull
    public static String buildAppUrn(@NonNull String appId) throws IllegalArgumentException {
        if (appId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        CastRequestBuilder urnBuilder = new CastRequestBuilder(null);
        urnBuilder.applicationId = appId;
        return UrnEncoder.encode(CastRequestBuilder.build(urnBuilder));
    }

    @NonNull
    public static String buildNamespacesUrn(@NonNull String appId, @NonNull Collection<String> namespaces) {
        if (appId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        if (namespaces == null) {
            throw new IllegalArgumentException("namespaces cannot be null");
        }
        CastRequestBuilder urnBuilder = new CastRequestBuilder(null);
        urnBuilder.applicationId = appId;
        // addAll copies the elements, so later changes to the caller's collection do not reach
        // this builder.
        urnBuilder.namespaces.addAll(namespaces);
        return UrnEncoder.encode(CastRequestBuilder.build(urnBuilder));
    }
}
