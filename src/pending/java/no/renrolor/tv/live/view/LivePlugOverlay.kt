/*
 * Shows a live program plug: a title, a progress bar, a Compose-drawn dot with program content,
 * and an overlay whose color follows the program state and whether the live container is shown.
 * bindLiveProgram pushes a LiveProgram into the views. updateLiveProgram also starts a coroutine
 * from LiveProgramHelper, which is handed this view. setFocus and showOverlay toggle the container
 * and fade the overlay color.
 */
package no.renrolor.tv.live.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lifecycle.viewLifecycleScope
import livehelper.LiveProgramHelper
import liveprogram.LiveProgram
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import theme.ThemeColor
import viewext.applyTint

class LivePlugOverlay(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), KoinComponent {
    private val titleView: TextView
    private val composeView: ComposeView
    private val progressBar: ProgressBar
    private val overlayView: View
    private val liveContainer: LinearLayout
    /**
     * Compose state read by the content set in init, so changing these values recomposes the dot
     * without rebuilding the view.
     */
    private var dotFilled = mutableStateOf(false)
    private var dotWhite = mutableStateOf(true)
    /**
     * Set only by bindLiveProgram. Because it is lateinit, reading it earlier throws; that
     * includes the composed content and every public method except bindLiveProgram.
     */
    private lateinit var liveProgram: LiveProgram
    private val animators = mutableListOf<Animator>()
    private val liveProgramHelper by inject<LiveProgramHelper>()
    /**
     * The running update coroutine, if any. updateLiveProgram cancels it before launching another,
     * so at most one started here runs at a time.
     */
    private var updateJob: Job? = null

    init {
        // With attachToRoot true, inflate returns this layout itself, so the lookups and the
        // layoutTransition below act on this view.
        LayoutInflater.from(context).inflate(R.layout.view_live_plug_overlay, this, true).run {
            titleView = findViewById(R.id.live_program_title)
            composeView = findViewById(R.id.compose_view)
            progressBar = findViewById(R.id.progress_bay)
            overlayView = findViewById(R.id.overlay)
            liveContainer = findViewById(R.id.live_container)
            val liveIcon: ImageView = findViewById<ImageView>(R.id.live_icon).apply {
                applyTint(ThemeColor.TEXT_INVERTED)
            }
            // Children still animate when they appear or vanish, but siblings jump to their new
            // places instead of sliding.
            layoutTransition = LayoutTransition()
            layoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING)
            layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            composeView.setContent {
                LiveProgramContent(
                    isFilled = dotFilled.value,
                    isWhite = dotWhite.value,
                    program = liveProgram,
                    iconColor = context.getColor(R.color.color_container),
                )
            }
        }
    }

    private fun setDotFilled(filled: Boolean) {
        dotFilled.value = filled
    }

    private fun setDotWhite(white: Boolean) {
        dotWhite.value = white
    }

    private fun setOverlayColor(animate: Boolean) {
        val drawable = overlayView.background as GradientDrawable
        // Mutating first keeps the color changes on this view's own drawable rather than on the
        // background state shared with other views.
        drawable.mutate()
        // Example: when setFocus hides the container, the fade runs from ui color to translucent;
        // when showOverlay shows it, the fade runs the other way.
        if (liveProgram.state == LiveProgram.State.BEFORE_PROGRAM_CAN_BE_PLAYED) {
            if (liveContainer.visibility == VISIBLE) {
                transitionColor(animate, R.color.color_translucent, R.color.color_ui, drawable)
            } else {
                transitionColor(animate, R.color.color_ui, R.color.color_translucent, drawable)
            }
        } else {
            // Every other state uses the scrim color and hides the container, so a container shown
            // by showOverlay stays visible only in the before-playable state.
            drawable.setColor(context.getColor(R.color.color_scrim))
            liveContainer.visibility = View.GONE
        }
    }

    fun updateLiveProgram(liveProgram: LiveProgram) {
        bindLiveProgram(liveProgram)
        // None of the four listed states starts updates. In BEFORE_PROGRAM_CAN_BE_PLAYED, neither
        // this method nor bindLiveProgram cancels a job that is already running.
        when (this.liveProgram.state) {
            LiveProgram.State.PROGRAM_NOT_LIVE,
            LiveProgram.State.AWAITING_SCHEDULE_CHANGE,
            LiveProgram.State.OUT_OF_BROADCAST_TIME,
            LiveProgram.State.BEFORE_PROGRAM_CAN_BE_PLAYED,
            -> Unit

            else -> {
                updateJob?.cancel()
                updateJob = viewLifecycleScope.launch { liveProgramHelper.runLiveProgramUpdates(this@LivePlugOverlay) }
            }
        }
    }

    fun isBeforeProgramPlayable() = liveProgram.state == LiveProgram.State.BEFORE_PROGRAM_CAN_BE_PLAYED

    private fun transitionColor(
        animate: Boolean,
        startColor: Int,
        endColor: Int,
        drawable: GradientDrawable,
    ) {
        // The fade lasts 200 ms, interpolating ARGB from the start color to the end color and
        // writing each frame's color straight into the drawable.
        if (animate) {
            animators.clear()
            animators += ValueAnimator.ofObject(
                ArgbEvaluator(),
                context.getColor(startColor),
                context.getColor(endColor),
            )
                .apply {
                    duration = 200L
                    addUpdateListener { drawable.setColor(it.animatedValue as Int) }
                }
            // The list is cleared before each animated change, so it holds only the latest animator.
            animators.last().start()
        } else {
            drawable.setColor(context.getColor(endColor))
        }
    }

    fun showOverlay() {
        if (liveContainer.visibility != VISIBLE) {
            liveContainer.visibility = VISIBLE
            setOverlayColor(true)
        }
    }

    fun setFocus(hasFocus: Boolean) {
        // Focus changes do nothing outside the before-playable state.
        if (isBeforeProgramPlayable()) {
            if (hasFocus) {
                showOverlay()
            } else {
                liveContainer.visibility = View.GONE
                setOverlayColor(true)
            }
        }
    }

    fun bindLiveProgram(liveProgram: LiveProgram) {
        this.liveProgram = liveProgram

        titleView.text = liveProgram.title
        progressBar.progress = liveProgram.progress
        setDotFilled(this.liveProgram.filled)
        setDotWhite(this.liveProgram.white)

        when (this.liveProgram.state) {
            LiveProgram.State.PROGRAM_NOT_LIVE,
            LiveProgram.State.OUT_OF_BROADCAST_TIME,
            -> {
                titleView.visibility = View.GONE
                composeView.visibility = View.GONE
                // Updates stop in these states and in AWAITING_SCHEDULE_CHANGE, although that
                // state still shows the title and the dot.
                updateJob?.cancel()
            }

            LiveProgram.State.AWAITING_SCHEDULE_CHANGE -> {
                titleView.visibility = View.VISIBLE
                composeView.visibility = View.VISIBLE
                updateJob?.cancel()
            }

            else -> {
                titleView.visibility = View.VISIBLE
                composeView.visibility = View.VISIBLE
            }
        }

        // Progress is set in every state but shown only while the program is live.
        progressBar.visibility =
            if (this.liveProgram.state == LiveProgram.State.PROGRAM_LIVE) View.VISIBLE else View.GONE

        // There is no animation here, so rebinding snaps the overlay color to match the current
        // state and container visibility.
        setOverlayColor(false)
    }
}
