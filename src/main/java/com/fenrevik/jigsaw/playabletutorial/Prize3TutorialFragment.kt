/*
 * Tutorial page that hides translationView and acts only on tutorial bus events. Closing the prize
 * dialog pops it off the back stack, and applying the prize turns on app bar scroll behaviour for
 * the toolbar and then clears the part in the view model. The toolbar is found in onStart, the
 * subscription is made in onViewCreated and it is disposed in onDestroyView.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import io.reactivex.disposables.Disposable

class Prize3TutorialFragment : TutorialPageFragment() {

    private val viewModel: PlayableTutorialViewModel by activityViewModels()
    private lateinit var toolBar: Toolbar
    private lateinit var disposable: Disposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing on this page is masked, so the base overlay view is removed from layout.
        translationView.visibility = View.GONE
        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
                .subscribe { event ->
                    val navController = findNavController()
                    when (event.name) {
                        "OnClosePrizeDialog" -> {
                            // Pops only when the dialog is the current destination, so a stray
                            // close event cannot pop some other screen.
                            if (navController.currentDestination?.id == R.id.prizeRidDialogFragment) {
                                navController.popBackStack()
                            }
                        }
                        "OnPrizeApply" -> {
                            toolBar.updateLayoutParams<AppBarLayout.LayoutParams> {
                                // ORs in the flags so any flags already set are kept. Scroll plus
                                // enter-always lets the toolbar scroll away and come back as soon
                                // as the user scrolls back.
                                scrollFlags = scrollFlags or
                                        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            }
                            viewModel.clearPart()
                        }
                    }
                }
    }

    override fun onDestroyView() {
        disposable.dispose()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Has to have run before an OnPrizeApply event is handled, because toolBar is lateinit.
        toolBar = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
    }
}
