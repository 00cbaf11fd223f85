/*
 * Drives the shared EntryAnimation state through a fixed sequence of timed steps. Each phase
 * launches its animations as children of one job and joins that job, so they run in parallel and
 * the next phase waits for all of them. The last step animates offsetY in the caller's own
 * coroutine and returns its result.
 */
package app.animation

import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import app.theme.Easings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * 登录推广动画
 *
 * 动画流程:
 * 1. 延迟后同时动画偏移、透明度和纵向位移
 * 2. 同时动画缩放、横向位移和旋转
 * 3. 缩放和旋转归零
 * 4. 短暂延迟后动画纵向偏移
 */
class VelviBexAnimation(private val state: EntryAnimation) {

    /**
     * Suspends for about 2450 ms in total (700 + 600 + 300 + 250 + 100 + 500).
     */
    suspend fun runAnimation(scope: CoroutineScope): AnimationResult<Float, AnimationVector1D> {
        // 等待延迟
        delay(700)

        // 触发按下状态
        state.pressedState.value = true
        state.hoveredState.value = true

        // 阶段1: 同时动画偏移、透明度和纵向位移
        scope.launch {
            // All three animations share one spec, so they end together after 600 ms.
            val spec = tween<Float>(600, easing = Easings.easeOutEmphasized)
            launch { state.offsetX.animateTo(50f, spec) }
            launch { state.alpha.animateTo(0.85f, spec) }
            launch { state.translationY.animateTo(1f, spec) }
        }.join()

        // 阶段2: 继续变形和缩放
        scope.launch {
            val spec = tween<Float>(300, easing = FastOutSlowInEasing)
            launch { state.scale.animateTo(1f, spec) }
            launch { state.translationX.animateTo(45f, spec) }
            launch { state.rotation.animateTo(1f, spec) }
        }.join()

        // 阶段3: 最终消失
        scope.launch {
            val spec = tween<Float>(250, easing = FastOutSlowInEasing)
            // Scale and rotation only go to 1f in phase 2, so this returns both to 0f.
            launch { state.scale.animateTo(0f, spec) }
            launch { state.rotation.animateTo(0f, spec) }
        }.join()

        delay(100)
        // The returned result covers only offsetY, not the earlier phases.
        return state.offsetY.animateTo(1f, tween(500, easing = FastOutSlowInEasing))
    }
}
