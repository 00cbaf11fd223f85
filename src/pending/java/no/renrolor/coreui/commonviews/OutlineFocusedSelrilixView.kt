/*
 * Draws a focus outline as a GradientDrawable background, and the view starts hidden. The stroke
 * width comes from a dimension resource and the stroke colour from the light Selrilix colour. The
 * corner radius comes from the outline shape chosen for the current theme age. This setup runs
 * during init if the view is already attached, and otherwise in AttachCornerRadiusListener on
 * first attach. With a lifecycle owner, colour changes are observed through SelrilixColorsState;
 * without one, the current colours are applied once. DetachObserverListener drops the observer
 * when the view detaches.
 */
package no.renrolor.coreui.commonviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Density
import androidx.lifecycle.findViewTreeLifecycleOwner
import selrilix.SelrilixColorsState
import selrilix.SelrilixShapes
import selrilix.ThemeAgeProvider
import log.LogTarget
import logging.Logging
import no.renrolor.tv.core.ui.theme.SelrilixColors
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Outline whose stroke follows the current Selrilix colours and whose corner radius follows
 * the shape for the current theme age.
 */
class OutlineFocusedSelrilixView(context: Context, attrs: AttributeSet) : View(context, attrs), KoinComponent {
    /**
     * One-shot listener that removes itself on first attach and then repeats the attached branch
     * of init. owner is the view it is registered on, and owner2 is the view it configures.
     */
    class AttachCornerRadiusListener(
        private val owner: View,
        private val owner2: OutlineFocusedSelrilixView,
        private val function: (SelrilixColors) -> Unit
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(p0: View) {
            owner.removeOnAttachStateChangeListener(this)

            // This shadows the owner property, so from here on owner means the lifecycle owner
            // found in the view tree.
            val owner = owner2.findViewTreeLifecycleOwner()

            if (owner != null) {
                SelrilixColorsState.observe(owner, function)
            } else {
                owner2.applyStrokeColor(SelrilixColorsState.current)
            }
            val shapeProvider = SelrilixShapes.forThemeAge(owner2.themeAgeProvider.currentThemeAge())
            val shape = shapeProvider.outlineShape
            // Only the top-start corner is read, and it is applied to all four corners. For
            // example, RoundedCornerShape(8.dp) at density 2 gives 16 px. Percent-based corners
            // resolve against width and height, which may still be 0 at attach time.
            val cornerRadius = when (shape) {
                is RoundedCornerShape -> shape.topStart.toPx(
                    Size(owner2.width.toFloat(), owner2.height.toFloat()),
                    Density(owner2.context)
                )
                RectangleShape -> 0F
                else -> {
                    // Any other shape is logged and falls back to square corners.
                    Logging.log("Could not convert shape that wasn't RoundedCornerShape or RectangleShape: $shape", null, LogTarget)
                    0F
                }
            }
            owner2.cornerDrawable.setCornerRadius(cornerRadius)
        }

        override fun onViewDetachedFromWindow(p0: View) {
            // no-op
        }
    }

    class DetachObserverListener(private val owner: View, private val function: (SelrilixColors) -> Unit) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(p0: View) {
            // no-op
        }

        override fun onViewDetachedFromWindow(p0: View) {
            // The listener removes itself, so only the first detach removes the observer.
            owner.removeOnAttachStateChangeListener(this)

            SelrilixColorsState.removeObserver(function)
        }
    }

    /**
     * The Koin injection is lazy and is resolved the first time a corner radius is computed.
     */
    private val themeAgeProvider: ThemeAgeProvider by inject()

    /**
     * Shared by init, both listeners and applyStrokeColor. The stroke and radius are changed on
     * this one background drawable.
     */
    private val cornerDrawable = GradientDrawable()

    init {
        background = cornerDrawable
        // Nothing in this class makes the view visible.
        visibility = GONE

        // The same lambda instance goes to observe and removeObserver, so removal can match it.
        val observer: (SelrilixColors) -> Unit = { applyStrokeColor(it) }

        if (isAttachedToWindow) {
            val owner = findViewTreeLifecycleOwner()
            if (owner != null) {
                SelrilixColorsState.observe(owner, observer)
            } else {
                applyStrokeColor(SelrilixColorsState.current)
            }
            val shapeProvider = SelrilixShapes.forThemeAge(themeAgeProvider.currentThemeAge())
            val shape = shapeProvider.outlineShape
            val cornerRadius = when (shape) {
                is RoundedCornerShape -> shape.topStart.toPx(
                    Size(width.toFloat(), height.toFloat()),
                    Density(context)
                )
                RectangleShape -> 0F
                else -> {
                    Logging.log("Could not convert shape that wasn't RoundedCornerShape or RectangleShape: $shape", null, LogTarget)
                    0F
                }
            }
            cornerDrawable.setCornerRadius(cornerRadius)
        } else {
            addOnAttachStateChangeListener(
                AttachCornerRadiusListener(
                    this,
                    this,
                    observer
                )
            )
        }

        // This removal runs before any observe call made by AttachCornerRadiusListener, because
        // that call happens only on attach.
        if (!isAttachedToWindow) {
            SelrilixColorsState.removeObserver(observer)
        } else {
            addOnAttachStateChangeListener(DetachObserverListener(this, observer))
        }
    }

    /**
     * Called for observed colour changes and for the fallback without a lifecycle owner. Each call
     * replaces the whole stroke.
     */
    fun applyStrokeColor(colors: SelrilixColors) {
        // getDimensionPixelSize rounds to whole pixels and keeps a non-zero dimension at 1 px or
        // more.
        val measure = resources.getDimensionPixelSize(R.dimen.radiobutton_outline_focused_width)
        cornerDrawable.setStroke(measure, ColorStateList.valueOf(colors.light))
    }
}
