/*
 * Routes an incoming deep link to an in-app screen and reports the result through two single-shot
 * live events and an error flow. handleDeepLink picks one route in this order: a login callback, a
 * global search action, a prepared navigation model, then an external URI that is parsed off the
 * caller's thread. Every route ends in navigate, which either resolves the model through the
 * repository or login service, or passes it to finishNavigation for the profile check. When
 * nothing is routed, the fallback start navigation runs, and it may be followed by a profile
 * picker promotion.
 */
package deeplink

import app.navigation.legacy.LoginDeeplinkNavigation
import app.navigation.legacy.LoginProfilePickerPromotionNavigation
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.ProgramUnknownNavigationModelLegacy
import app.navigation.legacy.SafeForUserNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.snowplow.DeepLinkTracker
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import app.login4.LoginRepository
import app.common.NavigationModel
import profilepicker.ProfilePickerController
import livedata.SingleLiveEvent
import logging.Logger

class DeepLinkViewModel(
    private val repository: DeepLinkRepository,
    internal val deeplinkParser: DeeplinkParsers,
    private val sourceListener: SourceListener,
    private val deepLinkTracker : DeepLinkTracker,
    internal val profilePickerRepository : ProfilePickerController,
    internal val loggedIn : Boolean,
    private val loginRepository: LoginRepository,
) : ViewModel() {
    /**
     * Set only from coroutines in viewModelScope, which run on the main dispatcher, so setValue is
     * used rather than postValue.
     */
    val navigationTarget = SingleLiveEvent<NavigationModel>()
    val externalUris = SingleLiveEvent<Uri>()
    /**
     * Has no replay or buffer, so a message emitted while nothing collects is dropped.
     */
    private val _errorEventsFlow = MutableSharedFlow<String>()
    val errorEventsFlow: SharedFlow<String> = _errorEventsFlow

    // On failure, fall back to the start navigation and report the error
    private val deepLinkErrorHandler: (CoroutineContext, Throwable) -> Unit = { coroutineContext, throwable ->
        viewModelScope.launch {
            // Runs before the error message is emitted because both run in order in one coroutine.
            CheckIfUserProfilesShouldBeOpened(this@DeepLinkViewModel)()
            _errorEventsFlow.emit("Linken kunne ikke åpnes.")
        }
    }

    /**
     * Only logs the error, so a failed program lookup leaves the screen where it is.
     */
    private val navigateProgramHandler: (CoroutineContext, Throwable) -> Unit = { coroutineContext, throwable ->
        Logger.log("Error on navigateProgramHandler: $throwable")
    }

    private val navigateDeeplinkHandler: (CoroutineContext, Throwable) -> Unit = { coroutineContext, throwable ->
        Logger.log("Error on navigateDeeplinkHandler: $throwable")
    }

    /**
     * Every route that is not handled elsewhere passes through here, wrapped in the safe-for-user
     * model, so the profile controller can substitute the navigation it resolves.
     */
    private fun finishNavigation(navigationModel: NavigationModel) {
        viewModelScope.launch {
            val model = SafeForUserNavigationModelLegacy(navigationModel)
            profilePickerRepository
                .resolveProfile(model)
                .apply { navigationTarget.setValue(this) }
        }
    }


    fun handleDeepLink(
        deepLinkItem: DeeplinkDataObject,
        isSwitchProfile: Boolean,
        checkIfUserProfilesShouldBeOpened : suspend () -> Boolean,
        analyticsItemId: String?,
    ) {
        Logger.log("HandleDeepLink with $deepLinkItem")

        // Branches are checked in order, so a login intent wins even if it also carries an action
        // or a URI; the type returned decides whether the fallback below runs.
        val navigationToShowOnProfilePage: DeepLinkType = when {
            deepLinkItem.isLoginIntent -> {
                viewModelScope.launch { loginRepository.loginService.handleWebViewCallback(Intent(Intent.ACTION_VIEW, deepLinkItem.uri)) }
                // Only this callback path navigates, and only when no target has been set yet, so
                // an earlier deep link is not overridden.
                if(deepLinkItem.uri?.toString()?.contains("sso/callback/tv.nrk.no.android2/deep_link") == true) {
                    if (navigationTarget.value == null) {
                        val model = when {
                            loggedIn -> SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_HOME)
                            else -> PagesNavigation.FrontpageNavigation()
                        }
                        navigate(model)
                    }
                }
                DeepLinkType.NONE
            }

            // The action matches regardless of case, so "GLOBAL_SEARCH" also routes here.
            deepLinkItem.action != null &&
                    "global_search".equals(deepLinkItem.action, ignoreCase = true) -> {
                deepLinkItem.uri?.toString()?.let {
                    navigate(
                        when {
                            // A URI such as /tv/catalog/programs/abc needs a lookup to learn
                            // whether it is a program or a series; any other path is treated as a
                            // series.
                            it.startsWith("/tv/catalog/programs/") -> ProgramUnknownNavigationModelLegacy(SimpleLinkDto(it))
                            else -> SeriesNavigationModelLegacy(SimpleLinkDto(it), null, null)
                        }
                    )
                    DeepLinkType.GLOBAL_SEARCH
                } ?: DeepLinkType.NONE
            }

            deepLinkItem.navigationModel != null -> {
                navigate(deepLinkItem.navigationModel)
                DeepLinkType.INTERNAL
            }

            deepLinkItem.uri != null -> {
                sourceListener.onSourceReceived(deepLinkItem.uri.toString())
                deepLinkTracker.trackDeepLink(deepLinkItem.uri, analyticsItemId)
                val uri = deepLinkItem.uri
                // Exceptions from parsing, or thrown synchronously by navigate, reach
                // deepLinkErrorHandler; coroutines that navigate launches report to their own
                // handlers.
                viewModelScope.launch(CoroutineExceptionHandler(deepLinkErrorHandler)) {
                    handleExternalDeepLink(uri)
                }
                // Returned before parsing finishes, so a URI that parses to null navigates nowhere
                // and gets no fallback.
                DeepLinkType.EXTERNAL
            }

            else -> DeepLinkType.NONE
        }

        // When nothing was routed and this is not a profile switch, fall back to the start
        // navigation.
        val startNavigation = if (!isSwitchProfile && navigationToShowOnProfilePage == DeepLinkType.NONE) {
            viewModelScope.launch {
                CheckIfUserProfilesShouldBeOpened(this@DeepLinkViewModel)()
            }
        } else null

        // The injected check runs at the same time as the start navigation. If it returns true,
        // join makes the promotion land after the start navigation, which would otherwise
        // overwrite it.
        if (navigationToShowOnProfilePage == DeepLinkType.NONE && !isSwitchProfile) {
            viewModelScope.launch {
                if (checkIfUserProfilesShouldBeOpened()) {
                    startNavigation?.join()
                    navigationTarget.setValue(LoginProfilePickerPromotionNavigation.instance)
                }
            }
        }
    }

    fun navigate(navigationModel: NavigationModel) {
        Logger.log("Navigate with $navigationModel")
        when (navigationModel) {
            is ProgramUnknownNavigationModelLegacy -> {
                viewModelScope.launch(CoroutineExceptionHandler(navigateProgramHandler)) {
                    // Any exception here goes to navigateProgramHandler, so finishNavigation is
                    // skipped.
                    val modelToUse = repository.getProgramPageOrSeriesNavigationModel(navigationModel)
                    withContext(Dispatchers.Main) {
                        finishNavigation(modelToUse)
                    }
                }
            }

            is LoginDeeplinkNavigation -> {
                viewModelScope.launch(CoroutineExceptionHandler(navigateDeeplinkHandler)) {
                    // The login service handles this model itself, so it never reaches
                    // finishNavigation.
                    loginRepository.loginService.handleDeeplink(
                        navigationModel.uri
                    ) { Logger.log("Handled deeplink $navigationModel") }
                }
            }

            else -> finishNavigation(navigationModel)
        }
    }

    /**
     * A link whose target the backend does not know (404 or 400): the start navigation, with the
     * same message as a link that fails to open.
     */
    suspend fun onDeepLinkNotFound() {
        CheckIfUserProfilesShouldBeOpened(this)()
        _errorEventsFlow.emit("Linken kunne ikke åpnes.")
    }

    private suspend fun handleExternalDeepLink(uri: Uri) {
        val parsedFrontpageDeeplinkModel = deeplinkParser.parseDeeplink(uri)
        // A null parse result is ignored silently, with no error event.
        parsedFrontpageDeeplinkModel?.let {
            navigate(it)
        }
    }



}
