/*
 * A TV hero banner that shows a plug section's image, text and live overlay, and plays a trailer
 * in place of the image while it has focus. Each bindSection call resets every part of the view
 * from the section's state, then applies the current focus through onFocusChanged. On focus, a
 * coroutine checks whether a trailer exists and either adds a PlayerView and plays it or fades the
 * image in. The player's start and stop callbacks cross-fade between player and image. clearPlayer
 * runs on focus loss, on back press and when the player stops, and it cancels the lookup;
 * heroContent, playerJob and pendingImageLoad are shared across these calls.
 */
package no.renrolor.tv.pages.androidtv.sections.hero

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import animation.animator
import background.BackgroundStyle
import content.HeroContent
import content.launchPlayback
import databinding.HeroSectionBinding
import fade.fadeIn
import fade.fadeOut
import focus.FocusTracker
import imageloading.ImageLoader
import images.ImageRequests
import impression.ImpressionDetector
import input.isBackPress
import interpolation.Interpolators
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.Job
import listeners.PlugListeners
import live.LiveProgramState
import loader.PlugLoader
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.model.StreamType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import playback.PlaybackOptions
import playback.PlayerRequest
import player.PlayerView
import plug.PlugSection
import state.PlaybackState
import trailer.TrailerAvailabilityChecker
import trailer.TrailerCheck
import views.ViewVisibility

class HeroSectionViewAndroidTv(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs),
    KoinComponent {

    /**
     * Binds to this view's own children on first use; NONE skips locking, so it must only be read
     * from the thread that owns the view.
     */
    private val binding: HeroSectionBinding by lazy(NONE) {
        HeroSectionBinding.bind(this)
    }

    private val impressionDetector by lazy {
        ImpressionDetector(binding.heroImage)
    }
    private val trailerAvailabilityChecker: TrailerAvailabilityChecker by inject()
    private val plugLoader by lazy { PlugLoader(binding) }

    /**
     * Latest bound content, or null for an Empty state; playTrailer and findTrailerContent read it
     * when they run, not when the lookup started.
     */
    private var heroContent: HeroContent? = null

    /**
     * The running trailer lookup; only one is kept, because a new focus cancels the old one and
     * clearPlayer cancels it and sets this to null.
     */
    private var playerJob: Job? = null
    /**
     * Kept so the next bindSection can remove a load still queued for an earlier image.
     */
    private var pendingImageLoad: Runnable? = null
    private val playbackState = PlaybackState(0)

    init {
        FocusTracker(this).listener = { hasFocus: Boolean ->
            if (!hasFocus) clearPlayer()
        }
    }

    // Right is swallowed; a back press stops a running trailer first.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when {
            // Right is reported as handled, so the default key handling never sees it.
            keyCode == KEYCODE_DPAD_RIGHT -> true
            // A child in heroPlayerView means a PlayerView was added, so back only closes the
            // trailer then; otherwise it goes to the normal handling.
            event.isBackPress() && binding.heroPlayerView.childCount > 0 -> {
                clearPlayer()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    fun bindSection(
        section: PlugSection,
        clickListener: PlugListeners.Click,
        impressionListener: PlugListeners.Impression,
        focusListener: PlugListeners.Focus,
    ) {
        val state = section.state
        // Drops a queued load first, so an older image cannot land after this newer state is
        // shown.
        pendingImageLoad?.let { binding.heroImage.removeCallbacks(it) }
        // Empty starts the loader with its request; Content clears the loader.
        when (state) {
            is PlugSection.PlugState.Empty -> plugLoader.load(state.request)
            is PlugSection.PlugState.Content -> plugLoader.clear()
        }
        heroContent = when (state) {
            is PlugSection.PlugState.Empty -> null
            is PlugSection.PlugState.Content -> state.heroContent
        }
        clipToOutline = true
        binding.liveOverlay.updateLiveProgram(
            when (state) {
                is PlugSection.PlugState.Empty -> LiveProgramState.NONE
                is PlugSection.PlugState.Content -> state.liveState
            },
        )
        when (state) {
            is PlugSection.PlugState.Empty -> {
                // Cancels any running request before blanking, so a late result cannot refill the
                // image.
                ImageRequests.forView(binding.heroImage).cancel()
                binding.heroImage.setImageDrawable(null)
            }
            is PlugSection.PlugState.Content -> {
                // The image stays hidden until a trailer stops, the trailer lookup finds none, or
                // clearPlayer fades it back in via fadeIn.
                ViewVisibility.hide(binding.heroImage)
                val image = state.image
                if (image == null) {
                    ImageRequests.forView(binding.heroImage).cancel()
                    binding.heroImage.setImageDrawable(null)
                } else {
                    // Loading needs the final view size, so wait for layout if necessary
                    val loadImage = ImageLoader(binding.heroImage, image)
                    // Before layout the view has no size yet, so the load is posted to run after
                    // layout.
                    if (binding.heroImage.isLaidOut) {
                        loadImage.invoke()
                    } else {
                        pendingImageLoad = Runnable { loadImage.invoke() }
                        binding.heroImage.post(pendingImageLoad)
                    }
                }
            }
        }
        when (state) {
            is PlugSection.PlugState.Empty ->
                ViewVisibility.hide(binding.focusView)
            is PlugSection.PlugState.Content ->
                ViewVisibility.show(binding.focusView, BackgroundStyle.SINGLE_COLOR_BACKGROUND_DARK)
        }

        setText(state)

        // Empty sections get no click handling; for Content, a visible live overlay action takes
        // the click instead of clickListener.
        setOnClickListener(
            when (state) {
                is PlugSection.PlugState.Empty -> null
                is PlugSection.PlugState.Content ->
                    View.OnClickListener {
                        if (binding.liveOverlay.isActionVisible()) {
                            binding.liveOverlay.performAction()
                        } else {
                            clickListener.invoke(state)
                        }
                    }
            },
        )
        // Applies the current focus at once, so a rebind while focused restarts the trailer lookup
        // and scaling for the new state; later changes come through the listener below.
        onFocusChanged(state, focusListener, hasFocus())
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onFocusChanged(state, focusListener, hasFocus)
        }

        // Impressions are only reported for Content; Empty passes a null callback.
        impressionDetector.setCallback(
            when (state) {
                is PlugSection.PlugState.Empty -> null
                is PlugSection.PlugState.Content -> {
                    { impressionListener.invoke(state) }
                }
            },
        )

        // Must run after setText, because it reads the text views that setText has just filled.
        contentDescription =
            when (state) {
                is PlugSection.PlugState.Empty ->
                    resources.getString(R.string.toast_generic_error)
                is PlugSection.PlugState.Content -> {
                    // Parts are joined with no separator, in the order subtitle, title,
                    // description.
                    resources.getString(R.string.endcredits_text_plug) +
                        binding.subtitleView.text +
                        binding.titleView.text +
                        binding.descriptionView.text
                }
            }
    }

    private fun setText(state: PlugSection.PlugState) {
        val title = when (state) {
            is PlugSection.PlugState.Empty -> null
            is PlugSection.PlugState.Content -> state.title
        }
        binding.titleView.text = title
        // Title is hidden when null or blank, so Empty leaves no gap.
        binding.titleView.isVisible = !title.isNullOrBlank()

        val subtitle = when (state) {
            is PlugSection.PlugState.Empty -> null
            is PlugSection.PlugState.Content ->
                if (state.hideSubtitle) null else state.subtitle
        }
        binding.subtitleView.text = subtitle
        binding.subtitleView.isVisible = !subtitle.isNullOrBlank()

        val description = when (state) {
            is PlugSection.PlugState.Empty -> null
            is PlugSection.PlugState.Content -> state.description
        }
        binding.descriptionView.text = description
    }

    fun onFocusChanged(
        state: PlugSection.PlugState,
        listener: PlugListeners.Focus,
        hasFocus: Boolean,
    ) {
        binding.liveOverlay.setFocus(hasFocus)
        // For Empty only the overlay focus and scaling change; the listener and trailer work run
        // only for Content.
        if (state is PlugSection.PlugState.Content) {
            listener.invoke(state, hasFocus)

            if (hasFocus) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                // Cancels the earlier lookup, so two quick focus events cannot each add a
                // PlayerView.
                playerJob?.cancel()
                // Start the trailer in place of the hero image when one is available
                playerJob = launchPlayback(playbackState) {
                    if (findTrailerContent() != null) {
                        binding.heroPlayerView.addView(
                            PlayerView(context, HeroPlayerListener(this@HeroSectionViewAndroidTv)),
                        )
                        // playTrailer reads child 0 of heroPlayerView, so the PlayerView must be
                        // added first.
                        playTrailer()
                    } else {
                        // No trailer, or no content, brings back the image that bindSection hid.
                        binding.heroImage.fadeIn(400L)
                    }
                }
            }
        }
        if (hasFocus) {
            // Both axes use the width ratio: width 400 px and an amount of 20 px give 420/400 =
            // 1.05, so the height grows by the same ratio, not by 20 px.
            val amountToScale =
                context.resources.getDimension(R.dimen.overview_scale_amount_carousel)
            val interpolator = Interpolators.standard
            with(binding.root) {
                animator()
                    .scaleX((width + amountToScale) / width)
                    .scaleY((width + amountToScale) / width)
                    .setDuration(500L)
                    .setInterpolator(interpolator)
                    .start()
            }

            // Raises the focus view while focused, and lowers it again on focus loss.
            binding.focusView.animator()
                .translationZ(context.resources.getDimensionPixelSize(R.dimen.o5).toFloat())
                .setDuration(500L)
                .setInterpolator(interpolator)
                .start()
        } else {
            // Losing focus stops any trailer before the view scales back to 1.
            clearPlayer()
            val interpolator = Interpolators.standard
            binding.root.animator()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300L)
                .setInterpolator(interpolator)
                .start()
            binding.focusView.animator()
                .translationZ(context.resources.getDimensionPixelSize(R.dimen.o1).toFloat())
                .setDuration(300L)
                .setInterpolator(interpolator)
                .start()
        }
    }

    /**
     * Fades the player out and the image in, then removes the player and cancels the lookup. With
     * nothing playing it only runs the fades, and playerJob ends as null.
     */
    fun clearPlayer() {
        binding.heroPlayerView.fadeOut(400L)
        binding.heroImage.fadeIn(400L)
        binding.heroPlayerView.removeAllViews()
        playerJob?.cancel()
        playerJob = null
    }

    /**
     * Holds the hero view so player events can swap what is shown: start shows the player and stop
     * runs clearPlayer.
     */
    class HeroPlayerListener(val view: HeroSectionViewAndroidTv) : PlayerView.Listener {
        override fun onPlayerStarted() {
            view.showPlayer()
        }

        override fun onPlayerStopped() {
            view.clearPlayer()
        }
    }

    /**
     * Runs only once the player reports it has started, so the image stays up until then.
     */
    private fun showPlayer() {
        binding.heroPlayerView.fadeIn(400L)
        binding.heroImage.fadeOut(400L)
    }

    private fun playTrailer() {
        // Does nothing when no content is bound or child 0 is not a PlayerView; otherwise plays
        // the content's programId and link as an on-demand stream.
        heroContent?.run {
            (binding.heroPlayerView.getChildAt(0) as? PlayerView)?.play(
                PlayerRequest(
                    programId = programId,
                    navigationType = NavigationType.PLAYER,
                    link = link,
                    options = PlaybackOptions(streamType = StreamType.ONDEMAND),
                ),
            )
        }
    }

    // Returns the current hero content only if it has a playable trailer
    private suspend fun findTrailerContent(): HeroContent? {
        // With nothing bound there is nothing to check.
        val content = heroContent ?: return null
        val availability = trailerAvailabilityChecker.check(
            content.link.href,
            TrailerCheck.Source("heroSectionViewAndroidTv"),
        )
        // Unavailable and Failed both mean no trailer, so a failed check falls back to fading the
        // image in.
        return when (availability) {
            TrailerAvailabilityChecker.Availability.Unavailable,
            TrailerAvailabilityChecker.Availability.Failed,
            -> null
            is TrailerAvailabilityChecker.Availability.Available -> content
        }
    }
}
