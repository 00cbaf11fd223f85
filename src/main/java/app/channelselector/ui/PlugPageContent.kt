package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.common.NavigationModel
import app.profile.data.ContentGroup
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.tasks.ToastHelper
import app.ui.actions.ChildLivePageScreenContainerTv
import navigation.navigateTo
import org.koin.compose.koinInject

/**
 * The live tab as hosted by [PlugFragment]: the channel selector, or for a child profile the child
 * live page (as the Compose flow's live tab chooses, ActiveTabDestination). Navigation goes through
 * the hosting activity and messages are shown as toasts.
 */
@Composable
fun PlugPageContent() {
    val context = LocalContext.current
    val onNavigate: (NavigationModel) -> Unit = { navigationModel -> (context as? FragmentActivity)?.navigateTo(navigationModel) }
    if (koinInject<ProfileStore>().session.activeProfile?.contentGroup is ContentGroup.Children) {
        ChildLivePageScreenContainerTv(onNavigate = onNavigate)
    } else {
        ChannelSelectorScreenContainerTv(
            onNavigate = onNavigate,
            makeToast = { uiText -> ToastHelper.showToast(context, uiText.resolve(context)) },
        )
    }
}
