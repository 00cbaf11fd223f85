package app.counter

/** Counter for tracking a delta. */
data class DeltaCounter(
    var count: Int = 0,
) {
    /**
     * Negative values decrease the count; no overflow check.
     */
    fun add(value: Int) {
        count += value
    }
}
