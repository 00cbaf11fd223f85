/*
 * Tints the Light, Medium and Dark layer groups of a Lottie animation. It registers one
 * colour-filter callback per group and later swaps the callbacks' values. The filters start as
 * white SRC_ATOP tints, and updateColors sets them to the Selrilix light, medium and dark colours.
 * On attach, a LottieColorsObserver is registered if the context is a FragmentActivity, and on
 * detach it is removed. The callbacks are registered again for every new composition.
 */
package no.renrolor.coreui.commonviews

import android.content.Context
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import selrilix.SelrilixColorsState
import no.renrolor.tv.core.ui.theme.SelrilixColors
import observers.LottieColorsObserver

/**
 * Lottie view that tints the "Light", "Medium" and "Dark" layers with the current Selrilix colours.
 */
open class SelrilixLottieView(
    context: Context,
    attrs: AttributeSet,
) : LottieAnimationView(context, attrs) {

    /**
     * SRC_ATOP keeps each layer's alpha and replaces its colour, so shapes keep their outline and
     * take a flat tint.
     */
    private val lightFilter = LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
    private val mediumFilter = LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))
    private val darkFilter = LottieValueCallback<ColorFilter>(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP))

    /**
     * Kotlin runs initialisers in declaration order, so this block runs before colorObserver is
     * set; applyColorFilters does not use colorObserver.
     */
    init {
        applyColorFilters()
    }

    private val colorObserver = LottieColorsObserver(this)

    /**
     * The "**" wildcard matches all content below the named top-level layer.
     */
    fun applyColorFilters() {
        addValueCallback(KeyPath("Light", "**"), LottieProperty.COLOR_FILTER, lightFilter)
        addValueCallback(KeyPath("Medium", "**"), LottieProperty.COLOR_FILTER, mediumFilter)
        addValueCallback(KeyPath("Dark", "**"), LottieProperty.COLOR_FILTER, darkFilter)
    }

    /**
     * Only the callbacks' values change, and the key paths stay registered.
     */
    fun updateColors(colors: SelrilixColors) {
        lightFilter.setValue(PorterDuffColorFilter(colors.light, PorterDuff.Mode.SRC_ATOP))
        mediumFilter.setValue(PorterDuffColorFilter(colors.medium, PorterDuff.Mode.SRC_ATOP))
        darkFilter.setValue(PorterDuffColorFilter(colors.dark, PorterDuff.Mode.SRC_ATOP))
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val context = context
        // A context that merely wraps an activity fails this check and leaves the filters
        // unchanged.
        if (context is FragmentActivity) {
            SelrilixColorsState.observe(context, colorObserver)
            // The current colours are applied directly rather than waiting on the observer.
            updateColors(SelrilixColorsState.current)
        }
    }
    final override fun onDetachedFromWindow() {
        SelrilixColorsState.removeObserver(colorObserver)
        d()
        super.onDetachedFromWindow()
    }

    /**
     * A new composition has new layers, so the three key paths are registered against it again
     * while the filters keep their last values.
     */
    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        applyColorFilters()
    }
}
