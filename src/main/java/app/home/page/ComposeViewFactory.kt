/*
 * Turns one untyped input into an object chosen by the integer kind fixed at construction. Kind 0
 * yields a request modifier for an identifier, and kinds 1 and 2 build a subtitle view or a cast
 * route button from a Context. Any other kind ignores the input and returns empty preferences.
 * Each branch casts the input to the type it needs, so an input of the wrong type throws
 * ClassCastException.
 */
package app.home.page

import android.content.Context
import android.os.RemoteException
import android.util.Log

import androidx.datastore.core.CorruptionException
import androidx.media3.ui.SubtitleView
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector

import com.google.android.gms.cast.framework.CastButtonFactory
import androidx.datastore.preferences.core.emptyPreferences
import epg.SelrilixIdentifier
import app.ui.modifiers.selrilixRequestOnVisible


import java.lang.ref.WeakReference

import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage

class ComposeViewFactory(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // Kind 0 expects a SelrilixIdentifier and requests it once 0.2f of the item is visible.
            0 -> return selrilixRequestOnVisible(input as SelrilixIdentifier, 0.2f)
            1 -> {
                val subtitleView = SubtitleView(input as Context, null)
                // Takes the caption style and text size from the user's system captioning
                // settings.
                subtitleView.setUserDefaultStyle()
                subtitleView.setUserDefaultTextSize()
                subtitleView.setBottomPaddingFraction(0.0f)
                return subtitleView
            }

            2 -> {
                val context = input as Context
                val button = MediaRouteButton(context)
                val applicationContext = context.applicationContext
                // Checks the main thread, applies the cast route selector and registers the button.
                CastButtonFactory.setUpMediaRouteButton(applicationContext, button)
                return button
            }

            else -> return emptyPreferences()
        }
    }
}
