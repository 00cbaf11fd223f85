/*
 * Produces a value on demand from one stored source and picks the computation by kind. Kind 0
 * builds the recent-search DAO over the database. The other kinds compute UI values, such as
 * composable back-stack entries, a shimmer modifier, a scrolled-to-top flag or a completed
 * deferred navigation target, or they run a stored callback.
 */
package app.recentsearch

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.chromecast.controller.FavoriteCountLambda
import app.login.FragmentSource
import app.shimmer.shimmerPulse
import app.ui.compose.ModalSheetDragHandler2 as SheetHandler
import kotlinx.coroutines.CompletableDeferred
import app.syteto.NavigationModel
import no.renrolor.tv.feature.search.database.RecentSearchDatabase_Impl

internal class RecentSearchFactory(
    private val kind: Int,
    // Fields used across modes.
    private val source: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> RecentSearchDaoImpl(source as RecentSearchDatabase_Impl)
        1 -> {
            (this.source as State<List<NavBackStackEntry>>).value.filter { it.destination.navigatorName == "composable" }
        }
        2 -> Modifier.shimmerPulse((this.source as FavoriteCountLambda).isLoading)
        3 -> {
            val player = this.source as (String) -> Unit
            player("")
        }
        4 -> FragmentSource(source as String)
        5 -> (this.source as LazyListState).firstVisibleItemIndex == 0
        6 -> CompletableDeferred(toNavigationTarget(this.source as NavigationModel))
        7 -> {
            val args = this.source as SheetHandler
            // This is true once the sheet has moved at least 15% of targetOffset. With
            // targetOffset 400 the threshold is 60, so an offset of 60 gives true and 59 gives
            // false.
            args.offsetState.value >= args.targetOffset * 0.15f
        }
        else -> {
            val action = this.source as () -> Unit
            action.invoke()
        }
    }
}
