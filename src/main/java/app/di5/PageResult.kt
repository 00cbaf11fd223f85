/*
 * Extension properties that classify a PageState with exhaustive when expressions over its sealed
 * subtypes, so adding a subtype needs a new branch in each.
 */
package app.di5

import app.section.SectionBase

/**
 * Only loading states can be empty: no sections, or no grid plugs. Success and Error are never
 * empty, even with no content.
 */
val PageState.PageContent<*>.isEmptyContent: Boolean
    get() {
        return when (this) {
            is PageState.SectionedPageState.Success<*> -> false
            is PageState.SectionedPageState.Loading<*> -> this.sections.isEmpty()
            is PageState.GridPageState.Success -> false
            is PageState.GridPageState.Loading -> this.grid.plugs.isEmpty()
            is PageState.Error -> false
        }
    }

/**
 * True for both Loading variants, whatever they contain.
 */
val <SectionType : SectionBase> PageState<SectionType>.isLoading: Boolean
    get() {
        return when (this) {
            is PageState.SectionedPageState.Success<*> -> false
            is PageState.SectionedPageState.Loading<*> -> true
            is PageState.GridPageState.Success -> false
            is PageState.GridPageState.Loading -> true
            is PageState.Error -> false
        }
    }
