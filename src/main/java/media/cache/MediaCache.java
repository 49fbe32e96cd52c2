package media.cache;

import java.util.HashMap;

import org.fourthline.cling.support.model.WriteStatus;
import org.fourthline.cling.support.model.container.Container;

public class MediaCache {
	
	
	/**
	 * Must be declared before root. Static fields initialize in textual order, and createRoot
	 * writes into this map.
	 */
	private static HashMap<String, CacheEntry> entries = new HashMap<String, CacheEntry>();
	private static CacheEntry root = MediaCache.createRoot();

	
	/**
	 * Create root container for media server.
	 * The key for root element is "0".
	 * 
	 * @return
	 */
	protected static CacheEntry createRoot() {
		
		Container root = new Container();
		root.setId("0");
		root.setParentID("-1");
		root.setTitle("GNaP MediaServer root directory");
        root.setCreator("GNaP Media Server");
        root.setRestricted(true);
        root.setSearchable(true);
        root.setWriteStatus(WriteStatus.NOT_WRITABLE);
        root.setChildCount(0);
        
        // Registering under "0" lets getEntry("0") find the root. Its parent id "-1" marks that it
        // has no parent.
        CacheEntry entry = new CacheEntry("0", root);
        MediaCache.entries.put("0", entry);
        
	    return entry;
	}
	
	
	
	/**
	 * Return a container entry, given an id.
	 * Key for root container is string "0".
	 * 
	 * @param key
	 * @return
	 */
	public static CacheEntry getEntry(String key) {
		
		if (MediaCache.entries.containsKey(key)) {
			return MediaCache.entries.get(key);
		} else {
			return null;
		}
		
	}
	

	
	
	/**
	 * Check if key exists in the cache. 
	 * If it exists, return true, else return false.
	 * 
	 * @param key
	 * @return
	 */
	public static boolean containsEntry(String key) {
		
		return MediaCache.entries.containsKey(key);
		
	}
	


}
