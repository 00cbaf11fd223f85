/*
 * Builds a focusable circular TV button around a Lottie animation whose progress is moved between
 * fixed positions to show play or pause states. Construction inflates the layout, loads the
 * animation or a fallback image from styled attributes, sizes the Lottie view, and sets the
 * show-player position once layout has happened. Focus changes cancel the running scale and alpha
 * animators, start new ones on the button container and recolor the icon with theme colors, which
 * an observer keeps current while the view is attached. Confirm and media play/pause keys become
 * clicks, and animateProgress switches states and updates the spoken description.
 */
package no.renrolor.tv.player.tv.controls

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import animation.addAndStart
import com.airbnb.lottie.LottieAnimationView
import no.renrolor.tv.core.ui.theme.SelrilixColors
import theming.FargerikColorsProvider
import views.startWithView

public class LottieAnimatedCircularButton(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    private val interpolator = AnimationUtils.loadInterpolator(context, R.interpolator.nrk_out_expo)
    /**
     * Filled by animateScale through addAndStart; setFocusState cancels and clears this list
     * first, so animations from an earlier focus change are stopped before new ones begin.
     */
    private val runningAnimators = ArrayList<Animator>()
    /**
     * Only replaces colors; icons already tinted keep their color until the next focus change
     * reads the new value.
     */
    private val lifecycleObserver: (SelrilixColors) -> Unit = { colors = it }
    private var colors: SelrilixColors = FargerikColorsProvider.current
    private var focusAnimator: ValueAnimator? = null
    private val iconPaint = Paint()
    private var progressAnimator: ValueAnimator? = null
    /**
     * Looked up on first access, which must come after the inflate in init; the getter casts to
     * LottieAnimationView on every access.
     */
    private val lottieViewLazy = lazy { findViewById<View>(R.id.animation) }
    private val lottieAnimationView get() = lottieViewLazy.value as LottieAnimationView
    private val backgroundView: View
    private val scaleTarget: View

    init {
        isFocusable = true
        LayoutInflater.from(context).inflate(R.layout.lottie_animated_button, this, true)

        // When an animation asset name is given it is loaded; otherwise the fallback drawable
        // (default ic_pause_fallback) is shown. recycle in finally releases the TypedArray even if
        // loading throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.LottieAnimatedSeekIcon, 0, 0).apply {
            try {
                val lottieFile = getString(9)
                if (lottieFile != null) lottieAnimationView.setAnimation(lottieFile)
                val backupImage = getResourceId(14, R.drawable.ic_pause_fallback)
                if (lottieFile == null) {
                    lottieAnimationView.setImageResource(backupImage)
                }
            } finally {
                recycle()
            }
        }

        // Width and height each fall back to lottie_animatable_icon_size when the attribute is
        // absent.
        val buttonSize = resources.getDimension(R.dimen.lottie_animatable_icon_size)
        context.theme.obtainStyledAttributes(attrs, R.styleable.LottieAnimatableIcon, 0, 0).apply {
            try {
                val width = getDimension(1, buttonSize)
                val height = getDimension(0, buttonSize)
                lottieAnimationView.layoutParams.width = width.toInt()
                lottieAnimationView.layoutParams.height = height.toInt()
            } finally {
                recycle()
            }
        }

        backgroundView = findViewById(R.id.background_view)
        scaleTarget = findViewById(R.id.button_container)
        backgroundView.clipToOutline = true

        // If layout is already done the show-player position is applied at once; otherwise the
        // listener applies it on the next layout and removes itself first, so later layouts do not
        // reset a position set by animateProgress.
        if (isLaidOut && !isLayoutRequested) {
            lottieAnimationView.setProgress(PLAY_STATE_SHOW_PLAYER)
        } else {
            addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        lottieAnimationView.setProgress(PLAY_STATE_SHOW_PLAYER)
                    }
                },
            )
        }
    }

    public fun setIcon(icon: Drawable?) {
        lottieAnimationView.setImageDrawable(icon)
    }

    /**
     * A null listener still installs a handler that does nothing, so the view stays clickable.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            l?.onClick(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // context must be a LifecycleOwner or this cast throws ClassCastException; the observer is
        // removed again in onDetachedFromWindow.
        FargerikColorsProvider.addObserver(context as LifecycleOwner, lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        FargerikColorsProvider.removeObserver(lifecycleObserver)
        super.onDetachedFromWindow()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        setFocusState(gainFocus)
    }

    /**
     * Matching keys are consumed and go through performClick, so the wrapped click listener runs;
     * other keys fall through to LinearLayout.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE,
            KeyEvent.KEYCODE_BUTTON_Y,
            KeyEvent.KEYCODE_BUTTON_A,
            -> {
                performClick()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * On focus the container grows to scale 1 and full alpha and the icon takes the theme's dark
     * color; on blur it shrinks to 0.5, fades to alpha 0 and is tinted white through the layer
     * paint.
     */
    private fun setFocusState(gainFocus: Boolean) = with(runningAnimators) {
        forEach { it.cancel() }
        clear()
        focusAnimator?.cancel()
        val focusTarget = scaleTarget
        if (gainFocus) {
            setIconColor(colors.dark)
            focusTarget.animateScale(FOCUS_SCALE_MAX, 1f)
            lottieAnimationView.setColorFilter(colors.dark, PorterDuff.Mode.SRC_ATOP)
        } else {
            setIconColor(ContextCompat.getColor(context, R.color.white))
            focusTarget.animateScale(FOCUS_SCALE_MIN, 0f)
        }
    }

    private fun setIconColor(color: Int) {
        iconPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        lottieAnimationView.setLayerType(LAYER_TYPE_HARDWARE, iconPaint)
    }

    /**
     * Scale animations use the out-expo interpolator, while the alpha animation keeps the default
     * one.
     */
    public fun View.animateScale(desiredScale: Float, desiredAlpha: Float) {
        ObjectAnimator.ofFloat(this, View.SCALE_X, desiredScale)
            .setDuration(ANIMATION_DURATION)
            .also { it.interpolator = interpolator }
            .addAndStart(runningAnimators, this)
        ObjectAnimator.ofFloat(this, View.SCALE_Y, desiredScale)
            .setDuration(ANIMATION_DURATION)
            .also { it.interpolator = interpolator }
            .addAndStart(runningAnimators, this)
        ObjectAnimator.ofFloat(this, View.ALPHA, desiredAlpha)
            .setDuration(ANIMATION_DURATION)
            .addAndStart(runningAnimators, this)
    }

    /**
     * true animates from PLAY_STATE_PLAY_PLAYER to PLAY_STATE_PAUSE_PLAYER, false from 0 to
     * PLAY_STATE_SHOW_PLAYER. The animator is built either way but started only when the current
     * progress differs from the target, so repeating the same state does not replay it.
     */
    public fun animateProgress(isNowPlaying: Boolean) {
        progressAnimator?.cancel()
        val desiredProgress = if (isNowPlaying) PLAY_STATE_PAUSE_PLAYER else PLAY_STATE_SHOW_PLAYER
        val startProgress = if (isNowPlaying) PLAY_STATE_PLAY_PLAYER else PLAY_STATE_SHOW_PAUSE
        progressAnimator = ValueAnimator.ofFloat(startProgress, desiredProgress).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                lottieAnimationView.setProgress(progress)
            }
            duration = DEFAULT_ANIMATION_DURATION
        }
        if (lottieAnimationView.progress != desiredProgress) {
            progressAnimator?.startWithView(this)
        }

        contentDescription = when (isNowPlaying) {
            true -> resources.getString(R.string.setting_play_button_description)
            false -> resources.getString(R.string.setting_pause_button_description)
        }
        // Announced only while focused, so state changes on an unfocused button stay silent.
        if (isFocused) {
            announceForAccessibility(contentDescription)
        }
    }

    private companion object {
        const val PLAY_STATE_PAUSE_PLAYER = 0.46153846F
        const val PLAY_STATE_PLAY_PLAYER = 0.32051283F
        const val PLAY_STATE_SHOW_PAUSE = 0f
        const val PLAY_STATE_SHOW_PLAYER = 0.15384616F

        const val DEFAULT_ANIMATION_DURATION = 400L
        const val ANIMATION_DURATION = 300L
        const val FOCUS_SCALE_MIN = 0.5f
        const val FOCUS_SCALE_MAX = 1f
    }
}
