package playitem;

/**
 * The play record of a drama: the drama as JSON and the source, episode and URL last played.
 */
public class PlayItem {
    public String json;
    public String source;
    public int episode;
    public String url;
}
