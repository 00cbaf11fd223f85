package app.playability

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.UriHandler
import app.navigation.tv.MainScreenNavigate
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import playability.Playability
import playability.PlayabilityOverlay
import playability.PlayabilityOverlayViewModelComposeNavigationPortable
import playability.PosterUiModel.PlayabilityAction

/**
 * Shows why the content can't be played. The residency button marks the next check to refresh the
 * login first and opens the residency confirmation, which pops back to this check when it closes,
 * so the check runs again on resume.
 */
@Composable
internal fun CheckPlayabilityContent(
    playability: Playability.NonPlayable<NavigationModelTv>,
    portable: PlayabilityOverlayViewModelComposeNavigationPortable,
    navigate: MainScreenNavigate,
    navigationModel: CheckPlayabilityNavigationModel,
    platformService: UriHandler,
    context: Context,
) {
    PlayabilityOverlay(
        playability = playability.playabilityOverlay,
        onButtonClicked = { action ->
            when (action) {
                PlayabilityAction.PROVE_YOU_LIVE_IN_NORWAY -> {
                    portable.onlineCheckPending = true
                    navigate(ConfirmEeaNavigationModelTv(popUpToOnClose = navigationModel))
                }
            }
        },
        onLinkClicked = { link ->
            try {
                platformService.openUri(link.href)
            } catch (_: ActivityNotFoundException) {
                Toast.makeText(context, R.string.player_cannot_open_unsupported_url, Toast.LENGTH_SHORT).show()
            }
        },
    )
}
