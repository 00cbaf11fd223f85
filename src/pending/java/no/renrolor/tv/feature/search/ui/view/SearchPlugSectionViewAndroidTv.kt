/*
 * Shows one search section: a title above a horizontally scrolling recycler of plugs. bindPlugs
 * sets the title, its background and visibility, the section margin and the recycler padding. On
 * the first call it creates the layout manager and adapter; later calls reuse that adapter and
 * only update the item width. The plugs are then pushed to the adapter. The title's enabled state
 * follows the recycler's focus. The child views are looked up lazily on first access, so they must
 * exist once bindPlugs runs.
 */
package no.renrolor.tv.feature.search.ui.view

import background.applyBackgroundGradient
import background.applyBackgroundNone
import collections.StableList
import search.binding.SearchPlugViews
import plugs.SearchPlug
import recycler.DefaultChildReAddedListener
import toast.BackgroundType
import viewutil.ChildViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager

import no.renrolor.tv.feature.search.R
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView

internal class SearchPlugSectionViewAndroidTv(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    // Looks up the required child views; fails with the missing view's resource name
    private val binding: SearchPlugViews by lazy(LazyThreadSafetyMode.NONE) {
        // The id variable always holds the last id tried, so if a lookup fails, the error names
        // the first view that is missing.
        var id = 2131362485
        val recyclerView = ChildViews.find(this, id) as FrontPageSytaTroRecyclerView?
        if (recyclerView != null) {
            id = 2131362486
            val titleText = ChildViews.find(this, id) as TextView?
            if (titleText != null) {
                return@lazy SearchPlugViews(this, recyclerView, titleText)
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun bindPlugs(
        plugs: StableList<SearchPlug.State>,
        title: String?,
        isFrontPage: Boolean,
        onItemClicked: (SearchPlug.Content) -> Unit,
        onImpression: (SearchPlug.Content) -> Unit,
        itemWidth: Int,
    ) {
        // A null title clears the recycler's content description as well as the title text.
        binding.recyclerView.contentDescription = title

        val titleText = binding.titleText
        titleText.text = title

        // Front-page sections get a gradient behind the title, and other sections get no
        // background.
        if (isFrontPage) {
            titleText.applyBackgroundGradient(BackgroundType.SINGLE_COLOR_BACKGROUND_MEDIUM_DARK_40)
        } else {
            titleText.applyBackgroundNone()
        }

        // The title is hidden only when this is not the front page and the title is null. For
        // example, isFrontPage true with a null title still leaves the empty title visible.
        titleText.visibility = if (isFrontPage || title != null) View.VISIBLE else View.GONE

        (binding.plugSection.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.search_plug_section_margin_bottom)

        // The top padding is reapplied on every bind, so it overrides any padding set on the
        // recycler in layout XML.
        val paddingTop = resources.getDimensionPixelSize(R.dimen.no_margin_double)
        binding.recyclerView.apply {
            updatePadding(top = paddingTop)
        }

        val adapter: SearchPlugSectionAdapterAndroidTv
        // The adapter is built only when the recycler has none. On later binds, onItemClicked and
        // onImpression are not passed to the existing adapter; only itemWidth changes.
        if (binding.recyclerView.adapter == null) {
            val manager = LinearLayoutManager(context).apply {
                d1(LinearLayoutManager.HORIZONTAL)
                z = true
                D = 4
            }

            adapter = SearchPlugSectionAdapterAndroidTv(onItemClicked, onImpression, itemWidth)

            binding.recyclerView.apply {
                setOnChildReAddedListener(DefaultChildReAddedListener())
                layoutManager = manager
                this.adapter = adapter
                // Setting itemAnimator to null turns off RecyclerView's item change animations.
                itemAnimator = null
            }
        } else {
            // This cast relies on the adapter having been installed by the branch above.
            adapter = binding.recyclerView.adapter as SearchPlugSectionAdapterAndroidTv
            adapter.itemWidth = itemWidth
        }

        // The plugs are set after the adapter is installed or reused, so they always go to the
        // adapter that is now attached.
        adapter.setPlugs(plugs)
        titleText.setTextAppearance(R.style.TextAppearance_Extended_NewHeader2)
        // The listener is registered again on every bind, pointing at the same method each time.
        binding.recyclerView.setOnRecyclerFocusedListener(::setHeaderEnabled)
    }

    /**
     * The header is enabled while the recycler holds focus and disabled otherwise.
     */
    private fun setHeaderEnabled(focused: Boolean) {
        binding.titleText.isEnabled = focused
    }
}
