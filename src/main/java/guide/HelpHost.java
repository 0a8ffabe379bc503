package guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PagerBinding;
import com.fenrevik.help.list.HelpListFragment;
import com.fenrevik.help.list.OptionItem;
import model.BaseItem;
import model.ItemModel;
import sound.BgmTrack;

/**
 * A help screen: the pages of one help category in a pager. Pages are numbered across all
 * categories in the order of help_items_count (pages per category); the page a screen is started
 * with picks its category, and the pager shows that category's pages from there. The subclass
 * builds each page.
 */
public abstract class HelpHost extends BaseActivity {

    private static final String EXTRA_START_PAGE = "help_start_page";

    /** For each category, the global numbers of its pages. */
    protected final List<ArrayList<Integer>> itemsByCategory = new ArrayList<>();
    protected int categoryIndex;
    protected int categoryCount;
    protected PagerBinding binding;

    public static void startHelp(Activity activity, int startPage, BgmTrack.BgmCategory bgmCategory, Class<?> helpClass) {
        Intent intent = new Intent(activity, helpClass);
        intent.putExtra(EXTRA_START_PAGE, startPage);
        launchActivityWithType(activity, intent, 0, bgmCategory);
    }

    protected abstract Fragment createPage(int index);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.help_activity);

        int[] pagesByCategory = getResources().getIntArray(R.array.help_items_count);
        categoryCount = pagesByCategory.length;
        int startPage = getIntent().getIntExtra(EXTRA_START_PAGE, 0);
        int first = 0;
        int pageInCategory = 0;
        for (int category = 0; category < categoryCount; category++) {
            ArrayList<Integer> ids = new ArrayList<>();
            for (int page = 0; page < pagesByCategory[category]; page++) {
                ids.add(first + page);
            }
            itemsByCategory.add(ids);
            if (startPage >= first && startPage < first + pagesByCategory[category]) {
                categoryIndex = category;
                pageInCategory = startPage - first;
            }
            first += pagesByCategory[category];
        }

        binding.pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment page = createPage(position);
                Bundle args = new Bundle();
                args.putInt(HelpFragment.ARG_PAGE, position);
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return itemsByCategory.get(categoryIndex).size();
            }
        });
        binding.pager.setCurrentItem(pageInCategory, false);

        // The list of the category's pages beside the pager, its selection following the page shown.
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment list = getSupportFragmentManager().findFragmentById(R.id.i13_help_list);
                if (list instanceof HelpListFragment && list.getView() != null) {
                    ((HelpListFragment) list).updateSelection(itemsByCategory.get(categoryIndex).get(position));
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.i13_help_list, new HelpListFragment()).commit();
        }
    }

    /** The pages of the shown category as a list of options, titled as their pages are. */
    public List<BaseItem> getHelpItems() {
        List<BaseItem> items = new ArrayList<>();
        List<Integer> ids = itemsByCategory.get(categoryIndex);
        for (int index = 0; index < ids.size(); index++) {
            ItemModel page = new ItemModel(this, categoryIndex, ids.get(index), categoryCount, index, ids.size());
            items.add(new OptionItem(page.title, ids.get(index)));
        }
        return items;
    }

    /** Turns the pager to the page with this number (numbered across all categories). */
    public void openHelpItem(int itemId) {
        binding.pager.setCurrentItem(itemsByCategory.get(categoryIndex).indexOf(itemId), true);
    }
}
