/*
 * FrameLayout that shows a glow drawn with Compose inside a single ComposeView child. updateGlow
 * adds that child only when the frame should show and both feature flags are on, and otherwise
 * removes all children when the frame is showing. Whether the glow is drawn inside the child
 * depends on glowActive, which setGlowActive changes without rebuilding the view.
 */
package no.renrolor.tv.core.ui.glow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.b0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import org.koin.java.KoinJavaComponent
import hs.FeatureFlags
import hs.FeatureFlag
import us.GlowModifier

class GlowFrameView
constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    private val featureFlags: FeatureFlags by KoinJavaComponent.inject(FeatureFlags::class.java)
    private val glowActive = mutableStateOf(false)

    init {
        clipChildren = false
    }

    fun updateGlow(shouldShowFrame: Boolean, isPaused: Boolean) {
        // Any child counts as a showing frame. Repeating a call with the same shouldShowFrame
        // changes nothing, not even glowActive from isPaused.
        val isFrameShowing = childCount > 0
        val shouldToggleFrame = (shouldShowFrame != isFrameShowing)

        if (shouldToggleFrame) {
            if (shouldShowFrame &&
                featureFlags.isEnabled(FeatureFlag.CHRISTMAS_CALENDAR_ANDROIDTV) &&
                featureFlags.isEnabled(FeatureFlag.CHRISTMAS_CALENDAR_ANDROIDTV_FRONTPAGE_GLOW)
            ) {
                setGlowActive(isPaused)
                ComposeView(context).apply {
                    setContent {
                        // Because glowActive is read inside setContent, the content recomposes
                        // whenever setGlowActive changes it.
                        if (glowActive.value) {
                            renderGlow()
                        }
                    }
                }.also { addView(it) }
            } else {
                removeAllViews()
            }
        }
    }

    @Composable
    private fun renderGlow() {
        b0_2.a(modifier = Modifier.GlowModifier(horizontalPadding = 18, verticalPadding = 8))
    }

    fun setGlowActive(isActive: Boolean) {
        glowActive.value = isActive
    }
}
