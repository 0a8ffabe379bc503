/*
 * Supplies a ripple theme whose color comes from the resource id held in LocalAppRippleColorRes
 * and whose alpha follows the Material default for the current content color and light or dark
 * palette.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.fenrevik.ui.theme

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * リップルの発生色を LocalAppRippleColorRes から取得するようにする
 */
internal object AppRippleTheme : RippleTheme {

    /**
     * The resource id is read at composition, so an inner provider of LocalAppRippleColorRes
     * recolors ripples only below it.
     */
    @Composable
    override fun defaultColor(): Color = colorResource(LocalAppRippleColorRes.current)

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Alpha is not customized; only the color differs from the stock ripple.
        return RippleTheme.defaultRippleAlpha(
            contentColor = LocalContentColor.current,
            lightTheme = MaterialTheme.colors.isLight
        )
    }
}
