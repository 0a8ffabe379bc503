/*
 * Opens Braze deep links in the app's own way. gotoUri wraps the incoming UriAction in
 * DeepLinkAction, which builds a view intent and adds the original extras and channel name under
 * the Constants keys. It starts the intent only if some activity can handle it.
 */
package tracking

import android.content.Context
import android.content.Intent
import com.safedk.android.utils.Logger
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import timber.log.Timber

/**
 * Deep-Linkリクエストを処理します。
 **/
class DeepLinkActionHandler : BrazeDeeplinkHandler() {
    /**
     * Deep Linkを開く
     * @param context Context
     * @param uriAction UriActionパラメータ
     */
    override fun gotoUri(context: Context, uriAction: UriAction) {
        val action = DeepLinkAction(uriAction)
        action.launchDeepLink(context)
    }

    companion object Constants {
        const val BUNDLE_KEY = "braze_intent_key_bundle"
        const val BUNDLE_CHANNEL_NAME = "braze_intent_key_channel_name"
    }

    class DeepLinkAction(uriAction: UriAction) : UriAction(uriAction) {
        fun launchDeepLink(context: Context) {
            val intent = getActionViewIntent(context, uri, extras)
            // NEW_TASK allows starting from a non-activity context. SINGLE_TOP and CLEAR_TOP reuse
            // an existing instance of the target instead of stacking another.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Nests the intent's current extras as one bundle under BUNDLE_KEY, so receivers can
            // read them together.
            intent.putExtra(Constants.BUNDLE_KEY, intent.extras)
            intent.putExtra(Constants.BUNDLE_CHANNEL_NAME, channel.name)
            // With no resolving activity, startActivity would throw, so that case only logs.
            if (intent.resolveActivity(context.packageManager) != null) {
                safeDkStartActivity(context, intent)
            } else {
                Timber.v("Could not find appropriate activity to open for deep link $uri.")
            }
        }

        companion object {
            @JvmStatic
            fun safeDkStartActivity(context: Context, intent: Intent?) {
                // The marker line is logged before every attempt, even when the intent is null and
                // nothing starts.
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
                if (intent == null) {
                    return
                }
                context.startActivity(intent)
            }
        }
    }
}
