/*
 * Fragment-backed ViewPager adapter that records each page's fragment tag when the page is
 * instantiated, and removes the fragment outright when the page is destroyed. getFragment finds a
 * live page by rebuilding the tag that FragmentPagerAdapter assigns from the pager's view id and
 * the position. The page-change callbacks do nothing, so subclasses can override only the ones
 * they need.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private FragmentManager fragmentManager;
    private SparseArray<String> tags;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        tags = new SparseArray<>();
    }

    /**
     * Returns null when no fragment with that tag is attached, for example for a page not yet
     * instantiated.
     */
    public Fragment getFragment(@NonNull final ViewPager vpPager, final int position) {
        return fragmentManager.findFragmentByTag("android:switcher:" + vpPager.getId() + ":" + position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);

        // After the base class detaches the fragment, a separate transaction removes it.
        // commitAllowingStateLoss lets this run even after the host's state has been saved.
        if (position <= getCount()) {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.remove((Fragment) object);
            trans.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            final String tag = ((Fragment) object).getTag();
            // tags maps each position to its fragment tag. It is filled here and not read anywhere
            // in this class.
            tags.put(position, tag);
        }

        return object;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
