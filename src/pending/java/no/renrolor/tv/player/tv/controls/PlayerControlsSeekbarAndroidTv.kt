/*
 * Draws a custom Android TV seek bar whose fill eases toward the real progress every frame and
 * whose thumb grows in only while focused. Player updates arrive through setPlayerProgress, while
 * D-pad, system navigation and accessibility scroll actions call seekBy, which moves progress,
 * reports it to onProgressChangedByUserListener and speeds up repeated seeks. Progress and max are
 * treated as milliseconds, both for seek sizes and for the spoken position. keyPressed, set in
 * onKeyDown and cleared in onKeyUp, keeps player updates from overwriting a seek while a key is
 * held.
 */
package no.renrolor.tv.player.tv.controls

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import animation.FrameDeltaTimer
import format.formatSeconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theming.FargerikColorsProvider
import views.startWithView
import views.viewCoroutineScope
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds

@SuppressLint("AppCompatCustomView")
internal class PlayerControlsSeekbarAndroidTv(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {

    private val progressRect = RectF()
    private val trackRect = RectF()
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ResourcesCompat.getColor(resources, R.color.dvdarkblue, null)
    }
    private val interpolator = AnimationUtils.loadInterpolator(context, R.interpolator.nrk_out_expo)

    private val thumbSizePx: Int = context.resources.getDimensionPixelSize(R.dimen.player_seekbar_thumb_size)
    private var thumbRadius = 0f

    private var trackHeight = context.resources.getDimension(R.dimen.player_seekbar_track_height)
    private var thumbCenterX: Int = 0

    /**
     * Read once at construction; when the system animation scale is 0, onDraw stops requesting
     * frames, so easing advances only on other redraws such as those from setProgress.
     */
    private val animatorDurationScale = Settings.Global.getFloat(
        context.contentResolver,
        "animator_duration_scale",
        1f,
    )
    private var animatedProgress = 0f
    /**
     * Assigning a new job cancels the previous one, so only the latest seek's reset timer
     * survives.
     */
    private var seekJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }

    /**
     * Multiplier on the 15-second seek size; grows with each seek and returns to 1 one second
     * after the last one.
     */
    private var seekStep = 1f
    private val easing = FrameDeltaTimer()
    private var keyPressed = false

    private var fadeAnimator: ValueAnimator? = null
    private var scaleAnimator: ValueAnimator? = null

    var onProgressChangedByUserListener: (Int) -> Unit = { }

    init {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Position and length are turned into whole seconds, formatted and joined as
                    // "current av total" for info.n.
                    val currentDuration = formatSeconds(progress.milliseconds.inWholeSeconds)
                    val totalDuration = formatSeconds(max.milliseconds.inWholeSeconds)

                    info.n("$currentDuration av $totalDuration")
                }
            },
        )
        setOnFocusChangeListener { _, hasFocus ->
            fadeAnimator?.cancel()
            scaleAnimator?.cancel()

            // Starts from the current radius, so a focus change mid-animation continues from the
            // thumb's present size instead of jumping.
            val desiredRadius = if (hasFocus) thumbSizePx / 2f else 0f
            scaleAnimator = ValueAnimator.ofFloat(thumbRadius, desiredRadius)
                .setDuration(FOCUS_ANIMATION_DURATION).also {
                    it.interpolator = interpolator
                    it.addUpdateListener { animation -> thumbRadius = animation.animatedValue as Float }
                }.also { it.startWithView(this) }
        }
    }

    fun setPlayerProgress(playerProgress: Int) {
        // Player updates are dropped only while a key is held and the bar is focused, so the
        // user's seek position is not pulled back during the hold.
        if (keyPressed.not() || isFocused.not()) {
            this.progress = playerProgress
        }
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Requesting another frame on every draw keeps the easing running while the animation
        // scale is above 0.
        if (animatorDurationScale > 0f) invalidate()

        // Closes the gap at a rate of 10 per second times elapsed time: with progress 10000,
        // animatedProgress 0 and 0.016 s elapsed it advances by 1600.
        animatedProgress += ((progress - animatedProgress) * 10f) * easing.elapsedSeconds()

        val trackDrawableHeightOffset = ((height - trackHeight) / 2f)
        trackRect.set(0f, trackDrawableHeightOffset, width.toFloat(), height - trackDrawableHeightOffset)
        // The thumb center's travel excludes one thumb diameter: width 500 and radius 10 give 480,
        // so half progress puts the thumb center at 10 + 240 = 250, and the fill ends at 250 plus
        // half the track height.
        val trackWidth = width - (thumbRadius * 2f)
        val progressWidth = (animatedProgress / max * trackWidth)
        progressRect.set(0f, trackDrawableHeightOffset, progressWidth + thumbRadius + (trackHeight / 2f), height.toFloat() - trackDrawableHeightOffset)
        thumbCenterX = thumbRadius.toInt() + (progressWidth).toInt()

        // Fill and thumb share the paint; focused bars take the current theme's light color, read
        // again on every draw.
        val color = if (isFocused) {
            FargerikColorsProvider.current.light
        } else {
            Color.WHITE
        }.also { progressPaint.color = it }

        canvas.drawRoundRect(trackRect, trackHeight, trackHeight, trackPaint)
        canvas.drawRoundRect(progressRect, trackHeight, trackHeight, progressPaint)
        canvas.drawCircle(thumbCenterX.toFloat(), (height / 2).toFloat(), thumbRadius, progressPaint)
    }

    /**
     * Does nothing when max is 0 or 1. SeekBar clamps progress to its range, so the listener gets
     * the clamped value. seekStep then grows by 0.4 up to 7, so repeated presses seek 15 s, 21 s,
     * 27 s and so on up to 105 s, until the delayed job resets it.
     */
    fun seekBy(factor: Int) {
        val totalSteps = max
        if (totalSteps > 1) {
            progress += factor
            onProgressChangedByUserListener.invoke(progress)
            seekStep = min(7f, seekStep + 0.4f)
            seekJob = viewCoroutineScope(this).launch {
                delay(1000L)
                seekStep = 1f
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending reset so the coroutine does not outlive the view.
        seekJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun performAccessibilityAction(action: Int, extras: Bundle?): Boolean = when (action) {
        AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> {
            seekBy(((15 * 1000) * seekStep).toInt())
            true
        }
        AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> {
            seekBy(((-15 * 1000) * seekStep).toInt())
            true
        }
        else -> super.performAccessibilityAction(action, extras)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        keyPressed = true
        // With max of 1 every key is consumed without seeking; each case reads seekStep before
        // seekBy raises it.
        return if (max == 1) {
            true
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_SYSTEM_NAVIGATION_RIGHT -> {
                    seekBy(((15 * 1000) * seekStep).toInt())
                    true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    seekBy(((15 * 1000) * seekStep).toInt())
                    true
                }
                KeyEvent.KEYCODE_SYSTEM_NAVIGATION_LEFT,
                KeyEvent.KEYCODE_DPAD_LEFT,
                -> {
                    seekBy(((-15 * 1000) * seekStep).toInt())
                    true
                }
                else -> super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        keyPressed = false
        return super.onKeyUp(keyCode, event)
    }

    private companion object {
        const val FOCUS_ANIMATION_DURATION = 300L
    }
}
