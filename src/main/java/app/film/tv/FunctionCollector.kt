/*
 * Wraps a suspend function as a FlowCollector, so that each emitted value is passed to it.
 */
package app.film.tv

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter

class FunctionCollector<T>(private val function: suspend (T) -> Unit) : FlowCollector<T>,
  FunctionAdapter {
  override suspend fun emit(value: T): Unit = function(value)

  /**
   * Two collectors are equal when their wrapped functions are equal, which matches hashCode below.
   */
  override fun equals(other: Any?): Boolean =
    other is FlowCollector<*> &&
      other is FunctionAdapter &&
      function == (other as FunctionAdapter).functionDelegate

  override fun getFunctionDelegate(): Function<*>
    = function

  override fun hashCode(): Int = function.hashCode()
}
