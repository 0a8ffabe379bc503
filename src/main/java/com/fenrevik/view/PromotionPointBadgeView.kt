package com.fenrevik.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.fenrevik.ui.theme.AppTheme

/**
 * defStyleAttr is fixed at 0, so no default style attribute is applied.
 */
class PromotionPointBadgeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) :
    AbstractComposeView(
        context,
        attrs,
        0
    ) {

    /**
     * Held as Compose state, so each setter recomposes the badge without rebuilding the view.
     */
    private val additionalPoint = mutableStateOf(0)
    private val isEarned = mutableStateOf(false)
    private val isDividedBlock = mutableStateOf(false)
    private val endDatetimeText = mutableStateOf("")

    @Composable
    override fun Content() {
        // 編集モードでは何も表示しない
        if (isInEditMode) return

        // Wrapped in AppTheme so the badge gets the app colors, font and ripple.
        AppTheme {
            BonusBadge(
                additionalPoint = additionalPoint.value,
                endDatetimeText = endDatetimeText.value,
                isDividedBlock = isDividedBlock.value,
                isEarned = isEarned.value,
            )
        }
    }

    fun setEndDatetimeText(value: String) {
        endDatetimeText.value = value
    }

    fun setAdditionalPoint(i: Int) {
        additionalPoint.value = i
    }

    fun setIsEarned(b: Boolean) {
        isEarned.value = b
    }

    fun setIsDividedBlock(b: Boolean) {
        isDividedBlock.value = b
    }
}
