package app.profiles.avatar

import no.renrolor.tv.core.profiles.Avatar
import no.renrolor.tv.core.profiles.ImageSet

/**
 * Fallback avatar used when no real one is available. It has an empty category.
 */
object AvatarDefaults {
    /**
     * The uuid field holds a URL rather than an identifier.
     */
    val placeholder = Avatar(
        uuid = "https://avatars.example/child/placeholder/figure.png",
        avatarId = "placeholder",
        altText = "Lyseblå figur med et rundt øye og et stjerne-øye, og armene ut til sidene.",
        displayName = "Lyseblå figur med et rundt øye og et stjerne-øye, og armene ut til sidene.",
        images = ImageSet(
            figure = "https://static.example/tv-profile/avatars/assets/child/placeholder/figure_68541d8.png",
            hands = "https://static.example/tv-profile/avatars/assets/child/placeholder/hands_454ce82.png",
            head = "https://static.example/tv-profile/avatars/assets/child/placeholder/head_4baed4e.png",
        ),
        category = "",
    )
}
