/*
 * Holds a player placeholder as two composable lambdas. playerBackground draws a full-size box
 * with the player icon centred and scaled up, and a loader raised above the bottom bar.
 * playerOverlay shows that same content inside the app theme.
 */
package app.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader

object PlayerComposables {

    val playerBackground: @Composable () -> Unit = { PlayerComposablesContent() }

    @Composable
    fun PlayerComposablesContent() {
        Box(Modifier.fillMaxSize(1.0f)) {
            Image(
                painterResource(R.drawable.ic_player),
                null,
                Modifier.align(Alignment.Center).scale(1.6f),
            )
            NrkLoader(
                Modifier.padding(bottom = LocalNrkDimensions.current.bottomBarHeight)
                    .align(Alignment.BottomCenter),
            )
        }
    }

    val playerOverlay: @Composable () -> Unit = { PlayerComposablesPreview() }

    @Composable
    fun PlayerComposablesPreview() {
        ColorSchemeLocal.ThemedAppContent(content = playerBackground)
    }
}
