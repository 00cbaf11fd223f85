package searchmodel

/** A catalog search for the TV system search: the line that sums it up, its visible hits, and whether the search had no hits at all. */
data class SearchResult(
    val resultText: String,
    val hits: List<SearchHit>,
    val noMoreHits: Boolean,
)
