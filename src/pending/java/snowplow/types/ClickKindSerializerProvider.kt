package snowplow.types

/**
 * Supplies PosterUiModel.PosterAction through a single shared instance, for use as a function.
 */
internal class ClickKindSerializerProvider : () -> Any {
  override fun invoke() = PosterUiModel.PosterAction

  companion object {
    val instance = ClickKindSerializerProvider()
  }
}
