package feature.contract

interface ContentDataSource {

    suspend fun fetchPage()

    suspend fun fetchList()

    /**
     * The flag selects which filtered content is fetched for logged-in users.
     */
    suspend fun fetchFiltered(isLoggedInAggregated: Boolean)

    /**
     * Unlike the other fetches this is synchronous and may return null.
     */
    fun fetchItem(request: ItemRequest): Any?

}
