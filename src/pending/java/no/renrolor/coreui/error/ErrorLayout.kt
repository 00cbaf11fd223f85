/*
 * Shows an error screen driven by a view model. On creation it collects error states and texts on
 * the view's scope. Each state makes the view visible, starts its Lottie animation unless one is
 * playing, and binds the retry action and message. It then animates the view into place.
 */
package no.renrolor.coreui.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

import databinding.ErrorBinding

import errors.ErrorState
import errors.ErrorViewModel

import flows.collectFlow

import no.renrolor.tv.R

import org.koin.core.component.KoinComponent

import views.animateView
import views.viewScope

class ErrorLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), KoinComponent {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * When true, each showError first shifts the view 25 density-scaled pixels down, so it slides
     * up.
     */
    var translateFromBelow = false
    var retryAction: () -> Unit = {}

    private val binding = ErrorBinding.inflate(LayoutInflater.from(context), this)

    private val viewModel: ErrorViewModel by viewModel()

    init {
        collectFlow(viewModel.errorState, viewScope()) {
            showError(it)
        }
        collectFlow(viewModel.errorText, viewScope()) {
            // An empty text leaves the current message in place.
            if (it.isNotEmpty()) {
                binding.noInternetText.text = it
            }
        }
    }

    private fun setRetryClickListener(action: () -> Unit) {
        // Each call replaces the previous listener, so only the latest error's retry action runs.
        binding.retryButton.setOnClickListener {
            action()
        }
    }

    fun showError(errorState: ErrorState) {
        visibility = View.VISIBLE
        val animationRes = errorState.animationRes
        val lottieView = binding.lottieAnimationView
        val drawable = lottieView.drawable
        // The animation is only (re)started when nothing is playing yet.
        if (drawable == null || (drawable as? LottieDrawable)?.isAnimating == false) {
            val composition = LottieCompositionFactory.fromRawResSync(lottieView.context, animationRes).value
            lottieView.setComposition(composition as LottieComposition)
            lottieView.playAnimation()
        }
        setRetryClickListener(errorState.onRetry)
        binding.noInternetText.setText(errorState.message)

        if (translateFromBelow) {
            translationY = resources.displayMetrics.density * 25f
        }
        // This runs even without translateFromBelow, so translation returns to 0 and alpha to 1
        // over 400 ms, whatever their values were before.
        animateView()
            .translationY(0f)
            .alpha(1f)
            .setDuration(400L)
            .setInterpolator(
                AnimationUtils.loadInterpolator(
                    context,
                    R.anim.nrk_default_interpolator,
                ),
            )
            .withEndAction {
            }
            .start()
    }
}
