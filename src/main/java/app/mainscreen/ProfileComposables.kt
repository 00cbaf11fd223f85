/*
 * Matches the player placeholder, but for profiles. profileTitle draws the profile icon centred at
 * its natural size, with a loader above the bottom bar. profileBody shows that same content inside
 * the app theme.
 */
package app.mainscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.ui.compose.NrkLoader

object ProfileComposables {

    val profileTitle: @Composable () -> Unit = { ProfileComposablesContent() }

    @Composable
    fun ProfileComposablesContent() {
        Box(Modifier.fillMaxSize(1.0f)) {
            Image(
                painterResource(R.drawable.ic_profile),
                null,
                Modifier.align(Alignment.Center),
            )
            // The loader's bottom padding equals the bottom bar height from LocalNrkDimensions,
            // which keeps it clear of the bar while it stays at the bottom centre.
            NrkLoader(
                Modifier.padding(bottom = LocalNrkDimensions.current.bottomBarHeight)
                    .align(Alignment.BottomCenter),
            )
        }
    }

    val profileBody: @Composable () -> Unit = { ProfileComposablesPreview() }

    @Composable
    fun ProfileComposablesPreview() {
        ColorSchemeLocal.ThemedAppContent(content = profileTitle)
    }
}
