package cg

import no.renrolor.tv.R

// title is a string resource id
data class RecommendationsModel(val title: Int = R.string.recommendations_title, val recommendations: ArrayList<Any>)
