/*
 * Builds an insertion-ordered map from chained put calls. build returns the shared empty map when
 * nothing was added; otherwise it returns a read-only view of the builder's own map, so later puts
 * show through it.
 */
package di;

import java.util.Collections;
import java.util.Map;

import dagger.internal.DaggerCollections;

public final class MapBuilder<K, V> {
  private final Map<K, V> map;

  private MapBuilder(int expectedSize) {
    map = DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
  }

  public static <K, V> MapBuilder<K, V> withExpectedSize(int size) {
    return new MapBuilder<>(size);
  }

  public Map<K, V> build() {
    switch (map.size()) {
      case 0:
        return Collections.emptyMap();
      default:
        return Collections.unmodifiableMap(map);
    }
  }

  public MapBuilder<K, V> put(K key, V value) {
    map.put(key, value);
    return this;
  }
}
