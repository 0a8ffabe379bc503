package app.review

import com.fenrevik.base.BaseActivity

/**
 * 請玩家評論本遊戲的提示。
 */
interface ReviewPrompt2 {

    /**
     * 是否已經要求過評論。
     */
    val hasRequestedReview: Boolean

    /**
     * 要求評論。
     */
    fun requestReview(activity: BaseActivity)

}
