package app.startup

import android.util.Log
import app.media.events.DefaultsContinuation
import features.FeatureToggle
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfig
import com.google.android.gms.tasks.Tasks
import com.google.firebase.concurrent.FirebaseExecutors

@Suppress("LongMethod")
suspend fun FirebaseInitCoroutine() {
    val remoteConfig = RemoteConfig.getInstance()
    // Each toggle's default is true only if it is in enabledByDefault.
    val defaults: Map<String, Any> = FeatureToggle.all.associate { toggle ->
        toggle.key to FeatureToggle.enabledByDefault.contains(toggle)
    }
    val stringDefaults = HashMap<String, String>()
    for (entry in defaults.entries) {
        val value = entry.value
        // Byte arrays are turned into strings from their bytes rather than toString, which would
        // give an identity string.
        if (value is ByteArray) {
            stringDefaults[entry.key] = String(value)
            continue
        }
        stringDefaults[entry.key] = value.toString()
    }

    val configContainer: com.google.firebase.remoteconfig.internal.b_2
    try {
        val builder = com.google.firebase.remoteconfig.internal.b_2.c()
        builder.a = JSONObject(stringDefaults)
        configContainer = builder.a()
    } catch (e: JSONException) {
        Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
        Tasks.forResult(null)
        return
    }
    // The put result is not awaited, so the function may return before the defaults are stored.
    remoteConfig.defaultConfigsCache.put(configContainer).onSuccessTask(FirebaseExecutors.directExecutor(), DefaultsContinuation())
}
