package app.player.ui2

/**
 * Whether a recommendation in the watch-more row is a single program or a series.
 */
enum class PlugType {
    Program,
    Series,
}
