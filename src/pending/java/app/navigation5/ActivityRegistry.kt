/*
 * Binds FragmentNavigator as the LegacyNavigator implementation inside a RegionModule.
 * FragmentNavigator passes navigation on to NavigationUtil taken from the Koin scope. It navigates
 * only when AppHelper reports compose navigation as enabled and throws IllegalStateException
 * otherwise. When the activity is null, it reports a non-fatal error and returns without
 * navigating.
 */
package app.navigation5

import logging.Logger2
import app.common.AppHelper
import app.common.NavigationModel
import app.layout.ModifierLocalSupport
import app.navigation.legacy.LegacyNavigator
import app.navigation3.NavigationUtil
import app.region.RegionModule
import androidx.fragment.app.FragmentActivity
import listeners.KoinScope

internal object ActivityRegistry {
    val navigators = RegionModule {
        rerouteClassModule {
            real<LegacyNavigator, FragmentNavigator>()
        }
    }

    internal class FragmentNavigator(private val koinScope: KoinScope) : LegacyNavigator {

        override fun navigate(activity: FragmentActivity?, navigationModel: NavigationModel) {
            // The enabled flag is checked on every call rather than stored.
            val appHelper = koinScope.get<AppHelper>()
            if (appHelper.isComposeNavigationEnabled()) {
                if (activity != null) {
                    val composeAppNavigationUtil = koinScope.get<NavigationUtil>()
                    composeAppNavigationUtil.navigate(activity, navigationModel)
                } else {
                    ModifierLocalSupport.reportNonFatal("Unable to navigate, fragment is not attached to an Activity!", navigationModel.toString(), null, Logger2)
                }
            } else {
                throw IllegalStateException("AppNavigator is the old way - compose navigation is what the kids want nowadays!")
            }
        }
    }
}
