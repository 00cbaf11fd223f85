/*
 * Suspends while the holder's animatable animates to the packed target size, using the spec read
 * from the modifier node when the call runs.
 */
package app.animation2

import androidx.compose.ui.unit.IntSize

internal class SizeAnimateToLambda(private val animationState: AnimatableHolder, private val targetSize: Long, private val modifierNode: SizeAnimationModifierNode) {
    suspend fun invokeSuspend() {
        val targetTargetSize = this.targetSize
        val animSpec = this.modifierNode.sizeAnimationSpec
        this.animationState.animatable.animateTo(IntSize(targetTargetSize), animSpec)
    }
}
