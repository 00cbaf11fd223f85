/*
 * Provides a static composition local whose default value is a Lazy that returns
 * DefaultResources.defaultResources when first read.
 */
package christmas.calendar.resources

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

internal object LazyResourcesHolder {
    val resources: ProvidableCompositionLocal<Lazy<ChristmasCalendarResources>> =
        staticCompositionLocalOf {
            lazy {
                DefaultResources.defaultResources
            }
        }
}
