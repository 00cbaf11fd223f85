/*
 * A third tag-dispatched factory, typed to take the Koin Scope and ParametersHolder directly, so
 * no casts are needed and the parameters are never read. Its branches build the main search view
 * model, small utilities, a test streams service, the system connectivity manager, a configured
 * analytics instance and, for any other tag, an AppHelper from the Android context. The analytics
 * branch reads AppHelper from the scope, so that helper must be resolvable whenever analytics is
 * requested.
 */
package app.search

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import app.analytics.SnowplowTracker
import app.common.AppHelper
import app.di.modules2.TestStreamsApi
import app.environment.EnvironmentConfig
import app.http.HttpClientFactory
import app.preferences2.FeatureFlagProvider
import app.profile.data.ProfileStore
import app.tasks.TaskScheduler
import com.google.firebase.analytics.FirebaseAnalytics
import deeplink.DeepLinkUtils
import java.util.Locale
import no.renrolor.tv.library.analytics.FirebaseAnalyticsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recentsearch.RecentSearchRepository
import tv.listadapters.SectionDimensionHelper

class KoinDefinitionsC(val tag: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, p2: ParametersHolder): Any {
        return when (tag) {
            0 -> {
                val store: RecentSearchRepository = scope.get(RecentSearchRepository::class, null, null)
                val snowplow: SnowplowTracker = scope.get(SnowplowTracker::class, null, null)
                val profile: ProfileStore = scope.get(ProfileStore::class, null, null)
                val calculator: SectionDimensionHelper = scope.get(SectionDimensionHelper::class, null, null)
                val resources: Resources = scope.get(Resources::class, null, null)
                val flags: FeatureFlagProvider = scope.get(FeatureFlagProvider::class, null, null)
                // Unlike the other search view models, this one takes the repository first and
                // needs the section dimension helper and Resources as extra inputs.
                SearchViewModel(store, snowplow, profile, calculator, flags, resources)
            }
            1 -> {
                TaskScheduler(null)
            }
            2 -> {
                DeepLinkUtils()
            }
            3 -> {
                TestStreamsApi.ServiceFactory.create(
                    scope.get(HttpClientFactory::class, null, null),
                    scope.get(EnvironmentConfig::class, null, null),
                )
            }
            4 -> {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, and a null service
                // throws on the cast.
                scope.get<Context>(Context::class, null, null).getSystemService("connectivity") as ConnectivityManager
            }
            5 -> {
                val context: Context = scope.androidContext()
                // The user properties below are written again every time this branch runs, and the
                // configured instance is what gets returned.
                val infoProvider = FirebaseAnalytics.getInstance(context)
                val helper: AppHelper = scope.get(AppHelper::class, null, null)
                // TV is checked before tablet, so a device that reports both is tagged AndroidTV,
                // and any device that is not a tablet is tagged Phone.
                infoProvider.setUserProperty(
                    "DEVICE_TYPE",
                    (
                        if (helper.isTv) FirebaseAnalyticsLogger.DeviceType.AndroidTV
                        else if (helper.isTablet) FirebaseAnalyticsLogger.DeviceType.Tablet
                        else if (!helper.isTablet) FirebaseAnalyticsLogger.DeviceType.Phone
                        else null
                        )?.name ?: "Unknown",
                )
                // The version name is a fixed string here and is not read from the package.
                infoProvider.setUserProperty("APP_VERSION_NAME", "2025.28.1")
                val manufacturer = Build.MANUFACTURER
                val model = Build.MODEL
                // Example: manufacturer "Acme" with model "Acme X1" gives "acme x1", and model
                // "X1" gives "acme x1". The match ignores case, so model "ACME X1" gives
                // "acme x1".
                infoProvider.setUserProperty(
                    "DEVICE_NAME",
                    if (model != null && model.contains(manufacturer, true)) {
                        model.lowercase(Locale.ROOT)
                    } else {
                        (manufacturer + " " + model).lowercase(Locale.ROOT)
                    },
                )
                // The SDK level is sent as text because user properties take string values.
                infoProvider.setUserProperty("ANDROID_SDK_INT", Build.VERSION.SDK_INT.toString())
                infoProvider
            }
            else -> {
                AppHelper(scope.androidContext())
            }
        }
    }
}
