package snowplow.types

/**
 * Supplies the ClickKind serializer through a single shared instance, for use as a function.
 */
internal class ClickKindSerializerProvider : () -> Any {
  override fun invoke() = ClickKind.serializer()

  companion object {
    val instance = ClickKindSerializerProvider()
  }
}
