package listitem;

import com.fenrevik.ad.NativeAdAllocator;
import com.fenrevik.ad.NativeAdLoader;

import app.adapter.ListItem;

/**
 * An ad slot of the main list (viewType 3). Each slot takes its own ad from the list's shared
 * NativeAdLoader through a NativeAdAllocator.
 */
public class NativeAdItem extends ListItem {

    private final transient NativeAdAllocator allocator;

    public NativeAdItem(NativeAdLoader loader) {
        viewType = 3;
        allocator = new NativeAdAllocator(loader);
    }

    public void loadNativeAd(NativeAdAllocator.NativeAdListener listener) {
        allocator.load(listener);
    }

    public void release() {
        allocator.destroy();
    }
}
