/*
 * Top-level avatar response; its _embedded JSON object holds the avatar wrapper.
 */
package no.renrolor.tv.library.login.avatars.api

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
internal data class AvatarsWrapperDto(@Json(name = "_embedded") val embedded: AvatarWrapper)
