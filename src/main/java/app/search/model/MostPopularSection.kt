/*
 * Groups popular plugs under one titled section, keeping their list order.
 */
package app.search.model

data class MostPopularSection(
    val title: String,
    val plugs: List<MostPopularPlug>,
)
