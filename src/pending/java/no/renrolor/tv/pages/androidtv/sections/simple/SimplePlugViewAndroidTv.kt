/*
 * A TV plug tile that renders a PlugState. For Loading it starts the loader with the url, clears
 * the live overlay, title and image, shows the placeholder, and removes the click, focus and
 * impression callbacks. For Content it cancels the loader, fills the same views from the state,
 * and wires those callbacks to report that state. Each bind call replaces whatever the previous
 * call set, so the view can be rebound freely.
 */
package no.renrolor.tv.pages.androidtv.sections.simple

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SimplePlugBinding
import imageloading.loadImage
import impressions.ImpressionDetector
import liveprogram.LiveProgram
import placeholders.setLoadingPlaceholder
import plugloading.PlugLoader
import plugs.PlugState

class SimplePlugViewAndroidTv @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * The binding attaches to this view's own children; NONE means no locking, so first access
     * must happen on one thread.
     */
    private val binding: SimplePlugBinding by lazy(LazyThreadSafetyMode.NONE) { SimplePlugBinding.bind(this) }

    /**
     * Built on first bind, watching the image view rather than the whole tile.
     */
    private val impressionDetector: ImpressionDetector by lazy { createImpressionDetector(this) }

    private val plugLoader: PlugLoader by lazy { PlugLoader(this) }

    fun bind(
        state: PlugState,
        onClickListener: (PlugState) -> Unit,
        onImpressionListener: (PlugState) -> Unit,
        onFocusedListener: (PlugState, Boolean) -> Unit,
    ) {

        val isLoading = when (state) {
            is PlugState.Loading -> {
                // Each branch also yields isLoading, which drives the placeholder below.
                plugLoader.load(state.url)
                true
            }
            is PlugState.Content -> {
                plugLoader.cancel()
                false
            }
        }

        // Loading resets the overlay to LiveProgram.EMPTY instead of keeping the previous
        // content's program.
        when (state) {
            is PlugState.Loading -> binding.liveOverlay.updateLiveProgram(LiveProgram.EMPTY)
            is PlugState.Content -> binding.liveOverlay.updateLiveProgram(state.liveProgram)
        }

        val text = when (state) {
            is PlugState.Loading -> ""
            is PlugState.Content -> state.title
        }

        binding.textView.text = text

        // Placeholder over the title view while the plug is loading
        setLoadingPlaceholder(this, isLoading, 2131428271)

        when (state) {
            is PlugState.Loading -> null
            is PlugState.Content -> state.image
        }.let { binding.imageView.loadImage(it) }

        // Listeners set for Content capture that state, so callbacks report the state from the
        // latest bind; Loading removes them so a loading tile ignores clicks, focus and
        // impressions.
        when (state) {
            is PlugState.Loading -> removePlugClickListener()
            is PlugState.Content -> setOnClickListener { onPlugClicked(onClickListener, state) }
        }
        when (state) {
            is PlugState.Loading -> removeFocusChange()
            is PlugState.Content -> onFocusChanged(onFocusedListener, state)
        }
        when (state) {
            is PlugState.Loading -> impressionDetector.setListener(null)
            is PlugState.Content -> impressionDetector.setListener { onImpressionListener.invoke(state) }
        }
    }

    private fun removePlugClickListener() {
        setOnClickListener(null)
    }

    private fun removeFocusChange() {
        setOnFocusChangeListener(null)
    }

    private fun onPlugClicked(onClickListener: (PlugState) -> Unit, state: PlugState.Content) {
        // While the overlay reports the program is not yet playable, a click only shows the
        // overlay and the listener is not called.
        if (binding.liveOverlay.isBeforeProgramPlayable()) {
            binding.liveOverlay.showOverlay()
        } else {
            onClickListener.invoke(state)
        }
    }

    private fun onFocusChanged(
        onFocusedListener: (PlugState, Boolean) -> Unit,
        state: PlugState.Content,
    ) {
        // Overlay and title update their focus look before the caller is told.
        setOnFocusChangeListener { _, hasFocus ->
            binding.liveOverlay.setFocus(hasFocus)
            binding.textView.setFocus(hasFocus)
            onFocusedListener.invoke(state, hasFocus)
        }
    }

    private companion object {

        internal const val INITIAL_VALUE = 0

        /**
         * Reading binding here triggers its lazy bind if it has not happened yet.
         */
        private fun createImpressionDetector(simplePlugViewAndroidTv: SimplePlugViewAndroidTv): ImpressionDetector =
            ImpressionDetector(simplePlugViewAndroidTv.binding.imageView)
    }
}
