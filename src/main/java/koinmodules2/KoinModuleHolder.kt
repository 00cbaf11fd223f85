package koinmodules2

import app.startup.definitionRegistrations
import org.koin.core.module.Module

/**
 * Holds the Koin module, built when the class is loaded.
 */
object KoinModuleHolder {
    val module: Module

    /**
     * Runs once, when the object is first accessed. module is assigned only after all declarations
     * have been applied.
     */
    init {
        val newModule = Module(false)
        newModule.includes(definitionRegistrations)
        module = newModule
    }
}
