package app.analytics.tracking

import androidx.compose.runtime.Composable

/**
 * The screens that a Compose screen reports itself as, each with its tracked screen.
 */
enum class FragmentSourceType(val screen: PlayerSource) {
    Channels(PlayerSource.Channels),
}

/**
 * Marks the calling screen as [type] for analytics: its view is tracked each time it resumes.
 */
@Composable
fun FragmentSource(type: FragmentSourceType) {
    TrackScreenEffect(type.screen)
}
