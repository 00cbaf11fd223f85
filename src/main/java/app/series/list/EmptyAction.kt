/*
 * Shared callback that does nothing; passed where a handler is required.
 */
package app.series.list

internal object EmptyAction : () -> Unit {
  override fun invoke() {}
}
