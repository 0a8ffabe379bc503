/*
 * Builds the app's Compose Material theme from the hosting Android view theme. Colors are read
 * from the context's AppCompat theme and kept until that theme object changes, falling back to the
 * enclosing MaterialTheme colors when none are found. Typography is fixed to a single font family
 * whose three weights map to separate font resources. Inside the theme, a provider block installs
 * AppRippleTheme, turns off minimum touch target padding and sets the default content color, so
 * every composable passed in inherits these.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.fenrevik.ui.theme

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.google.accompanist.appcompattheme.createAppCompatTheme
import com.fenrevik.R

/**
 * Normal, Bold and ExtraBold each use their own font resource, and each italic entry reuses the
 * same file as its upright weight.
 */
val MPlus2CFontFamily = FontFamily(
    Font(R.font.c, FontWeight.Normal),
    Font(R.font.c, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.b, FontWeight.Bold),
    Font(R.font.b, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.a, FontWeight.ExtraBold),
    Font(R.font.a, FontWeight.ExtraBold, FontStyle.Italic)
)

/**
 * Only the default family is set, so every text style keeps the Material sizes and weights.
 */
private val AppTypography = Typography(
    defaultFontFamily = MPlus2CFontFamily,
)

/**
 * 使うリップル色
 */
val LocalAppRippleColorRes: ProvidableCompositionLocal<Int> = staticCompositionLocalOf {
    // This is the default when no provider overrides it; AppRippleTheme resolves it with
    // colorResource, so it must be a color resource id.
    R.color.F
}

/**
 *
 * アプリのテーマ
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current

    // テーマが変わったときだけ作り直す
    val appCompat = context.theme.let { theme ->
        remember(theme) {
            // The first flag reads colors and the second skips typography, so AppTypography below
            // is never replaced by theme text appearances.
            context.createAppCompatTheme(
                true,
                false
            )
        }
    }

    // Shapes come from whatever MaterialTheme encloses this call, so only colors and typography
    // are overridden here.
    MaterialTheme(
        colors = appCompat.colors ?: MaterialTheme.colors,
        typography = AppTypography,
        shapes = MaterialTheme.shapes,
    ) {
        // LocalContentColor is read after MaterialTheme has applied the AppCompat colors, so it
        // uses the app's onBackground color rather than the enclosing theme's.
        CompositionLocalProvider(
            // material 1.7+ reads LocalRippleTheme only on its fallback ripple
            LocalUseFallbackRippleImplementation provides true,
            LocalRippleTheme provides AppRippleTheme,
            LocalMinimumTouchTargetEnforcement provides false,
            LocalContentColor provides MaterialTheme.colors.onBackground,
            content = content
        )
    }
}
