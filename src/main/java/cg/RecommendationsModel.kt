package cg

// title is a string resource id
data class RecommendationsModel(val title: Int = 2131886939, val recommendations: ArrayList<Any>)
