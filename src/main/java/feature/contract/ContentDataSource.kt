package feature.contract

interface ContentDataSource {

    suspend fun fetchPage(): Long

    suspend fun fetchList(): Long

    /**
     * Advances the stored counter; a true flag starts it again from 0.
     */
    suspend fun fetchFiltered(isLoggedInAggregated: Boolean)

    suspend fun fetchItem()

}
