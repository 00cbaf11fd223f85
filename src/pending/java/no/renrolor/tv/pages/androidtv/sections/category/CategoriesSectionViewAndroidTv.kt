/*
 * Shows one category section on Android TV as a title over a grid of category cards, in two or
 * four columns. bindSection picks the column mode from the section content and fills the grid
 * through a lazily created adapter and grid layout manager. It also sets the title, the
 * accessibility text and the bottom padding. D-pad up and down presses are caught by
 * dispatchKeyEvent and moveFocus, which hand focus to the neighbouring row of the enclosing
 * SytaTroRecyclerView while keeping the focused column. When two-column items are bound, the
 * section takes focus once and passes it to its first card through setFocusState.
 */
package no.renrolor.tv.pages.androidtv.sections.category

import databinding.CategoriesSectionBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import views.FocusBlocker
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.tv.core.ui.sytatro.tv.SytaTroRecyclerView
import no.renrolor.tv.pages.R
import no.renrolor.tv.pages.androidtv.categories.CategoriesAdapterAndroidTv
import section.SectionContent
import listeners.ItemListeners
import no.renrolor.tv.pages.androidtv.categories.CategoriesDimensionHelper
import no.renrolor.tv.pages.androidtv.categories.CategoriesSpacingDecoration
import kotlin.LazyThreadSafetyMode

class CategoriesSectionViewAndroidTv(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr), KoinComponent {
    /**
     * Bound on first access rather than at construction, so child views are looked up only after
     * inflation has attached them; NONE means no lock guards this lazy.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CategoriesSectionBinding.bind(this) }
    private val categoriesDimensionHelper: CategoriesDimensionHelper by inject()
    private val categoryAdapter: CategoriesAdapterAndroidTv
        get() = binding.categoryRecycler.adapter as CategoriesAdapterAndroidTv

    val recyclerView: SytaTroRecyclerView
        get() = binding.categoryRecycler

    fun bindSection(
        section: SectionContent,
        isTwoColumnItems: Boolean,
        isSectionPaddingBottom: Boolean,
        onClickListener: ItemListeners.ClickListener,
    ) {
        val isEmpty = section is SectionContent.Empty
        // The title is kept only in two-column mode. An Empty section yields "" there, so the
        // title row stays visible but blank. In four-column mode the text is null and the title is
        // hidden.
        val text = when (section) {
            is SectionContent.Empty -> ""
            is SectionContent.Items -> section.title
        }?.takeIf { isTwoColumnItems }
        val childVisibility = text?.let { title ->
            binding.title.text = title
            binding.title.setPadding(0, context.resources.getDimensionPixelSize(R.dimen.spacing_medium), 0, 0)
            View.VISIBLE
        } ?: View.GONE
        binding.title.visibility = childVisibility
        // An Empty section still binds placeholders, two or four depending on isTwoColumnItems. A
        // filled section instead chooses by whether it carries a twoColumnItemPair, whatever
        // isTwoColumnItems says.
        if (isEmpty) {
            if (isTwoColumnItems) {
                bindTwoColumnItems(onClickListener, null)
            } else {
                bindFourColumnItems(clickListener = onClickListener, itemList = null)
            }
        } else if (section is SectionContent.Items) {
            // columns 1 & 2
            if (section.twoColumnItemPair != null) {
                bindTwoColumnItems(
                    listener = onClickListener,
                    twoColumnItems = listOfNotNull(
                        section.twoColumnItemPair.first,
                        section.twoColumnItemPair.second,
                    ),
                )
            } else {
                bindFourColumnItems(onClickListener, section.itemList)
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
        // focus
        if (isTwoColumnItems) {
            // The section becomes focusable only so it can receive focus once; setFocusState then
            // moves focus into the grid and turns this off again.
            isFocusable = true
            setOnFocusChangeListener { _, hasFocus -> setFocusState(this, hasFocus) }
        }
        // description
        binding.categoryRecycler.contentDescription =
            if (isEmpty) null else (section as? SectionContent.Items)?.title
        // view paddings
        val paddingBottom = if (isSectionPaddingBottom) {
            resources.getDimensionPixelSize(R.dimen.spacing_medium)
        } else {
            0
        }
        // Reassigning the recycler's own layout params makes it request a new layout after the
        // padding change.
        val layoutParams = binding.categoryRecycler.layoutParams
        updatePadding(bottom = paddingBottom)
        binding.categoryRecycler.layoutParams = layoutParams
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only key-down of D-pad up or down is intercepted; key-up and all other keys follow the
        // default dispatch.
        return if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            moveFocus(-1, event)
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            moveFocus(1, event)
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    /**
     * Returns true after moving focus to the row offset positions away in the parent list. It
     * falls back to default dispatch when the parent is not a SytaTroRecyclerView, or the target
     * row is not laid out, is a FocusBlocker or is position 0. Example: focused row 3 with offset
     * -1 targets row 2, while focused row 1 with offset -1 targets row 0, which is refused.
     */
    fun moveFocus(offset: Int, event: KeyEvent): Boolean {
        val parent = parent
        // This local recyclerView is the outer list holding the sections; the property of the same
        // name is this section's own grid.
        val recyclerView = if (parent is SytaTroRecyclerView) parent else null
        return if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            val neighborView = layoutManager?.findViewByPosition(recyclerView.focusedChildIndex + offset)
            if (neighborView != null && recyclerView.focusedChildIndex + offset != 0 && neighborView !is FocusBlocker) {
                // keep the focused column when moving to a neighbouring category section
                (neighborView as? CategoriesSectionViewAndroidTv)
                    ?.recyclerView
                    ?.apply { setFocusedIndex(this@CategoriesSectionViewAndroidTv.recyclerView.focusedChildIndex) }
                neighborView.requestFocus()
                return true
            }
            super.dispatchKeyEvent(event)
        } else {
            super.dispatchKeyEvent(event)
        }
    }

    fun bindTwoColumnItems(listener: ItemListeners.ClickListener, twoColumnItems: List<SectionContent.TwoColumnItem>?) {
        // Each card gets half the screen width left after both side paddings and one middle gap.
        // With screenWidth 1920, sectionPaddingStart 48 and spacingMedium 16 that is (1920 - 96 -
        // 16) / 2 = 904, and integer division drops any remainder.
        val horizontalPadding = categoriesDimensionHelper.sectionPaddingStart * 2
        val viewWidth = (
            categoriesDimensionHelper.screenWidth - horizontalPadding - categoriesDimensionHelper.spacingMedium
                ) / 2
        val adapter = getOrCreateAdapter(
            clickListener = listener,
            viewWidth = viewWidth,
            spanCount = 2,
        )
        // without items, two empty placeholder items are shown
        val itemList = (twoColumnItems ?: List(2) { null })
            .map { item -> CategoriesAdapterAndroidTv.Item.TwoColumn(twoColumnItem = item) }
        adapter.submitList(itemList)
    }

    fun bindFourColumnItems(
        clickListener: ItemListeners.ClickListener,
        itemList: List<SectionContent.FourColumnItem>?,
    ) {
        // without items, four empty placeholder items are shown
        val items = itemList
            ?: List(4) { null }
        val horizontalPadding = categoriesDimensionHelper.sectionPaddingStart * 2
        // Four cards share the width left after both side paddings and three gaps; with the same
        // 1920, 48 and 16 that is (1920 - 96 - 48) / 4 = 444.
        val viewWidth = (
            categoriesDimensionHelper.screenWidth - horizontalPadding - (
                categoriesDimensionHelper.spacingMedium * 3
                )
                ) / 4
        val adapter = getOrCreateAdapter(clickListener, viewWidth, spanCount = 4)
        val itemList = items.map { item -> CategoriesAdapterAndroidTv.Item.FourColumn(fourColumnItem = item) }
        adapter.submitList(itemList)
    }

    fun getOrCreateAdapter(
        clickListener: ItemListeners.ClickListener,
        viewWidth: Int,
        spanCount: Int,
    ): CategoriesAdapterAndroidTv =
        if (binding.categoryRecycler.adapter == null) {
            CategoriesAdapterAndroidTv(viewWidth = viewWidth, listener = clickListener)
                .also { adapter ->
                    val layoutManager = GridLayoutManager(
                        context,
                        spanCount,
                    )
                        .apply {
                            orientation = RecyclerView.VERTICAL
                        }
                    binding.categoryRecycler.layoutManager = layoutManager
                    binding.categoryRecycler.adapter = adapter
                    binding.categoryRecycler.addItemDecoration(CategoriesSpacingDecoration(resources))
                }
        } else {
            categoryAdapter
        }

    companion object {
        /**
         * Moves focus to the grid's first child if one is laid out and mirrors the focus state
         * onto the title's enabled state. It then clears focusability and this listener, so the
         * hand-off runs once per bindSection.
         */
        fun setFocusState(view: CategoriesSectionViewAndroidTv, isFocused: Boolean) {
            view.binding.categoryRecycler.getChildAt(0)?.requestFocus()
            view.binding.title.isEnabled = isFocused
            view.isFocusable = false
            view.onFocusChangeListener = null
        }
    }
}
