/*
 * Pairs an avatar with a random rotation in [-40, 40) and a random position.
 */
package graphics

import android.graphics.PointF
import kotlin.random.Random
import no.renrolor.tv.core.profiles.Avatar

data class StickerUiModel(
    val avatar: Avatar,
    val rotation: Float =
        with(Random) {
            -40f + 40f * 2 * nextFloat()
        },
    val position: PointF =
        with(Random) {
            // x lands in [0, 0.35) and y in [0, 0.85).
            PointF(0.35f * nextFloat(), 0.85f * nextFloat())
        },
)
