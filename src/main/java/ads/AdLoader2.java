package ads;

import android.app.Activity;

/**
 * A SCAR ad that loads for its placement and, once loaded, is shown over an activity.
 */
public interface AdLoader2 {
    void loadAd(AdLoadCallback adLoadCallback);

    void show(Activity activity);
}
