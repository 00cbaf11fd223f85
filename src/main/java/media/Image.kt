package media

/** An image reference for UI models; a poster is a URL with its width in pixels. */
sealed interface Image {
    data class Poster(val url: String, val widthInPixels: Int) : Image
}
