/*
 * A rounded trailer count-down badge that tints its background and paints from colours emitted by
 * SelrilixProvider while attached to a window. Collection runs in the host activity's
 * lifecycleScope; it starts on attach and is cancelled on detach. onDraw paints a circle and a
 * progress arc only when no background is set. Because init assigns a background, only the default
 * drawing runs until it is cleared. A ViewStateObserver cancels any running animator.
 */
package no.renrolor.tv.pages.androidtv.trailer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.TrailerCountDownBinding
import selrilix.SelrilixProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.renrolor.tv.pages.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import viewstate.ViewStateObserver

class TrailerCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0), KoinComponent {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TrailerCountDownBinding.bind(this) }
    /**
     * Kept as a field so tints reach the same instance prepareForShow restores; it may be null,
     * hence the safe call on setTint.
     */
    private val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.rounded_live_trailer)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()

    private var sweepAngle = 0f
    private var animator: ValueAnimator? = null
    private var animationJob: Job? = null
    private var collectJob: Job? = null
    private val selrilixProvider: SelrilixProvider by inject()

    init {
        LayoutInflater.from(context).inflate(R.layout.trailer_count_down, this, true)
        background = backgroundDrawable
        // FrameLayout skips onDraw by default; this enables it.
        setWillNotDraw(false)

        // Colours used until the first emission arrives.
        arcPaint.color = Color.BLUE
        circlePaint.color = Color.BLACK

        ViewStateObserver(this).listener = { animator?.cancel() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Throws ClassCastException if the context is not a FragmentActivity.
        val activity = context as FragmentActivity
        // Cancelling first keeps re-attaching from leaving two collectors running.
        collectJob?.cancel()
        collectJob = activity.lifecycleScope.launch {
            selrilixProvider.observeColors()
                .flowWithLifecycle(activity.lifecycle)
                .collect { colors ->
                    backgroundDrawable?.setTint(colors.medium)
                    // No invalidate follows, so new colours show on the next draw.
                    arcPaint.color = colors.dark
                    circlePaint.color = colors.medium
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectJob?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: for a 56×56 view, the centre is (28,28) and the radius is 28. The arc starts at
        // 12 o'clock (-90°) and sweeps clockwise, so a sweepAngle of 90 fills the top-right
        // quarter.
        if (background == null) {
            val centerX = width * 0.5f
            val centerY = height * 0.5f
            val radius = height * 0.5f

            arcBounds.set(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawCircle(centerX, centerY, radius, circlePaint)
            canvas.drawArc(arcBounds, -90f, sweepAngle, true, arcPaint)
        }
        super.onDraw(canvas)
    }

    private fun prepareForShow() {
        // Needs layoutParams to be non-null, i.e. the view already has a parent.
        layoutParams.width = resources.getDimensionPixelSize(
            R.dimen.dp_56
        )

        visibility = View.VISIBLE
        // The badge is visible but transparent, and restoring the background turns off the pie
        // drawing in onDraw.
        alpha = 0f
        background = backgroundDrawable

        binding.label.alpha = 1f
        binding.label.text = context.getString(R.string.advertisement_trailer_play)
    }

    companion object {
        private val PATH_INTERPOLATOR = PathInterpolator(0.12f, 0f, 0f, 1f)
    }
}
