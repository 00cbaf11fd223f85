package app.settings

import app.http.FunctionDispatcher
import app.registry.Config

object DefaultSettings {
    /**
     * Built once, on first access to the object, and shared afterwards.
     */
    val settings: Config = Config(0).also { FunctionDispatcher(4).invoke(it) }
}
