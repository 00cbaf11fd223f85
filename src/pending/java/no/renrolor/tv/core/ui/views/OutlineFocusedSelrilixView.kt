/*
 * Draws a focus outline as a GradientDrawable background. The stroke colour follows the light
 * colour of a colour state flow, and the corner radius follows the theme's shape for the current
 * age. When the view is attached, a coroutine in the view tree's lifecycle owner collects the flow
 * and strokes the drawable again for each value. If there is no owner, the current value is
 * applied once instead. Detaching cancels the coroutine, and each measure pass works out the
 * radius again from the measured size.
 */
package no.renrolor.tv.core.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import selrilix.SelrilixProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.R
import no.renrolor.tv.core.ui.theme.SelrilixColors
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.outline.OutlineMappingFunction
import reporting.reportNonFatal
import app.theme.SelrilixColorMapper
import app.theme.ThemeAgeProvider
import theme.createDensityConfig
import theme.resolveAdultShape
import theme.shapesForWidth
import timber.log.Timber

class OutlineFocusedSelrilixView(context: Context, attrs: AttributeSet) : View(context, attrs, 0), KoinComponent {

    private val themeAgeProvider: ThemeAgeProvider by inject()

    private val selrilixProvider: SelrilixProvider by inject()

    private var attachJob: Job? = null

    /**
     * The only drawing this view does comes from this drawable, which holds both the stroke and
     * the corner radius.
     */
    private val outlineDrawable = GradientDrawable()

    init {
        background = outlineDrawable
        // The view starts hidden. The outline shows only once something else makes the view
        // visible.
        visibility = GONE
        // Follows the colours once the view is attached to a window
        if (isAttachedToWindow) {
            val lifecycleOwner = findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                attachJob = lifecycleOwner.lifecycleScope.launch {
                    selrilixProvider.stateFlow.collect { colors ->
                        applyStroke(this@OutlineFocusedSelrilixView, SelrilixColorMapper.toSelrilixColors(colors))
                    }
                }
            } else {
                // When there is no lifecycle owner, the current colour is applied once and later
                // changes are not followed.
                applyStroke(
                    this,
                    SelrilixColorMapper.toSelrilixColors(selrilixProvider.stateFlow.value)
                )
            }
        } else {
            // The listener stays registered, so every later attach starts a new collection and
            // every detach cancels it.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(p0: View) {
                    // Any earlier collection is cancelled so that attaching again does not start a
                    // second collection.
                    attachJob?.cancel(null)
                    val lifecycleOwner = this@OutlineFocusedSelrilixView.findViewTreeLifecycleOwner()
                    if (lifecycleOwner != null) {
                        attachJob = lifecycleOwner.lifecycleScope.launch {
                            selrilixProvider.stateFlow.collect { colors ->
                                applyStroke(this@OutlineFocusedSelrilixView, SelrilixColorMapper.toSelrilixColors(colors))
                            }
                        }
                    } else {
                        applyStroke(
                            this@OutlineFocusedSelrilixView,
                            SelrilixColorMapper.toSelrilixColors(selrilixProvider.stateFlow.value)
                        )
                    }
                }

                override fun onViewDetachedFromWindow(p0: View) {
                    // This stops the collection when the view leaves the window. The listener's
                    // next attach starts a fresh one.
                    attachJob?.cancel(null)
                }
            })
        }
        // Stops following the colours once the view is detached
        if (!isAttachedToWindow) {
            // At this point attachJob is cancelled only if it has already been set.
            attachJob?.cancel(null)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(p0: View) {
                }

                override fun onViewDetachedFromWindow(p0: View) {
                    // This listener removes itself on the first detach and cancels the job, so it
                    // acts only once.
                    removeOnAttachStateChangeListener(this)
                    attachJob?.cancel(null)
                }
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The shape comes from the theme shapes for the current age. OutlineMappingFunction(0) is
        // passed as the fallback.
        val shape = resolveAdultShape(
            shapes = shapesForWidth(themeAgeProvider.age),
            onDefault = OutlineMappingFunction(0)
        )
        // All four corners take a single radius, taken from the top-start corner.
        outlineDrawable.cornerRadius = when (shape) {
            is RoundedCornerShape -> {
                // The corner size is turned into pixels against the measured size. For example, a
                // 50% corner on a 200×100 view uses the smaller side, 100, and gives 50 px.
                shape.topStart.toPx(
                    Size(measuredWidth.toFloat(), measuredHeight.toFloat()),
                    getContext().createDensityConfig()
                )
            }

            RectangleShape -> 0f
            else -> {
                "Could not convert shape that wasn't RoundedCornerShape or RectangleShape".reportNonFatal(
                    shape.toString(),
                    null,
                    Timber
                )
                0f
            }
        }
    }

    companion object {

        fun applyStroke(view: OutlineFocusedSelrilixView, colors: SelrilixColors) {
            // The stroke width is dimension_1x converted to whole pixels.
            val width = view.resources.getDimensionPixelSize(R.dimen.dimension_1x)
            // Only the light colour is used, as one colour for every drawable state.
            val color = ColorStateList.valueOf(colors.light)
            view.outlineDrawable.setStroke(width, color)
        }
    }
}
