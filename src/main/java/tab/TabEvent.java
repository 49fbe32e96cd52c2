package tab;

/**
 * An event of the page's tab, handed to a list fragment's onPageEvent.
 */
public class TabEvent {
}
