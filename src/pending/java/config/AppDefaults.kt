/*
 * Builds one Config(0) on first access and runs DefaultsConfigurer(4) on it.
 */
package config

import xj.Config
import O3.DefaultsConfigurer

internal object AppDefaults {
    val defaults: Config = Config(0).also(DefaultsConfigurer(4))
}
