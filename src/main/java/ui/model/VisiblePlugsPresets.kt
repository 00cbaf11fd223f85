/*
 * Ready-made spacing values for zero through seven visible items, and every one ends with
 * page-margin padding.
 */
package ui.model

/**
 * These are data classes, so a newly built VisiblePlugs with the same count and PageMargin padding
 * equals the matching preset.
 */
object VisiblePlugsPresets {
    val visiblePlugs0 = PageSpacing.VisiblePlugs(0, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs1 = PageSpacing.VisiblePlugs(1, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs2 = PageSpacing.VisiblePlugs(2, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs3 = PageSpacing.VisiblePlugs(3, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs4 = PageSpacing.VisiblePlugs(4, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs5 = PageSpacing.VisiblePlugs(5, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs6 = PageSpacing.VisiblePlugs(6, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
    val visiblePlugs7 = PageSpacing.VisiblePlugs(7, PageSpacing.VisiblePlugs.EndPadding.PageMargin)
}
