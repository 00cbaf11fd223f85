package app.profiles.avatar

import no.renrolor.tv.core.profiles.Avatar
import no.renrolor.tv.core.profiles.ImageSet

/**
 * Fallback avatar used when no real one is available. It has no audio.
 */
object AvatarDefaults {
    /**
     * The href field holds the avatar's URL; updateAvatar sends it as the chosen avatar.
     */
    val placeholder = Avatar(
        href = "https://avatars.example/child/placeholder/figure.png",
        id = "placeholder",
        description = "Lyseblå figur med et rundt øye og et stjerne-øye, og armene ut til sidene.",
        name = "Lyseblå figur med et rundt øye og et stjerne-øye, og armene ut til sidene.",
        images = ImageSet(
            figure = "https://static.example/tv-profile/avatars/assets/child/placeholder/figure_68541d8.png",
            hands = "https://static.example/tv-profile/avatars/assets/child/placeholder/hands_454ce82.png",
            head = "https://static.example/tv-profile/avatars/assets/child/placeholder/head_4baed4e.png",
        ),
        audio = "",
    )
}
