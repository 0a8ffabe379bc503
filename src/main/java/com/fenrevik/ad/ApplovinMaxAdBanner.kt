/*
 * Embeds an AppLovin MAX banner view in Compose and drives its ad loading from the host lifecycle.
 * rememberApplovinMaxBanner inflates a layout chosen by BannerLocation and takes its
 * ApplovinMaxBanner out of the binding. ApplovinMaxAdBanner hosts that view with AndroidView.
 * BannerLifecycle, which rememberApplovinMaxBannerWithLifecycle also uses, registers an observer
 * that forwards resume, pause and destroy to the banner.
 */
package com.fenrevik.ad

import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.databinding.AdBannerBinding
import app.databinding.BannerAdBinding
import com.fenrevik.ad.ApplovinMaxBanner.BannerLocation

@Composable
fun ApplovinMaxAdBanner(
    modifier: Modifier = Modifier,
    bannerLocation: BannerLocation
) {
    // The same view instance comes back on every recomposition, so the AndroidView factory always
    // hands over the one remembered banner.
    val view = rememberApplovinMaxBanner(bannerLocation)

    AndroidView(
        factory = { view },
        modifier = modifier
    )

    BannerLifecycle(view)
}

@Composable
private fun BannerLifecycle(
    banner: ApplovinMaxBanner
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // If context, lifecycle or banner changes, onDispose removes the old observer before a new one
    // is added, so only one observer per lifecycle stays registered.
    DisposableEffect(key1 = context, key2 = lifecycle, key3 = banner) {
        val observer = banner.lifecycleObserver()
        // A lifecycle that is already resumed replays ON_CREATE, ON_START and ON_RESUME to a newly
        // added observer, so resumeAd runs at once in that case.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Only resume, pause and destroy reach the banner, and every other event is ignored.
 */
private fun ApplovinMaxBanner.lifecycleObserver() = LifecycleEventObserver { _, event: Lifecycle.Event ->
    when (event) {
        Lifecycle.Event.ON_CREATE -> {
        }

        Lifecycle.Event.ON_START -> {
        }

        Lifecycle.Event.ON_RESUME -> resumeAd()
        Lifecycle.Event.ON_PAUSE -> pauseAd()
        Lifecycle.Event.ON_STOP -> {
        }

        Lifecycle.Event.ON_DESTROY -> destroyAd()
        Lifecycle.Event.ON_ANY -> {
        }
    }
}

@Composable
private fun rememberApplovinMaxBanner(bannerLocation: BannerLocation): ApplovinMaxBanner {
    val context = LocalContext.current
    val layoutInflater = LayoutInflater.from(context)
    // remember takes no key, so the view inflated on first composition is kept even if
    // bannerLocation changes later.
    return remember {
        when (bannerLocation) {
            BannerLocation.MAIN -> {
                val binding = BannerAdBinding.inflate(layoutInflater)
                binding.adBanner
            }

            BannerLocation.PUZZLE -> {
                val binding = AdBannerBinding.inflate(layoutInflater)
                binding.adView
            }
        }
    }
}

/** Remembers a banner for [bannerLocation] and ties its ads to the current lifecycle. */
@Composable
fun rememberApplovinMaxBannerWithLifecycle(
    bannerLocation: BannerLocation
): ApplovinMaxBanner = rememberApplovinMaxBanner(bannerLocation).also { banner ->
    BannerLifecycle(banner)
}
