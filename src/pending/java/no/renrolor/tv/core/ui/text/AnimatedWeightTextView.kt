/*
 * Animates a text view's font weight and colour as setFocus reports focus changes. On API 28 and
 * later, the weight runs as a 75 ms integer animation between two weight resources. Older versions
 * instead switch at once to a bold or medium font resource. Gaining focus starts
 * ColorObserverCoroutine in the activity's lifecycle scope, and losing focus cancels it and fades
 * the colour to the unfocused colour. The current animators and job live in fields, so each call
 * cancels the previous one and detaching releases them all.
 */
package no.renrolor.tv.core.ui.text

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ui.text.ColorAnimatorListener
import app.ui.text.ColorObserverCoroutine
import app.ui.text.WeightAnimatorListener
import app.ui.text.parseFontWeight
import D1.g_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.renrolor.tv.core.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import q.C_2
import toast.ToastStateFlows

class AnimatedWeightTextView(
    context: Context,
    attrs: AttributeSet
) :
        C_2(context, attrs),
        KoinComponent {

    private val selrilixProvider by inject<ToastStateFlows>()
    /**
     * Holds the coroutine started on focus; it is cancelled on unfocus, on refocus before a new
     * launch, and on detach.
     */
    private var focusJob: Job? = null

    private var fontWeightAnimator: ValueAnimator? = null
    private var textColorAnimator: ValueAnimator? = null

    private fun getToFocusedAnim(): ValueAnimator {
        // The animation starts from the parsed weight, or from the impaired weight resource when
        // none is found.
        val fontWeight: Int? = parseFontWeight()
        return ValueAnimator.ofInt(
            fontWeight ?: context.resources.getInteger(R.integer.font_weight_impaired),
            context.resources.getInteger(R.integer.font_weight_bolder)
        ).apply {
            addUpdateListener(WeightAnimatorListener(this@AnimatedWeightTextView))
            duration = 75
        }
    }

    private fun getFromFocusedAnim(): ValueAnimator {
        val fontWeight: Int? = parseFontWeight()
        return ValueAnimator.ofInt(
            fontWeight ?: context.resources.getInteger(R.integer.font_weight_bolder),
            context.resources.getInteger(R.integer.font_weight_impaired),
        ).apply {
            addUpdateListener(WeightAnimatorListener(this@AnimatedWeightTextView))
            duration = 75
        }
    }

    private fun setFontWeight(hasFocus: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // cancel the running animation before starting a new one
            fontWeightAnimator?.let {
                it.cancel()
                it.removeAllListeners()
            }
            val newAnim = when {
                hasFocus -> getToFocusedAnim()
                else -> getFromFocusedAnim()
            }
            newAnim.start()
            fontWeightAnimator = newAnim
        } else {
            val fontRes = when {
                hasFocus -> R.font.vaky_bold
                else -> R.font.vaky_medium
            }
            typeface = g_2.b(context, fontRes)
        }
    }

    fun setFocus(hasFocus: Boolean) {
        setFontWeight(hasFocus)
        when {
            hasFocus -> {
                focusJob?.cancel()
                // Without a FragmentActivity context the colour coroutine is skipped, though the
                // weight change and the cancel above still apply.
                val act = context as? FragmentActivity ?: return
                focusJob = act.lifecycleScope.launch(
                    block = ColorObserverCoroutine(this@AnimatedWeightTextView, act)
                )
            }

            else -> {
                focusJob?.cancel()
                val unfocusedColor = context.getColor(R.color.text_unfocused_color)
                // the current text color is the start of the animation
                textColorAnimator?.let {
                    it.cancel()
                    it.removeAllListeners()
                }

                val textColorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                // Captured when the animation starts, so the fade begins from whatever colour the
                // text shows now.
                val startColor = currentTextColor
                val endColor = unfocusedColor
                textColorAnimator.addUpdateListener(
                    ColorAnimatorListener(
                        startColor = startColor, endColor = endColor, textView = this@AnimatedWeightTextView
                    )
                )
                textColorAnimator.duration = 75
                textColorAnimator.start()
                // Stored in the field so the next unfocus or detach can cancel it.
                this.textColorAnimator = textColorAnimator
            }
        }
    }

    override fun onDetachedFromWindow() {
        // release animations when detached
        textColorAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        fontWeightAnimator?.let {
            it.cancel()
            it.removeAllListeners()
        }
        // The colour job is also cancelled so it does not keep running in the activity's lifecycle
        // scope after detach.
        focusJob?.cancel()

        super.onDetachedFromWindow()
    }

}
