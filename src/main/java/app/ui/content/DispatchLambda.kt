package app.ui.content

import android.app.Activity
import android.content.Context
import androidx.navigation.NavOptionsBuilder
import app.profile.data.SessionState
import app.profile.data.isLoggedIn

/** Lambda bodies picked by [selector]: nav options setup, context to activity, session check. */
class DispatchLambda(val selector: Int) : (Any?) -> Any? {
    /**
     * Any selector other than 0 or 1 is treated as the session check, so p1 must then be a
     * SessionState or the cast throws.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            (p1 as NavOptionsBuilder).popUpTo(0) { inclusive = true }
            Unit
        }
        // Yields null when the context is not an Activity instead of throwing.
        1 -> (p1 as Context) as? Activity
        else -> (p1 as SessionState).isLoggedIn
    }
}
