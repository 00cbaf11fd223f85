/*
 * Shared callback whose invocation does nothing and returns Unit.
 */
package app.series.list

internal object NoOpAction : () -> Unit {
  override fun invoke() = Unit
}
