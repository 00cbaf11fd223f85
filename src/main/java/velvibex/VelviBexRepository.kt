package velvibex

import app.common.NavigationModel

/**
 * Decides whether the login promotion is shown at launch.
 */
interface VelviBexRepository {

    /**
     * While true, the promotion is never shown.
     */
    var isFocusRestored: Boolean

    suspend fun shouldShowVelviBex(): Boolean

    suspend fun openVelviBexOnWarmStart(action: (NavigationModel) -> Unit, isTermsFetched: Boolean)
}
