package tracking

import android.app.Application
import com.adjust.sdk.Adjust
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.fenrevik.jigsaw.database.User
import com.fenrevik.jigsaw.playabletutorial.PlayableTutorialJigsawPuzzleActivity
import com.fenrevik.jigsaw.tutorial.TutorialActivity
import java.util.HashSet
import u.a_2
import u.b_2

object AppStarter {
    @JvmStatic
    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(b_2(
            HashSet<Class<*>>().apply {
                add(TutorialActivity::class.java)
                add(PlayableTutorialJigsawPuzzleActivity::class.java)
            }
        ))

        // getAdvertisingIdInfo blocks and may not run on the main thread, so it gets its own
        // thread.
        Thread { fetchAdvertisingId(application) }.start()

        // Switches to the stored uuid before storeAndroidId runs, so the Android ID is attached to
        // that user.
        a_2.getInstance(application).changeUser(User.sharedInstance().uuid)
        h0.a_2.a.b(DeepLinkActionHandler())

        Adjust.addSessionPartnerParameter("braze_device_id", a_2.getInstance(application).installTrackingId)

        NotificationEventLogger.storeAndroidId(application)
    }

    private fun fetchAdvertisingId(application: Application) {
        try {
            val adid = AdvertisingIdClient.getAdvertisingIdInfo(application)
            a_2.getInstance(application).setGoogleAdvertisingId(adid.id, adid.isLimitAdTrackingEnabled)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
