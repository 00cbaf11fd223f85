package analytics

/**
 * Where a plug's content was reached from, as reported in the content entity's source.
 */
enum class PlugSource(val value: String) {
    PreviousResult("previous-result"),
}
