package app.counter

/** Stateless singleton. */
object DeltaCounterHolder
