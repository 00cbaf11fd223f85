package app.config

/**
 * The value a ConfigHolder holds (a header entry of HeaderConfig).
 */
interface ConfigValue
