/*
 * Holds a header row and its title in observable fields for a data-bound section header.
 */
package app.settings;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import settingitems.HeaderRow;

public class HeaderViewModel extends BaseObservable {
    public final ObservableField<HeaderRow> header = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();

    HeaderViewModel(HeaderRow row) {
        this.header.set(row);
        // The title is copied once, so reassigning row.title later shows only after a new model is
        // built.
        this.title.set(row.title);
    }
}
