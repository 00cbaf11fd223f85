/*
 * Decides whether the user profile picker should be shown and builds its navigation model.
 * resolveProfile and notifyProfileChanged both go through loadSettings, which waits for the login
 * session, refreshes profiles and asks shouldShowPicker whether a configured delay since the app
 * was paused has passed. shouldShowPicker takes the picker rules from storage or from
 * ProfilePickerApi, chooses today's matching override or the base rules, and compares the
 * cold-start, warm-start and deep-link intervals. The initialized and coldStart flags are state
 * shared across these calls.
 */
package profilepicker

import app.common.AppHelper
import app.common.NavigationModel
import app.common.launchOnIo
import app.login4.LoginRepository
import app.navigation.legacy.AcceptQrCodeLoginNavigationModelLegacy
import app.navigation.legacy.LoginDeeplinkNavigation
import app.navigation.legacy.DeviceCodeLoginNavigation
import app.navigation.legacy.SafeForUserNavigationModelLegacy
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.profile.data.ProfileDataSource
import app.profile.data.SessionState
import app.profile.data.isLoggedInAsValidProfile
import app.util.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.profiles.Base
import no.renrolor.tv.core.profiles.ProfilePickerRulesDto
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.minutes
import logging.Logger
import kotlinx.coroutines.CoroutineScope

class ProfilePickerController(
    private val profilePickerApi: ProfilePickerApi,
    private val appHelper: AppHelper,
    private val userProfilesStorage: ProfileDataSource,
    private val loginRepository: LoginRepository,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Set when loadSettings decides to show the picker and cleared by onPause; while true,
     * shouldShowPicker returns true whatever the delays are.
     */
    var initialized = false
    /**
     * Makes shouldShowPicker use the cold-start interval instead of the warm-start one, and makes
     * notifyProfileChanged return early while true.
     */
    var coldStart = true

    // Called when the app goes to the background: the picker may show again after the next start
    // delay, counted from the pause time stored here.
    fun onPause() {
        initialized = false
        // Runs on applicationScope so the storage call is not tied to the caller's lifecycle.
        applicationScope.launch { userProfilesStorage.onPause() }
    }

    suspend fun resolveProfile(navigationModel: SafeForUserNavigationModelLegacy): NavigationModel {
        // The original target to return if wrapping is not wanted
        val newNavigationModel = navigationModel
        // Login-related targets and the profiles screen itself are returned unchanged, so the
        // picker is not placed in front of them.
        val isLoginFlow = navigationModel is SafeForUserNavigationModelLegacy &&
                navigationModel.navigationModel.let {
                    it is AcceptQrCodeLoginNavigationModelLegacy ||
                            it is DeviceCodeLoginNavigation ||
                            it is LoginDeeplinkNavigation ||
                            it is UserProfilesNavigationModelLegacy
                }
        if (isLoginFlow) return navigationModel
        val userProfilesNavModel = loadSettings(checkDeepLink = true)
        val resultingNavModel = if (userProfilesNavModel != null) {
            // Wrap the previous target so that it is navigated to after the picker is dismissed
            userProfilesNavModel.withNavigationTarget(newNavigationModel)
        } else {
            // Don't wrap if we have no profile picker navigation model
            newNavigationModel
        }
        return resultingNavModel
    }

    suspend fun loadSettings(
        checkDeepLink: Boolean = false,
        refreshIdentities: Boolean = false
    ): UserProfilesNavigationModelLegacy? {
        // Any failure other than cancellation yields null, so callers navigate without the picker
        // instead of failing.
        return try {
            // Wait until profile state is loaded
            waitUntil { loginRepository.session !is SessionState.Pending }
            // Don't show if not logged in as regular user
            if (loginRepository.session !is SessionState.LoggedIn || !isLoggedInAsValidProfile(
                    loginRepository.session
                )
            ) return null
            val loadResult = userProfilesStorage.refreshProfiles()
            // Don't show if loading failed
            if (!loadResult) return null
            val refreshDelayViolated = shouldShowPicker(checkDeepLink)
            // Don't show if refresh delay has not passed
            if (!refreshDelayViolated) return null

            if (refreshIdentities) {
                loginRepository.loginService.refreshIdentities()
            }

            initialized = true

            // On TV the picker is shown as an overlay; other devices use the factory default
            // model.
            if (appHelper.isTv) UserProfilesNavigationModelLegacy(
                showAsOverlay = true
            )
            else UserProfilesNavigationModelLegacy.Factory.createDefault()
        } catch (ex: TimeoutException) {
            Logger.report(NonFatal("Timed out waiting for profileState to be initialized", "", ex))
            null
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // Presumably the request failed. Log error
            Logger.log(ex, "Error fetching ProfilePickerSettings")
            null
        }
    }

    suspend fun fetchRulesForDevice(): ProfilePickerRulesDto? {
        return try {
            // TV devices use their own endpoint; saving the result lets shouldShowPicker find it
            // cached later, and any failure is reported and gives null.
            val rules = if (appHelper.isTv) profilePickerApi.fetchTvRules()
            else profilePickerApi.fetchRules()
            userProfilesStorage.savePickerRules(rules)
            rules
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            Logger.report(ex)
            null
        }
    }

    suspend fun notifyProfileChanged(navigateAsRoute: (UserProfilesNavigationModelLegacy) -> Unit, isLoginFlow: Boolean) {
        // Only checked after a cold start and outside login flows
        if (coldStart || isLoginFlow) return

        loadSettings(refreshIdentities = false)?.apply {
            // navigateAsRoute is called on the Main dispatcher, while loadSettings runs on the
            // caller's context.
            withContext(Dispatchers.Main) {
                navigateAsRoute(this@apply)
            }
        }
    }

    suspend fun shouldShowPicker(checkDeepLink: Boolean): Boolean {
        val cachedPickerRules = userProfilesStorage.getProfilesPickerRulesDto()
        // If cached pickerRules were found, then refresh in background
        if (cachedPickerRules != null) {
            // The cached rules are used for this decision; the background fetch only updates
            // storage for later checks.
            applicationScope.launchOnIo(null) { fetchRulesForDevice() }
        }
        // Without a cache the fetch happens inline, and if it also fails the picker is not shown.
        val rules = cachedPickerRules ?: fetchRulesForDevice() ?: return false

        // Holds the app-paused timestamp from storage; each interval below is added to it in
        // milliseconds.
        val cachedProfiles = userProfilesStorage.getAppPausedTimestamp()
        // The current time comes from storage, while the override window below is checked against
        // the system Calendar.
        val currentTime = userProfilesStorage.getCurrentTime()
        val now = Calendar.getInstance().time

        // The first override whose window contains now wins, otherwise the base rules apply.
        // Bounds are exclusive, and a window whose to is earlier than its from, such as 22:00 to
        // 02:00, matches no time. A malformed time throws, which loadSettings turns into null.
        val rulesForDay = rules.overrides.firstOrNull {
            val fromDate = parseTodayTime(
                it.from
            )
            val toDate = parseTodayTime(
                it.to
            )
            now.after(fromDate) && now.before(toDate)
        }?.let {
            Base(
                it.coldStart,
                it.warmStart,
                it.deepLink
            )
        } ?: rules.base

        val coldStart = this.coldStart
        // Example: a deep-link interval of 5 minutes is 300000 ms, so with a pause at P this
        // passes only once currentTime exceeds P + 300000.
        val deepLinkDelayPassed = checkDeepLink &&
                currentTime > rulesForDay.deepLink.minuteInterval.minutes.inWholeMilliseconds + cachedProfiles
        val warmStartDelayPassed = !coldStart &&
                currentTime > rulesForDay.warmStart.minuteInterval.minutes.inWholeMilliseconds + cachedProfiles
        val coldStartDelayPassed = coldStart &&
                currentTime > rulesForDay.coldStart.minuteInterval.minutes.inWholeMilliseconds + cachedProfiles

        return warmStartDelayPassed || coldStartDelayPassed || deepLinkDelayPassed || initialized
    }

    companion object {
        // Parses an HH:mm time and places it on today's date
        fun parseTodayTime(timeString: String): Date {
            val todayWithTime = Calendar.getInstance()
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())

            // Parsing only HH:mm gives that time on 1 January 1970; setting the year, month and
            // day below moves it to today while keeping the hour and minute.
            val time = sdf.parse(timeString)!!
            todayWithTime.time = time
            todayWithTime.set(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            return todayWithTime.time
        }
    }
}
