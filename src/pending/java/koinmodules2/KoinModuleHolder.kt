package koinmodules2

import modules.ModuleDeclarations

/**
 * Holds the Koin module, built when the class is loaded.
 */
object KoinModuleHolder {
    val module: xj.a_2

    /**
     * Runs once, when the object is first accessed. module is assigned only after all declarations
     * have been applied.
     */
    init {
        val declarations = ModuleDeclarations(2)
        val newModule = xj.a_2(0)
        declarations.invoke(newModule)
        module = newModule
    }
}
