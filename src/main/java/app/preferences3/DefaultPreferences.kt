/*
 * Builds one Koin module and fills it by passing it to HomeFunctionAdapter(2).
 */
package app.preferences3

import org.koin.core.module.Module
import home.HomeFunctionAdapter

object DefaultPreferences {
    val preferences: Module = Module(false).also { HomeFunctionAdapter(2).invoke(it) }
}
