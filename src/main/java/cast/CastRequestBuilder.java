/*
 * Collects an optional application id and namespace collection through static setters that return
 * the same builder for chaining. build then passes them, with a fixed category string and the
 * flags false and true, to a new CastCategoryFilter; fields that were never set go in as null.
 */
package cast;

import androidx.annotation.Nullable;

import java.util.Collection;

final class CastRequestBuilder {
    @Nullable
    String applicationId = null;
    private String category = "com.google.android.gms.cast.CATEGORY_CAST";
    @Nullable
    Collection namespaces = null;

    CastRequestBuilder(CastEmptyHolderC token) {
    }

    static CastRequestBuilder setApplicationId(CastRequestBuilder builder, String applicationId) {
        builder.applicationId = applicationId;
        return builder;
    }

    static CastRequestBuilder setNamespaces(CastRequestBuilder builder, Collection namespaces) {
        builder.namespaces = namespaces;
        return builder;
    }

    static CastCategoryFilter build(CastRequestBuilder args) {
        return new CastCategoryFilter(args.category, args.applicationId, args.namespaces, false, true, null);
    }
}
