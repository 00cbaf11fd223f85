/*
 * A no-argument callback that passes a stored parameter to a stored one-argument callback. The
 * variant picks the types: 0 for normal plugs, 1 for hero plugs, 2 for search results, any other
 * for episode items. The casts run only when invoked, so a mismatched capture or parameter fails
 * then rather than at construction.
 */
package app.favorites.ui

import no.renrolor.tv.feature.search.ui.view.SearchPlugViewAndroidTv
import app.section.Section
import app.section.HeroSection
import app.progress2.EpisodeItem
import search.model.SearchResultItem

class SwitchAction : Function0<Unit> {
    private val variant: Int
    private val capture: Any
    private val param: Any?

    constructor(variant: Int, capture: Any, param: Any?) {
        this.variant = variant
        this.capture = capture
        this.param = param
    }

    /**
     * This constructor fixes variant 2 and lets the compiler check the search-result types that
     * the general constructor leaves unchecked.
     */
    constructor(capture: (SearchResultItem) -> Unit, param: SearchResultItem) : super() {
        this.variant = 2
        this.capture = capture
        this.param = param
    }

    override fun invoke() {
        when (this.variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (this.capture as (Section.NormalSection.NormalPlug) -> Unit)
                    .invoke(this.param as Section.NormalSection.NormalPlug)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                (this.capture as (HeroSection.Plug) -> Unit)
                    .invoke(this.param as HeroSection.Plug)
            }

            2 -> {
                val defaultOffset = SearchPlugViewAndroidTv.defaultOffset
                @Suppress("UNCHECKED_CAST")
                (this.capture as (SearchResultItem) -> Unit)
                    .invoke(this.param as SearchResultItem)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (this.capture as (EpisodeItem) -> Unit)
                    .invoke(this.param as EpisodeItem)
            }
        }
    }
}
