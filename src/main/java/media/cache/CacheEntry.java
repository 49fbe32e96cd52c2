package media.cache;

import org.fourthline.cling.support.model.container.Container;
import org.fourthline.cling.support.model.item.Item;

/**
 * A cached media server node stored under its key. The only constructor builds a container entry,
 * with the item null and the entry unresolved.
 */
public class CacheEntry {

	private String key;
	private Item item;
	private String url;
	private Container container;
	private boolean resolved;
	
	public CacheEntry(String key, Container container) {
		this.key = key;
		this.container = container;
		this.url = null;
		this.resolved = false;
	}
	
	public Container getContainer() {
		return this.container; 
	}
	
	
	/**
	 * Get the url for this entry if resolved flag is true, else
	 * return null. 
	 * 
	 * @return url if entry is resolved, else null
	 */
	public String getUrl() {
		// Both the resolved flag and a non-null url are required, so a container entry always
		// returns null here.
		if (this.resolved && this.url != null) {
			return this.url;
		} else {
			return null;
		}
	}
	
	
	/**
	 * Get the item for this entry. 
	 * The item property stays null for an entry created with a container.
	 * 
	 * @return item of this entry, may be null
	 */
	public Item getItem() {
		return this.item; 
	}
	
	
	/**
	 * Resolved flag of this entry; false for an entry created with a container.
	 * 
	 * @return
	 */
	public boolean isResolved() {
		return this.resolved; 
	}
	
	
	
}
