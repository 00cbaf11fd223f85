/*
 * Models what a page screen shows: either an Error, or content laid out as a list of sections or
 * as a grid of plugs, each in a Loading or a Success phase. PageContent holds what both layouts
 * share. Loading variants take an optional title and report no floating promotion, while Success
 * variants require a title. The out variance with Nothing lets Error and the grid states be
 * assigned to a PageState of any section type.
 */
package app.di5

import kotlinx.collections.immutable.ImmutableList
import app.error.ui.ErrorUiModel
import app.syteto.FloatingPromotionUiModel
import app.section.PlugsProvider
import app.section.SectionBase
import app.section.TopSection
import snowplow.types.SnowplowContent

sealed interface PageState<out SectionType : SectionBase> {

    /**
     * rawError keeps the original exception next to the mapped ErrorUiModel.
     */
    data class Error(
        val error: ErrorUiModel,
        val rawError: Exception
    ) : PageState<Nothing>

    sealed interface GridPageState : PageContent<Nothing> {
        val grid: PlugsProvider
        val topSection: TopSection?

        data class Loading(
            val title: String?,
            override val grid: PlugsProvider,
            override val topSection: TopSection?,
            override val pageAnalytics: PageAnalytics?,
        ) : GridPageState {
            override val floatingPromotionUiModel: FloatingPromotionUiModel?
                get() = null
        }

        data class Success(
            val title: String,
            override val grid: PlugsProvider,
            override val topSection: TopSection?,
            override val floatingPromotionUiModel: FloatingPromotionUiModel?,
            override val pageAnalytics: PageAnalytics?,
        ) : GridPageState
    }

    sealed interface PageContent<out SectionType : SectionBase> : PageState<SectionType> {
        val floatingPromotionUiModel: FloatingPromotionUiModel?
        val pageAnalytics: PageAnalytics?
    }

    /**
     * Either content layout may carry these analytics or leave them null.
     */
    data class PageAnalytics(
        val screenName: String,
        val content: SnowplowContent,
    )

    sealed interface SectionedPageState<out SectionType : SectionBase> : PageContent<SectionType> {
        val sections: ImmutableList<SectionType>

        /**
         * Loading already carries a sections list; isEmptyContent reports the page empty only when
         * this list is empty.
         */
        data class Loading<SectionType : SectionBase>(
            val title: String?,
            override val sections: ImmutableList<SectionType>,
            override val pageAnalytics: PageAnalytics?,
        ) : SectionedPageState<SectionType> {
            override val floatingPromotionUiModel: FloatingPromotionUiModel?
                get() = null
        }

        data class Success<SectionType : SectionBase>(
            val title: String,
            override val sections: ImmutableList<SectionType>,
            override val floatingPromotionUiModel: FloatingPromotionUiModel?,
            override val pageAnalytics: PageAnalytics?,
        ) : SectionedPageState<SectionType>
    }
}
