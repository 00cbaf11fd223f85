/*
 * Fetches the avatar listing from TorvaZoApi and converts each avatar DTO, plus the placeholder,
 * into an Avatar, returning them together as an AvatarSet. The href comes from the DTO's self
 * link, and the figure, hands and head images and the focus audio come from its default variant.
 */
package app.ui.avatar

import torvazo.TorvaZoApi
import no.renrolor.tv.core.profiles.Avatar
import no.renrolor.tv.core.profiles.AvatarSet
import no.renrolor.tv.core.profiles.ImageSet
import no.renrolor.tv.library.login.avatars.api.AvatarDto
import no.renrolor.tv.library.login.avatars.api.AvatarsWrapperDto

class AvatarService internal constructor(
    private val avatarApi: TorvaZoApi,
) {
    internal suspend fun fetchAvatars(): AvatarSet {
        val avatarWrapperDto: AvatarsWrapperDto = avatarApi.getTorvaZo()

        val avatars = avatarWrapperDto.embedded.avatars.map { toAvatar(it) }
        val placeholder = toAvatar(avatarWrapperDto.embedded.placeholder)

        return AvatarSet(placeholder, avatars)
    }

    companion object {

        private fun toAvatar(avatar: AvatarDto): Avatar =
            Avatar(
                avatar.links.self.href,
                avatar.id,
                avatar.name,
                avatar.description,
                images = ImageSet(
                    avatar.default.images.figure,
                    avatar.default.images.hands,
                    avatar.default.images.head,
                ),
                avatar.default.audio.focus,
            )
    }
}
