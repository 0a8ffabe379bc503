package app.unity.signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects kept by placement id; get gives null for a placement nothing was put under.
 */
public class AdObjectStore<T> {
    private final Map<String, T> objects = new ConcurrentHashMap<>();

    public T get(String placementId) {
        return objects.get(placementId);
    }

    public void put(String placementId, T object) {
        objects.put(placementId, object);
    }
}
