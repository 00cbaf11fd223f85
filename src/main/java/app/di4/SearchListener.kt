package app.di4

/**
 * Told of a search event (NoOpListener ignores it).
 */
interface SearchListener {
    fun onEvent()
}
