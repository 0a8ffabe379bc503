/*
 * Base holding a reference to the main tab activity.
 */
package promotion;

import com.fenrevik.main.MainTabActivity;

public abstract class ActivityHolder {

    protected MainTabActivity activity;
}
