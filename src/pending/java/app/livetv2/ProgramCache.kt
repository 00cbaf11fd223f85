package app.livetv2

import runtime.CompositionLocal2

object ProgramCache {
  /**
   * The default value is a new empty mutable map from String keys to any value.
   */
  val cache = CompositionLocal2 { mutableMapOf<String, Any?>() }
}
