package app.number

/**
 * A value whose digits a formatter reads: [digits] gives them as an Int of [count] decimal digits,
 * as CheckDigitFormatter asks for nine.
 */
interface DigitSource {
    fun digits(count: Int): Int
}

/** 10^0 up to 10^9, every power of ten an Int holds. */
val POWERS_OF_TEN = intArrayOf(1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000)
