package guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.fenrevik.R;

import app.databinding.LottieListItemBinding;
import model.ItemModel;

/**
 * One help page (help_content_fragment): the title, text, page number and button of its
 * ItemModel. The model is set by the help screen right after creation; a page the pager restores
 * gets it again from the help screen, by the page number in its arguments (pageModel).
 */
public class HelpFragment extends Fragment {

    static final String ARG_PAGE = "help_page";

    protected ItemModel itemModel;

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    public void setItemModel(ItemModel itemModel) {
        this.itemModel = itemModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LottieListItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.help_content_fragment, container, false);
        binding.setItem(pageModel());
        return binding.getRoot();
    }

    /** The page's model, built again by the help screen for a page the pager has restored. */
    protected ItemModel pageModel() {
        if (itemModel == null) {
            itemModel = ((HelpFragment) ((HelpHost) requireActivity()).createPage(requireArguments().getInt(ARG_PAGE))).itemModel;
        }
        return itemModel;
    }
}
