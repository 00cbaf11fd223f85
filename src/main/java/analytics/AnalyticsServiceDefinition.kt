/*
 * Koin factory that builds a SnowplowDebugOverlay around the coroutine scope given at
 * construction, ignoring the Koin scope and parameters.
 */
package analytics

import analytics.snowplow.SnowplowDebugOverlay
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticsServiceDefinition(
    private val scope: CoroutineScope
) : (Scope, ParametersHolder) -> SnowplowDebugOverlay {
    override fun invoke(it: Scope, p: ParametersHolder): SnowplowDebugOverlay {
        return SnowplowDebugOverlay(scope)
    }
}
