/*
 * Lays out the channel selector as modal sheet content, with the program guide app bar as header
 * and topBarHeight as header height. The body lambda receives the app bar height from
 * ModalSheetContent and passes it to a ChannelSelectorContent built from the same seven inputs
 * this class holds. The class itself only forwards dependencies and keeps no state of its own.
 */
package app.colorful

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import androidx.compose.runtime.Composable
import channelselector.ChannelSelectorViewModel
import androidx.navigation.NavOptions as NavBackStackArgs
import selrilix.SelrilixService
import app.profile.data.ProfileStore
import app.theme.LocalNrkDimensions
import app.ui.compose.ModalSheetContent
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal class ChannelSelectorLayout(
    private val navController: CoroutineScope,
    private val epgViewModel: ChannelSelectorViewModel,
    private val profileStore: ProfileStore,
    private val activity: Activity,
    private val loginHandler: ManagedActivityResultLauncher<LoginInteraction, LoginInteractionResult>,
    private val onNavigate: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
    private val selrilixViewModel: SelrilixService,
) {
    @Composable
    operator fun invoke() {
        val dimensions = LocalNrkDimensions.current
        val headerHeight = dimensions.topBarHeight
        // The header lambda reuses onNavigate, so the app bar action and the body's navigation go
        // through the same callback.
        ModalSheetContent(
            { ChannelSelectorContentWrapper(onNavigate).Content() },
            headerHeight,
        ) { appBarHeight ->
            val content = ChannelSelectorContent(
                navController, epgViewModel, profileStore,
                activity, loginHandler, onNavigate, selrilixViewModel,
            )
            // appBarHeight comes from ModalSheetContent and only affects the body's top padding.
            content(appBarHeight)
        }
    }
}
