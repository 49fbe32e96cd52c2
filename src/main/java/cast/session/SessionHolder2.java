/*
 * Holds one CastSession3, annotated non-null, that is fixed at construction.
 */
package cast.session;

import androidx.annotation.NonNull;

public class SessionHolder2 {

    private final CastSession3 client;

    public SessionHolder2(@NonNull CastSession3 client) {
        this.client = client;
    }



}
