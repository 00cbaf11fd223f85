/*
 * Builds one Koin module and fills it by passing it to FunctionDispatcher(4).
 */
package app.settings

import app.http.FunctionDispatcher
import org.koin.core.module.Module

object DefaultSettings {
    val settings: Module = Module().also { FunctionDispatcher(4).invoke(it) }
}
