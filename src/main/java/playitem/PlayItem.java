/*
 * Public-field record that the play record stores serialize to JSON. Episode, position and
 * duration default to 0, and the strings default to null.
 */
package playitem;

/**
 * The play record of a drama: the drama as JSON, the source, episode and URL last played, and
 * where it stopped (position and duration, ms).
 */
public class PlayItem {
    public String json;
    public String source;
    public int episode;
    public String url;
    public int position;
    public int duration;
}
