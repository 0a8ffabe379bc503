/*
 * Data-binding adapter that passes a bound list of settings items to the RecyclerView's
 * SettingsAdapter.
 */
package app.settings;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import settingitems.Item;

import java.util.List;

public class RecyclerBindings {
    @BindingAdapter(value = {"items"})
    public static void bindItems(RecyclerView recyclerView,
                                 List<Item> items) {
        SettingsAdapter adapter = (SettingsAdapter) recyclerView.getAdapter();
        // If no adapter is attached yet, the list is dropped rather than stored for later.
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
}
