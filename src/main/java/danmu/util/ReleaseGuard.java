/*
 * Marks an object as released and lets callers fail fast afterwards. The private constructor
 * limits subclasses to the nested implementation returned by create, and the volatile flag makes a
 * release on one thread visible to checks on others.
 */
package danmu.util;

import androidx.annotation.NonNull;

public abstract class ReleaseGuard {
    private ReleaseGuard() {
    }

    @NonNull
    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }

    /**
     * Throws {@link IllegalStateException} if released
     */
    public abstract void ensureNotReleased();

    /**
     * Package-private, so only code in danmu.util can flip the flag; passing false re-enables the
     * guard.
     */
    abstract void setReleased(boolean released);

    private static class ReleaseGuardImpl extends ReleaseGuard {
        private volatile boolean released;

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void ensureNotReleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
