package app.preferences2

/** Answers whether a debug flag is on. */
interface DebugFlags {
    fun isEnabled(flag: DebugFlag): Boolean
}
