/*
 * Creates a Koin module once and fills it through ModuleDeclaration with id 1.
 */
package app.notifications

import app.core.ModuleDeclaration
import org.koin.core.module.Module

object ModuleHolder {
    val module: Module = Module(false).also { ModuleDeclaration(1).invoke(it) }
}
