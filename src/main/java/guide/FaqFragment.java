package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.fenrevik.R;

import app.databinding.WebPageBinding;

/**
 * A help page of the FAQ category (help_content_web_view_fragment): its title and text over a
 * web view that shows the page model's url.
 */
public class FaqFragment extends HelpFragment {

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        WebPageBinding binding = DataBindingUtil.inflate(inflater, R.layout.help_content_web_view_fragment, container, false);
        binding.setPageModel(pageModel());
        return binding.getRoot();
    }
}
