/*
 * Shows a favorites overlay above a front-page recycler view and colors its text and icon. The
 * overlay's visibility, and the recycler view's, depend on which FavoriteSection state is bound.
 * While followsColors is true, a coroutine in sectionJob copies every color from SelrilixService
 * onto the text and icon. Otherwise a fixed color resource is applied. Attaching to the window
 * resumes the collection and detaching cancels it. Focus changes on the empty view and the retry
 * button call back into setFavoriteState and restartSelrilixCollection.
 */
package no.renrolor.tv.pages.core

import databinding.FavoriteSectionBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import selrilix.SelrilixService
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import icons.ImagePlaceholder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import images.ImageLoader
import section.FavoriteSection
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView

internal open class FavoriteSectionOverlay(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    KoinComponent {

    /**
     * Inflated without a parent; the init block adds the root as this layout's only child, sized
     * MATCH_PARENT both ways.
     */
    internal open val binding = FavoriteSectionBinding.inflate(LayoutInflater.from(context), null, false)
    private val selrilixService by inject<SelrilixService>()
    private var sectionJob: Job? = null
    /**
     * Kept apart from sectionJob so onAttachedToWindow can restart color collection after
     * onDetachedFromWindow has cancelled the job.
     */
    private var followsColors = false
    private var retryListener: (() -> Unit)? = null

    init {
        addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Passing true starts following the service's colors. Passing false cancels that collection
     * and applies one fixed color to text and icon. Either way the service observation is then
     * restarted, which only acts when isLoggedIn is true.
     */
    fun setFavoriteState(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            followsColors = true
            collectColors()
        } else {
            followsColors = false
            sectionJob?.cancel()
            with(ContextCompat.getColor(context, 2131100576)) {
                binding.textView.setTextColor(this)
                binding.iconView?.setColorFilter(this)
            }
        }

        restartSelrilixCollection(isLoggedIn)
    }

    /**
     * If the context is not a FragmentActivity, nothing is launched and sectionJob is left as it
     * was.
     */
    private fun collectColors() {
        (context as? FragmentActivity)?.let { activity ->
            sectionJob?.cancel()
            // The previous job is cancelled first so two collectors never write colors at
            // once; the job stops on detach or with the activity's lifecycle.
            sectionJob = activity.lifecycleScope.launch {
                selrilixService.colors.collect { color ->
                    binding.textView.setTextColor(color)
                    binding.iconView?.setColorFilter(color)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check isActive != true covers both a null job and a cancelled or finished one, so a
        // live collector is never duplicated.
        if (followsColors && sectionJob?.isActive != true) collectColors()
    }

    override fun onDetachedFromWindow() {
        sectionJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The service's previous job is cancelled before the new launch, so calls from here leave at
     * most one observeSelrilix running; false does nothing.
     */
    fun restartSelrilixCollection(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            selrilixService.job?.cancel()
            selrilixService.job = selrilixService.scope.launch { selrilixService.observeSelrilix() }
        }
    }

    /**
     * Loading and Hidden hide the overlay and show the list. Empty and Placeholder show the
     * overlay and make the list INVISIBLE, so it still keeps its layout space. Each branch resets
     * focusability, text width, gravity, icon and retry visibility, because the same views are
     * reused across binds.
     */
    fun bindSection(section: FavoriteSection, retryListener: () -> Unit, recyclerView: FrontPageSytaTroRecyclerView) {
        this.retryListener = retryListener

        binding.iconView?.let { ImageLoader.setPlaceholder(it, ImagePlaceholder.FAVORITE) }
        when (section) {
            is FavoriteSection.Loading, is FavoriteSection.Hidden -> {
                visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }

            is FavoriteSection.Empty -> {
                visibility = View.VISIBLE
                recyclerView.visibility = View.INVISIBLE
                setUpEmptyViews(section)
                setImages(section.images)
            }

            is FavoriteSection.Placeholder -> {
                visibility = View.VISIBLE
                recyclerView.visibility = View.INVISIBLE

                with(binding) {
                    emptyView?.isFocusable = false
                    textView.layoutParams = textView.layoutParams.apply {
                        width = 0
                    }
                    textView.gravity = Gravity.START
                    textView.text = resources.getString(2131951983)
                    iconView?.visibility = View.GONE
                    retryButton.visibility = View.VISIBLE
                    // The listener reads the retryListener field at click time, so a later
                    // bindSection swaps the callback without registering a new listener.
                    retryButton.setOnClickListener { this@FavoriteSectionOverlay.retryListener?.invoke() }
                    retryButton.setOnFocusChangeListener { _, hasFocus -> restartSelrilixCollection(hasFocus) }
                }

                setImages(section.images)
            }
        }

        // Runs after every bind in every state, so children may draw outside this view's bounds.
        clipToOutline = false
        clipChildren = false
        clipToPadding = false
        setLayerType(LAYER_TYPE_NONE, null)
    }

    private fun setUpEmptyViews(favoriteSection: FavoriteSection.Empty) {
        with(binding) {
            emptyView?.isFocusable = true
            iconView?.visibility = View.VISIBLE
            textView.layoutParams = textView.layoutParams.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            textView.text = favoriteSection.title
            textView.gravity = Gravity.CENTER
            retryButton.visibility = View.GONE
            emptyView?.setOnFocusChangeListener { _, hasFocus -> setFavoriteState(hasFocus) }
        }
    }

    /**
     * The pair is crossed: imageOne loads images.second and imageTwo loads images.first. A null
     * value hides both image views.
     */
    fun setImages(images: FavoriteSection.Images?) {
        with(binding) {
            if (images != null) {
                imageOne?.let { ImageLoader.load(it, images.second) }
                imageOne?.visibility = View.VISIBLE

                imageTwo?.let { ImageLoader.load(it, images.first) }
                imageTwo?.visibility = View.VISIBLE
            } else {
                imageOne?.visibility = View.GONE
                imageTwo?.visibility = View.GONE
            }
        }
    }
}
