package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Falls back to an empty FrameLayout when no layout is provided.
 */
class PuzzleRootFragment : Fragment() {

    /**
     * With no layout id the base call returns null; the fallback still gives this fragment a view
     * to host children.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
                ?: FrameLayout(requireContext())
    }
}
