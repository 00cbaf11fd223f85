package app.ui.compose

import runtime.MutableState
import bitmaps.BitmapDecoder
import imageloading.ImageLoading.State.ImageLoadResult
import geometry.Offset

class StateSetter(
    private val state: MutableState<Any>,
    private val type: Int
) : (Any) -> Unit {
    /**
     * The argument must match the type: an Offset for type 0, an image load result otherwise, or
     * the cast throws.
     */
    override fun invoke(it: Any) {
        // Type 0 stores the received offset; any other type stores the loaded image as a bitmap
        when (type) {
            0 -> {
                state.value = Offset((it as Offset).value)
            }
            else -> {
                val result = it as ImageLoadResult
                state.value = BitmapDecoder.decode(
                    result.image.drawable
                )
            }
        }
    }
}
