/*
 * Recolours view backgrounds and builds background drawables for the Selrilix theme, choosing the
 * treatment from a BackgroundType. applyBackground reads the current colors from the provider and
 * either tints a view's existing background with a color filter or asks its ripple drawables to
 * refresh. createBackgroundDrawable mutates or wraps a supplied drawable, using a white
 * ColorDrawable when it is null. applyBackground acts only on whatever background the view already
 * has, so a drawable built here must be set on the view first for it to be recoloured.
 */
package ui.selrilix

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import app.ripple.ColorRippleDrawable
import app.ripple.SelrilixRippleDrawable
import app.ripple.ThemeRippleDrawable
import app.theme.toSelrilixColors
import app.theme.SelrilixComposeColors
import toast.BackgroundType
import toast.ToastStateFlows

/**
 * Helper class for handling Selrilix theme background transformations.
 * Processes background types and applies appropriate color transformations.
 */
class SelrilixBackgroundHelper(
    private val selrilixProvider: ToastStateFlows
) {

    /**
     * Handles background transformation based on the background type.
     */
    fun applyBackground(
        view: View,
        backgroundType: BackgroundType
    ) {
        // The cast throws ClassCastException if the state flow holds anything other than
        // SelrilixComposeColors.
        val selrilixColors =
            (selrilixProvider.stateFlow.value as SelrilixComposeColors).toSelrilixColors()
        // Dispatches on the declaration order of BackgroundType
        when (backgroundType.ordinal) {
            // Ordinals 0, 3, 4 and 5 set a SRC_ATOP color filter on the current background; a view
            // without a background is left untouched.
            0 ->
                tintBackground(view, selrilixColors.medium)

            3 ->
                tintBackground(view, selrilixColors.dark)

            4 ->
                tintBackground(view, selrilixColors.mediumDark40)

            5 ->
                tintBackground(view, selrilixColors.light)

            // Ordinals 6 and 7 refresh the background ripple and also invalidate ImageButton
            // images and TextView compound drawables, which the else branch below skips for
            // TextViews.
            6, 7 ->
                applyBackgroundTint(view)

            else -> {
                // Ordinals 1, 2 and any above 7 reach this branch: an ImageButton's image is
                // invalidated, and a ripple background refreshes its colors.
                if (view is ImageButton) {
                    (view.drawable as? ColorRippleDrawable)?.invalidateSelf()
                }
                (view.background as? SelrilixRippleDrawable)?.refreshColors()
            }
        }
    }

    /**
     * Creates a background drawable based on the background type.
     */
    fun createBackgroundDrawable(
        originalDrawable: Drawable?,
        backgroundType: BackgroundType
    ): Drawable? {
        when (backgroundType) {
            // The three shaded SINGLE_COLOR variants call mutate() so that later changes such as a
            // color filter stay on this drawable instead of reaching others loaded from the same
            // resource.
            BackgroundType.SINGLE_COLOR_BACKGROUND_LIGHT -> {
                return originalDrawable?.mutate() ?: ColorDrawable(Color.WHITE)
            }

            BackgroundType.SINGLE_COLOR_BACKGROUND_DARK -> {
                return originalDrawable?.mutate() ?: ColorDrawable(Color.WHITE)
            }

            BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40 -> {
                return originalDrawable?.mutate() ?: ColorDrawable(Color.WHITE)
            }

            // Unlike the cases above, SINGLE_COLOR_BACKGROUND returns the original without
            // mutate(), so it may still share state with other instances.
            BackgroundType.SINGLE_COLOR_BACKGROUND -> {
                return originalDrawable ?: ColorDrawable(Color.WHITE)
            }

            BackgroundType.RIPPLE_DRAWABLE -> {
                return createAlphaBackground(originalDrawable, false)
            }

            BackgroundType.TRANSPARENT_RIPPLE_DRAWABLE -> {
                return createAlphaBackground(originalDrawable, true)
            }

            // A null original skips the ripple wrapper entirely and yields a plain white
            // ColorDrawable.
            BackgroundType.STATE_LIST_DRAWABLE -> {
                return originalDrawable?.mutate()?.let {
                    // This reads eventFlow, not stateFlow, and the cast throws if the value is not
                    // SelrilixComposeColors.
                    val composeColors = selrilixProvider.eventFlow.value as SelrilixComposeColors
                    ColorRippleDrawable(
                        it,
                        composeColors.white.toArgb()
                    )
                } ?: ColorDrawable(
                    Color.WHITE
                )
            }

            BackgroundType.IMPORTANT_STATE_LIST_DRAWABLE -> {
                return originalDrawable?.mutate()?.let {
                    ThemeRippleDrawable(it)
                } ?: ColorDrawable(Color.WHITE)
            }

            BackgroundType.TV_BUTTON_DRAWABLE -> {
                // The apply block overrides the 0.2 alpha set in createAlphaBackground with 0.8;
                // the highlight state is focus, and checked or selected count as active.
                return createAlphaBackground(originalDrawable, false).apply {
                    setHighlightStates(intArrayOf(android.R.attr.state_focused))
                    setActiveStates(
                        intArrayOf(
                            android.R.attr.state_checked,
                            android.R.attr.state_selected
                        )
                    )
                    setRippleAlpha(0.8f)
                }
            }

            BackgroundType.IMPORTANT_TV_BUTTON_DRAWABLE -> {
                return createAlphaBackground(originalDrawable, false).apply {
                    // This differs from TV_BUTTON_DRAWABLE only in passing state_enabled instead
                    // of state_focused as the highlight state.
                    setHighlightStates(intArrayOf(android.R.attr.state_enabled))
                    setActiveStates(
                        intArrayOf(
                            android.R.attr.state_checked,
                            android.R.attr.state_selected
                        )
                    )
                    setRippleAlpha(0.8f)
                }
            }

            BackgroundType.DARK_RIPPLE_DRAWABLE -> {
                return createAlphaBackground(originalDrawable, false).apply {
                    // An empty array passes no highlight state at all, and state_enabled alone is
                    // given as the active state.
                    setHighlightStates(intArrayOf())
                    setActiveStates(intArrayOf(android.R.attr.state_enabled))
                    setRippleAlpha(0.8f)
                }
            }

            BackgroundType.DARK_TV_BUTTON_DRAWABLE -> {
                return createAlphaBackground(originalDrawable, false).apply {
                    setHighlightStates(intArrayOf(android.R.attr.state_focused))
                    setActiveStates(intArrayOf(android.R.attr.state_enabled))
                    setRippleAlpha(0.8f)
                }
            }

            else -> {}
        }

        // Types not listed above reach the empty else and get the original drawable back
        // unchanged, null included.
        return originalDrawable
    }

    private fun createAlphaBackground(
        drawable: Drawable?,
        isTransparent: Boolean
    ): SelrilixRippleDrawable {
        // A null input becomes a white ColorDrawable; the ripple alpha is 0.1 when transparent and
        // 0.2 otherwise, which several callers above replace with 0.8.
        val baseDrawable = drawable ?: ColorDrawable(Color.WHITE)
        return SelrilixRippleDrawable(baseDrawable, isTransparent).apply {
            setRippleAlpha(if (isTransparent) 0.1f else 0.2f)
        }
    }

    private companion object {
        /**
         * Only delegates to invalidateDrawables; no tint color is applied.
         */
        private fun applyBackgroundTint(view: View) {
            invalidateDrawables(view)
        }

        private fun invalidateDrawables(view: View) {
            (view.background as? SelrilixRippleDrawable)?.refreshColors()

            if (view is ImageButton) {
                (view.drawable as? ColorRippleDrawable)?.invalidateSelf()
            }

            if (view is TextView) {
                view.compoundDrawables.forEach { drawable ->
                    (drawable as? ColorRippleDrawable)?.invalidateSelf()
                }
            }
        }

        /**
         * SRC_ATOP paints the color only where the background already has pixels, keeping its
         * shape and transparency; invalidateSelf makes the change show on the next draw.
         */
        private fun tintBackground(view: View, color: Int) {
            view.background?.let { background ->
                background.colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                background.invalidateSelf()
            }
        }
    }
}
