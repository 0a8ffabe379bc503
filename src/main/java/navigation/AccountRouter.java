package navigation;

import androidx.fragment.app.Fragment;

/**
 * Moves the settings detail screen between account fragments. replaceFragment swaps the shown
 * fragment and drops the back stack; addFragment shows one on top that Back returns from.
 */
public interface AccountRouter {
    void replaceFragment(Fragment fragment);

    void addFragment(Fragment fragment);
}
