/*
 * Maps incoming deeplink URIs to the in-app URIs to navigate to. Launch URIs may be redirected to
 * a picker or promotion screen based on session state. Program, series and share links are
 * resolved over the network, and any failure is logged and becomes null. SSO callbacks go to the
 * login service and wait for the session to settle.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkUri
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import app.login4.LoginRepository
import velvibex.VelviBexRepository
import no.renrolor.tv.core.common.logging.NonFatal
import app.profile.data.SessionState
import app.profile.data.hasMultipleProfiles
import profilepicker.SingleUserProfilePickerRepository
import app.catalog.network.ProgramContextApi
import app.sharing.ShareLinkApi
import app.util.waitUntil
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

internal class DeeplinkViewModel(
    private val shareLinkApi: ShareLinkApi,
    private val programContextApi: ProgramContextApi,
    internal val loginRepository: LoginRepository,
    internal val velviBexRepository: VelviBexRepository,
    private val singleUserProfilePickerRepository: SingleUserProfilePickerRepository,
) : ViewModel() {

    internal val seriesKeywords = setOf("serie", "series")
    internal val seasonKeywords = setOf("sesong", "season")

    /**
     * Writable only inside the module; observers read it through deeplinkState.
     */
    internal val pendingDeeplink = MutableStateFlow<DeepLinkUri?>(null)
    val deeplinkState: StateFlow<DeepLinkUri?> = pendingDeeplink.asStateFlow()

    /**
     * Checks run in priority order: single-user picker, then the multi-profile picker, then the
     * promotion. Only when none applies is the input returned unchanged, which may be null.
     */
    suspend fun resolveLaunchUri(uri: Uri?): Uri? {
        val currentSession = loginRepository.session
        val shouldUseProfilePicker = currentSession is SessionState.LoggedIn &&
                currentSession.hasMultipleProfiles

        return when {
            singleUserProfilePickerRepository.execute() -> Uri.parse("nrktv://single-user-profile-picker-at-launch")
            // The original URI is percent-encoded into one path segment; a null URI falls back to
            // the front page.
            shouldUseProfilePicker -> Uri.parse("nrktv://profile-picker/" + Uri.encode(uri?.toString() ?: "nrktv://frontpage"))
            velviBexRepository.shouldShowVelviBex() -> Uri.parse("nrktv://login-profile-picker-promotion-at-launch")
            else -> uri
        }
    }

    /**
     * The t query parameter wins over a fragment starting with t=. The value is reformatted as a
     * Kotlin Duration string, so PT1H2M becomes 1h 2m. Unparseable values are reported and give
     * null.
     */
    fun parseTimestamp(uri: Uri): String? {
        val parsedFragment = uri.fragment?.takeIf { it.startsWith("t=") }
        val tParameter = uri.getQueryParameter("t") ?: parsedFragment ?: return null

        return try {
            Duration.parse(tParameter.removePrefix("t="))
        } catch (e: IllegalArgumentException) {
            Logger.report(
                NonFatal(
                    "failed to parse timestamp from url fragment",
                    uri.toString(),
                    e,
                )
            )
            null
        }?.toString()
    }

    suspend fun resolveProgramDeeplink(uri: Uri): Uri? {
        // The program id is the first path segment; without one, no request is made.
        val prid = uri.pathSegments.getOrNull(0) ?: return null
        val startAt = parseTimestamp(uri)

        return try {
            programContextApi.fetchProgramContext(prid)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            Logger.log(e, "Failed getting program context")
            null
        }?.buildUri(startAt)
    }

    /**
     * Non-callback paths skip login handling entirely. After the callback, the method suspends
     * until the session leaves LoggedIn for a logout path, or leaves SignedOut otherwise.
     */
    suspend fun handleSsoCallback(uri: Uri): Uri {
        if(uri.pathSegments.firstOrNull() != "callback") return Uri.parse("nrktv://frontpage")

        loginRepository.loginService.handleWebViewCallback(Intent().apply { data = uri })

        // Waits until the session has settled after the SSO callback
        val sessionSettled: () -> Boolean = if (uri.pathSegments.lastOrNull() == "logout") {
            { loginRepository.session !is SessionState.LoggedIn }
        } else  {
            { loginRepository.session !is SessionState.SignedOut }
        }

        // A timeout is only reported, and the front page is returned either way.
        try {
            waitUntil(condition = sessionSettled)
        } catch(e: TimeoutException) {
            Logger.report(NonFatal("DeepLink: Timeout while waiting for profile state after sso intent.", "", e))
        }

        return Uri.parse("nrktv://frontpage")
    }

    suspend fun resolveSeriesDeeplink(uri: Uri): Uri? {
        // Unlike program links, the id is the second path segment: segments [series, abc] give
        // abc.
        val prid = uri.pathSegments.getOrNull(1) ?: return null
        val startAt = parseTimestamp(uri)

        return try {
            programContextApi.fetchProgramContext(prid)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            Logger.log(e, "Failed getting program context")
            null
        }?.buildUri(startAt)
    }

    /**
     * Each missing query parameter is passed to the API as null.
     */
    suspend fun resolveShareLink(uri: Uri): Uri? {
        val seasonCode = uri.getQueryParameter("s")
        val seriesCode = uri.getQueryParameter("ss")
        val episodeCode = uri.getQueryParameter("v")
        val playType = uri.getQueryParameter("autoplay")
        val timestamp = uri.getQueryParameter("t")

        return try {
            shareLinkApi.getShareLink(
                seasonCode,
                seriesCode,
                episodeCode,
                playType,
                timestamp
            )
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            Logger.log(e, "Failed getting share link metadata")
            null
        }?.toUri()
    }
}
