package cg

// title is a string resource id
data class ContributorsModel(val title: Int = 2131886923, val contributors: ArrayList<Pair<String?, List<String>>>)
