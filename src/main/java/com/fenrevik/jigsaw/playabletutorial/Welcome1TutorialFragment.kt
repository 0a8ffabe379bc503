/*
 * First tutorial page. When resumed, it records a tutorial start in Firebase Analytics and the
 * tutorial analytics. Its right button moves on to the next page, and its underlined left button
 * opens the login settings screen.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenrevik.base.BaseActivity
import com.fenrevik.jigsaw.R
import com.fenrevik.main.settings.detail.SettingsDetailActivity
import com.fenrevik.playabletutorial.TutorialPageFragment
import app.databinding2.DualButtonBinding

class Welcome1TutorialFragment : TutorialPageFragment(R.layout.fragment_welcome1_tutorial) {
    private val viewModel: PlayableTutorialViewModel by activityViewModels()
    private val pageNo = 1

    override fun onResume() {
        super.onResume()
        // Sets the "tutorial_last_action" user property to "start" each time the page resumes, not
        // only the first time.
        with(FirebaseAnalytics.getInstance(requireActivity().application)) {
            setUserProperty("tutorial_last_action", "start")
        }
        viewModel.analytics.logStart(TutorialAnalytics.PageShownEvent(pageNo))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DualButtonBinding.bind(view)
        binding.rightButton.setOnClickListener {
            val navCtl = findNavController()
            // Navigates only while this page is still the current destination, so a second quick
            // tap, made after navigation has started, does nothing.
            if (navCtl.currentDestination?.id == R.id.welcome1_tutorial_fragment) {
                (activity as? BaseActivity)?.playTapSound()
                viewModel.analytics.logNextTap(TutorialAnalytics.PageShownEvent(pageNo))
                navCtl.navigate(R.id.action_welcome1_fragment_to_diff_hour)

            }
        }
        // Draws the left button with an underline by adding UNDERLINE_TEXT_FLAG to the paint
        // flags.
        binding.leftButton.paintFlags = binding.rightButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.leftButton.setOnClickListener {
            (activity as? BaseActivity)?.playTapSound()
            viewModel.analytics.logMigrationTap(TutorialAnalytics.PageShownEvent(pageNo))
            // Opens the login detail screen and leaves the tutorial's navigation state as it is.
            SettingsDetailActivity.start(requireActivity(), SettingsDetailActivity.DetailType.Login)
        }
    }

}
