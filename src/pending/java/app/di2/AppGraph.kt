package app.di2

import org.koin.core.module.Module

object AppGraph {
  /**
   * Koin graph for this application
   */
  val graph: Module = Module(false).apply {
      // Every definition is registered by the config module when this object is first used.
      ConfigModule(0)(this)
  }
}
