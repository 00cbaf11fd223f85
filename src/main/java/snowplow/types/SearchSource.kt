package snowplow.types

import kotlinx.serialization.Serializable

/** The searchSource field of search page analytics, passed on to Snowplow as given. */
@Serializable
@JvmInline
value class SearchSource(val value: String)
