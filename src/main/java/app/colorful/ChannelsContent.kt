/*
 * Root composable of the channel screen: it reports the Channels screen to tracking, then draws
 * the padded layout with a navigation composition local in scope.
 */
package app.colorful

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect as trackScreen
import app.environment.LocalUiEnvironment as NavigationModelLocal

internal class ChannelsContent(private val fragment: SelrilixFragment) {
    @Composable
    operator fun invoke() {
        trackScreen(PlayerSource.Channels)

        // Any composable below that reads this local gets the fragment's navigation view model.
        CompositionLocalProvider(NavigationModelLocal provides fragment.navigationViewModel) {
            PaddedContent(fragment)()
        }
    }
}
