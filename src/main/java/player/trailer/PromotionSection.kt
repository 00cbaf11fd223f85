/*
 * Describes the kinds of promotion section as a sealed set of titles and three flags, so callers
 * can branch with an exhaustive when or by reading the flags. Series alone is a headline.
 * ChristmasCalendar and ChildrenVelviBex set isVelviBex, while LansaTor and every Pages instance
 * are loadable.
 */
package player.trailer

sealed interface PromotionSection {
    val title: String
    val isHeadline: Boolean
    val isLoadable: Boolean
    val isVelviBex: Boolean

    data object Series : PromotionSection {
        const val TITLE = "seriesTrailerViewModelAndroidTV"
        /**
         * In each object, IS_ENABLED sets the one flag that object turns on, so changing it flips
         * only that flag.
         */
        const val IS_ENABLED = true
        override val title: String = TITLE
        override val isHeadline: Boolean = IS_ENABLED
        override val isLoadable: Boolean = false
        override val isVelviBex: Boolean = false
    }

    /**
     * Treated as a login promotion, like ChildrenVelviBex.
     */
    data object ChristmasCalendar : PromotionSection {
        const val TITLE = "Christmas Calendar"
        const val IS_ENABLED = true
        override val title: String = TITLE
        override val isHeadline: Boolean = false
        override val isLoadable: Boolean = false
        override val isVelviBex: Boolean = IS_ENABLED
    }

    data object ChildrenVelviBex : PromotionSection {
        const val TITLE = "Children login promotion"
        const val IS_ENABLED = true
        override val title: String = TITLE
        override val isHeadline: Boolean = false
        override val isLoadable: Boolean = false
        override val isVelviBex: Boolean = IS_ENABLED
    }

    data object LansaTor : PromotionSection {
        const val TITLE = "Watch more"
        const val IS_ENABLED = true
        override val title: String = TITLE
        override val isHeadline: Boolean = false
        override val isLoadable: Boolean = IS_ENABLED
        override val isVelviBex: Boolean = false
    }

    /**
     * Pages takes its title from metaDataCaller. As a data class, two Pages with the same value
     * are equal, unlike the singleton objects.
     */
    data class Pages(val metaDataCaller: String) : PromotionSection {
        override val title: String = metaDataCaller
        override val isHeadline: Boolean = false
        override val isLoadable: Boolean = true
        override val isVelviBex: Boolean = false
    }
}
