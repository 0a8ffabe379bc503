/*
 * Tutorial page without its own layout that hides translationView and waits on TutorialEventBus
 * for TutorialNotificationEvent. An event named "OnPuzzleResult" moves to level select, but only
 * from panListFragment. The subscription is made in onViewCreated and disposed in onDestroyView,
 * giving one subscription per view lifetime.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.fenrevik.jigsaw.R
import com.fenrevik.playabletutorial.TutorialEventBus
import com.fenrevik.playabletutorial.TutorialNotificationEvent
import com.fenrevik.playabletutorial.TutorialPageFragment
import io.reactivex.disposables.Disposable

class Play2TutorialFragment: TutorialPageFragment() {

    private lateinit var disposable: Disposable

    override fun onDestroyView() {

        // disposable is lateinit, so this relies on onViewCreated having assigned it; otherwise
        // the access throws UninitializedPropertyAccessException.
        disposable.dispose()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        translationView.visibility = View.GONE

        disposable = TutorialEventBus.observe(TutorialNotificationEvent::class.java)
            .subscribe {
                // Events with any other name are ignored.
                if(it.name == "OnPuzzleResult") {
                    val navController = findNavController()
                    if (navController.currentDestination?.id == R.id.panListFragment) { // only navigate from the expected destination
                        navController.navigate(R.id.tutorialPangToLevelSelect)
                    }
                }
            }
    }

}
