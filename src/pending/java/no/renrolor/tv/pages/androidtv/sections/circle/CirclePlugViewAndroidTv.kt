/*
 * Shows a single plug image on Android TV and wires its listeners from the bound content. A
 * Placeholder starts PlugLoader on its image and gets a fixed description, no artwork and no
 * listeners. An Item cancels that loader, takes its own description and artwork, and gets click,
 * focus and impression callbacks built from it. A view can be bound again before its posted image
 * load runs, so bindImage keeps that load in pendingImageLoad, where a later bind can cancel it.
 */
package no.renrolor.tv.pages.androidtv.sections.circle

import databinding.PlugBinding
import plugs.PlugLoader
import transition.ImageTransitionHolder
import imageloading.ImageLoader
import loading.ArtworkLoadTask
import impression.ImpressionDetector
import util.ViewUtils
import imaging.ImageUtils
import media.Artwork
import listeners.ItemListeners
import plug.PlugContent
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import no.renrolor.tv.pages.R
import kotlin.LazyThreadSafetyMode

class CirclePlugViewAndroidTv(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { PlugBinding.bind(this) }
    /**
     * Created on first bind, tracking impressions of the content image; each bind swaps only its
     * callback rather than rebuilding the detector.
     */
    private val impressionDetector by lazy { createImpressionDetector(binding) }
    private val plugLoader by lazy { PlugLoader(this) }
    private var pendingImageLoad: Runnable? = null

    fun bindPlug(
        content: PlugContent,
        onClickListener: ItemListeners.ClickListener,
        onImpressionListener: ItemListeners.ImpressionListener,
        plugFocusListener: ItemListeners.PlugFocusListener,
    ) {
        val isPlaceholder = content is PlugContent.Placeholder
        // Loading
        if (content is PlugContent.Placeholder) {
            plugLoader.load(content.image)
        } else if (content is PlugContent.Item) {
            plugLoader.cancel()
        } else {
            throw NoWhenBranchMatchedException()
        }
        // Description
        binding.contentImage.contentDescription = if (isPlaceholder) {
            resources.getString(R.string.unit_invisible)
        } else if (content is PlugContent.Item) {
            content.description
        } else {
            throw NoWhenBranchMatchedException()
        }
        // Image
        val artwork = if (isPlaceholder) {
            null
        } else if (content is PlugContent.Item) {
            content.artwork
        } else {
            throw NoWhenBranchMatchedException()
        }
        bindImage(binding.contentImage, artwork)
        // Click, focus and impression listeners
        if (isPlaceholder) {
            // Clearing all three keeps listeners from an earlier Item binding from firing on a
            // placeholder.
            setOnClickListener(null)
            setOnFocusChangeListener(null)
            impressionDetector.setImpressionCallback(null)
        } else {
            if (content is PlugContent.Item) {
                setOnClickListener(PlugClickListener(onClickListener, content))
                setOnFocusChangeListener(PlugFocusChangeListener(plugFocusListener, content))
                impressionDetector.setImpressionCallback(ImpressionCallback(onImpressionListener, content))
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun bindImage(imageView: ImageView, artwork: Artwork?) {
        ImageTransitionHolder.transition?.let { transition -> ImageUtils.applyTransition(imageView, transition) }
        ViewUtils.prepareImageView(imageView)
        // Drops a load posted by an earlier bind, so a rebinding before first layout cannot later
        // load stale artwork over the new one.
        pendingImageLoad?.let { imageView.removeCallbacks(it) }
        pendingImageLoad = null
        if (artwork == null) {
            // Without artwork, the image request is disposed and the drawable cleared, so no
            // earlier image stays visible.
            ImageLoader.requestManager(imageView).dispose()
            imageView.setImageDrawable(null)
        } else {
            val loadImage: () -> Unit = ArtworkLoadTask(imageView, artwork)
            // loading needs the view size, so wait for the first layout
            if (imageView.isLaidOut) {
                loadImage()
            } else {
                val runnable = Runnable {
                    // Cleared before loading, so a later bind does not try to remove a runnable
                    // that has already run.
                    pendingImageLoad = null
                    loadImage()
                }
                pendingImageLoad = runnable
                imageView.post(runnable)
            }
        }
    }

    private companion object {
        fun createImpressionDetector(binding: PlugBinding) = ImpressionDetector(binding.contentImage)
    }
}
