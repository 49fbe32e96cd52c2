/*
 * Instantiates service classes by reflection from the type arguments that a concrete subclass
 * fixes.
 */
package builder;

import java.lang.reflect.ParameterizedType;

/**
 * Makes request services: create gives the first type argument's service, whose calls time out
 * after the given seconds, createEmpty the second's, with the client's own timeouts. A service
 * class takes its timeout (0 for none) in its constructor.
 */
public class DanmuBuilderBase<A, B, C> {

    public A create(int timeoutSeconds) {
        return make(0, timeoutSeconds);
    }

    public B createEmpty() {
        return make(1, 0);
    }

    @SuppressWarnings("unchecked")
    private <T> T make(int index, int timeoutSeconds) {
        // Works only when the runtime class directly extends DanmuBuilderBase with class type
        // arguments; otherwise the casts here throw.
        Class<?> service = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            return (T) service.getConstructor(int.class).newInstance(timeoutSeconds);
        } catch (ReflectiveOperationException e) {
            // A missing int constructor, or one that fails, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
