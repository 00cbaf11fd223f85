// Stand-in for com.google.firebase.remoteconfig (not served here): one config value as the app
// reads it (asString, asBoolean, source). asBoolean throws IllegalArgumentException for a value
// that is not a boolean word, which the app's caller catches.
package com.google.firebase.remoteconfig

interface FirebaseRemoteConfigValue {
    /** One of FirebaseRemoteConfig.VALUE_SOURCE_*. */
    val source: Int

    fun asString(): String

    fun asBoolean(): Boolean
}
