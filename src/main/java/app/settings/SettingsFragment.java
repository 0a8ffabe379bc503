/*
 * Settings screen that builds a list of section headers and setting rows from resource arrays and
 * hands it to a SettingsViewModel bound to a RecyclerView. onCreateView creates the adapter, the
 * list, the view model and a preference listener. onResume then refreshes the account row and the
 * points text and, while an account verification is pending, asks the server for the email.
 * onDestroyView drops the binding and the view model, and both refreshPoints and the listener
 * check the view model, so calls outside the view's lifetime do nothing.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.RecyclerListBinding;
import app.imaging.PrefStore;

import com.fenrevik.R;
import com.fenrevik.base.BaseApplication;
import com.fenrevik.main.MainTabActivity;

import user.UserAccount;

import settingitems.HeaderRow;
import settingitems.Item;
import settingitems.SettingRow;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SettingsFragment extends Fragment {
    private RecyclerListBinding binding;

    private SettingsViewModel viewModel;

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    /**
     * Meant for callers outside the fragment; the guard makes it a no-op before onCreateView,
     * after onDestroyView or while detached.
     */
    public void refreshPoints() {
        if (isAdded() && !isDetached() && viewModel != null) {
            viewModel.updatePoints((MainTabActivity) requireActivity());
        }
    }

    /**
     * This reacts only when "deleted_user" becomes true; a change back to false leaves the account
     * row unchanged until the next onResume.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key != null && key.equals("deleted_user")) {
                boolean isDeleted = sharedPreferences.getBoolean(key, false);
                if (isDeleted && viewModel != null) {
                    viewModel.clearAccountEmail(getContext());
                }
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView");
        binding = RecyclerListBinding.inflate(inflater, container, false);

        binding.toolbar.setTitle(R.string.title_settings);

        // Setup adapter
        final SettingsAdapter adapter = new SettingsAdapter((MainTabActivity) getActivity());
        // The adapter is attached before the view model exists, so the items binding adapter finds
        // it when the list is bound.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Setup items
        String[] mainSettings = getResources().getStringArray(R.array.settings_main);
        String[] additionalSettings = getResources().getStringArray(R.array.settings_additional);
        String[] aboutSettings = getResources().getStringArray(R.array.settings_about);
        boolean showAdditional = getResources().getBoolean(R.bool.show_additional);

        // current numbers the setting rows across all sections. If the additional section is
        // hidden, its count is still added, so about rows keep the same numbers: with 3 main and 2
        // additional entries, the first about row gets 5 either way.
        int current = 0;
        List<Item> temp = new ArrayList<>();
        // Headers take no number; only SettingRow entries advance current.
        temp.add(new HeaderRow(getResources().getString(R.string.settings_section_main)));
        for (String label : mainSettings) {
            temp.add(new SettingRow(label, current++));
        }

        if (showAdditional) {
            temp.add(new HeaderRow(getResources().getString(R.string.settings_section_additional)));
            for (String label : additionalSettings) {
                temp.add(new SettingRow(label, current++));
            }
        } else {
            current += additionalSettings.length;
        }

        temp.add(new HeaderRow(getResources().getString(R.string.settings_section_about)));
        for (String label : aboutSettings) {
            temp.add(new SettingRow(label, current++));
        }

        // The view model copies temp into its own observable list, so later changes to temp do not
        // reach the screen.
        viewModel = new SettingsViewModel(requireContext(), temp);
        binding.setModel(viewModel);

        // The listener is registered on every onCreateView, and it checks for a null view model
        // itself after the view is destroyed.
        PrefStore.getPuzzlePrefs(getContext()).registerListener(preferenceListener);

        Timber.d("onCreateView complete add:%d", temp.size());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        // Detaching the adapter lets the RecyclerView drop its view holders along with the view
        // models bound to them.
        binding.recyclerView.setAdapter(null);
        binding = null;
        // With viewModel null, refreshPoints and the preference listener stop acting until the
        // next onCreateView.
        viewModel = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");

        Context context = requireContext();
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        UserAccount account = app.getUserSettings();

        final boolean isDeletedUser = PrefStore.getPuzzlePrefs(getContext()).getBoolean("deleted_user", false);
        // The email row is filled only for a non-empty email on an account not marked deleted;
        // otherwise the row keeps whatever title it already has.
        if (!account.getEmail().equals("") && !isDeletedUser) {
            viewModel.setAccountEmail(context, account.getEmail());
        }

        viewModel.updatePoints((MainTabActivity) requireActivity());

        // While verification is pending, each resume fetches again; the fetch clears this flag
        // once the server returns an email with an empty expiration.
        if (PrefStore.getPuzzlePrefs(requireContext()).getBoolean("account_verification_processing", false)) {
            viewModel.fetchAccountEmail(requireContext(), account);
        }
    }
}
