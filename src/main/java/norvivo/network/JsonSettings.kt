/*
 * Json builder setup that makes decoding skip object keys the models do not declare instead of
 * failing.
 */
package norvivo.network

import kotlinx.serialization.json.JsonBuilder

val JsonSettings: JsonBuilder.() -> Unit = {  ignoreUnknownKeys = true  }
