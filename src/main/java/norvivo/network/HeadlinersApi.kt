/*
 * Retrofit call that fetches the default headliners as a NorvivoDto; a null contentGroup or age is
 * left out of the query.
 */
package norvivo.network

import retrofit2.http.GET
import retrofit2.http.Query

interface HeadlinersApi {

	@GET("/tv/headliners/default")
	suspend fun fetchDefaultHeadliners(
		@Query("contentGroup") contentGroup: String?,
		@Query("age") age: Int?,
	): NorvivoDto
}
