package app.plugin.spi;

/*
 *   标记接口
 */
public interface PluginMarker {
}
