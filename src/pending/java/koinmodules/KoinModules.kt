/*
 * Builds module once: an a_2 created from 0, then passed to DependencyModuleLambda.
 */
package koinmodules

import app.ui.compose.DependencyModuleLambda
import xj.a_2

object KoinModules {
    val module: a_2 = a_2(0).also { DependencyModuleLambda(1).invoke(it) }
}
