/*
 * Hosts the puzzle tutorial's nested navigation graph and drives it from PuzzleAssistViewModel.
 * Each value of the view model's part LiveData is mapped to a navigation action, and the action
 * runs only when it differs from the last one handled. That last action is stored in the saved
 * state, so a recreated fragment does not repeat a navigation the controller has already restored.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.fenrevik.jigsaw.R

class JigsawPuzzleTutorialFragment : NavHostFragment() {

    companion object {
        @JvmStatic
        fun getTAG() = TAG

        private val TAG = JigsawMainTutorialFragment::class.qualifiedName

    }

    /**
     * Scoped to the activity's store, so every fragment of the activity that uses this same store
     * and class shares the part state.
     */
    private val viewModel: PuzzleAssistViewModel by createViewModelLazy(
        PuzzleAssistViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory(requireActivity().application, this)
        }
    )

    /**
     * -1 means no action. Because it starts at -1, an initial null part matches it and triggers no
     * pop.
     */
    private var lastStartAction = -1

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("lastStartAction", lastStartAction)
        viewModel.saveCurrentPart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController().setGraph(R.navigation.jigsaw_puzzle_tutorial)
        // Restored before observing, so a part value replayed after recreation equals
        // lastStartAction and is skipped.
        savedInstanceState?.let { lastStartAction = it.getInt("lastStartAction") }

        viewModel.part.observe(viewLifecycleOwner) {
            val startAction = when (it) {
                PuzzleAssistViewModel.PuzzleAssistPart.Assist -> R.id.action_assistantTutorial
                PuzzleAssistViewModel.PuzzleAssistPart.Start -> R.id.action_startPuzzle
                null -> -1
            }
            if (startAction != lastStartAction) {
                lastStartAction = startAction
                // Action ids are positive resource ids, so the -1 used for null pops back to the
                // graph's own destination and keeps it, because inclusive is false.
                if (startAction > 0) {
                    findNavController().navigate(startAction)
                } else findNavController().popBackStack(R.id.jigsaw_puzzle_tutorial, false)
            }
        }
    }
}
