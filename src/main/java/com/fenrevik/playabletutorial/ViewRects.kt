package com.fenrevik.playabletutorial

import android.graphics.Rect
import android.view.View

/**
 * Returns this rect, given in the coordinates of [view], offset into the coordinates of [toView]
 */
private fun Rect.offsetToView(view: View, toView: View): Rect {
    // Both positions are screen coordinates, so the offset is their difference. Example: view at
    // (100, 300) and toView at (0, 200) moves Rect(10, 10, 50, 50) to (110, 110, 150, 150).
    val (xPos, yPos) = intArrayOf(0, 0).apply { view.getLocationOnScreen(this) }
    val (tvXPos, tvYPos) = intArrayOf( 0, 0 ).apply { toView.getLocationOnScreen(this) }

    val xOffset = xPos - tvXPos
    val yOffset = yPos - tvYPos

    return Rect(left + xOffset, top + yOffset, right + xOffset, bottom + yOffset)
}

/**
 * Returns [rect], given in this view's coordinates, relative to [toView]
 */
fun View.toRelativeRect(rect: Rect, toView: View): Rect {
    return rect.offsetToView(this, toView)
}

/**
 * Returns the view's local bounds
 */
fun View.getLocalBounds(): Rect {
    // Origin is always (0, 0). The rect is empty before layout.
    return Rect(0, 0, this.width, this.height)
}
