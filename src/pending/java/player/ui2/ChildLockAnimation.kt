/*
 * Releases the child lock and animates a scroll offset: toward targetOffset followed by onFinished
 * when the provided flag is true, otherwise back to zero.
 */
package player.ui2

import animation.animatableOf
import animation.tweenSpec
import runtime.AnimatableState
import runtime.ComposeLocalProvider
import runtime.MutableState
import app.navigation.ScrollStateLambda
import app.program.tv.ProgramPageCallbacks
import app.theme.Easings

class ChildLockAnimation(
    val onChange: (Boolean) -> Unit,
    val targetOffset: Float,
    val onFinished: () -> Unit,
    val offsetAnimatable: AnimatableState,
    val lockState: MutableState<Boolean>,
    val scrollState: AnimatableState,
    val isEnabled: ComposeLocalProvider<Boolean>
) {
    // Resets the drag offset and unlocks, then animates the scroll offset to the target (or back to zero).
    suspend operator fun invoke() {
        offsetAnimatable.setFloatValue(0f)
        // The lock is cleared and onChange told false before any animation starts, so listeners
        // see the unlock at once.
        lockState.value = false
        onChange(false)

        // The tween starts from the scroll state's current value rather than from zero.
        val scope = animatableOf(scrollState.getFloatValue())
        if (isEnabled.value) {
            scope.animateTo(
                targetOffset,
                tweenSpec(easing = Easings.easeInOutEmphasized),
                block = ScrollStateLambda(9, scrollState)
            )
            // Reached only after animateTo returns; the zero branch never calls onFinished.
            onFinished()
        } else {
            scope.animateTo(
                0f,
                tweenSpec(easing = Easings.easeInOutEmphasized),
                block = ProgramPageCallbacks(10, scrollState)
            )
        }
    }
}
