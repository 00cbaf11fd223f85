/*
 * Shows a TV multi-hero section: a horizontal plug list above a large background image and a text
 * block (kicker, title, subtitle, body) that follow the focused plug. bind sizes the view, creates
 * or reuses the list adapter and routes plug focus to showPlug. showPlug runs one job at a time:
 * it prefetches neighbouring images, binds the plug's image and text, and for trailer plugs checks
 * availability before asking the plug's view to play the trailer. Playback start runs the enter
 * animation and sets needsReveal. clear, animateOut and SectionListener.onFinished reverse that
 * state, and all of them cancel the job held in pendingPrefetch.
 */
package no.renrolor.tv.pages.androidtv.sections.multihero

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import animation.ImageExpandAnimation
import animation.MultiHeroAnimationUtil
import animation.ViewSlideAnimation
import databinding.MultiHeroSectionBinding
import events.ViewEventObserver
import extensions.fadeIn
import extensions.fadeOut
import selrilix.SelrilixProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.SectionListeners
import media.ImagePrefetcher
import model.Playability
import no.renrolor.tv.pages.androidtv.AtomicPrefetchLinearLayoutManager
import no.renrolor.tv.pages.androidtv.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import player.TrailerPlayerView
import sections.MultiHeroSection
import theme.ThemeProvider
import theme.selrilixPalette
import theme.selrilixStyle
import timber.log.Timber
import trailer.TrailerAvailability
import trailer.TrailerAvailabilityChecker
import ui.animator
import ui.viewCoroutineScope
import widget.RoundedCardView

/**
 * Inflated from XML through the (Context, AttributeSet) constructor, and dependencies come from
 * Koin; onAttachedToWindow casts the context, so it must be a FragmentActivity.
 */
class MultiHeroSectionViewAndroidTv(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),
    KoinComponent {

    /**
     * Handed to the layout manager only when bind creates the adapter for the first time.
     */
    private val prefetchCount = 4

    /**
     * Binds to this view's own children on first access, so it may only be used once inflation has
     * added them; NONE means no locking, so access must stay on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MultiHeroSectionBinding.bind(this) }

    private val trailerAvailabilityChecker: TrailerAvailabilityChecker by inject()
    private val multiHeroAnimationUtil: MultiHeroAnimationUtil by inject()
    private val selrilixProvider: SelrilixProvider by inject()

    /** The plug being shown and the job that shows it. */
    private var pendingPrefetch: Pair<MultiHeroSection.Plug, Job>? = null
    private var lastPlug: MultiHeroSection.Plug? = null
    /**
     * Set only from the trailer's start callback in announceTrailer; clear reads it to decide
     * whether the reveal must be animated back, and onFinished resets it before animating out
     * itself.
     */
    private var needsReveal: Boolean = false

    /**
     * Reaches the adapter only when the adapter is created, so a later bind with another mode does
     * not change an existing adapter.
     */
    private var section_mode: Int = 0

    /**
     * Palette collector that runs between attach and detach; it is cancelled before relaunch so
     * that repeated attaches do not stack collectors.
     */
    private var attachJob: Job? = null

    init {
        // Whatever events the observer reports, each one stops the trailer and undoes the reveal
        // through clear.
        ViewEventObserver(this).listener = { clear() }
    }

    /**
     * Uses the larger accessibility margin only while touch exploration is on; if the service
     * lookup or cast throws, the normal margin is used.
     */
    private fun getSectionRecyclerTopMargin() =
        try {
            (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                .isTouchExplorationEnabled
        } catch (error: Exception) {
            false
        }.let {
            if (it) {
                resources.getDimensionPixelSize(R.dimen.section_multi_hero_in_packed_mode_top_margin_accessibility)
            } else {
                resources.getDimensionPixelSize(R.dimen.section_multi_hero_in_packed_mode_top_margin)
            }
        }

    /**
     * Gives all four text views the same small shadow, offset one pixel left and one down, in the
     * colour passed in, so the text stands out from the image behind it.
     */
    private fun setShadowToText(color: Int) {
        binding.kicker.setShadowLayer(1.5f, -1f, 1f, color)
        binding.title.setShadowLayer(1.5f, -1f, 1f, color)
        binding.subtitle.setShadowLayer(1.5f, -1f, 1f, color)
        binding.body.setShadowLayer(1.5f, -1f, 1f, color)
    }

    /**
     * Only a RoundedCornerShape gives a radius, taken from its top-start corner and converted to
     * pixels; the measured size matters only for percentage-based corners, and any other shape
     * gets square corners.
     */
    private fun setupImage(view: RoundedCardView) {
        val themeProvider: ThemeProvider by inject()
        val style = selrilixStyle(themeProvider.currentTheme())
        val size = Size(measuredWidth.toFloat(), measuredHeight.toFloat())
        val shape = style.shape
        val radius = if (shape is RoundedCornerShape) {
            shape.topStart.toPx(size, Density(context))
        } else {
            0f
        }
        view.setRadius(radius)
    }

    /**
     * Cancelling the pending job stops an in-flight availability check before it can start a
     * trailer. needsReveal is reset after animateOut so that a second clear does not animate
     * again.
     */
    fun clear() {
        lastPlug = null
        pendingPrefetch?.second?.cancel()
        binding.trailerContainer.removeAllViews()
        binding.trailerContainer.alpha = 0f
        if (needsReveal) {
            animateOut()
            needsReveal = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachJob?.cancel()
        // The collector lives in the activity's lifecycle scope, not the view's, which is why
        // onDetachedFromWindow must cancel it.
        attachJob = (context as FragmentActivity).lifecycleScope.launch {
            selrilixProvider.colors().collect { colors ->
                setShadowToText(selrilixPalette(colors).dark)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachJob?.cancel()
    }

    /**
     * Can be called again for the same view: the adapter is reused, the plug list is resubmitted,
     * and the focused plug is re-shown once layout has finished.
     */
    fun bind(
        section: MultiHeroSection,
        plugItemClickListener: SectionListeners.PlugItemClickListener,
        plugImpressionListener: SectionListeners.PlugImpressionListener,
        plugFocusListener: SectionListeners.PlugFocusListener,
        mode: Int,
    ) {
        with(binding.logo) {
            setImageResource(section.data.logoResource)
            visibility = View.VISIBLE
        }

        setupImage(binding.background)

        // Writes into the existing layout params, so the view must already have them, as it does
        // when inflated inside a parent.
        layoutParams.height = Dimens.getBannerHeight(this@MultiHeroSectionViewAndroidTv).toInt()

        with(binding.plugList) {
            with(layoutParams as ConstraintLayout.LayoutParams) {
                topMargin = getSectionRecyclerTopMargin()
            }
        }

        section_mode = mode

        val viewHolderListener = { plug: MultiHeroSection.Plug ->
            plugItemClickListener.onPlugClicked(plug)
        }
        // Passes the whole plug list so that showPlug can find the focused plug's neighbours to
        // prefetch.
        val viewHolderFocusListener = { plug: MultiHeroSection.Plug ->
            plugFocusListener.onPlugFocused(plug)
            showPlug(plug, section.plugs)
        }
        val stopTrailerListener = { clear() }
        val viewHolderListeners = MultiHeroPlugViewAndroidTv.Listeners(
            viewHolderListener,
            plugImpressionListener,
            viewHolderFocusListener,
            stopTrailerListener,
        )

        // Only the first bind builds the adapter and layout manager; later binds expect the list's
        // adapter to be a MultiHeroAdapterAndroidTv and cast it.
        val adapter = if (binding.plugList.adapter == null) {
            val newAdapter = MultiHeroAdapterAndroidTv(viewHolderListeners, section_mode)
            val manager = AtomicPrefetchLinearLayoutManager(context)
            manager.u1(0)
            manager.U = true
            manager.Y_3 = prefetchCount
            with(binding.plugList) {
                layoutManager = manager
                this.adapter = newAdapter
                // With no item animator, RecyclerView runs no item animations when a new list is
                // submitted.
                itemAnimator = null
            }
            newAdapter
        } else {
            binding.plugList.adapter as MultiHeroAdapterAndroidTv
        }
        adapter.submitList(section.plugs)

        // Runs after the next layout so the focused child index refers to the newly submitted
        // list; getOrNull turns a missing or out-of-range index into null, and then nothing
        // happens. For example, if the pending job belongs to the plug at index 1 and focus is now
        // on index 2, that job is cancelled and showPlug starts for plugs[2].
        binding.plugList.doOnLayout {
            val focusedPlug = section.plugs.getOrNull(binding.plugList.focusedChildIndex)
            if (focusedPlug != null) {
                val pending = pendingPrefetch
                if (pending != null) {
                    val (pendingModel, pendingJob) = pending
                    // A pending spacer or a different trailer is replaced by a new showPlug job;
                    // for the same trailer, the text is only rebound without animation.
                    when (pendingModel) {
                        is MultiHeroSection.Plug.Spacer -> {
                            pendingJob.cancel()
                            showPlug(focusedPlug, section.plugs)
                        }
                        is MultiHeroSection.Plug.Trailer -> {
                            if (focusedPlug != pendingModel) {
                                pendingJob.cancel()
                                showPlug(focusedPlug, section.plugs)
                            } else if (pendingJob.t0()) {
                                bindPlugText(focusedPlug, animate = false)
                            }
                        }
                    }
                } else {
                    // With no pending job, nothing is prefetched or played, and only the text and
                    // background are bound, without animation.
                    bindPlugText(focusedPlug, animate = false)
                }
            }
        }
    }

    /**
     * Removes the trailer at once and fades the logo, background and texts over 300 ms, while the
     * section and the background image run 500 ms animations that mirror playEnterAnimation.
     */
    fun animateOut() {
        with(binding) {
            trailerContainer.removeAllViews()

            logo.fadeOut(300L)
            background.fadeOut(300L)
            kicker.fadeOut(300L)
            title.fadeOut(300L)
            subtitle.fadeOut(300L)
            body.fadeOut(300L)
        }

        with(multiHeroAnimationUtil) {
            // The same banner height that bind gives the view, so the slide starts from the height
            // the view already has.
            val backgroundHeight = Dimens.getBannerHeight(this@MultiHeroSectionViewAndroidTv)

            startAnimation(
                ViewSlideAnimation(
                    this@MultiHeroSectionViewAndroidTv,
                    backgroundHeight,
                    positions.sectionHeight(),
                ).apply {
                    interpolator = this@with.interpolator
                    duration = 500L
                },
            )
        }

        with(multiHeroAnimationUtil) {
            val background = binding.background

            background.run {
                animator().alpha(1f).start()
                val ene = resources.getDimensionPixelSize(R.dimen.section_multi_hero_margin_top).toFloat()
                val two = resources.getDimensionPixelSize(R.dimen.section_multi_hero_margin_bottom).toFloat()
                val start = this@with.positions.sectionHeight()
                val end = this@with.positions.sectionWidth()

                val height = end - two * 2f

                // Each pair of arguments is the reverse of the matching pair in
                // playEnterAnimation. The corner radius returns to startCornerRadius, which
                // playEnterAnimation records. The width value is sectionWidth minus twice the
                // bottom margin; for example 1920 − 2 × 24 = 1872.
                startAnimation(
                    ImageExpandAnimation(
                        background, ene, start, height, end, two, 0f, this@with.startCornerRadius, 0f,
                    ).apply {
                        interpolator = this@with.interpolator
                        duration = 500L
                    },
                )
            }
        }
    }

    /**
     * Runs from announceTrailer's playback callback: it slides the section from the util's section
     * height to the banner height and expands the background image over 500 ms.
     */
    private fun playEnterAnimation() {
        with(multiHeroAnimationUtil) {
            startAnimation(
                ViewSlideAnimation(
                    this@MultiHeroSectionViewAndroidTv,
                    positions.sectionHeight(),
                    Dimens.getBannerHeight(this@MultiHeroSectionViewAndroidTv),
                ).apply {
                    interpolator = this@with.interpolator
                    duration = 500L
                },
            )
        }

        with(multiHeroAnimationUtil) {
            val background = binding.background
            val radius = binding.background.radius
            // Stores the current corner radius in the shared util so that animateOut can bring it
            // back later.
            startCornerRadius = radius

            background.run {
                startAnimation(
                    ImageExpandAnimation(
                        background,
                        this@with.positions.sectionHeight(),
                        resources.getDimensionPixelSize(R.dimen.section_multi_hero_margin_top).toFloat(),
                        this@with.positions.sectionWidth(),
                        this@with.positions.sectionWidth() -
                            resources.getDimensionPixelSize(R.dimen.section_multi_hero_margin_bottom) * 2f,
                        0f,
                        resources.getDimensionPixelSize(R.dimen.section_multi_hero_margin_bottom).toFloat(),
                        0f,
                        radius,
                    ).apply {
                        interpolator = this@with.interpolator
                        duration = 500L
                    },
                )
            }
        }
    }

    /**
     * Uses a longer 1200 ms fade than animateOut's 300 ms fade-out.
     */
    private fun fadeInTexts() {
        binding.kicker.fadeIn(1200L)
        binding.title.fadeIn(1200L)
        binding.subtitle.fadeIn(1200L)
        binding.body.fadeIn(1200L)
    }

    /**
     * Cancels the pending job and shows the plug in a new one.
     */
    fun showPlug(plug: MultiHeroSection.Plug, plugs: ImmutableList<MultiHeroSection.Plug>) {
        // Cancelling first keeps one job at a time, so the most recent focus wins.
        // prefetchAdjacent and bindPlugText do not suspend, so a cancel takes effect only before
        // the job starts or while announceTrailer waits on the availability check.
        pendingPrefetch?.second?.cancel()
        val job = viewCoroutineScope().launch {
            prefetchAdjacent(plugs, plug)
            bindPlugText(plug, animate = true)
            if (plug is MultiHeroSection.Plug.Trailer) {
                announceTrailer(plug)
            }
        }
        pendingPrefetch = plug to job
    }

    /**
     * Prefetches the images of the plugs next to the given one.
     */
    private fun prefetchAdjacent(plugs: ImmutableList<MultiHeroSection.Plug>, plug: MultiHeroSection.Plug) {
        // indexOf uses equality and returns the first match. For plug 3 of 6, plugs 2 and 4 are
        // prefetched; for plug 0, only plug 1; a plug not in the list gives −1, and then only plug
        // 0 is prefetched. Spacers are skipped, and images are requested at the background's
        // current width.
        val index = plugs.indexOf(plug)
        val previousIndex = index - 1
        if (previousIndex >= 0) {
            val prev = plugs[previousIndex]
            when (prev) {
                is MultiHeroSection.Plug.Spacer -> Unit
                is MultiHeroSection.Plug.Trailer ->
                    get<ImagePrefetcher>().prefetch(prev.image, binding.background.width, context)
            }
            Timber.l("Prefetch previous: %s - %s", plugs.indexOf(prev), binding.background.width)
        }

        val nextIndex = index + 1
        if (nextIndex < plugs.size) {
            val next = plugs[nextIndex]
            when (next) {
                is MultiHeroSection.Plug.Spacer -> Unit
                is MultiHeroSection.Plug.Trailer ->
                    get<ImagePrefetcher>().prefetch(next.image, binding.background.width, context)
            }
            Timber.l("Prefetch next: %s - %s", plugs.indexOf(next), binding.background.width)
        }
    }

    suspend fun isTrailerAvailable(plug: MultiHeroSection.Plug.Trailer): Boolean {
        // Returns false without a check when the plug has no trailer; an Error result counts as
        // unavailable too.
        val trailer = plug.trailer ?: return false
        val href = trailer.link.href
        val result = trailerAvailabilityChecker.check(
            href,
            TrailerAvailability.Source("multiHeroSectionViewAndroidTv"),
        )
        return when (result) {
            is TrailerAvailabilityChecker.Result.Unavailable -> false
            is TrailerAvailabilityChecker.Result.Error -> false
            is TrailerAvailabilityChecker.Result.Available -> true
        }
    }

    private suspend fun announceTrailer(model: MultiHeroSection.Plug.Trailer) {
        // Plays only when the trailer is available, the plug is in the adapter's current list, a
        // plug view is found for that position and the plug still has a trailer; the reveal runs
        // from the playback callback, not here.
        if (isTrailerAvailable(model)) {
            val adapter = binding.plugList.adapter
            val plugView = if (adapter is MultiHeroAdapterAndroidTv) {
                val index = adapter.currentList.indexOf(model)
                if (index >= 0) {
                    (binding.plugList.G(index) as MultiHeroAdapterAndroidTv.ViewHolder?)?.plugView
                } else {
                    null
                }
            } else {
                null
            }

            val playedTrailerMediaSeries = model.trailer
            if (plugView != null && playedTrailerMediaSeries != null) {
                announceForAccessibility(resources.getString(R.string.accessibility_trailer))
                plugView.playTrailer {
                    needsReveal = true
                    playEnterAnimation()
                    fadeInTexts()
                }
            }
        }
    }

    /**
     * Spacers yield no image and empty strings. isNewPlug is true only for trailers whose ingest
     * is BEFORE_PROGRAM_CAN_BE_PLAYED, and it is passed on to the background crossfade.
     */
    private fun bindPlugText(plug: MultiHeroSection.Plug, animate: Boolean) {
        val ingest = when (plug) {
            is MultiHeroSection.Plug.Spacer -> null
            is MultiHeroSection.Plug.Trailer -> plug.playability.ingest
        }
        val isNewPlug = ingest == Playability.Ingest.BEFORE_PROGRAM_CAN_BE_PLAYED

        // Trigger crossfade or animate background
        binding.background.crossFadeTo(
            when (plug) {
                is MultiHeroSection.Plug.Spacer -> null
                is MultiHeroSection.Plug.Trailer -> plug.image
            },
            animate,
            isNewPlug,
        )

        // Text transitions
        val title = when (plug) {
            is MultiHeroSection.Plug.Spacer -> ""
            is MultiHeroSection.Plug.Trailer -> plug.title
        }
        val kicker = when (plug) {
            is MultiHeroSection.Plug.Spacer -> ""
            is MultiHeroSection.Plug.Trailer -> plug.kicker
        }
        val body = when (plug) {
            is MultiHeroSection.Plug.Spacer -> ""
            is MultiHeroSection.Plug.Trailer -> plug.body
        }

        // Compared before the new values are written, so re-binding the same title, kicker and
        // body does not re-run the entrance animation.
        val shouldAnimate =
            !(binding.title.text == title && binding.kicker.text == kicker && binding.body.text == body)

        binding.kicker.text = kicker
        binding.title.bindText(title)

        val subtitle = when (plug) {
            is MultiHeroSection.Plug.Spacer -> ""
            is MultiHeroSection.Plug.Trailer -> plug.subtitle
        }
        binding.subtitle.bindText(subtitle)
        binding.body.text = body

        // Staggers the entrance by 30 ms per view. The kicker and body always animate, while an
        // empty title or subtitle is skipped and adds no delay. With all four present the delays
        // are 0, 30, 60 and 90 ms; without a subtitle the body starts at 60 ms.
        if (animate && shouldAnimate) {
            var delay = 0L

            with(multiHeroAnimationUtil) {
                delay += 0L
                animateIn(binding.kicker, delay)

                if (binding.title.text.isNotEmpty()) {
                    delay += 30L
                    animateIn(binding.title, delay)
                }

                if (binding.subtitle.text.isNotEmpty()) {
                    delay += 30L
                    animateIn(binding.subtitle, delay)
                }

                delay += 30L
                animateIn(binding.body, delay)
            }
        }
    }

    /** Shows the text, or hides the view when there is none. */
    private fun TextView.bindText(str: String?) {
        // The text is assigned even when empty, so no old text lingers and later comparisons in
        // bindPlugText see the cleared value.
        when {
            str.isNullOrEmpty() -> {
                text = str
                visibility = GONE
            }
            else -> {
                text = str
                visibility = VISIBLE
            }
        }
    }

    /**
     * Shared by bind, animateOut and playEnterAnimation so that all of them use the same height;
     * it applies the same touch-exploration check as the top margin and falls back to the normal
     * height if the lookup throws.
     */
    object Dimens {

        fun getBannerHeight(view: MultiHeroSectionViewAndroidTv): Float {
            val context = view.context
            return try {
                (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
                    .isTouchExplorationEnabled
            } catch (error: Exception) {
                false
            }.let {
                if (it) {
                    view.resources.getDimension(R.dimen.section_multi_hero_in_packed_mode_height_accessibility)
                } else {
                    view.resources.getDimension(R.dimen.section_multi_hero_in_packed_mode_height)
                }
            }
        }
    }

    class SectionListener(private val section: MultiHeroSectionViewAndroidTv) : TrailerPlayerView.Listener {

        override fun onStarted() = Unit

        /**
         * Resets needsReveal before animating out so that a later clear does not play animateOut a
         * second time, and cancels the pending job so it cannot start another trailer.
         */
        override fun onFinished() {
            with(section) {
                needsReveal = false
                pendingPrefetch?.second?.cancel()
                animateOut()
            }
        }
    }
}
