package deeplink

import Cc.CatalogLinkNavigation
import app.navigation.legacy.LoginDeeplinkNavigation
import Cc.MenuNavigation
import app.navigation.legacy.PagesNavigation
import Cc.PendingNavigation
import Cc.ProgramLinkNavigation
import Cc.UserProfilesNavigation
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.snowplow.DeepLinkTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import app.login4.LoginRepository
import app.common.NavigationModel
import app.common.launchInLifecycleMain
import profilepicker.ProfilePickerRepository
import livedata.SingleLiveEvent
import logging.Logger

class DeepLinkViewModel(
    private val repository: DeepLinkRepository,
    private val deeplinkParser: DeepLinkParser,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val loginRepository: LoginRepository,
    private val profilePickerRepository : ProfilePickerRepository,
    private val loggedIn : Boolean,
    private val deepLinkTracker : DeepLinkTracker,
) : ViewModel() {
    /**
     * Single events, so an observer handles each navigation once and not again after
     * re-subscribing.
     */
    val navigationTarget = SingleLiveEvent<NavigationModel>()
    val externalUris = SingleLiveEvent<Uri>()
    private val _errorEventsFlow = MutableSharedFlow<String>()
    val errorEventsFlow: SharedFlow<String> = _errorEventsFlow

    // On failure, fall back to the start navigation and report the error
    private val deepLinkErrorHandler: (CoroutineContext, Throwable) -> Unit = { coroutineContext, throwable ->
        viewModelScope.launch {
            profilePickerRepository
                .getStartNavigation()
                ?.apply {
                    finishNavigation(this)
                    _errorEventsFlow.emit("Linken kunne ikke åpnes.")
                }
        }
    }

    /**
     * Program lookup errors are only logged, with no fallback navigation.
     */
    private val navigateProgramHandler: (CoroutineContext, Throwable) -> Unit = { coroutineContext, throwable ->
        Logger.log("Error on navigateProgramHandler: $throwable")
    }

    private val navigateDeeplinkHandler: (CoroutineContext, Throwable) -> Unit = { coroutineContext, throwable ->
        Logger.log("Error on navigateDeeplinkHandler: $throwable")
    }

    /**
     * Every route ends here: the target is wrapped as pending and passed through the profile
     * picker before it is published.
     */
    private fun finishNavigation(navigationModel: NavigationModel) {
        viewModelScope.launch {
            val model = PendingNavigation(navigationModel)
            profilePickerRepository
                .resolveNavigation(model)
                .apply { navigationTarget.i(this) }
        }
    }


    fun handleDeepLink(
        deepLinkItem: DeepLinkItem,
        isSwitchProfile: Boolean,
        checkIfUserProfilesShouldBeOpened : suspend () -> Boolean,
        analyticsItemId: String?,
    ) {
        Logger.log("HandleDeepLink with $deepLinkItem")

        // The result records which kind of link was routed; NONE means nothing was routed and
        // drives the fallbacks below.
        val navigationToShowOnProfilePage: DeepLinkType = when {
            deepLinkItem.isLoginCallback -> {
                if(deepLinkItem.uri?.toString()?.contains("sso/callback/tv.nrk.no.android2/deep_link") == true) {
                    // Only navigate home on the login callback if no target is pending, so an
                    // earlier deep link is not overwritten.
                    if (navigationTarget.value == null) {
                        val model = when {
                            loggedIn -> MenuNavigation(NavigationType.SLIDE_MENU_HOME)
                            else -> PagesNavigation.FrontpageNavigation()
                        }
                        navigate(model)
                    }
                }
                DeepLinkType.NONE
            }

            // Links from global search carry a path, and paths under /tv/catalog/programs/ are
            // resolved as program links rather than catalog links.
            deepLinkItem.source != null &&
                    "global_search".equals(deepLinkItem.source, ignoreCase = true) -> {
                deepLinkItem.uri?.toString()?.let {
                    navigate(
                        when {
                            it.startsWith("/tv/catalog/programs/") -> ProgramLinkNavigation(SimpleLinkDto(it))
                            else -> CatalogLinkNavigation(SimpleLinkDto(it), null, null)
                        }
                    )
                    // If the search item has no uri, the result is NONE, so the start navigation
                    // fallback applies.
                    DeepLinkType.GLOBAL_SEARCH
                } ?: DeepLinkType.NONE
            }

            deepLinkItem.navigation != null -> {
                navigate(deepLinkItem.navigation)
                DeepLinkType.INTERNAL
            }

            // Source logging and tracking happen before parsing, so an external link is recorded
            // even if parsing later fails.
            deepLinkItem.uri != null -> {
                firebaseAnalyticsLogger.onSourceReceived(deepLinkItem.uri.toString())
                deepLinkTracker.trackDeepLink(deepLinkItem.uri, analyticsItemId)
                val uri = deepLinkItem.uri
                // Failures while parsing or routing an external link go to deepLinkErrorHandler,
                // which shows the start navigation and emits an error message.
                launchInLifecycleMain(deepLinkErrorHandler) {
                    handleExternalDeepLink(uri)
                }
                DeepLinkType.EXTERNAL
            }

            else -> DeepLinkType.NONE
        }

        // When nothing was routed and this is not a profile switch, fall back to the start
        // navigation; a null start navigation leaves the target untouched.
        if (!isSwitchProfile && navigationToShowOnProfilePage == DeepLinkType.NONE) {
            viewModelScope.launch {
                profilePickerRepository.getStartNavigation()?.let { finishNavigation(it) }
            }
        }

        // Runs separately from the start-navigation fallback above, so the user-profiles screen
        // can be posted after the start target and win as the latest event.
        if (navigationToShowOnProfilePage == DeepLinkType.NONE && !isSwitchProfile) {
            viewModelScope.launch {
                if (checkIfUserProfilesShouldBeOpened()) {
                    navigationTarget.i(UserProfilesNavigation)
                }
            }
        }
    }

    fun navigate(navigationModel: NavigationModel) {
        Logger.log("Navigate with $navigationModel")
        when (navigationModel) {
            is ProgramLinkNavigation -> {
                launchInLifecycleMain(navigateProgramHandler) {
                    val modelToUse = repository.getProgramNavigation(navigationModel)
                    // The program lookup may run off the main thread, so finishing is moved back
                    // to Main before it touches the view model state.
                    withContext(Dispatchers.Main) {
                        finishNavigation(modelToUse)
                    }
                }
            }

            is LoginDeeplinkNavigation -> {
                launchInLifecycleMain(navigateDeeplinkHandler) {
                    loginRepository.loginManager.handleDeeplink(
                        navigationModel.uri
                    ) { Logger.log("Handled deeplink $navigationModel") }
                }
            }

            else -> finishNavigation(navigationModel)
        }
    }

    /**
     * A link the parser cannot map gives null and is dropped without navigating.
     */
    private suspend fun handleExternalDeepLink(uri: Uri) {
        val parsedFrontpageDeeplinkModel = deeplinkParser.parseFrontpageDeeplink(uri)
        parsedFrontpageDeeplinkModel?.let {
            navigate(it)
        }
    }



}
