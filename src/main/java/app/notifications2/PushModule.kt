/*
 * Builds a Koin module, not created at start, from ModuleDefinition.
 */
package app.notifications2

import org.koin.core.module.Module

val PushModule : Module = Module(false).apply { ModuleDefinition().invoke(this) }
