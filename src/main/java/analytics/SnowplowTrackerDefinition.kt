/*
 * Koin factory that builds the Snowplow tracker. It takes the Android context and the profile and
 * preference stores from the Koin scope, chooses the device platform and collector endpoint, and
 * creates the tracker inside a Firebase Performance trace. It then starts a coroutine in the
 * injected scope that keeps the tracker's user id in step with the active profile. The raw tracker
 * is returned wrapped in LoggingSnowplowTracker, with its second argument resolved from the Koin
 * scope.
 */
package analytics

import analytics.snowplow.AnalyticsContext
import analytics.snowplow.LoggingSnowplowTracker
import app.analytics.SnowplowTracker
import app.common.AppHelper
import app.common.PreferenceStore
import app.profile.data.ProfileStore
import com.google.firebase.perf.metrics.Trace
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.platformcontext.PlatformContextProperty
import com.snowplowanalytics.snowplow.tracker.DevicePlatform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import no.renrolor.tv.core.network.host.PsApiBackendHost
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SnowplowTrackerDefinition(
    private val scope: CoroutineScope
) : (Scope, ParametersHolder) -> SnowplowTracker {

    override fun invoke(it: Scope, p: ParametersHolder): SnowplowTracker {
        val context = it.androidContext()
        val appHelper = it.get<AppHelper>()
        val profileStore = it.get<ProfileStore>()
        val preferenceStore = it.get<PreferenceStore>()

        // Registered below as a global context, so its data is attached to tracked events.
        val analyticsContext = AnalyticsContext(profileStore, preferenceStore)

        // The TV check comes first, so a TV that also reports the pc feature is still ConnectedTV.
        // Any device that is neither TV nor pc counts as Mobile.
        val deviceType =
            if (appHelper.isTv) DevicePlatform.ConnectedTV
            else if (appHelper.context.packageManager.hasSystemFeature("android.hardware.type.pc")) DevicePlatform.Desktop
            else DevicePlatform.Mobile

        // Any backend other than production reports to a separate collector
        val uri = if (PsApiBackendHost.valueOf(it.get<PreferenceStore>().environmentName()) != PsApiBackendHost.prod) {
            "https://collector-test.example"
        } else {
            "https://collector.example"
        }

        // The trace times only configuring and creating the tracker. The user-id wiring below
        // falls outside it.
        val trace = Trace.create("createSnowplowTracker")
        trace.start()
        val networkConfig = NetworkConfiguration(uri, HttpMethod.POST)
        val trackerConfig = TrackerConfiguration(context.packageName).apply {
            base64encoding = false
            devicePlatform = deviceType
            platformContextProperties = listOf(
                PlatformContextProperty.IS_PORTRAIT,
                PlatformContextProperty.RESOLUTION,
                PlatformContextProperty.LANGUAGE,
                PlatformContextProperty.SCALE
            )
        }
        val globalContext = GlobalContext(analyticsContext)
        val globalContextsConfig = GlobalContextsConfiguration(mutableMapOf("nrk-global-contexts" to globalContext))
        val tracker = Snowplow.createTracker(
            context,
            "nrk-tv-android",
            networkConfig,
            trackerConfig,
            globalContextsConfig
        )
        trace.stop()

        // launchIn returns at once, and collection runs in the injected scope after this factory
        // returns. Because the source is a StateFlow, the current session is applied right away.
        // Later session changes set the user id, or clear it when no profile is active.
        val userIdUpdater = UserIdUpdater(tracker)
        UserIdFlowMapper(it.get<ProfileStore>().sessionFlow)
            .onEach { profile -> userIdUpdater.update(profile) }
            .launchIn(scope)

        return LoggingSnowplowTracker(tracker, it.get())
    }
}
