package chat.registry;

import com.galvivo.plugin.chat.MessageException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.chat.ChatListener;
import app.chat.ChatMessage;

/**
 * Maps chat keys to listeners held only through weak references. Registering never keeps a
 * listener alive, so callers must hold their own reference or it gets purged.
 */
public class ListenerRegistry {
	
	private static ListenerRegistry instance;
	private List<Registration> registrations = new ArrayList<Registration> ();

	
	// --------------------------------------------------------------------
	// P R I V A T E   M E T H D O S 
	// --------------------------------------------------------------------

	
	/**
	 * Find the chat listener in list of registered chat listeners.
	 * If the listener could not be found in list, return null.
	 */
	private ChatListener findListener (ChatListener listener)
	{
		for (int i=0; i<registrations.size(); i++) {
			
			Registration r = registrations.get(i);
			
			// Matching uses the hash code alone and ignores the key. A listener already registered
			// under any key is not added again, and distinct listeners with equal hashes count as
			// one.
			if (r.listener != null && r.listenerHash == listener.hashCode()) {
				return r.listener.get();
			}
		
		}
		
		return null;
	}
	
	
	
	/**
	 * Get list of all live chat listeners registered for a given chat key. 
	 * If no chat listeners are registered for the chat key, then return empty list.
	 */
	private List<ChatListener> listenersByKey (int key) 
	{
		List<ChatListener> listeners = new ArrayList<ChatListener>();
		
		for (Registration r: registrations) {
			
			// Cleared references are skipped. The returned list holds strong references, so
			// listeners cannot be collected while a dispatch runs.
			if (r.key == key && r.listener != null && r.listener.get() != null) {
				listeners.add(r.listener.get());
			}
			
		}
		
		return listeners;
	}
	
	
	
	private List<ChatListener> notifyListeners (int key, ListenerAction action)
	{
		// Actions run over this copy, not over registrations. A callback may add or remove
		// registrations without disturbing this loop.
		List<ChatListener> listeners = listenersByKey(key);
		
		for (int i=0; i<listeners.size(); i++) {
			action.apply(listeners.get(i));
		}
		
		return listeners;
	}
	
	
	
	private Registration newRegistration (int key, ChatListener listener)
	{
		return new Registration(key, new WeakReference<ChatListener>(listener));
	}
	
	
	
	
	// --------------------------------------------------------------------
	// S I N G L E T O N   M E T H O D S
	// --------------------------------------------------------------------	
	
	
	
	/**
	 * Implement singleton pattern.
	 * @return Singleton instance of ListenerRegistry class
	 */
	public static ListenerRegistry getInstance () 
	{
		// The lock is taken only while no instance exists. The second check stops two threads that
		// both saw null from creating two instances.
		if (null == instance) {
			synchronized (ListenerRegistry.class) {
				if (null == instance) { 
					instance = new ListenerRegistry();
				}
			}
		}
		return instance;
	}
	
	
	// Use interface and anonymous classes to send command to listener.
	public interface ListenerAction {
		public void apply (ChatListener listener);
	}
	
	
	
	public class Registration {

		public int key = -1;
		public WeakReference<ChatListener> listener;
		public int listenerHash;
		
		public Registration(int key, WeakReference<ChatListener> listener) {
			this.key = key;
			this.listener = listener;
			// The hash is captured now because the weak reference may be cleared later. A null
			// listener fails here.
			this.listenerHash = listener.get().hashCode();
		}
		
	}
	
	
	
	/**
	 * Dispatch send-failed event to the ChatListeners corresponding to key.
	 * If no ChatListener is registered for key, we do nothing.
	 * @param key
	 * @param message
	 * @param error
	 */
	public void dispatchSendFailed (final int key, final ChatMessage message, final MessageException error)
	{		
		
		notifyListeners(key, new ListenerAction() {
			public void apply (ChatListener listener) {
				listener.onSendFailed(message, error);
			}
		});
		
	}
	
	
	
	/**
	 * Purge listeners that have been cleared by GC.
	 */
	public void purgeCleared ()
	{
		Iterator<Registration> iterator = registrations.iterator();
		
		while (iterator.hasNext()) {
			
			Registration r = iterator.next();
			
			// If weak reference has been cleared, we remove it.
			if (r.listener == null || r.listener.get() == null) {
				iterator.remove();
			}
			
		}
		
	}
	

	
	/**
	 * Dispatch registered listener corresponding to a chat conversation
	 * identified by key with exception error.
	 * If no listener is registered for that chat key, the action will be ignored. 
	 * 
	 * @param key
	 * @param error
	 */
	public void dispatchError (final int key, final MessageException error)
	{
		notifyListeners(key, new ListenerAction() {
			public void apply (ChatListener listener) {
				listener.onError(error);
			}
		});
		
	}
	
	
	/**
	 * Call onOpen on listeners registered for a chat conversation
	 * identified by key.
	 * If no listener is registered for that chat key, the action will be ignored. 
	 * 
	 * @param key
	 */
	public void dispatchOpen (final int key)
	{
		notifyListeners(key, new ListenerAction() {
			public void apply (ChatListener listener) {
				listener.onOpen();
			}
		});
		
	}
	
	
	/**
	 * Call onReceived with message on listeners registered for a chat
	 * conversation identified by key.
	 * If no listener is registered for that chat key, the action will be ignored. 
	 * 
	 * @param key
	 * @param message
	 */
	public void dispatchReceived (final int key, final ChatMessage message)
	{
		notifyListeners(key, new ListenerAction() {
			public void apply (ChatListener listener) {
				listener.onReceived(message);
			}
		});
		
	}
	
	
	
	/**
	 * Call onSent with message on listeners registered for a chat
	 * conversation identified by key.
	 * If no listener is registered for that chat key, the action will be ignored. 
	 * 
	 * @param key
	 * @param message
	 */
	public void dispatchSent (final int key, final ChatMessage message)
	{
		notifyListeners(key, new ListenerAction() {
			public void apply (ChatListener listener) {
				listener.onSent(message);
			}
		});
		
	}
	
	
	
	/**
	 * Call onMessage with message on listeners registered for a chat
	 * conversation identified by key.
	 * If no listener is registered for that chat key, the action will be ignored. 
	 * 
	 * @param key
	 * @param message
	 */
	public void dispatchMessage (final int key, final ChatMessage message)
	{
		notifyListeners(key, new ListenerAction() {
			public void apply (ChatListener listener) {
				listener.onMessage(message);
			}
		});
		
	}
	
	
	
	
	/**
	 * Remove all ChatListener objects registered for chat conversation 
	 * identified by key index.
	 * If no listeners are registered by key, the action will be ignored.
	 * @param key
	 */
	public synchronized void removeListeners (int key) 
	{
		synchronized (registrations) {
			
			// Cleared entries are dropped before the scan, so only live registrations remain
			// afterwards.
			purgeCleared();
			
			Iterator<Registration> iterator = registrations.iterator();
			
			while (iterator.hasNext()) {
				
				int thisKey = iterator.next().key;
				
				if (thisKey == key) {
					iterator.remove();
				}
				
			}
			
		}
	}
	
	
	/**
	 * Add ChatListener for conversation identified by key
	 * @param key
	 * @param listener
	 */
	public synchronized void addListener (int key, ChatListener listener) 
	{
		synchronized (registrations) {
			
			// Purging on each add keeps dead registrations from piling up in the list.
			purgeCleared();
			
			ChatListener found = findListener(listener);
			
			if (found == null) {
				Registration reg = newRegistration(key, listener);
				registrations.add(reg);
			}
			
		}
	}
	
	
	
	/**
	 * Remove ChatListener from all registrations
	 * @param listener
	 */
	public synchronized void removeListener (ChatListener listener)
	{		
		synchronized (registrations) {
			
			purgeCleared();
			
			Iterator<Registration> iterator = registrations.iterator();
			
			while (iterator.hasNext()) {
				
				int thisHash = iterator.next().listenerHash;
				
				// Registrations are compared by stored hash, so every one matching this listener's
				// hash is removed, whatever its key.
				if (thisHash == listener.hashCode()) {
					iterator.remove();
				}
				
			}
			
		}
	}
	
	
	
}
