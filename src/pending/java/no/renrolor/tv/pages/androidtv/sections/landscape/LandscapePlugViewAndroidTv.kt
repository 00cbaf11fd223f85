/*
 * Shows one landscape plug card on the TV page: a plug loaded into a live overlay, a title, an
 * optional description and an image. A caller fills the card through bindPlug, and setPlug is a
 * shortcut that binds only the plug. bindPlug records whether a description exists and resets the
 * cached collapsed height. Later focus changes go through onFocusChanged, which fades the
 * description in or out and then forwards the focus state; clicks go through handleClick. The view
 * binding is built lazily from the already inflated children, so those children must exist before
 * any of these calls.
 */
package no.renrolor.tv.pages.androidtv.sections.landscape

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import anim.freshAnimate
import animation.crossFadeIn
import animation.crossFadeOut
import databinding.LandscapePlugViewBinding
import decoration.setupDecoration
import image.ImageRef
import imageloading.load
import imagetype.ImageType
import impression.ImpressionDetector
import loader.PlugLoader
import model.Plug
import no.renrolor.tv.core.ui.sytatro.tv.SytaTroRecyclerView
import no.renrolor.tv.library.pages.ui.view.PageDecoration
import no.renrolor.tv.pages.androidtv.R
import overlay.OverlayStyle
import text.setTextAndContentDescription

class LandscapePlugViewAndroidTv(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs), PageDecoration.Decorated {

    private val defaultMargin = resources.getDimensionPixelSize(R.dimen.spacing_m)

    /**
     * Delay before the description fades in on focus. It is 500 ms when the parent is a
     * SytaTroRecyclerView whose state is leaned forward, and 0 otherwise. It is read anew on each
     * focus gain.
     */
    private val heightAnimStartDelay: Long
        get() {
            val parent = parent as? SytaTroRecyclerView
            return if (parent != null && parent.sytaTroState.isLeanedForward) 500L else 0L
        }

    /**
     * Set on each bind from whether the description was null. The show and hide animations do
     * nothing while it is false.
     */
    private var hasDescription = false

    /**
     * Height of the card without the description, measured on the first read and then cached; 0
     * marks it as not yet measured. For example, an image 200 px high, a title 40 px high with an
     * 8 px top margin, and a spacing_m of 16 give 264. Because 0 is the marker, a measured sum of
     * 0 is measured again on every read.
     */
    var collapsedHeight = DEFAULT_VALUE
        get() {
            if (field == DEFAULT_VALUE) {
                val titleMargin =
                    (binding.landscapeTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                field = binding.landscapeImage.height + binding.landscapeTitle.height + titleMargin + defaultMargin
            }
            return field
        }
        private set

    /**
     * Created on first use without synchronisation, so it must only be read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LandscapePlugViewBinding.bind(this)
    }
    private val impressionDetector by lazy {
        ImpressionDetector(binding.landscapeImage)
    }

    /**
     * Loads the plug into the live overlay, which is handed to the loader lazily through the
     * lambda.
     */
    private val plugLoader by lazy {
        PlugLoader(this) {
            binding.liveOverlay
        }
    }

    /**
     * Binds only the plug, with animated images, empty title and description, no image and no
     * callbacks.
     */
    fun setPlug(
        plug: Plug?,
    ) = bindPlug(
        plug = plug,
        animateImages = true,
        title = "",
        description = "",
        image = null,
        fallbackImage = null,
        onClick = null,
        onImpression = null,
        onFocus = null,
    )

    fun bindPlug(
        plug: Plug?,
        animateImages: Boolean,
        title: String?,
        description: String?,
        image: ImageRef<ImageType.Variant>?,
        fallbackImage: OverlayStyle?,
        onClick: (() -> Unit)?,
        onImpression: (() -> Unit)?,
        onFocus: ((Boolean) -> Unit)?,
    ) {
        // A null plug clears what the loader holds instead of loading anything.
        if (plug != null) plugLoader.load(plug) else plugLoader.clear()

        hasDescription = description != null

        // Without a fallback style the overlay uses OverlayStyle.DEFAULT.
        binding.liveOverlay.bind(fallbackImage ?: OverlayStyle.DEFAULT)
        binding.landscapeTitle.setTextAndContentDescription(title)

        setupDecoration(animateImages, R.id.landscapeTitle)
        binding.landscapeDescription.run {
            // A null description removes the view from layout. A present one is kept invisible but
            // laid out while the card lacks focus. A focused card keeps the description's current
            // visibility.
            if (!hasDescription) {
                visibility = GONE
            } else if (!this@LandscapePlugViewAndroidTv.hasFocus()) {
                visibility = INVISIBLE
            }
            setTextAndContentDescription(description.orEmpty())
            // With animated images the description starts faded out and is revealed on focus;
            // otherwise it is faded in at once.
            if (animateImages) {
                crossFadeOut()
            } else {
                crossFadeIn()
            }
        }
        binding.landscapeImage.run {
            load(image)

            // The image is flat while images animate and raised to the elevation dimension
            // otherwise.
            elevation = if (animateImages) {
                0f
            } else {
                this@LandscapePlugViewAndroidTv.resources.getDimension(R.dimen.elevation)
            }
        }

        // A null callback removes any earlier click or focus listener.
        setOnClickListener(onClick?.let { callback -> View.OnClickListener { handleClick(this, callback) } })
        onFocusChangeListener =
            onFocus?.let {
                View.OnFocusChangeListener { _, hasFocus -> onFocusChanged(this, description, it, hasFocus) }
            }

        impressionDetector.setOnImpression(onImpression)

        // Resetting the cache makes the next read of collapsedHeight measure the newly bound
        // content.
        collapsedHeight = DEFAULT_VALUE
    }

    override fun getBottomDecoration(): Int = 0

    private companion object Helpers {
        private const val DEFAULT_VALUE = 0

        private fun onFocusChanged(
            plugView: LandscapePlugViewAndroidTv,
            description: String?,
            onFocus: (Boolean) -> Unit,
            hasFocus: Boolean,
        ) {
            // The overlay and title follow the focus state whether or not a description exists.
            plugView.binding.liveOverlay.setFocus(hasFocus)
            plugView.binding.landscapeTitle.setFocus(hasFocus)

            // description is the value captured when the listener was bound, while hasDescription
            // is read at focus time, so both must allow the animation.
            if (description != null) {
                if (hasFocus) {
                    fun show() {
                        if (!plugView.hasDescription) return
                        // The description is not revealed while touch exploration is active
                        val accessibilityManager =
                            plugView.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                        if (accessibilityManager == null || !accessibilityManager.isEnabled ||
                            !accessibilityManager.isTouchExplorationEnabled
                        ) {
                            // The view is made visible before the 300 ms fade to full alpha, which
                            // starts after heightAnimStartDelay.
                            plugView.binding.landscapeDescription.visibility = View.VISIBLE
                            plugView.binding.landscapeDescription.freshAnimate()
                                .alpha(1f)
                                .setDuration(300L)
                                .setStartDelay(plugView.heightAnimStartDelay)
                                .start()
                        }
                    }
                    show()
                } else {
                    fun hide() {
                        if (!plugView.hasDescription) return
                        // A quick 70 ms fade to zero; only when it ends is the view made
                        // invisible, so it keeps its space in the layout.
                        plugView.binding.landscapeDescription.freshAnimate()
                            .setStartDelay(0L)
                            .alpha(0f)
                            .setDuration(70L)
                            .withEndAction { hideDescription(plugView) }
                            .start()
                    }
                    hide()
                }
            }

            // The caller is told about the focus change after the animations have been started.
            onFocus(hasFocus)
        }

        private fun hideDescription(plugView: LandscapePlugViewAndroidTv) {
            plugView.binding.landscapeDescription.visibility = View.INVISIBLE
        }

        private fun handleClick(plugView: LandscapePlugViewAndroidTv, onClick: () -> Unit) {
            // While the overlay is expanded, a click only collapses it; the caller's callback runs
            // only when the overlay is not expanded.
            if (plugView.binding.liveOverlay.isExpanded()) {
                plugView.binding.liveOverlay.collapse()
            } else {
                onClick()
            }
        }
    }
}
