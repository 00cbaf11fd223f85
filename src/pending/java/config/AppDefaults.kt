package config

import org.koin.core.module.Module
import O3.DefaultsConfigurer

internal object AppDefaults {
    /**
     * Built once when AppDefaults is first touched and shared by every reader.
     */
    val defaults: Module = Module().also(DefaultsConfigurer(4))
}
