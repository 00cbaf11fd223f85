package app.search2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.tasks.DisplayUtils
import app.theme.LocalDeviceType

/**
 * A composition local for providing the search plug distribution.
 */
val localDeviceType = staticCompositionLocalOf<SearchPlugDistribution> { error("No search plug distribution provided") }

/**
 * Composable that provides the plug distribution for the current device type.
 *
 * @param padding The padding to apply to the content.
 * @param content The content to be displayed.
 */
@Composable
fun searchPlugDistribution(
    padding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit,
) {
    // Both inputs come from the composition, so the distribution is recomputed when the device
    // type or configuration changes.
    val deviceType = LocalDeviceType.current
    val isTablet = DisplayUtils.isLargeScreen(LocalConfiguration.current)
    // Padding is applied to a wrapping box, outside the provider, so it affects layout only and
    // not the provided values.
    Box(
        modifier = Modifier.padding(padding) // Padding for all screens
    ) {
        // Content read from the local without this wrapper fails with the error from
        // localDeviceType's default factory.
        SearchPlugDistributionContent(
            deviceType = deviceType,
            isTablet = isTablet,
            content = content
        )
    }
}
