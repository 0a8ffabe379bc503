/*
 * Inflates the registration form and binds a new RegistrationViewModel to it, with the host
 * activity cast to SettingsDetailActivity.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.databinding.FormBinding;

import com.fenrevik.main.settings.detail.SettingsDetailActivity;

public class RegistrationFragment extends Fragment  {


    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SettingsDetailActivity context = (SettingsDetailActivity) getActivity();
        FormBinding content = FormBinding.inflate(inflater);
        // The activity fills both roles, BaseActivity for context and AccountRouter for
        // navigation, so this fragment works only inside SettingsDetailActivity.
        RegistrationViewModel form = new RegistrationViewModel(context, context);
        content.setForm(form);
        return content.getRoot();
    }
}
