/*
 * Picks the review prompt. When the use_in_app_review boolean resource is true, it returns
 * InAppReviewPrompt whatever inHouse says. Otherwise inHouse chooses InHouseReviewPrompt over
 * SelfOwnedReviewPrompt.
 */
package app.review

import android.content.Context
import com.fenrevik.R

/**
 * 簡化 [ReviewPrompt2] 類別的建立流程。
 */
object ReviewPromptFactory {

    /**
     * Java callers also get create(context), which passes inHouse as false.
     */
    @JvmOverloads
    @JvmStatic
    fun create(context: Context, inHouse: Boolean = false): ReviewPrompt2 {
        return context.resources.takeIf { it.getBoolean(R.bool.use_in_app_review) }
            ?.let { InAppReviewPrompt(context) } ?: run {
            if (inHouse) InHouseReviewPrompt(context) else SelfOwnedReviewPrompt(context)
        }
    }

}
