package app.feature.search

// Content type given to every item: none.
class NoOpLambda : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? = null

  companion object {
     /**
      * One shared instance, so callers need not allocate a new one.
      */
     val instance = NoOpLambda()
  }
}
