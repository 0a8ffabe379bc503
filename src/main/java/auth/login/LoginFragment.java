/*
 * Shows the login form. It inflates the form binding and gives it a LoginViewModel built from the
 * host activity and this fragment. It pops the back stack when the view model asks to close.
 */
package auth.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.fenrevik.base.BaseActivity;

import app.databinding.TextInputFormBinding;

public class LoginFragment extends Fragment implements LoginViewModel.Navigator {

    public static LoginFragment newInstance() { return new LoginFragment(); }

    @Override
    public void close() { if (getFragmentManager() != null) { getFragmentManager().popBackStack(); } }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextInputFormBinding binding = TextInputFormBinding.inflate(inflater);
        // The cast requires the host activity to be a BaseActivity.
        binding.setViewModel(new LoginViewModel((BaseActivity)getActivity(), this));
        return binding.getRoot();
    }
}
