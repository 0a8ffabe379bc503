/*
 * Supplies a root view whose full area is covered by a TouchIgnoringView.
 */
package com.fenrevik.jigsaw.playabletutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.fenrevik.playabletutorial.TouchIgnoringView

class MainRootFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // With no layout given, Fragment's default returns null, so an empty FrameLayout is used, and
    // any view it does return must be a ViewGroup for the cast.
    val view = super.onCreateView(inflater, container, savedInstanceState) ?: FrameLayout(requireContext())
    view as ViewGroup
    TouchIgnoringView(requireContext()).also {
      view.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    return view
  }
}
