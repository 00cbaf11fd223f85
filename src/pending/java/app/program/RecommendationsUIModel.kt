package app.program

import app.recommendations.Recommendation
import kotlinx.collections.immutable.ImmutableList

/**
 * Immutable list, so equality-based recomposition checks stay stable.
 */
data class RecommendationsUIModel(
    val recommendations: ImmutableList<Recommendation>,
)
