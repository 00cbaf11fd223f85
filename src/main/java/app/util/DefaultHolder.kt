package app.util

/** Stateless singleton. */
object DefaultHolder
