/*
 * Android TV error panel view that inflates the error layout, binds its child views and shows
 * error states from a shared ErrorViewModel. The constructor resolves the view model from Koin's
 * global context. It then collects the errorStates flow into showError and the hideEvents flow
 * into hiding the view, both tied to viewScope. showError makes the panel visible, plays a Lottie
 * animation for the state, wires the retry button to the state's action and slides the panel in.
 * handleError maps an exception to an ErrorState and passes it to the view model instead of
 * drawing it directly.
 */
package no.renrolor.tv.core.ui.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import databinding.ErrorLayoutBinding
import errorhandling.ErrorMessageMapper
import errorhandling.ErrorState
import errorhandling.ErrorViewModel
import flowutils.collectWith
import handlers.ErrorHandler
import no.renrolor.tv.core.ui.R
import no.renrolor.tv.core.ui.views.SelrilixLottieView
import org.koin.core.context.GlobalContext
import viewutils.animateView
import viewutils.viewScope

class ErrorLayoutAndroidTV: ConstraintLayout {

    private val binding: ErrorLayoutBinding
    var onRetry: () -> Unit = { }

    /**
     * Created on first use, which is the constructor's collect call; that same first access
     * registers the ErrorAttachListener, so the listener is added only once per view.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = GlobalContext.get().get<ErrorViewModel>()
        addOnAttachStateChangeListener(ErrorAttachListener(viewModel))
        viewModel
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.error_layout, this)
        // Runs after inflation so the lookups find the inflated children; missingId is advanced
        // before each lookup so the exception names the first absent view.
        binding = run {
            // Every view of the layout is required; the first missing one is reported
            var missingId = R.id.error_title
            if (ViewBindings.findChildViewById<TextView>(this, missingId) != null) {
                missingId = R.id.animation_view
                val animationView = ViewBindings.findChildViewById<SelrilixLottieView>(this, missingId)
                if (animationView != null) {
                    missingId = R.id.button_panel
                    val buttonPanel = ViewBindings.findChildViewById<View>(this, missingId)
                    if (buttonPanel != null) {
                        missingId = R.id.error_message
                        val messageText = ViewBindings.findChildViewById<TextView>(this, missingId)
                        if (messageText != null) {
                            missingId = R.id.button_retry
                            val retryButton = ViewBindings.findChildViewById<Button>(this, missingId)
                            if (retryButton != null) {
                                missingId = R.id.button_slack
                                val slackButton = ViewBindings.findChildViewById<Button>(this, missingId)
                                if (slackButton != null) {
                                    return@run ErrorLayoutBinding(
                                        layoutRoot = this,
                                        animationView = animationView,
                                        buttonPanel = buttonPanel,
                                        messageText = messageText,
                                        retryButton = retryButton,
                                        joinSlackChannelButton = slackButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        // Default retry action; each showError call replaces this listener with the state's own
        // onRetry, after which the onRetry property is no longer called.
        binding.retryButton.setOnClickListener { onRetry() }

        viewModel.errorStates.collectWith(viewScope()) { state -> showError(state) }

        // Any hide event sets the panel to GONE; the next showError call makes it VISIBLE again.
        viewModel.hideEvents.collectWith(viewScope()) { visibility = GONE }
    }

    fun showError(state: ErrorState) {
        visibility = VISIBLE

        // Loads the composition synchronously, on the calling thread, from the raw resource named
        // by the state.
        val composition = LottieCompositionFactory.fromRawResSync(
            binding.animationView.context,
            state.animationRes
        ).value as LottieComposition
        binding.animationView.setComposition(composition)
        binding.animationView.playAnimation()

        setRetryClickListener(state.onRetry)

        binding.messageText.text = state.message

        // Start offset with 25dp below normal position
        translationY = resources.displayMetrics.density * 25f

        // Slide animation up + fade in
        animateView()
            .translationY(0f)
            .alpha(1f)
            .setDuration(400)
            // Interpolator resource of the app
            .setInterpolator(AnimationUtils.loadInterpolator(context, R.anim.nrk_default_interpolator))
            .withEndAction { }
            .start()
    }

    /**
     * The error reaches the screen only when the view model emits on errorStates, which the
     * constructor collects into showError.
     */
    fun handleError(exception: Exception, errorViewModel: ErrorHandler) {
        val mapper = ErrorMessageMapper(context)
        val errorState = mapper.map(exception)

        viewModel.onError(errorState, errorViewModel)
    }

    private fun setRetryClickListener(action: () -> Unit) {
        binding.retryButton.setOnClickListener { action() }
    }
}
