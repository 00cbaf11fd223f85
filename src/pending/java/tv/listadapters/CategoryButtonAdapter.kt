/*
 * Shows category buttons in a RecyclerView through ListAdapter, which diffs rows by id for
 * identity and by equality for content. Each bind attaches an ImpressionDetector to the button
 * view. It then binds the item with a lambda that reports that button through onClickListener.
 */
package tv.listadapters

import analytics.impressions.ImpressionDetector
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.tv.feature.search.ui.model.SearchUiModelTv.CategoryButton
import no.renrolor.tv.library.pages.ui.view.CategoryButtonViewAndroidTv

class CategoryButtonAdapter(
    private val onClickListener: (CategoryButton) -> Unit,
    private val onImpression: (CategoryButton) -> Unit
) : ListAdapter<CategoryButton, CategoryButtonAdapter.CategoryButtonViewHolder>(
    object : DiffUtil.ItemCallback<CategoryButton>() {
        override fun areItemsTheSame(oldItem: CategoryButton, newItem: CategoryButton): Boolean {
            // An unchanged id marks the same row, so an edited button with the same id is treated
            // as a content change rather than a removal and an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CategoryButton,
            newItem: CategoryButton
        ): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_category_button, parent, false)
        // The cast expects the root of the inflated layout to be a CategoryButtonViewAndroidTv;
        // any other root throws ClassCastException.
        return CategoryButtonViewHolder(view as CategoryButtonViewAndroidTv)
    }

    override fun onBindViewHolder(holder: CategoryButtonViewHolder, position: Int) {
        val button = getItem(position)
        // A new detector is made on every bind, and its callback captures the item fetched for
        // this position.
        ImpressionDetector(holder.categoryButton).observe { onImpression(button) }
        holder.categoryButton.bindItem(button,) { onClickListener(button) }
    }

    class CategoryButtonViewHolder(
        val categoryButton: CategoryButtonViewAndroidTv,
    ) : RecyclerView.ViewHolder(categoryButton)
}
