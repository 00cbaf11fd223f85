/*
 * Lists search plugs in a RecyclerView, setting each view's width from itemWidth on every bind.
 * ListAdapter diffs items by id for identity and by equality for content. Binding hands the item
 * and both callbacks to the view, which handles clicks and impressions itself.
 */
package tv.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.tv.feature.search.ui.model.SearchUiModelTv.Plug
import no.renrolor.tv.feature.search.ui.model.SearchUiModelTv.SearchPlug
import no.renrolor.tv.feature.search.ui.view.SearchPlugViewAndroidTv

class SearchPlugAdapter(
    private val onItemClicked: (Plug) -> Unit,
    private val onImpression: (Plug) -> Unit,
    private var itemWidth: Int
) : ListAdapter<SearchPlug, RecyclerView.ViewHolder>(SearchPlugAdapter.SearchPlugDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_plug, parent, false)
        return SearchPlugViewHolder(view as SearchPlugViewAndroidTv)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as SearchPlugViewHolder).plug.layoutParams.width = itemWidth
        holder.plug.bindState(
            item, onItemClicked, onImpression
        )
    }

    class SearchPlugViewHolder(
        val plug: SearchPlugViewAndroidTv,
    ) : RecyclerView.ViewHolder(plug)

    class SearchPlugDiffCallback : DiffUtil.ItemCallback<SearchPlug>() {
        override fun areItemsTheSame(oldItem: SearchPlug, newItem: SearchPlug): Boolean {
            // Matching ids keep the row in place; areContentsTheSame then decides whether it is
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SearchPlug, newItem: SearchPlug): Boolean {
            return oldItem == newItem
        }
    }
}
