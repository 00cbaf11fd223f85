/*
 * Builds a ChannelSectionViewBinding by looking up the recycler view and title text under a given
 * root view. As a no-argument function, it can serve directly as a lazy initializer.
 */
package no.renrolor.tv.androidtv.live

import android.view.View
import android.widget.TextView
import databinding.ChannelSectionViewBinding
import no.renrolor.tv.R
import no.renrolor.tv.pages.androidtv.sections.FrontPageSytaTroRecyclerView
import views.ViewFinder

class BindingFactory(private val view: View) : () -> ChannelSectionViewBinding {
    override fun invoke(): ChannelSectionViewBinding {
        val root = view

        val recyclerViewId = R.id.recycler_view
        // A missing view, or a null lookup result, ends in a NullPointerException that names the
        // resource ID, so a layout mismatch fails at first binding.
        val recyclerView = ViewFinder.findChildViewById(root, recyclerViewId) as FrontPageSytaTroRecyclerView?
            ?: kotlin.run {
                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(recyclerViewId)}")
            }

        val titleTextId = R.id.title_text
        val titleText = ViewFinder.findChildViewById(root, titleTextId) as TextView? ?: kotlin.run {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(titleTextId)}")
        }

        return ChannelSectionViewBinding(recyclerView, titleText)
    }
}
