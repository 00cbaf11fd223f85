package config

import org.koin.core.module.Module
import app.http.FunctionDispatcher

internal object AppDefaults {
    /**
     * Built once when AppDefaults is first touched and shared by every reader.
     */
    val defaults: Module = Module().also { FunctionDispatcher(4).invoke(it) }
}
