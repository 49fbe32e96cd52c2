/*
 * Singleton factory that produces DanmuOption values through DanmuBuilderBase, either for an
 * integer type code or empty. The holder class creates the instance on first access, and
 * getInstance's locked null check only builds another if that field is ever null.
 */
package danmu.config;

import builder.DanmuBuilderBase;

public class DanmuTypeFactory extends DanmuBuilderBase<DanmuOption, DanmuOption, DanmuOption> {

    public static DanmuOption ofType(int type) {
        return getInstance().create(type);
    }

    public static DanmuOption ofEmpty() {
        return getInstance().createEmpty();
    }

    private DanmuTypeFactory() {
    }

    private static class InstanceHolder {
        private static DanmuTypeFactory instance = new DanmuTypeFactory();
    }

    public static DanmuTypeFactory getInstance() {
        // The holder's static initialiser has already run by this point, so this is normally
        // false.
        if (InstanceHolder.instance == null) {
            synchronized (DanmuBuilderBase.class) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = new DanmuTypeFactory();
                }
            }
        }
        return InstanceHolder.instance;
    }
}
