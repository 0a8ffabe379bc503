/*
 * Shows the FAQ screen: a ViewPager2 of category pages linked to a TabLayout, a close button and
 * an ad banner. onCreate inflates the layout, sets the pager adapter and attaches the mediator
 * that labels each tab, then widens each tab's side margins. onPause and onResume pass the
 * lifecycle on to the banner.
 */
package com.fenrevik.faq

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.MainBaseBinding
import app.faq.FaqPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenrevik.R
import com.fenrevik.base.BaseActivity

internal class FaqActivity : BaseActivity() {
    private lateinit var binding: MainBaseBinding

    private fun closeOnClick(@Suppress("UNUSED_PARAMETER") view: View) {
        playTapSound()
        finish()
    }

    /**
     * Labels exist only for positions 0 to 2, and any other position throws, so the pager adapter
     * must have no more than three pages.
     */
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
        val label = when (position) {
            0 -> getString(R.string.faq_tab_first)
            1 -> getString(R.string.faq_tab_second)
            2 -> getString(R.string.faq_tab_third)
            else -> throw IndexOutOfBoundsException()
        }

        tab.setText(label)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.faq_activity)
        binding.menuButton.setOnClickListener(this::closeOnClick)

        binding.viewPager.adapter = FaqPagerAdapter(this@FaqActivity)
        // Swiping is turned off, so pages change only when a tab is tapped, through the mediator.
        binding.viewPager.isUserInputEnabled = false

        val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                onTabConfigured(tab, position)
            }

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            tabConfigurationStrategy
        ).attach()

        // Runs after attach() so that the tabs exist. The TabLayout's first child holds the tab
        // views, and each tab gets the same margin on its left and right.
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
            val p = tab.layoutParams as ViewGroup.MarginLayoutParams
            val px = resources.getDimensionPixelSize(R.dimen.faq_tab_margin)
            p.setMargins(px, 0, px, 0)
            tab.layoutParams = p
            tab.requestLayout()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.adBanner.pauseAd()
    }

    override fun onResume() {
        super.onResume()
        binding.adBanner.resumeAd()
    }
}
