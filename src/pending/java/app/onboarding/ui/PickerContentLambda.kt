package app.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.trackScreen
import app.compose.common.ComposeAction
import app.error.ui.errorView
import app.fragment.dismissFragment
import app.onboarding.ui.ProfileUiState.ErrorState
import app.onboarding.ui.ProfileUiState.LoadingState
import app.onboarding.ui.ProfileUiState.PickerState
import app.onboarding.ui.ProfileUiState.WelcomeState

/**
 * Renders one profile UI state inside the crossfade. Each state has its own replace group key, so
 * switching states never reuses the slots of another state.
 */
class PickerContentLambda(private val host: UserProfilesBottomSheet) : Function3<ProfileUiState?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ProfileUiState?, p2: Composer, p3: Int) {
        // Bits 6 of the flags say whether p1's change is already known. If not, it is compared
        // here, giving 4 for changed or 2 for unchanged.
        val changed = if ((p3 and 6) == 0) p3 or (if (p2.changed(p1)) 4 else 2) else p3
        // Skip recomposition when the state did not change
        if ((changed and 0x13) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
        } else if (p1 is PickerState) {
            p2.startReplaceGroup(1135890409)
            trackScreen(PlayerSource.ProfilePickerMyContent, null, false, p2, 6, 6)
            val uiModel = p1.uiModel
            p2.startReplaceGroup(5004770)
            val hostChanged = p2.changedInstance(host)
            var onProfileClick = p2.rememberedValue()
            // The callback is rebuilt only when the host instance changes, so recompositions keep
            // the same lambda and skipping of children is preserved.
            if (hostChanged || onProfileClick === Composer.Empty) {
                onProfileClick = PickerFunction1(0, host)
                p2.updateRememberedValue(onProfileClick)
            }
            p2.endReplaceGroup()
            val modifier = Modifier.fillMaxWidth(1.0f)
            p2.startReplaceGroup(1849434622)
            var onBackgroundClick = p2.rememberedValue()
            // This lambda captures nothing, so it is created once and never refreshed.
            if (onBackgroundClick === Composer.Empty) {
                onBackgroundClick = ComposeAction(1)
                p2.updateRememberedValue(onBackgroundClick)
            }
            p2.endReplaceGroup()
            // A clickable without indication consumes taps on the background so they do not reach
            // the sheet behind it.
            val clickableModifier = modifier.clickable(interactionSource = null, indication = null, onClick = onBackgroundClick as () -> Unit)
            p2.startReplaceGroup(5004770)
            val dismissChanged = p2.changedInstance(host)
            var onDismiss = p2.rememberedValue()
            if (dismissChanged || onDismiss === Composer.Empty) {
                onDismiss = PickerDismissRef(host)
                p2.updateRememberedValue(onDismiss)
            }
            p2.endReplaceGroup()
            ProfilePickerContent(uiModel, onProfileClick as (Any?) -> Any?, clickableModifier, onDismiss as () -> Unit, p2, 0)
            p2.endReplaceGroup()
        } else if (p1 is ErrorState) {
            p2.startReplaceGroup(1136809776)
            trackScreen(PlayerSource.ProfilePickerError, null, false, p2, 6, 6)
            val error = p1.error
            p2.startReplaceGroup(5004770)
            val hostChanged = p2.changedInstance(host)
            var onRetry = p2.rememberedValue()
            if (hostChanged || onRetry === Composer.Empty) {
                onRetry = PickerAction(0, host)
                p2.updateRememberedValue(onRetry)
            }
            p2.endReplaceGroup()
            errorView(error, onRetry as () -> Any?, null, p2, 0, 4)
            p2.endReplaceGroup()
        } else if (p1 is WelcomeState) {
            p2.startReplaceGroup(1137235127)
            trackScreen(PlayerSource.ProfileWelcome, null, false, p2, 6, 6)
            val viewModel = host.getViewModel()
            p2.startReplaceGroup(5004770)
            val viewModelChanged = p2.changedInstance(viewModel)
            var onDismiss = p2.rememberedValue()
            // Keyed on the view model rather than the host, because that is what the dismiss
            // reference captures.
            if (viewModelChanged || onDismiss === Composer.Empty) {
                onDismiss = WelcomeDismissRef(viewModel)
                p2.updateRememberedValue(onDismiss)
            }
            p2.endReplaceGroup()
            UserProfileWelcomeMessage(onDismiss as () -> Unit, p2, 0)
            p2.endReplaceGroup()
        } else if (p1 == LoadingState) {
            p2.startReplaceGroup(-1071684701)
            p2.endReplaceGroup()
            dismissFragment(this.host)
        } else {
            // A null state renders nothing. Any other unknown subtype is a programming error.
            if (p1 != null) {
                throw NoWhenBranchMatchedException()
            }
            p2.startReplaceGroup(1137565742)
            p2.endReplaceGroup()
        }
    }
}
