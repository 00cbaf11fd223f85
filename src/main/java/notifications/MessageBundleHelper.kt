package notifications

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import no.renrolor.tv.feature.notifications.NotificationMessage

/**
 * Reads the push notification message that an intent carries in its extras.
 */
object MessageBundleHelper {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getMessage(bundle: Bundle): NotificationMessage? =
        bundle.getParcelable("EXTRA_PUSH_NOTIFICATION_DATA", NotificationMessage::class.java)
}
