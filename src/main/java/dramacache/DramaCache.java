/*
 * Keeps dramas by id in a process-wide ConcurrentHashMap, which allows reads from any thread;
 * getDramaBean returns null for an id that is not present.
 */
package dramacache;

import com.galvivo.request.net.data.DramaBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dramas loaded in this run, by id.
 */
public class DramaCache {
    private static final DramaCache instance = new DramaCache();
    private final Map<Integer, DramaBean> dramas = new ConcurrentHashMap<>();

    public static DramaCache getInstance() {
        return instance;
    }

    public DramaBean getDramaBean(int id) {
        return dramas.get(id);
    }
}
