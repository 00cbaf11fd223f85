package app.common

/**
 * Sets a string key on crash reports.
 */
interface CrashlyticsStringSetter {
    fun setString(key: String, value: String)
}
