/*
 * Holds a Koin module that is filled by ModuleDefinitions(4) when this object first loads.
 */
package app.login4

import app.di2.ModuleDefinitions

internal object LoginConstants {
    internal val defaultConfig: org.koin.core.module.Module = org.koin.core.module.Module(false).also { ModuleDefinitions(4).invoke(it) }
}
