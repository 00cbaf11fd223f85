package snowplow.types

/**
 * Supplies the Action serializer through a single shared instance, for use as a function.
 */
internal class SerializerProvider : () -> Any {
  override fun invoke() = Action.serializer()

  companion object {
    val instance = SerializerProvider()
  }
}
