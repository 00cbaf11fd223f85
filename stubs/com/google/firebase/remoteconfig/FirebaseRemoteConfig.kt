// Stand-in for com.google.firebase.remoteconfig (Firebase Remote Config, not served here): answers
// from the config that this device activated at an earlier fetch, as the SDK keeps it in the app's
// files (frc_{appId}_firebase_activate.json, its "configs_key"), then from the in-app defaults given
// to setDefaultsAsync. There is no server: fetchAndActivate completes with nothing new activated
// (fetch and activate likewise). Tasks are the
// served com.google.android.gms.tasks ones. Only the members the app calls are present
// (setDefaultsAsync is the public form of the defaults setup in app/startup).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {

    private val defaults = ConcurrentHashMap<String, String>()

    /** Completes at once: there is no fetched or activated config to load. */
    fun ensureInitialized(): Task<FirebaseRemoteConfigInfo> = Tasks.forResult(NoFetchInfo)

    /** Completes with false: nothing is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Completes successfully at once: there is no server, so nothing is fetched. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)

    /** Completes with false: nothing was fetched, so nothing new is activated. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    /**
     * Replaces the in-app defaults. Byte arrays are stored as the string of their bytes, every
     * other value as its toString().
     */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        val asStrings = defaults.mapValues { (_, value) ->
            if (value is ByteArray) String(value) else value.toString()
        }
        this.defaults.clear()
        this.defaults.putAll(asStrings)
        return Tasks.forResult(null)
    }

    /** The default for [key], or "" when the app set none. */
    fun getString(key: String): String = getValue(key).asString()

    /** The default for [key] as a number, or 0 when the app set none or it is not a number. */
    fun getLong(key: String): Long = getValue(key).asString().trim().toLongOrNull() ?: 0L

    fun getValue(key: String): FirebaseRemoteConfigValue {
        val remote = activated()[key]
        if (remote != null) return StringValue(remote, VALUE_SOURCE_REMOTE)
        val default = defaults[key]
        return if (default != null) {
            StringValue(default, VALUE_SOURCE_DEFAULT)
        } else {
            StringValue("", VALUE_SOURCE_STATIC)
        }
    }

    /** The values of the config activated before (none before the default FirebaseApp is set up). */
    private fun activated(): Map<String, String> {
        val app = runCatching { FirebaseApp.getInstance() }.getOrNull() ?: return emptyMap()
        val file = File(app.applicationContext.filesDir, "frc_${app.options.applicationId}_firebase_activate.json")
        val configs = if (file.exists()) JSONObject(file.readText()).optJSONObject("configs_key") else null
        return configs?.keys()?.asSequence()?.associateWith { configs.getString(it) } ?: emptyMap()
    }

    private object NoFetchInfo : FirebaseRemoteConfigInfo

    private class StringValue(private val value: String, override val source: Int) :
        FirebaseRemoteConfigValue {

        override fun asString(): String = value

        override fun asBoolean(): Boolean {
            val lower = value.trim().lowercase()
            return when (lower) {
                in TRUE_STRINGS -> true
                in FALSE_STRINGS -> false
                else -> throw IllegalArgumentException(
                    "[Value: $value] cannot be converted to a boolean."
                )
            }
        }
    }

    companion object {
        /** No value was set for the key: the empty string, false as a boolean. */
        const val VALUE_SOURCE_STATIC: Int = 0

        /** The value comes from the in-app defaults. */
        const val VALUE_SOURCE_DEFAULT: Int = 1

        /** The value came from the server, at a fetch activated before. */
        const val VALUE_SOURCE_REMOTE: Int = 2

        private val TRUE_STRINGS = setOf("1", "true", "t", "yes", "y", "on")
        private val FALSE_STRINGS = setOf("", "0", "false", "f", "no", "n", "off")

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
