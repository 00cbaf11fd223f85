/*
 * Lays out a row of favorites on Android TV: a section title with an optional avatar, an overlay,
 * and a horizontal recycler of plugs. bind has to run before any focus or selection event, because
 * it creates the focus tracker and, on the first call only, installs the adapter, layout manager,
 * item animator and data observer. Later binds reuse that adapter and only update its image
 * format. Focus and selection events from the recycler are mapped to favorites in the adapter's
 * current list and reported through the tracker, which remembers the focused plug so that losing
 * focus can report it as unfocused.
 */
package no.renrolor.tv.pages.androidtv.sections.favorite

import databinding.FavoriteSectionBinding

import focus.PlugFocusTracker
import format.ImageFormats
import imageloading.ImageLoading
import listeners.PlugListener
import recycler.DefaultChildReAddedListener

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings

import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView
import no.renrolor.tv.pages.androidtv.AtomicPrefetchLinearLayoutManager
import no.renrolor.tv.pages.androidtv.R
import no.renrolor.tv.pages.core.FavoriteSectionOverlay

import sections.FavoriteSection

import listeners.FavoriteListener

class FavoriteSectionViewAndroidTv(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    // Resolves the child views and fails with the name of the first missing id.
    private val binding: FavoriteSectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        // id is reassigned before each lookup so the throw below names the first missing view; for
        // example, if plugs is absent, the message names plugs.
        var id = R.id.sectionIcon
        val avatar = ViewBindings.findChildViewById<ImageView>(this, id)
        if (avatar != null) {
            id = R.id.plugs
            val plugs = ViewBindings.findChildViewById<FrontPageSytaTroRecyclerView>(this, id)
            if (plugs != null) {
                id = R.id.sectionTitle
                val title = ViewBindings.findChildViewById<TextView>(this, id)
                if (title != null) {
                    id = R.id.favoriteSectionOverlay
                    val overlay = ViewBindings.findChildViewById<FavoriteSectionOverlay>(this, id)
                    if (overlay != null) {
                        return@lazy FavoriteSectionBinding(avatar, plugs, title, overlay)
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * Each bind updates this value, but it reaches the adapter only when the adapter is first
     * created.
     */
    var selectedIndex: Int = 0
    var focused = false
    /**
     * Replaced on every bind, and while it is null, focus events are dropped.
     */
    var focusTracker: PlugFocusTracker? = null

    /**
     * Casts whatever adapter the recycler holds, so it fails if read before bind has installed the
     * adapter.
     */
    private val favoritesAdapter: FavoriteAdapterAndroidTv get() = binding.plugs.adapter as FavoriteAdapterAndroidTv

    private fun onFocusChanged(hasFocus: Boolean) {
        // The title is enabled only while the row holds focus.
        binding.title.isEnabled = hasFocus
        if (hasFocus) {
            // getOrNull returns null for an index outside the current list, and in that case
            // nothing is reported.
            val favorite = favoritesAdapter.currentList.getOrNull(binding.plugs.focusedChildIndex)
            if (favorite != null) focusTracker?.onFocused(favorite)
        } else {
            // On focus loss, the remembered plug is reported as unfocused and then forgotten, so a
            // second loss in a row reports nothing.
            focusTracker?.let { tracker ->
                tracker.focusedPlug?.let { tracker.listener(it, false) }
                tracker.focusedPlug = null
            }
        }
    }

    private fun onItemSelected(index: Int) {
        // The index is used directly, so an index outside currentList throws.
        val favorite = favoritesAdapter.currentList[index]
        focusTracker?.onFocused(favorite)
    }

    fun bind(
        section: FavoriteSection, listener: FavoriteListener, plugFocusListener: PlugListener.OnFocused,
        index: Int
    ) {
        // A new tracker on each bind drops any plug remembered from the previous section.
        focusTracker = PlugFocusTracker(plugFocusListener)
        selectedIndex = index
        binding.overlay.bind(section, listener.overlayListener, binding.plugs)
        setSectionTitleAndAvatar(section)
        // The adapter is built only when the recycler has none, so its selected index always comes
        // from the first bind of this view.
        val adapter = when {
            binding.plugs.adapter == null -> {
                FavoriteAdapterAndroidTv(listener, selectedIndex).apply {
                    val manager: LinearLayoutManager = AtomicPrefetchLinearLayoutManager(context)
                    manager.orientation = LinearLayoutManager.HORIZONTAL
                    val plugs = binding.plugs
                    // Setup runs inside apply on the new adapter, so this refers to the adapter
                    // and the section view has to be named explicitly.
                    plugs.setOnChildReAddedListener(DefaultChildReAddedListener())
                    plugs.layoutManager = manager
                    plugs.adapter = this
                    plugs.itemAnimator = FavoritesItemAnimator(this@FavoriteSectionViewAndroidTv, plugs)
                    val adapterDataObserver = FavoritesDataObserver(this@FavoriteSectionViewAndroidTv)
                    // The observer is registered only alongside adapter creation, so rebinding
                    // never adds a second one.
                    registerAdapterDataObserver(adapterDataObserver)
                }
            }

            else -> favoritesAdapter
        }
        // Loading and Empty sections use the default format, while Styled and Favorites sections
        // carry their own.
        val image = when (section) {
            is FavoriteSection.Styled -> section.imageFormat
            is FavoriteSection.Loading -> ImageFormats.DEFAULT
            is FavoriteSection.Favorites -> section.imageFormat
            is FavoriteSection.Empty -> ImageFormats.DEFAULT
        }

        adapter.setImageFormat(image)
        binding.plugs.apply {
            contentDescription = section.title
            // Both listeners are set again on every bind and route into this view's focus and
            // selection handlers.
            setOnRecyclerFocusedListener { onFocusChanged(it) }
            setOnChildSelectedListener { onItemSelected(it) }
        }
    }

    private fun setSectionTitleAndAvatar(section: FavoriteSection) = when {
        // The title becomes INVISIBLE and keeps its space in the layout, while the avatar becomes
        // GONE.
        section.hidesTitle() -> {
            binding.title.visibility = View.INVISIBLE
            binding.avatar.visibility = View.GONE
        }

        else -> {
            binding.title.text = section.title
            binding.title.visibility = View.VISIBLE
            // The avatar is shown only when both section.avatar() and its url are non-null, and
            // otherwise it is hidden.
            section.avatar()?.url?.let {
                ImageLoading.loadUrl(binding.avatar, it)
                binding.avatar.visibility = View.VISIBLE
            } ?: run {
                binding.avatar.visibility = View.GONE
            }
        }
    }
}
