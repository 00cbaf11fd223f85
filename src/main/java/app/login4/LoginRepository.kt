/*
 * Keeps the app's login session as one state flow, built from the login service's logged-in-user
 * stream and the stored profile settings, and exposes it to profile, navigation and theme
 * consumers. The init block subscribes to that stream, and each result goes through
 * handleLoginResult and toLoginState, which turn identities into the active profile and the
 * profile list. Side effects reach the UI through the events flow: errors, expired sessions, and
 * messages queued on a channel by switchProfile. switchProfile asks the service to change identity
 * and then waits on the session flow until the new identity shows up as active. The
 * allowProfileSwitch flag is written by launchLogin and read by the next login result.
 */
package app.login4

import android.app.Activity
import app.ui.avatar.AvatarRepository
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import java.io.Serializable
import jwt.Jwt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import no.renrolor.innlogging.androidservice.ui.AdditionalUrlParameters
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.core.users.UserProblem
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.OffgridErrorIdentitySwitched
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.ProfileType
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.repository.login.LoginError
import no.renrolor.innlogging.library.repository.login.LoginResultData
import no.renrolor.innlogging.library.repository.login.LoginState
import no.renrolor.tv.library.login.profilesettings.ProfileSettings
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsRepository
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsValues.getAgeRestrictionValue
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsValues.getContentGroupValue
import no.renrolor.tv.library.login.profilesettings.ProfileSettingsValues.getSubtitlesLiveValue
import no.renrolor.tv.library.login.profilesettings.loadProfileSettingsCoroutine
import app.profile.data.ActiveProfile
import app.profile.data.ActiveProfile.ActiveAdult
import app.profile.data.ActiveProfile.ActiveChild
import app.profile.data.Consent
import app.profile.data.ContentGroup
import app.profile.data.LoginNavigator
import app.profile.data.Profile
import app.profile.data.Profile.Adult
import app.profile.data.Profile.Child
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.profile.data.activeProfile
import app.profile.data.toContentGroup
import app.profile.data.isLoggedIn
import profile.settings.ProfileIdAndSettings
import app.theme.ThemeAgeProvider
import logging.reportNonFatal

/**
 * Combines the profile store, login navigator and theme age provider, so all three read the same
 * session state.
 */
class LoginRepository(
    internal val loginService: LoginService,
    internal val avatarRepository: AvatarRepository,
    internal val profileSettingsProvider: ProfileSettingsRepository,
    internal val featureFlags: FeatureFlagProvider,
) : ProfileStore,
    LoginNavigator,
    ThemeAgeProvider {
    /**
     * Starts as SignedOut and is only replaced in handleLoginResult, so every public view of the
     * session comes from the latest login result.
     */
    private val state = MutableStateFlow<SessionState>(SessionState.SignedOut)
    override val sessionFlow: StateFlow<SessionState> = state
    override val session: SessionState get() = sessionFlow.value
    /**
     * Has no replay or buffer, so an emit while nothing is collecting is lost, and an emit while a
     * collector is active waits for it.
     */
    val events = MutableSharedFlow<LoginEvent>()
    val deviceCodeState = loginService.deviceCodeState
    /**
     * Holds the error from the latest login result, which handleLoginResult overwrites each time,
     * so it is null after a result without an error.
     */
    val loginError = MutableStateFlow<LoginError?>(null)
    override val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Because this is a StateFlow, the same problem arriving twice in a row raises only one
     * SessionExpired event.
     */
    private val userProblemState = MutableStateFlow<UserProblem?>(null)
    /**
     * A single fixed message, sent both when the service rejects a switch and when a child profile
     * has no settings of its own.
     */
    private val profileSwitchError =
        ProfileErrorMessage("Vi klarte ikke å bytte profil. Prøv igjen senere.")
    /**
     * Set by each launchLogin call and read when the next result arrives, so it controls whether
     * the profile picker may appear after that login.
     */
    private var allowProfileSwitch = true
    /**
     * Lets switchProfile queue a message without waiting for a subscriber of events, and the init
     * loop forwards each message as ShowMessage.
     */
    private val sharedEvents = Channel<ProfileErrorMessage>(Channel.BUFFERED)
    /**
     * Produces null whenever the session has no active profile, for example while signed out.
     */
    override val ageFlow: Flow<Int?> = sessionFlow
        .map { it.activeProfile }
        .map { it?.age }

    /**
     * All three collectors run on GlobalScope, not on scope, so they keep running regardless of
     * this instance's own scope.
     */
    init {
        loginService.loggedInUser
            .onEach { handleLoginResult(it) }
            .flowOn(Dispatchers.IO)
            .launchIn(GlobalScope)
        GlobalScope.launch(Dispatchers.IO) {
            for (message in sharedEvents) {
                events.emit(LoginEvent.ShowMessage(message))
            }
        }
        userProblemState
            .onEach { userProblem ->
                val problem = userProblem
                if (problem != null) {
                    events.emit(LoginEvent.SessionExpired(problem))
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(GlobalScope)
    }

    /**
     * Runs once for every value of the service's logged-in-user stream, and decides on the new
     * session, the user problem and the error to report.
     */
    internal suspend fun handleLoginResult(value: LoginResultData) {
        val userState = value.userState
        Logger.log("Login result ${value.loginState} with UserState: $userState")
        // Reads session before it is replaced below, so the picker is only allowed on a Pending to
        // In change. If the session was already LoggedIn, a refreshed In result gives
        // showProfilePicker false.
        val loginSwitchAllowed =
            session is SessionState.Pending && value.loginState == LoginState.In && allowProfileSwitch
        val tpId = value.userState.selectedIdentity?.subjectId
        // Settings are only loaded when an identity is selected, and describeLoginState supplies
        // the diagnostic text if that load fails.
        val profileSettings = tpId?.let {
            loadProfileSettingsCoroutine(
                repository = profileSettingsProvider,
                profileId = it,
                breadCrumb = "LoginRepositoryHandleLoginResultAndProfileSettings",
                onError = { activeProfileId -> describeLoginState(activeProfileId) },
            )
        }
        // A null result means the state was In or Offgrid with missing identity data. The session
        // then falls back to Pending, and a general error is only raised when the result carries
        // no error of its own.
        val state = toLoginState(
            loginResult = value,
            profileSettings = profileSettings,
            loginSwitchAllowed = loginSwitchAllowed,
        )
            ?: if (userState.error == null) {
                val error = LoginError.General
                scope.launch { events.emit(LoginEvent.SetError(error)) }
                loginError.value = error
                SessionState.Pending
            } else {
                SessionState.Pending
            }
        this.state.value = state
        // Sets the problem after the new session state, so SessionExpired is emitted after the
        // session already reflects this result.
        userProblemState.value = value.userState.userProblem
        val error = userState.error
        if (error != null) {
            scope.launch {
                events.emit(LoginEvent.SetError(error))
            }
        }
        loginError.value = error
    }

    /**
     * Builds a text description for the settings loader's error callback. It compares the access
     * token's subject with the active profile id and counts adult and child identities.
     */
    private fun describeLoginState(activeProfileId: String?): String {
        val loginResultData = loginService.loggedInUser.value
        val accessToken = loginResultData.userState.accessToken
        val description = StringBuilder()
        // Without an In state and a token there is nothing to parse, so only those two facts are
        // reported.
        if (loginResultData.loginState !is LoginState.In || accessToken == null) {
            description.append("Was accessToken null? ${accessToken == null}, LoginState was: ${loginResultData.loginState}")
            return description.toString()
        }
        // A token that cannot be parsed only adds its length; the profile counts are still
        // appended below.
        try {
            val jwt = Jwt(accessToken)
            description.append(if (jwt.subId == activeProfileId) "Token matches active profile, " else "Token does not match active profile, ")
            loginResultData.userState.identities?.firstOrNull { it.subjectId == jwt.subId }
                ?.let { tokenSubIdProfile ->
                    description.append("Token subId is child: ${tokenSubIdProfile.profileType == ProfileType.CHILD}, ")
                }
            loginResultData.userState.identities?.firstOrNull { it.subjectId == activeProfileId }
                ?.let { activeProfileSubIdProfile ->
                    description.append("ActiveProfile subId is child: ${activeProfileSubIdProfile.profileType == ProfileType.CHILD}, ")
                }
        } catch (e: Exception) {
            description.append("Jwt parsing failed and token was length: ${accessToken.length}, ")
        }

        // The count is null when the identity list is null, and the text then shows null.
        val adultProfileCount =
            loginResultData.userState.identities?.count { it.profileType == ProfileType.ADULT }
        description.append("Adult profiles count: $adultProfileCount, ")

        val childProfileCount =
            loginResultData.userState.identities?.count { it.profileType == ProfileType.CHILD }
        description.append("Child profiles count: $childProfileCount ")

        return description.toString()
    }

    fun isChildProfile(): Boolean = session.isLoggedIn

    override fun getAge(): Int? = session.activeProfile?.age
    /**
     * The feature flag chooses between the custom-tabs login, which is launched on scope and may
     * take the activity, and the direct startLogin call. Both get an empty ACR value list.
     */
    override fun launchLogin(
        activity: Activity?,
        additionalUrlParameters: AdditionalUrlParameters,
        allowProfileSwitch: Boolean,
    ) {
        this.allowProfileSwitch = allowProfileSwitch
        val acrValues = AcrValues(buildList { })
        if (featureFlags.isEnabled(FeatureFlagKey.LOGIN_WITH_ACTIVITY)) {
            scope.launch {
                loginService.startLoginUsingCustomTabs(activity, acrValues, additionalUrlParameters)
            }
        } else {
            loginService.startLogin(additionalAcrValues = acrValues, additionalUrlParameters = additionalUrlParameters)
        }
    }

    /**
     * A Success value is cast to String, and a Failure is rethrown as its reason, so callers must
     * handle exceptions.
     */
    override suspend fun generateChromecastInviteCode(code: String): String =
        when (val result = loginService.generateChromecastInviteCode(code)) {
            is Success -> result.value as String
            is Failure -> throw result.reason
        }

    override fun dismiss() {
        loginService.editTelteRo()
    }

    /**
     * Only a LoggedIn session whose account is missing from the account manager asks the service
     * to refresh. Pending and SignedOut sessions are left unchanged.
     */
    suspend fun refreshState() {
        when (session) {
            is SessionState.LoggedIn -> if (!loginService.hasNrkAccountInAccountManager()) {
                loginService.refreshState()
            }
            is SessionState.Pending, is SessionState.SignedOut -> {}
        }
    }

    /**
     * Returns null on success and the failure reason otherwise, so the result is not a value.
     */
    override suspend fun refresh(): Serializable? =
        when (val result = loginService.doRefresh()) {
            is Success -> null
            is Failure -> result.reason
        }

    /**
     * Returns right away for the profile that is already active. Otherwise it switches identity,
     * loads settings, and either waits for the session to catch up or undoes the switch.
     */
    suspend fun switchProfile(clicked: Profile): SwitchProfileResult {
        val activeProfile = session.activeProfile
        if (activeProfile?.profileId == clicked.profileId) {
            return SwitchProfileResult.ActiveProfileState(activeProfile = activeProfile)
        }

        val loginResult = loginService.loggedInUser.value
        val originalProfile = loginResult.userState.selectedIdentity
        // A clicked profile that is not among the current identities ends the switch before the
        // service is asked.
        val clickedProfile = loginResult.userState.identities
            ?.firstOrNull { it.subjectId == clicked.profileId }
            ?: return SwitchProfileResult.LoginErrorState

        val result = loginService.selectIdentity(clickedProfile)
        // OffgridErrorIdentitySwitched is treated as a usable result: the switch went ahead, but
        // settings come from getProfileSettings and are not loaded through the coroutine loader.
        if (result is Failure && result.reason !is OffgridErrorIdentitySwitched) {
            sharedEvents.send(profileSwitchError)
            return SwitchProfileResult.LoginErrorState
        }

        val profileSettings = if (result is Success) {
            loadProfileSettingsCoroutine(
                repository = profileSettingsProvider,
                profileId = clicked.profileId,
                breadCrumb = "SelectProfileLoginIsSuccess",
                onError = { activeProfileId -> describeLoginState(activeProfileId) },
            )
        } else {
            profileSettingsProvider.getProfileSettings(clicked.profileId)
        }

        // Adults, and children with settings other than Default, pass. The call then suspends
        // until handleLoginResult publishes a session whose active profile has the clicked id.
        if (profileSettings.profileSettings !is ProfileSettings.Default || clicked !is Child) {
            // Waits until the session reports the clicked profile as active
            return sessionFlow
                .mapNotNull { currentSession ->
                    currentSession.activeProfile
                        ?.takeIf { it.profileId == clicked.profileId }
                        ?.let { SwitchProfileResult.ActiveProfileState(activeProfile = it) }
                }
                .first()
        }

        // A child profile without its own settings: go back to the previous identity
        if (originalProfile != null) {
            // Switches back to the identity that was selected before, if there was one.
            loginService.selectIdentity(originalProfile)
        }
        sharedEvents.send(profileSwitchError)
        return SwitchProfileResult.ProfileSettingsErrorState
    }

    /**
     * Builds a picker entry; only child entries read stored settings and an avatar.
     */
    suspend fun toProfileItem(
        identity: Identity,
        userInfo: UserInfo
    ): Profile = when (identity.profileType) {
        ProfileType.ADULT -> Adult(
            profileId = identity.subjectId,
            name = identity.name,
            shortName = identity.shortName.uppercase(),
            age = identity.age,
            ageLimit = identity.ageLimit.value,
            email = identity.email
        )
        ProfileType.CHILD -> {
            // Stored settings count only if they belong to this identity, so another profile's
            // content group is never applied here.
            val profileSettings =
                profileSettingsProvider.getStoredProfileSettings(identity.subjectId)
            val contentGroupValue = profileSettings.profileSettings?.contentGroup?.value
                ?.takeIf { profileSettings.profileId == identity.subjectId }
            val contentGroup = contentGroupValue?.toContentGroup()
            Child(
                profileId = identity.subjectId,
                name = identity.name,
                shortName = identity.shortName.uppercase(),
                age = identity.age,
                avatar = avatarRepository.getAvatarForIdentity(identity),
                ageLimit = identity.ageLimit.value,
                belongsTo = identity.belongsTo,
                isEditAvatarPossible = identity.belongsTo.contains(
                    userInfo.profileOwner ?: userInfo.userId
                ),
                // Without a content group, children under 9 count as children
                useSuperBrandingWithFallback = when (contentGroup) {
                    ContentGroup.Adults -> false
                    ContentGroup.Children -> true
                    // A missing age becomes Int.MAX_VALUE, so it gives false. Age 7 gives true,
                    // and age 9 gives false.
                    null -> (identity.age ?: Int.MAX_VALUE) < 9
                    else -> false
                }
            )
        }
    }

    /**
     * Turns a login result into a session. Out becomes Pending and NotInitialized becomes
     * SignedOut. In or Offgrid with missing identity data becomes null, which the caller maps to
     * Pending.
     */
    suspend fun toLoginState(
        loginResult: LoginResultData,
        profileSettings: ProfileIdAndSettings?,
        loginSwitchAllowed: Boolean
    ): SessionState? {
        return when (loginResult.loginState) {
            LoginState.In, LoginState.Offgrid -> {
                val selectedProfile = loginResult.userState.selectedIdentity
                val allProfiles = loginResult.userState.identities
                val userInfo = loginResult.userState.userInfo
                if (selectedProfile == null || allProfiles == null || userInfo == null) {
                    val message =
                        "User was logged in, but selectedIdentity $selectedProfile, all identities $allProfiles, or userInfo $userInfo is null"
                    // Missing data while Offgrid is only logged as a warning, while in the In
                    // state it is reported as a non-fatal error.
                    if (loginResult.loginState is LoginState.Offgrid) {
                        Logger.warn(message)
                    } else {
                        reportNonFatal(message, "", null)
                    }
                    return null
                }
                // Consent exists only when needsConsentToTerms is present, and can be postponed
                // unless userInfo says otherwise.
                val consentRequired = loginResult.userState.userInfo?.needsConsentToTerms
                    ?.let { Consent(it, loginResult.userState.userInfo?.canPostponeConsent ?: true) }
                // The parent is the identity whose subjectId matches profileOwner, and it is null
                // when there is no owner or no such identity.
                val parentName = allProfiles.find { identity ->
                    identity.subjectId == userInfo.profileOwner
                }?.name

                val activeProfileItem = selectedProfile.toProfileOption(
                    userInfo = userInfo,
                    profileSettings = profileSettings,
                    ownerId = parentName,
                    consentRequired = consentRequired
                )

                val allProfileList = allProfiles.map {
                    toProfileItem(identity = it, userInfo = userInfo)
                }
                // For example, switching allowed with three identities shows the picker, while a
                // single identity never shows it.
                val multiProfile = loginSwitchAllowed && allProfileList.size > 1

                SessionState.LoggedIn(
                    activeProfile = activeProfileItem,
                    allProfiles = allProfileList,
                    showProfilePicker = multiProfile,
                    isSSO = loginResult.userState.isSso,
                    email = userInfo.email,
                    telteRo = userInfo.telteRo
                )
            }
            LoginState.Out -> {
                SessionState.Pending
            }
            LoginState.NotInitialized -> {
                SessionState.SignedOut
            }
        }
    }

    /**
     * Builds the active profile from an identity, with content group, age restriction and live
     * subtitles taken from the given settings for this subject.
     */
    suspend fun Identity.toProfileOption(
        userInfo: UserInfo,
        profileSettings: ProfileIdAndSettings?,
        ownerId: String?,
        consentRequired: Consent?
    ): ActiveProfile {
        val contentGroupValue = getContentGroupValue(profileSettings, subjectId).toContentGroup()
        val ageRestriction = getAgeRestrictionValue(profileSettings, subjectId)
        val subtitlesOverride = getSubtitlesLiveValue(profileSettings, subjectId)
        // Splits space-separated tags into a set, so "a b a" becomes {a, b}, and null tags give an
        // empty set.
        val tags = userInfo.tags?.split(" ")?.map { it.trim() }?.toSet().orEmpty()

        return when (profileType) {
            // Age comes from the identity, and otherwise from the userInfo text; text that is not
            // a number gives null.
            ProfileType.ADULT -> ActiveAdult(
                profileId = subjectId,
                name = name,
                shortName = shortName,
                ageRestriction = ageRestriction,
                age = age ?: userInfo.age?.toIntOrNull(),
                contentGroup = contentGroupValue,
                consent = consentRequired,
                ageLimit = ageLimit.value,
                sessionOwnerId = userInfo.profileOwner ?: userInfo.userId,
                subtitlesLive = subtitlesOverride,
                tags = tags
            )
            ProfileType.CHILD -> {
                ActiveChild(
                    profileId = subjectId,
                    name = name,
                    shortName = shortName,
                    ageRestriction = ageRestriction,
                    age = age ?: userInfo.age?.toIntOrNull(),
                    avatar = avatarRepository.getAvatarForIdentity(this),
                    contentGroup = contentGroupValue,
                    profileOwnerName = ownerId ?: name,
                    consent = consentRequired,
                    ageLimit = ageLimit.value,
                    sessionOwnerId = userInfo.profileOwner ?: userInfo.userId,
                    subtitlesLive = subtitlesOverride,
                    tags = tags
                )
            }
        }
    }
}
