/*
 * Describes one rectangular region of the image at url for a time range, with neighbouring image
 * urls.
 */
package player

data class PreviewImage(
    val url: String,
    val range: ClosedRange<kotlin.time.Duration>,
    val previousUrl: String?,
    val nextUrl: String?,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val showPreviousImageAsPlaceholder: Boolean,
)
