/*
 * Supplies three FAQ category pages to a ViewPager2, each built from a paired question and answer
 * string-array resource.
 */
package app.faq

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrevik.R
import com.fenrevik.faq.FaqCategoryPageFragment

class FaqPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Must equal the number of branches in createFragment, because a larger count would reach the
     * throwing else.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Positions map to categories in order: 0 is first, 1 is second, and 2 is third.
        return when (position) {
            0 -> FaqCategoryPageFragment.newInstance(
                R.array.faq_first_category_questions, R.array.faq_first_category_answers
            )
            1 ->
                FaqCategoryPageFragment.newInstance(
                    R.array.faq_second_category_questions,
                    R.array.faq_second_category_answers
                )
            2 ->
                FaqCategoryPageFragment.newInstance(
                    R.array.faq_third_category_questions,
                    R.array.faq_third_category_answers
                )
            else -> throw IndexOutOfBoundsException()
        }
    }
}
