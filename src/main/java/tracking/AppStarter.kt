/*
 * Sets up tracking at app start. It registers the Braze activity lifecycle listener, fetches the
 * advertising ID on a background thread, binds Braze to the shared user's uuid, installs the
 * custom deep-link handler and shares the Braze device ID with Adjust.
 */
package tracking

import android.app.Application
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.fenrevik.jigsaw.database.User
import com.fenrevik.jigsaw.playabletutorial.PlayableTutorialJigsawPuzzleActivity
import com.fenrevik.jigsaw.tutorial.TutorialActivity
import java.util.HashSet
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.ui.BrazeDeeplinkHandler

object AppStarter {
    @JvmStatic
    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(
            HashSet<Class<*>>().apply {
                add(TutorialActivity::class.java)
                add(PlayableTutorialJigsawPuzzleActivity::class.java)
            }
        ))

        // getAdvertisingIdInfo blocks, so it runs on its own thread and the remaining steps do not
        // wait for it.
        Thread { fetchAdvertisingId(application) }.start()

        Braze.getInstance(application).changeUser(User.sharedInstance().uuid)
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(DeepLinkActionHandler())

        Adjust.addSessionPartnerParameter("braze_device_id", Braze.getInstance(application).deviceId)

        // This runs after changeUser, so the attribute lands on the user bound above.
        NotificationEventLogger.storeAndroidId(application)
    }

    private fun fetchAdvertisingId(application: Application) {
        try {
            val adid = AdvertisingIdClient.getAdvertisingIdInfo(application)
            // A null id returns early and leaves the Braze advertising ID unset.
            Braze.getInstance(application).setGoogleAdvertisingId(adid.id ?: return, adid.isLimitAdTrackingEnabled)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
