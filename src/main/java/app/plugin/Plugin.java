/*
 * Plugin contract: PluginManager creates instances reflectively, then calls init with context.
 */
package app.plugin;

import android.content.Context;

/*
 *   插件接口：通过反射创建实例后，以Context进行初始化
 */

public interface Plugin {
    void init(Context context);
}
