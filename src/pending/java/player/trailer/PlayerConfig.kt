package player.trailer

import app.search.SearchDiModuleLambda
import di.Config

internal object PlayerConfig {
    /**
     * Built once on first access of PlayerConfig and shared after that.
     */
    val CONFIGURED_CLIENT: Config = Config(0).also(SearchDiModuleLambda(4))
}
