package app.series.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavOptions
import app.common.NavigationModel
import app.navigation.legacy.SeriesNavigationModelLegacy
import navigation.NAVIGATION_RESULT
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.feature.series.ui.series.portable.SeriesFragmentMobile

/**
 * The series route of the phone graph: the phone's series page, [SeriesFragmentMobile], with the
 * route's series (and its season and highlighted episode) as its navigation model argument. The
 * targets the page navigates to come back as the fragment's navigation result and open through
 * their phone navigation models (targets without one are dropped); the page's back goes through the
 * activity's back dispatcher, which the graph pops ([onNavigateUp] is that same way back).
 */
@Composable
fun SeriesScreenPortable(
    navigationModel: SeriesNavigationModel,
    onNavigate: (NavigationModelPortable, NavOptions?) -> Unit,
    onNavigateUp: () -> Unit,
) {
    val fragmentManager = (LocalActivity.current as FragmentActivity).supportFragmentManager
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(fragmentManager, lifecycleOwner) {
        fragmentManager.setFragmentResultListener(NAVIGATION_RESULT, lifecycleOwner) { _, result ->
            BundleCompat.getParcelable(result, NAVIGATION_RESULT, NavigationModel::class.java)
                ?.createNavigationModel()?.let { onNavigate(it, null) }
        }
        onDispose { fragmentManager.clearFragmentResultListener(NAVIGATION_RESULT) }
    }
    val arguments = remember(navigationModel) {
        val series = "/tv/catalog/series/" + navigationModel.seriesId.id
        val legacy = SeriesNavigationModelLegacy(
            SimpleLinkDto(series),
            navigationModel.highlightedEpisodeId?.let { SimpleLinkDto("/tv/catalog/programs/" + it.id) },
            navigationModel.seasonId?.let { SimpleLinkDto("$series/seasons/" + it.id) },
        )
        bundleOf("argument:navigationModel" to legacy)
    }
    AndroidFragment<SeriesFragmentMobile>(Modifier.fillMaxSize(), arguments = arguments)
}
