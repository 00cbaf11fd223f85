package effects

/**
 * Something a composable effect keeps running while it is in the composition; it ends when the
 * effect is disposed.
 */
fun interface EffectSubscription {
    fun unsubscribe()
}
