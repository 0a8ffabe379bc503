package pager;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.databinding.LottieScreenBinding;
import app.databinding.PagerBinding;
import dialog.ButtonsModel;

/**
 * A help screen of pages in a ViewPager. The subclass sets binding (a pager layout) and says
 * which help category it shows and how many pages; each page is a puzzle_help_fragment whose
 * buttons call next(), previous() and close().
 */
public abstract class BaseHelpActivity extends BaseActivity {

    protected PagerBinding binding;

    /** Closes the help. */
    public abstract void close();

    public abstract void next();

    public abstract void previous();

    protected abstract HelpAdapter createAdapter();

    protected abstract int getPageCount();

    protected abstract int getHelpCategoryIndex();

    /**
     * The pages of the activity's help category. Page texts come from the string arrays
     * help_page_titles / help_page_texts, indexed by the category's first page (the running sum
     * of help_count_per_category) plus the page.
     */
    public static class HelpAdapter extends FragmentPagerAdapter {
        private final BaseHelpActivity activity;

        public HelpAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.activity = (BaseHelpActivity) fragmentActivity;
        }

        @NonNull
        @Override
        public Fragment getItem(int page) {
            int[] counts = activity.getResources().getIntArray(R.array.help_count_per_category);
            int first = 0;
            for (int index = 0; index < activity.getHelpCategoryIndex(); index++) {
                first += counts[index];
            }
            return HelpPageFragment.newInstance(first + page, page, activity.getPageCount());
        }

        @Override
        public int getCount() {
            return activity.getPageCount();
        }
    }

    /** One help page (puzzle_help_fragment): its title and text, and the page buttons. */
    public static class HelpPageFragment extends Fragment {
        private static final String ARG_TEXT_INDEX = "text_index";
        private static final String ARG_PAGE = "page";
        private static final String ARG_PAGE_COUNT = "page_count";

        static HelpPageFragment newInstance(int textIndex, int page, int pageCount) {
            Bundle args = new Bundle();
            args.putInt(ARG_TEXT_INDEX, textIndex);
            args.putInt(ARG_PAGE, page);
            args.putInt(ARG_PAGE_COUNT, pageCount);
            HelpPageFragment fragment = new HelpPageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            LottieScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.puzzle_help_fragment, container, false);
            Bundle args = requireArguments();
            int textIndex = args.getInt(ARG_TEXT_INDEX);
            int page = args.getInt(ARG_PAGE);
            int pageCount = args.getInt(ARG_PAGE_COUNT);
            Resources res = getResources();
            String[] titles = res.getStringArray(R.array.help_page_titles);
            String[] texts = res.getStringArray(R.array.help_page_texts);
            final BaseHelpActivity host = (BaseHelpActivity) requireActivity();
            ButtonsModel model = new ButtonsModel() {
                @Override
                public void a() {
                    // The page itself or its main button: the next page, or close on the last.
                    if (page + 1 < pageCount) {
                        host.next();
                    } else {
                        host.close();
                    }
                }

                @Override
                public void b() {
                    host.previous();
                }

                @Override
                public void c() {
                    host.close();
                }
            };
            model.c = textIndex < titles.length ? titles[textIndex] : "";
            model.d = textIndex < texts.length ? texts[textIndex] : "";
            model.b = res.getString(R.string.help_page_number, page + 1, pageCount);
            model.g = false;
            model.h = page == 0;
            binding.setModel(model);
            return binding.getRoot();
        }
    }
}
