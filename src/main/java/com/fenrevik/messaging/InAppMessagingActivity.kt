/*
 * Opens a link built from the launching intent's data URI and closes itself at once. The link uses
 * the https scheme, and each query parameter is copied over except values of "UUID", which become
 * a shortened user UUID.
 */
package com.fenrevik.messaging

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrevik.base.BaseApplication
import kotlin.math.max

internal class InAppMessagingActivity : AppCompatActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // finish() only marks the activity to close, so the rest of onCreate still runs; with no
        // data URI, nothing is opened.
        finish()

        intent.data?.let {
            // The query is cleared here and rebuilt below from the original URI's parameters.
            val feedbackUrlBuilder = it.buildUpon().scheme("https").clearQuery()
            it.queryParameterNames.forEach { key ->
                val value = it.getQueryParameter(key)
                feedbackUrlBuilder.appendQueryParameter(key, when(value) {
                    "UUID" -> {
                        // Replaces the placeholder with the user's UUID minus its last three characters
                        (application as BaseApplication).userSettings.uuid.let { uuid ->
                            uuid.substring(0, max(0, uuid.length - 3))
                        }
                    }
                    else -> value
                })
            }
            startActivity(Intent(Intent.ACTION_VIEW, feedbackUrlBuilder.build()))
        }
    }
}
