package app.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ColorSchemeLocal
import app.theme.IconPainters
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader

/**
 * Holds the profile placeholder content and a wrapper that applies the app colour scheme to it.
 */
object ProfileComposables {

    val profileTitle: ComposableLambda = composableLambdaInstance(
        key = -921443672, // Unique Compose runtime key
        tracked = false, // Disables automatic state tracking
        block = ProfileComposablesContent, // Lambda with emitted content
    )

    /**
     * Same layout as the player placeholder, but the icon keeps its natural size.
     */
    object ProfileComposablesContent : (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, changed: Int) {
            // Low two bits equal to 2 mean nothing changed; skip only when the composer also
            // permits skipping.
            if ((changed and 3) != 2 || !composer.skipping) {
                Box(Modifier.fillMaxSize(1.0f)) {
                    // Decorative icon with a null content description, centred in the full-size
                    // box.
                    Image(
                        IconPainters.painter(R.drawable.ic_profile, 6, composer),
                        null,
                        Modifier.align(Alignment.Center),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        120,
                    )
                    // Padded by the bottom bar height so the loader stays visible above that bar.
                    NrkLoader(
                        Modifier.padding(bottom = LocalNrkDimensions.current.bottomBarHeight)
                            .align(Alignment.BottomCenter),
                        0L,
                        0L,
                        composer,
                        0,
                        6,
                    )
                }
            } else {
                // Required when skipping so group start and end stay paired.
                composer.skipToGroupEnd()
            }
        }
    }

    val profileBody: ComposableLambda = composableLambdaInstance(
        key = -90412105, // Unique Compose runtime key
        tracked = false, // Disables automatic state tracking
        block = ProfileComposablesPreview, // Lambda with emitted content
    )

    object ProfileComposablesPreview : (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, changed: Int) {
            // Same skip rule as above, checked before the content is wrapped.
            if ((changed and 3) != 2 || !composer.skipping) {
                // Supplies profileTitle as the content rendered under the colour scheme.
                ColorSchemeLocal.Content(null, null, profileTitle, composer, 384)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
