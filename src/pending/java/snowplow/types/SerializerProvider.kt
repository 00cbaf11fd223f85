package snowplow.types

/**
 * Supplies Action.Companion through a single shared instance, for use as a function.
 */
internal class SerializerProvider : () -> Any {
  override fun invoke() = Action.Companion

  companion object {
    val instance = SerializerProvider()
  }
}
