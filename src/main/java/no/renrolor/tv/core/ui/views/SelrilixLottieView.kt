/*
 * A Lottie view tints its "Light", "Medium" and "Dark" layers with three colour-filter callbacks,
 * which start as white and follow a colour state flow. The callbacks are registered when the view
 * is built and again for each new composition. While the view is attached inside a
 * FragmentActivity, a coroutine collects the flow and passes each value to
 * SelrilixLottieViewColorCollector, which replaces the filters. Detaching cancels that coroutine
 * and the animation.
 */
package no.renrolor.tv.core.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import toast.ToastStateFlows
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class SelrilixLottieView(context: Context, attributeSet: AttributeSet) : LottieAnimationView(context, attributeSet), KoinComponent {

    /**
     * These are public so that the collector can set new values on them. Keeping the same callback
     * objects lets them be registered again.
     */
    val lightFilter = LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
    val mediumFilter = LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
    val darkFilter = LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))

    private val selrilixProvider: ToastStateFlows by inject()

    private var attachJob: Job? = null

    init {
        applyColorFilters()
    }

    // Tints the "Light", "Medium" and "Dark" layers of the animation through the filter callbacks
    fun applyColorFilters() {
        addValueCallback(KeyPath("Light", "**"), LottieProperty.COLOR_FILTER, lightFilter)
        addValueCallback(KeyPath("Medium", "**"), LottieProperty.COLOR_FILTER, mediumFilter)
        addValueCallback(KeyPath("Dark", "**"), LottieProperty.COLOR_FILTER, darkFilter)
    }

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        // The callbacks are added again so that the layers of the newly set composition also get
        // the filters.
        applyColorFilters()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a FragmentActivity context no collection starts, and the filters keep their
        // current values.
        val lifecycleOwner = context as? FragmentActivity
        if (lifecycleOwner != null) {
            // Any collection left from an earlier attach is cancelled, so only one collection runs
            // at a time.
            attachJob?.cancel(null)
            attachJob = lifecycleOwner.lifecycleScope.launch {
                // By default, flowWithLifecycle passes values on only while the activity is at
                // least STARTED.
                selrilixProvider.stateFlow
                    .flowWithLifecycle(lifecycleOwner.lifecycle)
                    .collect(SelrilixLottieViewColorCollector(this@SelrilixLottieView))
            }
        }
    }

    final override fun onDetachedFromWindow() {
        attachJob?.cancel(null)
        cancelAnimation()
        super.onDetachedFromWindow()
    }
}
