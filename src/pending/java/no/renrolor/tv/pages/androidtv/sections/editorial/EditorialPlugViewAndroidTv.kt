/*
 * Renders one editorial plug on Android TV and switches between a loading look and a content look
 * on every call to bind. The view binding is resolved lazily on first use, and the impression
 * detector reads its image view, so the child views are first touched during the first bind. A
 * Loading plug starts the loader, blanks the text with placeholders shown, and removes every
 * listener. A Content plug cancels the loader, fills in the live status, text and image, and
 * installs click, focus and impression callbacks that capture that plug.
 */
package no.renrolor.tv.pages.androidtv.sections.editorial

import databinding.EditorialPlugBinding
import imageloading.ImageLoading
import impression.ImpressionDetector
import listeners.PlugListener
import livestatus.LiveStatus
import loader.PlugLoader
import placeholder.Placeholders
import plugs.EditorialPlug

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import no.renrolor.tv.core.ui.text.AnimatedWeightTextView
import no.renrolor.tv.live.view.LivePlugOverlay
import no.renrolor.tv.pages.androidtv.R

class EditorialPlugViewAndroidTv(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // Resolves the child views and fails with the name of the first missing id.
    private val binding: EditorialPlugBinding by lazy(LazyThreadSafetyMode.NONE) {
        // id is reassigned before each lookup so the throw below names the view that was not
        // found; for example, if plugSubtitle is absent, the message names plugSubtitle.
        var id = R.id.plugTitle
        val title = ViewBindings.findChildViewById<AnimatedWeightTextView>(this, id)
        if (title != null) {
            id = R.id.plugSubtitle
            val subtitle = ViewBindings.findChildViewById<TextView>(this, id)
            if (subtitle != null) {
                id = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(this, id)
                if (image != null) {
                    id = R.id.labelHolder
                    // The label holder is only checked for presence and is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(this, id) != null) {
                        id = R.id.livePlugOverlay
                        val overlay = ViewBindings.findChildViewById<LivePlugOverlay>(this, id)
                        if (overlay != null) {
                            return@lazy EditorialPlugBinding(image, subtitle, title, overlay)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Created on first access, which also forces the binding, and watches the image view.
     */
    private val impressionDetector by lazy { ImpressionDetector(binding.image) }

    private val plugLoader by lazy { PlugLoader(this) }

    /**
     * Each branch replaces all listeners, so a recycled view never calls back with the plug from
     * an earlier bind.
     */
    fun bind(
        plug: EditorialPlug, onClickListener: PlugListener.OnClick, onImpressionListener: PlugListener.OnImpression,
        onFocusedListener: PlugListener.OnFocused
    ) = when (plug) {
        is EditorialPlug.Loading -> bind(plug)
        is EditorialPlug.Content -> {
            // Stops any load that an earlier Loading bind may have started before the content is
            // shown.
            plugLoader.cancel()
            binding.liveOverlay.setLiveStatus(plug.liveStatus)
            binding.title.setText(plug.title)
            // Each placeholder is switched off by id after its text is set, which reverses the
            // loading branch.
            Placeholders.toggle(this, false, R.id.plugTitle)
            binding.subtitle.setText(plug.subtitle)
            Placeholders.toggle(this, false, R.id.plugSubtitle)
            ImageLoading.loadImage(binding.image, plug.image)

            // These lambdas close over this plug, so the view must be bound again whenever its
            // plug changes.
            setOnClickListener { handleClick(onClickListener, plug) }
            setOnFocusChangeListener { _, hasFocus -> applyFocus(onFocusedListener, plug, hasFocus) }
            impressionDetector.setListener { onImpressionListener(plug) }
        }
    }

    /**
     * Starts loading the plug's request, then clears the live status, text and image, and detaches
     * the click, focus and impression listeners so a loading plug reports nothing.
     */
    private fun bind(plug: EditorialPlug.Loading) {
        with(binding) {
            plugLoader.load(plug.request)

            liveOverlay.setLiveStatus(LiveStatus.NONE)
            title.setText("")
            // The receiver of with is the binding, so the outer view has to be named for
            // Placeholders.
            Placeholders.toggle(this@EditorialPlugViewAndroidTv, true, R.id.plugTitle)
            subtitle.setText("")
            Placeholders.toggle(this@EditorialPlugViewAndroidTv, true, R.id.plugSubtitle)
            ImageLoading.loadImage(image, null)

            setOnClickListener(null)
            setOnFocusChangeListener(null)
            impressionDetector.setListener(null)
        }
    }

    /**
     * While the live overlay is expanded, a click only collapses it, and the listener hears only a
     * later click.
     */
    private fun handleClick(onClickListener: PlugListener.OnClick, plug: EditorialPlug) = when {
        binding.liveOverlay.isExpanded() -> binding.liveOverlay.collapse()
        else -> onClickListener(plug)
    }

    /**
     * The overlay and the animated title are restyled before the listener is told about the focus
     * change.
     */
    private fun applyFocus(onFocusedListener: PlugListener.OnFocused, plug: EditorialPlug, hasFocus: Boolean) {
        binding.liveOverlay.setFocus(hasFocus)
        binding.title.setFocus(hasFocus)
        onFocusedListener(plug, hasFocus)
    }
}
