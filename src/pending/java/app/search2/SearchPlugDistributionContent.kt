package app.search2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.DeviceType
import ui.model.VisiblePlugsPresets

@Composable
internal fun SearchPlugDistributionContent(
    deviceType: DeviceType,
    isTablet: Boolean,
    content: @Composable () -> Unit,
) {
    // Popular plugs: large screens get preset 2, small screens preset 5, and medium screens preset
    // 4 on tablets but preset 3 otherwise.
    val popular = when (deviceType) {
        DeviceType.LARGE_SCREEN  -> VisiblePlugsPresets.visiblePlugs2
        DeviceType.MEDIUM_SCREEN -> if (isTablet) {
            VisiblePlugsPresets.visiblePlugs4
        } else {
            VisiblePlugsPresets.visiblePlugs3
        }
        DeviceType.SMALL_SCREEN  -> VisiblePlugsPresets.visiblePlugs5
    }
    // Series and program collections do not depend on the tablet flag; only large screens differ,
    // with preset 2.
    val seriesProgramCollection = when (deviceType) {
        DeviceType.LARGE_SCREEN -> VisiblePlugsPresets.visiblePlugs2
        DeviceType.MEDIUM_SCREEN -> VisiblePlugsPresets.visiblePlugs3
        DeviceType.SMALL_SCREEN -> VisiblePlugsPresets.visiblePlugs3
    }
    // Episodes get preset 1 on large screens and preset 3 everywhere else.
    val episode = when (deviceType) {
        DeviceType.LARGE_SCREEN -> VisiblePlugsPresets.visiblePlugs1
        DeviceType.MEDIUM_SCREEN -> VisiblePlugsPresets.visiblePlugs3
        DeviceType.SMALL_SCREEN -> VisiblePlugsPresets.visiblePlugs3
    }
    // Every search composable inside content reads these three values through the composition
    // local.
    CompositionLocalProvider(
        localDeviceType provides SearchPlugDistribution(
            popular = popular,
            seriesProgramCollection = seriesProgramCollection,
            episode = episode
        ),
        content = content
    )
}
