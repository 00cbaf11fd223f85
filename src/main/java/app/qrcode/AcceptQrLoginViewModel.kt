/*
 * Drives the screen where a QR code login is accepted, holding its state as Success or Error of an
 * AcceptQrLoginUiModel. The fragment first passes its navigation model to handleNavigationModel,
 * which stores the QR link and shows the initial model. acceptQrLogin depends on that order,
 * because it reads the lateinit link. For a child profile the link is sent for verification, and
 * the login flow provider's completion and next-step flows update the screen or open a web view.
 * Otherwise a QR-mode login is launched, and the method runs again when the session reports
 * LoggedIn.
 */
package app.qrcode

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.common.NavigationModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.launchInLifecycleWithDispatcher
import app.compose3.SelrilixString
import app.error.ui.ErrorUiModelMapper
import app.login4.LoginRepository
import app.navigation.legacy.AcceptQrCodeLoginNavigationModelLegacy
import app.profile.data.ActiveProfile.ActiveAdult
import app.profile.data.ActiveProfile.ActiveChild
import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import app.profile.data.activeProfile
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.library.magic.MagicAndQrLoginFlowProvider

internal class AcceptQrLoginViewModel
    @Inject
    constructor(
        private val resourceMapper: AcceptQrLoginResourceMapper,
        private val loginRepository: LoginRepository,
        private val loginFlowProvider: MagicAndQrLoginFlowProvider,
        private val errorUiModelMapper: ErrorUiModelMapper,
    ) : ViewModel() {
        // Passes the provider's abort flow straight through for the UI to observe; the view model
        // adds no handling of its own.
        val webViewAbortedFlow = loginFlowProvider.onWebViewAborted

        // Assigned in init rather than here, because its first value needs the resource mapper and
        // the active profile's name.
        private val mutableUiState: MutableStateFlow<UiState<AcceptQrLoginUiModel>>

        init {
            // Collected in viewModelScope for the whole life of the view model; any error the
            // provider emits replaces the state on display with an Error model.
            loginFlowProvider.onMagicOrQrError.onEach { error ->
                mutableUiState.value = UiState.Error(errorUiModelMapper.toErrorUiModel(error))
            }.launchIn(viewModelScope)
            // The starting model: a pending login button, with text built from the active
            // profile's name, which is empty when no profile is active.
            val initialState =
                AcceptQrLoginUiModel(
                    cancelButtonText = resourceMapper.title.orEmpty(),
                    loginButtonState = LoginButtonState.Pending,
                    loginTextAndUsername =
                        resourceMapper.toUiModel(
                            accountName = loginRepository.session.activeProfile.getNameOrEmpty(),
                        ),
                )
            mutableUiState = MutableStateFlow(UiState.Success(initialState))
        }

        // Kotlin runs property initialisers and init blocks from top to bottom, so declaring this
        // after init means mutableUiState is already assigned when it is read here.
        val uiState: StateFlow<UiState<AcceptQrLoginUiModel>> = mutableUiState

        /** The QR code's link that this screen accepts, from the fragment's navigation model. */
        private lateinit var navigationModel: AcceptQrCodeLoginNavigationModelLegacy
        // Snapshot of the first Success model, taken on the first fetchUiModelFromUrl call and
        // restored on every later call, so a retry brings back the screen as it first appeared.
        private lateinit var initialUiModel: AcceptQrLoginUiModel
        // Handles to the collectors started by acceptAndLoginAsUser, kept so that a repeated call
        // can cancel the old collectors instead of running duplicates.
        private var loginCompleteJob: Job? = null
        private var nextStepJob: Job? = null
        private var sessionJob: Job? = null

        fun handleNavigationModel(navigationModel: NavigationModel, activity: FragmentActivity) {
            // Must run before acceptQrLogin, which reads this lateinit property; any other
            // NavigationModel type fails the cast.
            this.navigationModel = navigationModel as AcceptQrCodeLoginNavigationModelLegacy
            fetchUiModelFromUrl(activity)
        }

        /** Shows the accept screen for the link again (the error view's retry). */
        fun fetchUiModelFromUrl(activity: Activity) {
            // Only the first call takes the snapshot; later calls keep it, even after accepting
            // has changed the state.
            if (!::initialUiModel.isInitialized) initialUiModel = (uiState.value as UiState.Success).data
            mutableUiState.value = UiState.Success(initialUiModel)
        }

        /** The user accepts the login on the other device. */
        fun acceptQrLogin(activity: Activity) {
            acceptAndLoginAsUser(navigationModel, activity)
        }

        // Children are named by profileOwnerName and adults by name; a missing profile gives an
        // empty string.
        private fun ActiveProfile?.getNameOrEmpty(): String? =
            when (this) {
                is ActiveChild -> this.profileOwnerName
                is ActiveAdult -> this.name
                null -> ""
            }

        // Shows failures of the QR verification as an error state
        val errorHandler: (Throwable) -> Unit =
            { error ->
                mutableUiState.value = UiState.Error(errorUiModelMapper.toErrorUiModel(error))
            }

        // Starts the branch that fits the profile type, then, unless an Error is on display,
        // replaces the current Success model with AcceptQrLoginUiModel.withDefaultState of it.
        fun acceptAndLoginAsUser(
            navigationModel: AcceptQrCodeLoginNavigationModelLegacy,
            activity: Activity,
        ) {
            // Child profile: the QR link is verified in a coroutine, with failures sent to
            // errorHandler, and the provider's completion and next-step events are collected.
            if (loginRepository.isChildProfile()) {
                launchInLifecycleWithDispatcher(
                    onError = errorHandler,
                    block = {
                        val url = navigationModel.uri.toString()
                        loginRepository.loginService.verifyQrUrl(url = url)
                    },
                )
                // Each call replaces the collectors started by the previous call.
                loginCompleteJob?.cancel()
                // When the QR login completes, the screen switches to an idle button with the
                // mapper's subtitle, and the text becomes a single part holding accountName.
                loginCompleteJob = loginFlowProvider.magicOrQrLoginCompleteFlow.onEach {
                    mutableUiState.value =
                        (
                            UiState.Success(
                                AcceptQrLoginUiModel(
                                    cancelButtonText = resourceMapper.subtitle.orEmpty(),
                                    loginButtonState = LoginButtonState.Idle,
                                    loginTextAndUsername = SelrilixString(persistentListOf(SelrilixString.Part(subString = resourceMapper.accountName.orEmpty()))),
                                ),
                            )
                        )
                }.launchIn(viewModelScope)
                nextStepJob?.cancel()
                // Each next-step event opens a web view at its next-step URL and passes its abort
                // URL along.
                nextStepJob = loginFlowProvider.nextStepFlow.onEach { actionUrl ->
                    loginRepository.loginService.openWebViewWithURL(actionUrl.nextStepUrl, actionUrl.abortUrl)
                }.launchIn(viewModelScope)
            } else {
                // Each new LoggedIn emission calls this method again, so the profile check repeats
                // with the new session. Pending and SignedOut keep waiting.
                sessionJob?.cancel()
                // drop(1) skips the first value the flow emits, so only session changes after this
                // call can re-run the method.
                sessionJob = loginRepository.sessionFlow.drop(1).onEach { state ->
                    when (state) {
                        is SessionState.LoggedIn -> acceptAndLoginAsUser(navigationModel, activity)
                        SessionState.Pending -> {}
                        SessionState.SignedOut -> {}
                    }
                }.launchIn(viewModelScope)
                // The login is launched with an extra mode=qr URL parameter; its outcome reaches
                // this class through the session collector above.
                loginRepository.launchLogin(
                    activity = activity,
                    additionalUrlParameters = AdditionalUrlParameters(hashMapOf("mode" to "qr")),
                )
            }
            // An Error state is left on screen; only a Success model is reset.
            uiState.value.takeIf { it is UiState.Error }?.let { return }
            (uiState.value as UiState.Success).data.let {
                mutableUiState.value = UiState.Success(AcceptQrLoginUiModel.withDefaultState(it))
            }
        }
    }
