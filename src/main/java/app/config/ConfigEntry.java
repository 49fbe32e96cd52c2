/*
 * Plain mutable record holding a url, name, title, count and priority.
 */
package app.config;

public class ConfigEntry {

    public String url;
    public String name;
    public String title;
    public int count;
    public int priority;
}
