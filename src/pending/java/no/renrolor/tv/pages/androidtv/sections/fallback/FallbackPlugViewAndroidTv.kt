/*
 * Renders one fallback plug on Android TV, with a loading state and a content state that bind
 * chooses by the plug's type. Child views are resolved lazily into a binding on first use, and the
 * impression detector watches the bound image. A Loading plug hides and clears the title and
 * subtitle, clears the image and live status, and detaches all listeners. A Content plug cancels
 * the loader, shows the text again, and installs click, focus and impression callbacks that
 * capture that plug.
 */
package no.renrolor.tv.pages.androidtv.sections.fallback

import databinding.FallbackPlugBinding

import loader.PlugLoader

import impression.ImpressionDetector

import views.ViewVisibility

import imageloading.ImageLoading
import listeners.PlugListener
import livestatus.LiveStatus

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import no.renrolor.tv.live.view.LivePlugOverlay
import no.renrolor.tv.pages.androidtv.R

import plugs.FallbackPlug

class FallbackPlugViewAndroidTv(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // Resolves the child views and fails with the name of the first missing id.
    private val binding: FallbackPlugBinding by lazy(LazyThreadSafetyMode.NONE) {
        // id is reassigned before each lookup so the throw below names the first missing view; for
        // example, if fallbackImage is absent, the message names fallbackImage.
        var id = R.id.fallbackTitle
        val title = ViewBindings.findChildViewById<TextView>(this, id)
        if (title != null) {
            id = R.id.fallbackSubtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(this, id)
            if (subtitle != null) {
                id = R.id.fallbackImage
                val image = ViewBindings.findChildViewById<ImageView>(this, id)
                if (image != null) {
                    id = R.id.fallbackLabelHolder
                    // The label holder is only checked for presence and is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(this, id) != null) {
                        id = R.id.livePlugOverlay
                        val overlay = ViewBindings.findChildViewById<LivePlugOverlay>(this, id)
                        if (overlay != null) {
                            return@lazy FallbackPlugBinding(title, subtitle, image, overlay)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Built on first use, which forces the binding through createImpressionDetector.
     */
    private val impressionDetector by lazy { createImpressionDetector() }

    private val plugLoader by lazy { PlugLoader(this) }

    private fun createImpressionDetector() = ImpressionDetector(binding.image)

    fun bind(
        plug: FallbackPlug, onClickListener: PlugListener.OnClick, onImpressionListener: PlugListener.OnImpression,
        onFocusedListener: PlugListener.OnFocused
    ) = when (plug) {
        is FallbackPlug.Loading -> bind(plug)
        is FallbackPlug.Content -> {
            // Stops any load that an earlier Loading bind started before the content is filled in.
            plugLoader.cancel()

            with(binding) {
                liveOverlay.setLiveStatus(plug.liveStatus)
                title.setText(plug.title)
                subtitle.setText(plug.subtitle)
                // Shows the text views again after the loading branch hid them.
                ViewVisibility.show(title)
                ViewVisibility.show(subtitle)

                ImageLoading.loadImage(this.image, plug.image)
            }

            // The listeners capture this plug, so each rebind replaces them with callbacks for the
            // new plug.
            setOnClickListener { handleClick(onClickListener, plug) }
            setOnFocusChangeListener { _, hasFocus -> applyFocus(onFocusedListener, plug, hasFocus) }
            impressionDetector.setListener { onImpressionListener(plug) }
        }
    }

    private fun bind(plug: FallbackPlug.Loading) {
        // The loader receives null here, and no field of the Loading plug is read.
        plugLoader.load(null)

        with(binding) {
            liveOverlay.setLiveStatus(LiveStatus.NONE)
            title.setText("")
            subtitle.setText("")
            // Both text views are hidden as well as emptied while the plug is loading.
            ViewVisibility.hide(title)
            ViewVisibility.hide(subtitle)

            ImageLoading.loadImage(this.image, null)
        }

        // Clearing all three listeners stops callbacks that would carry the last content plug.
        setOnClickListener(null)
        setOnFocusChangeListener(null)
        impressionDetector.setListener(null)
    }

    /**
     * While the live overlay is expanded, a click only collapses it, and the listener hears only a
     * later click.
     */
    private fun handleClick(onClickListener: PlugListener.OnClick, plug: FallbackPlug) = when {
        binding.liveOverlay.isExpanded() -> binding.liveOverlay.collapse()
        else -> onClickListener(plug)
    }

    /**
     * Only the overlay takes the focus state here, because the title is a plain TextView without
     * setFocus.
     */
    private fun applyFocus(onFocusedListener: PlugListener.OnFocused, plug: FallbackPlug, hasFocus: Boolean) {
        binding.liveOverlay.setFocus(hasFocus)
        onFocusedListener(plug, hasFocus)
    }
}
