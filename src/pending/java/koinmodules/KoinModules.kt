package koinmodules

import app.ui.compose.DependencyModuleLambda
import org.koin.core.module.Module

object KoinModules {
    /**
     * Built once, when the object is first used, by running DependencyModuleLambda on an empty
     * module.
     */
    val module: Module = Module(false).also { DependencyModuleLambda(1).invoke(it) }
}
