package app.home.page

import android.content.Context
import android.os.RemoteException
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.media3.ui.SubtitleView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector

import app.cast.CastButtonRegistry
import app.cast.CastContextService
import app.cast.SharedCastContext
import app.cast.checks.ThreadChecks
import epg.SelrilixIdentifier
import app.ui.modifiers.selrilixColor

import com.google.android.gms.internal.cast.d2_2
import com.google.android.gms.internal.cast.e2_2

import java.lang.ref.WeakReference

import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage

/**
 * One function type serves several factories, chosen by kind. The input must match the type each
 * branch casts to, or the cast throws.
 */
class ComposeViewFactory(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kind 0 expects a SelrilixIdentifier and applies the colour with 0.2f.
            0 -> return selrilixColor(input as SelrilixIdentifier, 0.2f)
            1 -> {
                val subtitleView = SubtitleView(input as Context, null)
                subtitleView.a()
                subtitleView.b()
                // Zero bottom padding places subtitles flush with the bottom of the view.
                subtitleView.setBottomPaddingFraction(0.0f)
                return subtitleView
            }

            2 -> {
                val context = input as Context
                val button = MediaRouteButton(context)
                val applicationContext = context.applicationContext
                // The cast setup below must run on the main thread, so a call from another thread
                // fails here first.
                ThreadChecks.checkMainThread()
                ThreadChecks.checkMainThread()
                ThreadChecks.checkMainThread()

                var castContext: SharedCastContext?
                try {
                    castContext = SharedCastContext.obtain(applicationContext)
                } catch (e: RuntimeException) {
                    val logger = SharedCastContext.logger
                    Log.e(
                        logger.tag,
                        logger.format(
                            "Failed to load module from Google Play services. Cast will not work properly. Might due to outdated Google Play services. Ignoring this failure silently.",
                            e,
                        ),
                    )
                    castContext = null
                }

                if (castContext != null) {
                    ThreadChecks.checkMainThread()
                    var selector: MediaRouteSelector? = null
                    // A RemoteException from the service leaves the selector null, so the button
                    // keeps its default selector.
                    try {
                        selector = MediaRouteSelector.fromBundle(castContext.service.getMergedSelectorAsBundle())
                    } catch (e: RemoteException) {
                        SharedCastContext.logger.log(
                            e,
                            "Unable to call %s on %s.",
                            "getMergedSelectorAsBundle",
                            CastContextService::class.java.simpleName,
                        )
                    }
                    if (selector != null) {
                        button.routeSelector = selector
                    }
                }

                // Registered buttons are kept weakly so they can be updated later without leaking
                synchronized(CastButtonRegistry.lock) {
                    CastButtonRegistry.buttons.add(WeakReference(button))
                }

                // Called for every button created, after registration and before return.
                d2_2.a(e2_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG)
                return button
            }

            else -> return UserInfoOffgridStorage.handleCorruption(input as CorruptionException)
        }
    }
}
