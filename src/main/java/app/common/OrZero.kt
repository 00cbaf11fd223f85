package app.common

/** A missing value counts as 0. */
fun Int?.orZero(): Int = this ?: 0
