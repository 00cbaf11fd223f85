package app.pages.navigation

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.pages.FrontPageViewModel

// The pause half of the front page's resume effect (MultiHandler): as PageFragment has no onPause,
// nothing is undone; the next resume switches impressions off and reloads again.
internal class ViewModelDisposeCallback(
    @Suppress("UNUSED_PARAMETER") scope: LifecycleResumePauseEffectScope,
    @Suppress("UNUSED_PARAMETER") viewModel: FrontPageViewModel,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() = Unit
}
