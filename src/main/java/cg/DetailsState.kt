/*
 * Models the load state of a details view, where each case fixes whether it is shown: Loading
 * shows it, Failure and None hide it.
 */
package cg

import no.renrolor.tv.R

sealed interface DetailsState {
    val show: Boolean

    // errorMessage is a string resource id
    data class Failure(val errorMessage: Int = R.string.details_load_error) : DetailsState {
        override val show: Boolean
            get() = false
    }

    data object Loading : DetailsState {
        override val show: Boolean
            get() = true
    }

    data object None : DetailsState {
        override val show: Boolean
            get() = false
    }

    /**
     * Success is the only case whose show flag can be overridden; it defaults to true.
     */
    data class Success(
        override val show: Boolean = true,
        val description: DescriptionModel,
        val moreInformation: MoreInformationModel,
        val contributors: ContributorsModel,
        val recommendations: RecommendationsModel
    ) : DetailsState
}
