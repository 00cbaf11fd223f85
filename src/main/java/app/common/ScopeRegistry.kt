package app.common

/**
 * Keeps the id of the player scope that was last remembered or forgotten while active
 * (ExoPlayerState.onRemembered / onForgotten).
 */
object ScopeRegistry {
    var currentScopeId: String? = null
        private set

    fun update(scopeId: String) {
        currentScopeId = scopeId
    }
}
