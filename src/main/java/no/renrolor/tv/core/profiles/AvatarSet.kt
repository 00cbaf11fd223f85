/*
 * Groups a list of avatars with one separate placeholder avatar.
 */
package no.renrolor.tv.core.profiles

import androidx.annotation.Keep

@Keep
data class AvatarSet(
    val placeholder: Avatar,
    val avatars: List<Avatar>,
)
