package app.channelselector.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.tasks.ToastHelper
import navigation.navigateTo

/**
 * The channel selector as hosted by [PlugFragment]: navigation goes through the hosting activity
 * and messages are shown as toasts.
 */
@Composable
fun PlugPageContent() {
    val context = LocalContext.current
    ChannelSelectorScreenContainerTv(
        onNavigate = { navigationModel -> (context as? FragmentActivity)?.navigateTo(navigationModel) },
        makeToast = { uiText -> ToastHelper.showToast(context, uiText.resolve(context)) },
    )
}
