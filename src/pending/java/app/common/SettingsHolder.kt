/*
 * Builds defaults once, when the object is first used, by passing the result of xj.a_2(0) to
 * defaultSettings through also.
 */
package app.common

object SettingsHolder {
    val defaults = xj.a_2(0).also(defaultSettings)
}
