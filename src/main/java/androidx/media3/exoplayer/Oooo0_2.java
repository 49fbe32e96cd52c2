/*
 * A Supplier whose get() builds a new DefaultLoadControl on every call.
 */
package androidx.media3.exoplayer;

public final class Oooo0_2 implements com.google.common.base.Supplier {
    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }
}
