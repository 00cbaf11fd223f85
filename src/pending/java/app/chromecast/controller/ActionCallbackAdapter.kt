package app.chromecast.controller

/**
 * Adapts a plain lambda to the m_2 callback interface; owner is not kept.
 */
class ActionCallbackAdapter(owner: k2.n_2, private val action: () -> Unit) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        action()
    }
}
