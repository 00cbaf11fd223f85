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
import app.common.size
import app.theme.ColorSchemeLocal
import app.theme.IconPainters
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader

/**
 * Holds the player placeholder content and a wrapper that renders it inside the app colour scheme.
 */
object PlayerComposables {

    /**
     * The key must stay stable and distinct from other lambdas so the runtime matches this group
     * across recompositions.
     */
    val playerBackground: ComposableLambda = composableLambdaInstance(
        key = -737230378, // Unique Compose runtime key
        tracked = false, // Disables automatic state tracking
        block = PlayerComposablesContent, // Lambda with emitted content
    )

    object PlayerComposablesContent : (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, changed: Int) {
            // Low two bits equal to 2 mean no parameter changed; rendering is skipped only when
            // the composer also allows skipping.
            if ((changed and 3) != 2 || !composer.skipping) {
                Box(Modifier.fillMaxSize(1.0f)) {
                    // Centred player icon scaled by 1.6, with no content description, so
                    // accessibility services skip it.
                    Image(
                        IconPainters.painter(R.drawable.ic_player, 6, composer),
                        null,
                        Modifier.align(Alignment.Center).size(1.6f),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        120,
                    )
                    // Loader sits above the bottom bar by padding with that bar's height, so it is
                    // not hidden behind it.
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
                // Skipping must still close the current group so the slot table stays balanced.
                composer.skipToGroupEnd()
            }
        }
    }

    val playerOverlay: ComposableLambda = composableLambdaInstance(
        key = -626251163, // Unique Compose runtime key
        tracked = false, // Disables automatic state tracking
        block = PlayerComposablesPreview, // Lambda with emitted content
    )

    object PlayerComposablesPreview : (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) != 2 || !composer.skipping) {
                // Wraps playerBackground in the colour scheme so the icon and loader pick up its
                // colours.
                ColorSchemeLocal.Content(null, null, playerBackground, composer, 384)
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
