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
    // Popular plugs: mobiles get preset 2, TV preset 5, and tablets preset 4 on large screens but
    // preset 3 otherwise.
    val popular = when (deviceType) {
        DeviceType.MOBILE  -> VisiblePlugsPresets.visiblePlugs2
        DeviceType.TABLET -> if (isTablet) {
            VisiblePlugsPresets.visiblePlugs4
        } else {
            VisiblePlugsPresets.visiblePlugs3
        }
        DeviceType.TV  -> VisiblePlugsPresets.visiblePlugs5
    }
    // Series and program collections do not depend on the tablet flag; only mobiles differ, with
    // preset 2.
    val seriesProgramCollection = when (deviceType) {
        DeviceType.MOBILE -> VisiblePlugsPresets.visiblePlugs2
        DeviceType.TABLET -> VisiblePlugsPresets.visiblePlugs3
        DeviceType.TV -> VisiblePlugsPresets.visiblePlugs3
    }
    // Episodes get preset 1 on mobiles and preset 3 everywhere else.
    val episode = when (deviceType) {
        DeviceType.MOBILE -> VisiblePlugsPresets.visiblePlugs1
        DeviceType.TABLET -> VisiblePlugsPresets.visiblePlugs3
        DeviceType.TV -> VisiblePlugsPresets.visiblePlugs3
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
