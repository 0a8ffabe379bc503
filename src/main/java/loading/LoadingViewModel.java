package loading;

import androidx.databinding.ObservableBoolean;

/**
 * The busy flag of a screen; bound to its progress indicator, which fades in while it is set.
 */
public class LoadingViewModel {
    public final ObservableBoolean loading = new ObservableBoolean(false);
}
