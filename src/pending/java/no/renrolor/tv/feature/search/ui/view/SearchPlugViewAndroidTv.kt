/*
 * Renders one search plug tile: an icon image, an animated highlighted text, a primary text and a
 * subtitle. bindState drives every part from whether the plug is Empty or Content. An Empty plug
 * gets placeholder backgrounds, no elevation, no click handler and no impression callback; a
 * Content plug gets its text, images and callbacks. The hasTextContent flag, set in bindState, is
 * read later by the focus listener and by animateSubtitle. That flag decides whether the subtitle
 * fades in on focus and fades out when focus is lost. The fade-in waits while the parent recycler
 * is animating.
 */
package no.renrolor.tv.feature.search.ui.view

import animation.animateWithCancelOnDetach
import background.applyBackgroundGradient
import background.applyBackgroundNone
import search.binding.ImageTextViews
import app.image.ImageLoadAction
import analytics.impressions.ImpressionDetector
import plugs.SearchPlug
import toast.BackgroundType
import style.applyText
import viewutil.ChildViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import no.renrolor.tv.core.ui.sytatro.tv.SytaTroRecyclerView
import no.renrolor.tv.core.ui.text.AnimatedWeightTextView
import no.renrolor.tv.feature.search.R
import no.renrolor.tv.library.pages.ui.view.FrontPageItemDecoration

class SearchPlugViewAndroidTv(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), FrontPageItemDecoration.BottomDecorated {

    /**
     * True only when the bound plug is Content with a non-empty subtitle. It is kept between calls
     * so the focus listener sees the latest bind.
     */
    private var hasTextContent: Boolean = false

    // Looks up the required child views; fails with the missing view's resource name
    private val binding: ImageTextViews by lazy(LazyThreadSafetyMode.NONE) {
        // The views are found in a fixed order. If one is missing, id still holds its id, so the
        // error names that view.
        var id = 2131362475
        val primaryText = ChildViews.find(this, id) as TextView?
        if (primaryText != null) {
            id = 2131362476
            val secondaryText = ChildViews.find(this, id) as TextView?
            if (secondaryText != null) {
                id = 2131362479
                val icon = ChildViews.find(this, id) as ImageView?
                if (icon != null) {
                    id = 2131362483
                    val animatedText = ChildViews.find(this, id) as AnimatedWeightTextView?
                    if (animatedText != null) {
                        return@lazy ImageTextViews(primaryText, secondaryText, icon, animatedText)
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Created on first use and tied to the icon view. Each bind replaces what it tracks.
     */
    private val impressionDetector by lazy {
        ImpressionDetector(binding.icon)
    }

    override val bottomDecoration: Int
        get() = 0

    fun bindState(
        plug: SearchPlug.State,
        onClickListener: (SearchPlug.Content) -> Unit,
        onImpression: (SearchPlug.Content) -> Unit
    ) {
        // Computed once so the title, subtitle and elevation branches below agree.
        val empty = plug is SearchPlug.Empty
        // An Empty plug clears the impression callback. A Content plug registers one that reports
        // this exact plug.
        when (plug) {
            is SearchPlug.Empty -> impressionDetector.track(null)
            is SearchPlug.Content -> impressionDetector.track { onImpression(plug) }
        }

        binding.animatedText.applyText(
            when (plug) {
                is SearchPlug.Empty -> ""
                is SearchPlug.Content -> plug.highlightedText
            }
        )

        // The title is looked up by R.id.title rather than through the binding. The !! below
        // throws if the layout lacks that view.
        val view_title = findViewById<TextView>(R.id.title)
        // Placeholders pair the gradient with 0.7, while content uses no background and 1.
        val titleBackgroundAlpha = if (empty) {
            view_title!!.applyBackgroundGradient(BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40)
            0.7f
        } else {
            view_title!!.applyBackgroundNone()
            1f
        }

        ConstraintSet().apply {
            c(this@SearchPlugViewAndroidTv)
            f(R.id.title).d.d0 = titleBackgroundAlpha
            a(this@SearchPlugViewAndroidTv)
        }

        val secondaryText = binding.secondaryText
        // Empty plugs clear the subtitle text, so a recycled view shows no leftover subtitle.
        hasTextContent = when (plug) {
            is SearchPlug.Empty -> {
                secondaryText.applyText("")
                false
            }
            is SearchPlug.Content -> {
                val subTitle = plug.subtitle
                secondaryText.applyText(subTitle)
                subTitle.isNotEmpty()
            }
        }

        // The subtitle has three states. Without text it is GONE and takes no space. With text but
        // no focus it is INVISIBLE, keeping its space until focus reveals it. When the view is
        // already focused, it animates in immediately.
        binding.secondaryText.apply {
            if (!hasTextContent) {
                visibility = View.GONE
            } else if (!this@SearchPlugViewAndroidTv.hasFocus()) {
                visibility = View.INVISIBLE
            } else {
                animateSubtitle(true)
            }

            if (empty) {
                applyBackgroundGradient(BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40)
            } else {
                applyBackgroundNone()
            }
        }

        // The primary text shows only when there is no subtitle and a Content plug asks for it.
        // Otherwise it is INVISIBLE to keep its space, or GONE when a subtitle is present.
        binding.primaryText.visibility = if (hasTextContent) {
            View.GONE
        } else {
            when (plug) {
                is SearchPlug.Empty -> View.INVISIBLE
                is SearchPlug.Content -> if (plug.showPrimary) View.VISIBLE else View.INVISIBLE
            }
        }

        binding.icon.apply {
            val images = when (plug) {
                is SearchPlug.Empty -> null
                is SearchPlug.Content -> plug.images
            }
            // An Empty plug passes null images to the loader.
            val imageLoader = ImageLoadAction(this, images)
            // The load runs now if the view is laid out; otherwise it is queued with post to run
            // later on the UI thread.
            if (isLaidOut) {
                imageLoader()
            } else {
                post { imageLoader() }
            }
            // Placeholders get no elevation, while content tiles take theirs from a dimension
            // resource.
            elevation = if (empty) {
                0f
            } else {
                resources.getDimension(2131165390)
            }
        }

        // Clicking an Empty plug does nothing, because its click listener is cleared.
        when (plug) {
            is SearchPlug.Empty -> setOnClickListener(null)
            is SearchPlug.Content -> setOnClickListener { onClickListener(plug) }
        }

        // Each bind replaces this listener. hasTextContent is read when focus changes, not when
        // the listener is set.
        setOnFocusChangeListener { _, hasFocus ->
            binding.animatedText.setFocus(hasFocus)
            if (hasTextContent) {
                animateSubtitle(hasFocus)
            }
        }
    }

    /**
     * The delay is 500 ms while the parent SytaTroRecyclerView reports that it is animating. It is
     * 0 otherwise, including when the parent is not a SytaTroRecyclerView.
     */
    private val heightAnimStartDelay get() = if ((parent as? SytaTroRecyclerView)?.animationState?.isAnimating == true) 500L else 0L

    /**
     * Fades the subtitle in on focus or out on blur, and does nothing when hasTextContent is
     * false.
     */
    fun animateSubtitle(focused: Boolean) {
        if (focused) {
            if (hasTextContent) {
                // The fade-in is skipped only when accessibility is enabled and touch exploration
                // is on. For example, an enabled service with touch exploration off still fades
                // in. A missing AccessibilityManager counts as not enabled.
                val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                if (accessibilityManager == null || !accessibilityManager.isEnabled || !accessibilityManager.isTouchExplorationEnabled) {
                    binding.secondaryText.apply {
                        visibility = View.VISIBLE
                        // The view is made visible first, then faded to full alpha over 300 ms
                        // after heightAnimStartDelay.
                        animateWithCancelOnDetach()
                            .alpha(1f)
                            .setDuration(300)
                            .setStartDelay(heightAnimStartDelay)
                            .start()
                    }
                }
            }
        } else {
            // The fade-out starts at once, lasts 70 ms, and then sets INVISIBLE so the subtitle
            // keeps its layout space.
            if (hasTextContent)
                binding.secondaryText.apply {
                    animateWithCancelOnDetach()
                        .setStartDelay(0)
                        .alpha(0f)
                        .setDuration(70)
                        .withEndAction { binding.secondaryText.visibility = View.INVISIBLE }
                        .start()
                }
        }
    }
}
