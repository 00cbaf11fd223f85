package config

/**
 * Process-wide switches of the running environment. [disableTrailers] turns every trailer off,
 * whatever a section or the user's settings allow; it is off unless the environment sets it.
 */
object Environment {
    @Volatile
    var disableTrailers: Boolean = false
}
