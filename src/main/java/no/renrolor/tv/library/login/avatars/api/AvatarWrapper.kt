/*
 * Holds the avatar list and a separate, reassignable placeholder avatar.
 */
package no.renrolor.tv.library.login.avatars.api

import androidx.annotation.Keep

@Keep
internal data class AvatarWrapper(val avatars: List<AvatarDto>, var placeholder: AvatarDto)
