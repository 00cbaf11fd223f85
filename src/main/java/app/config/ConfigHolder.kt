package app.config

/**
 * Holds a single mutable reference.
 */
class ConfigHolder {
    /**
     * Null until a value is assigned.
     */
    var config: ConfigValue? = null
}
