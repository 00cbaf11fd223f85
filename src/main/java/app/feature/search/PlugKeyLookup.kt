package app.feature.search

/**
 * Key lambda that returns the precomputed key for an index.
 */
internal class PlugKeyLookup(
    private val plugs: ArrayList<String>,
) : Function1<Int, String> {

    override fun invoke(index: Int): String {
        // Index must be below the key list size.
        return plugs[index]
    }
}
