package listitem;

import com.fenrevik.ad.NativeAdAllocator;
import com.fenrevik.ad.NativeAdLoader;

/**
 * An ad slot of the main list (viewType 3). Each slot takes its own ad from the list's shared
 * NativeAdLoader through a NativeAdAllocator. It stands among the puzzle rows as a PuzzleItem of
 * no puzzle (id 0) and no play state.
 */
public class NativeAdItem extends PuzzleItem {

    private final transient NativeAdAllocator allocator;

    public NativeAdItem(NativeAdLoader loader) {
        super(3, 0, null);
        allocator = new NativeAdAllocator(loader);
    }

    public void loadNativeAd(NativeAdAllocator.NativeAdListener listener) {
        allocator.load(listener);
    }

    public void release() {
        allocator.destroy();
    }
}
