package koinmodules

import app.startup.definitionRegistrations
import org.koin.core.module.Module

object KoinModules {
    /**
     * Built once, when the object is first used, by including the definition registrations in an
     * empty module.
     */
    val module: Module = Module(false).also { it.includes(definitionRegistrations) }
}
