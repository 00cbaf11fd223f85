/*
 * Turns search sections into nested lists: each outer row is a vertical LinearLayout with a title
 * above a horizontal RecyclerView, and each bind sets the title and gives the inner list a new
 * adapter built from the section. Inner entries hold an optional content item, and only entries
 * with one react to clicks or long presses.
 */
package tv.listadapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import search.model.Category
import search.model.ContentItem
import search.model.SearchPlug
import search.model.SearchSection
import search.model.SearchUiModel
import toast.toSpannable

/**
 * Rows of the TV search list: the searched text, rows of plugs, the category row and the message of
 * a search that found nothing. Loaded plugs and categories open through clickHandler; the title row
 * searches its text again through queryHandler; each bound loaded plug is reported to impressions;
 * a long press on a recent search removes it through deleteHandler.
 */
class ContentListAdapter(
    private val clickHandler: (ContentItem) -> Unit,
    private val queryHandler: (String) -> Unit,
    private val impressions: (SearchPlug) -> Unit,
    private val deleteHandler: (ContentItem) -> Unit,
) : ListAdapter<SearchSection, ContentListAdapter.RowHolder>(RowDiff) {

    /**
     * The row gets RecyclerView.LayoutParams because it is a direct child of the outer list: full
     * width, and as tall as its title and inner list.
     */
    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title = TextView(row.context)
        val items = RecyclerView(row.context).apply {
            layoutManager = LinearLayoutManager(row.context, LinearLayoutManager.HORIZONTAL, false)
        }

        init {
            row.orientation = LinearLayout.VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            row.addView(title)
            row.addView(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(LinearLayout(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // Holders are reused across section kinds, so the click and focus that only a search-title
        // row sets are cleared first; otherwise a recycled title row would still search on click.
        holder.title.setOnClickListener(null)
        holder.title.isFocusable = false
        // Branches are tried in order, so the last one only gets SearchUiModel values that matched
        // neither earlier branch.
        when (val section = getItem(position)) {
            is SearchSection.Content -> {
                holder.title.text = section.title
                holder.title.visibility = if (section.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                // A Recent section with one loaded plug and one placeholder gives two entries: the
                // first opens on click and is deleted on long press, the second shows empty text
                // and does nothing.
                holder.items.adapter = ItemAdapter(section.plugs.map { plug ->
                    when (plug) {
                        is SearchSection.Item -> {
                            // Reported during binding, so a plug is reported again each time its
                            // row is bound anew, such as after scrolling back to it.
                            impressions(plug)
                            Entry(plug.title, plug)
                        }
                        is SearchSection.Placeholder -> Entry("", null)
                    }
                }, deletable = section.kind == SearchSection.Kind.Recent)
            }
            is SearchUiModel.SearchTitle -> {
                holder.title.text = section.query
                holder.title.visibility = View.VISIBLE
                holder.title.isFocusable = true
                holder.title.setOnClickListener { queryHandler(section.query) }
                // An empty inner adapter clears entries left from the section this holder showed
                // before.
                holder.items.adapter = ItemAdapter(emptyList())
            }
            is SearchUiModel.CategoriesSection -> {
                holder.title.visibility = View.GONE
                holder.items.adapter = ItemAdapter(section.categoryList.categories.map { category: Category ->
                    Entry(category.text, category)
                })
            }
            is SearchUiModel -> {
                // The message of a search without results: its title above its body.
                val title = section.messageTitle
                // messageTitle and messageBody are string resource ids; a null one hides the title
                // or leaves the inner list empty.
                holder.title.text = if (title != null) holder.row.context.getString(title) else null
                holder.title.visibility = if (title != null) View.VISIBLE else View.GONE
                holder.items.adapter = ItemAdapter(listOfNotNull(section.messageBody?.let { Entry(holder.row.context.getString(it), null) }))
            }
        }
    }

    private class Entry(val text: String, val item: ContentItem?)

    private inner class ItemAdapter(
        private val entries: List<Entry>,
        private val deletable: Boolean = false,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { isFocusable = true }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            val view = holder.itemView as TextView
            // A result's title marks the searched text (<SelrilixLight> tags), shown in the light colour.
            view.text = entry.text.toSpannable()
            // Placeholders have no content and do nothing when clicked.
            view.setOnClickListener(entry.item?.let { item -> View.OnClickListener { clickHandler(item) } })
            // A long press deletes only in a deletable list and only for an entry with content;
            // returning true consumes the press.
            view.setOnLongClickListener(entry.item?.takeIf { deletable }?.let { item -> View.OnLongClickListener { deleteHandler(item); true } })
        }
    }

    private object RowDiff : DiffUtil.ItemCallback<SearchSection>() {
        override fun areItemsTheSame(oldItem: SearchSection, newItem: SearchSection): Boolean = when {
            // Content rows keep their identity by id, so changed plugs in the same section show as
            // an update of that row rather than a removal and an insertion.
            oldItem is SearchSection.Content && newItem is SearchSection.Content -> oldItem.id == newItem.id
            else -> oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SearchSection, newItem: SearchSection) = oldItem == newItem
    }
}
