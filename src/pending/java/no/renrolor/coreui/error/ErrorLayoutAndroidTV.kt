/*
 * Android TV error panel that turns a Throwable into display content, shows it with a Lottie
 * animation and a message, and slides the panel into view. handleError passes each error through
 * ErrorMapper into a lazily created ErrorViewModel. Construction subscribes to the view model's
 * error and retry flows, which are then collected for the view's lifetime. showError replaces the
 * initial retry click handler, which calls retryListener, with one built around the content's own
 * retry action.
 */
package no.renrolor.coreui.error

import actions.ErrorAction
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import databinding.ErrorLayoutBinding
import errorcontent.ErrorContent
import errorcontent.ErrorMapper
import errorui.ErrorAnimationEnd
import errorui.ErrorStateCollector
import errorui.ErrorViewModel
import errorui.RetryClickListener
import errorui.RetryStateCollector
import extensions.ViewUtils
import flows.FlowUtils
import no.renrolor.coreui.R
import viewmodel.ScopedViewModel

class ErrorLayoutAndroidTV(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * The default retry action only hides the panel; callers can assign their own.
     */
    var retryListener: () -> Unit = { visibility = View.GONE }
    private val binding: ErrorLayoutBinding
    private val viewModelLazy: Lazy<ScopedViewModel>

    private fun getViewModel(): ErrorViewModel =
        viewModelLazy.value as ErrorViewModel

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.error_layout_android_tv, this)
        binding = ErrorLayoutBinding.bind(this)
        // The lazy is not synchronized, and the first getViewModel call, made in this init block,
        // runs ViewModelAttacher once.
        viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelAttacher(this))
        binding.retryButton.setOnClickListener {
            retryListener()
        }
        FlowUtils.collectIn(getViewModel().errorFlow, ViewUtils.viewScope(this), ErrorStateCollector(this))
        FlowUtils.collectIn(getViewModel().retryFlow, ViewUtils.viewScope(this), RetryStateCollector(this))
    }

    private fun setRetryClickListener(listener: () -> Unit) {
        binding.retryButton.setOnClickListener(RetryClickListener(this, listener))
    }

    fun handleError(throwable: Throwable, action: ErrorAction?) {
        val error = ErrorMapper(context).map(throwable)
        val viewModel = getViewModel()
        viewModel.handleError(error, action)
    }

    fun showError(errorContent: ErrorContent) {
        visibility = View.VISIBLE

        val compositionResId = errorContent.animationRes
        binding.animation.apply {
            // Loaded synchronously; if the load fails, value is null and the cast throws.
            val composition = LottieCompositionFactory.fromRawResSync(context, compositionResId).value
            setComposition(composition as LottieComposition)
            playAnimation()
        }

        setRetryClickListener(errorContent.onRetry)
        binding.message.setText(errorContent.message)

        // Start slightly below the final position and slide up into place
        translationY = resources.displayMetrics.density * 25
        // At a density of 2.0 the panel starts 50 px low, then rises to 0 while fading to full
        // opacity over 400 ms.
        ViewUtils.propertyAnimator(this)
            .translationY(0f)
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(AnimationUtils.loadInterpolator(context, R.anim.decelerate_cubic))
            .withEndAction(ErrorAnimationEnd())
            .start()
    }
}
