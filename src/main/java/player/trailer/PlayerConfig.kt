/*
 * Holds one Koin module, created once and populated by SearchDiModuleLambda(4).
 */
package player.trailer

import app.search.SearchDiModuleLambda
import org.koin.core.module.Module

internal object PlayerConfig {
    val CONFIGURED_CLIENT: Module = Module(false).also { SearchDiModuleLambda(4).invoke(it) }
}
