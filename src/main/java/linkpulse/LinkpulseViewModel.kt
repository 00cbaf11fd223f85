package linkpulse

import androidx.lifecycle.ViewModel
import app.login4.LoginRepository
import app.profile.data.isLoggedIn
import logging.Logger
import java.io.IOException

/**
 * Both methods do disk or network work; callers run them on an IO dispatcher.
 */
class LinkpulseViewModel(
    private val storage: LinkpulseStorage,
    private val api: LinkpulseApi,
    private val isTablet: Boolean,
    private val loginRepository: LoginRepository,
) : ViewModel() {

    suspend fun logAppStart() {
        val fields = mapOf(
            "event" to "appstart",
            "device" to if (isTablet) "tablet" else "phone",
            "loggedIn" to loginRepository.session.isLoggedIn.toString(),
        )
        try {
            api.log(fields).close()
        } catch (e: IOException) {
            Logger.log(e, "Linkpulse app start not logged")
        }
    }

    /** Overlapping calls only overwrite the same value. */
    suspend fun storeUserInteraction() {
        storage.storeUserInteraction(System.currentTimeMillis())
    }
}
