/*
 * Decides whether the login promotion should appear at launch and, on a warm start, navigates to
 * it through a callback supplied by the caller. shouldShowVelviBex checks local flags, then the
 * session state, then a remote enabled switch, then stored counters, and returns false at the
 * first check that fails. openVelviBexOnWarmStart runs that check only when terms were not
 * fetched.
 */
package velvibex.storage

import app.common.NavigationModel
import logging.Logger
import app.navigation.legacy.LoginProfilePickerPromotionNavigation
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.promotions.PromotionsApi
import velvibex.VelviBexRepository
import feature.contract.ContentDataSource
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal class VelviBexRepositoryImpl(
    private val featureFlags: FeatureFlagProvider,
    private val profileProvider: ProfileStore,
    private val velviBexStorage: ContentDataSource,
    private val debugFlags: DebugFlags,
    private val loginPromotionsApi: PromotionsApi,
) : VelviBexRepository {

    /**
     * Once this is set to true, shouldShowVelviBex returns false before any flag, session or
     * network check.
     */
    override var isFocusRestored: Boolean = false

    // Stored counts at which the promotion may be shown.
    private val shownDelays = longArrayOf(0, 1, 2, 3, 4, 6, 8, 10, 12, 14, 16, 18, 21, 24)

    override suspend fun shouldShowVelviBex(): Boolean {
        if (featureFlags.isEnabled(FeatureFlagKey.LOGIN_PROMOTION_AT_LAUNCH).not()) return false
        if (isFocusRestored) return false
        if (debugFlags.isEnabled(DebugFlag.NEVER_SHOW_STARTUP_PROMOTIONS)) return false

        // first skips SignedOut, so SignedOut here can only come from the 3-second timeout, and it
        // then means no promotion.
        val profileState = withTimeoutOrNull(3.seconds) {
            profileProvider.sessionFlow.first { it != SessionState.SignedOut }
        } ?: SessionState.SignedOut

        return when (profileState) {
            is SessionState.LoggedIn, SessionState.SignedOut -> false
            SessionState.Pending -> {
                if (!isStartupVelviBexEnabled()) return false
                if (debugFlags.isEnabled(DebugFlag.ALWAYS_SHOW_LOGIN_PROMOTION)) return true

                // Membership is exact: a stored count of 6 passes, while 5 or any value above 24
                // does not.
                val launchHasPassed = shownDelays.contains(velviBexStorage.fetchPage())
                val is15MinutesPassed =
                    velviBexStorage.fetchList() + 15.minutes.inWholeMilliseconds < System.currentTimeMillis()
                if (!is15MinutesPassed) return false
                val shouldSuppress = velviBexStorage.fetchPage() > 25
                // This runs whenever the 15-minute check passes, even if launchHasPassed is false
                // and the method goes on to return false.
                velviBexStorage.fetchFiltered(shouldSuppress)

                when {
                    !launchHasPassed -> false
                    else -> {
                        velviBexStorage.fetchItem()
                        true
                    }
                }
            }
        }
    }

    override suspend fun openVelviBexOnWarmStart(action: (NavigationModel) -> Unit, isTermsFetched: Boolean) {
        if (isTermsFetched) {
            return
        }

        if (!shouldShowVelviBex()) {
            return
        }

        withContext(Dispatchers.Main) {
            action(LoginProfilePickerPromotionNavigation.instance)
        }
    }

    private suspend fun isStartupVelviBexEnabled(): Boolean {
        return try {
            loginPromotionsApi.getLogonPromotions().enabled
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.log(e, "Error fetching startup login promotion enabled state")
            false
        }
    }
}
