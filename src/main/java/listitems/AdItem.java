package listitems;

import com.fenrevik.ad.NativeAdAllocator;
import com.fenrevik.ad.NativeAdLoader;

/**
 * A native ad row (view type 3) of the prize list. It takes its ad from the list's shared loader
 * through its own allocator; the allocator is not kept when the row is serialized.
 */
public class AdItem extends TypedListItem {

    private final transient NativeAdAllocator allocator;

    public AdItem(NativeAdLoader loader) {
        super(3);
        this.allocator = new NativeAdAllocator(loader);
    }

    public void load(NativeAdAllocator.NativeAdListener listener) {
        allocator.load(listener);
    }

    public void destroy() {
        allocator.destroy();
    }
}
