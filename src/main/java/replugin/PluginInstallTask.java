/*
 * Public-field holder for a plugin's name, version, activity name and view name; all start null.
 */
package replugin;

/**
 * One installed plugin: its name, version, and the activity and view it opens.
 */
public class PluginInstallTask {
    public String pluginName;
    public String version;
    public String activityName;
    public String viewName;
}
