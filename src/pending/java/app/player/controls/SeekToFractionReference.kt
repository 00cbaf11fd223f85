/*
 * Bound reference that seeks to a fraction of the media duration and then ends the seek.
 */
package app.player.controls

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.roundToLong

class SeekToFractionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<Float, Unit> {

    override fun invoke(p1: Float) {
        val viewModel = receiver as PlayerViewModel
        // The fraction scales the duration and is rounded. For example, 0.25 of 600000 gives
        // 150000.
        val position = (p1 * viewModel.duration()).roundToLong()
        val exoPlayerState = viewModel.exoPlayerState
        exoPlayerState.seekTo(position)
        // After the seek, the preview image and the seeking flag are cleared.
        exoPlayerState.finishSeeking()
        viewModel.previewImage.value = null
        viewModel.seekingFlag.value = false
        // Playback resumes only if it was playing before the seek.
        if (viewModel.wasPlaying) {
            exoPlayerState.onPlayRequested(false)
        }
    }
}
