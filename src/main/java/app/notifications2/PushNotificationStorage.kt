/*
 * Wraps the SharedPreferences that the repository reads and writes topic flags through.
 */
package app.notifications2

import android.content.SharedPreferences

class PushNotificationStorage internal constructor(internal val sharedPreferences: SharedPreferences)
