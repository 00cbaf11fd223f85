package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import kk.p_2

/**
 * Same "_links" key as LinkAndRights, but here links may be absent, so it is nullable.
 */
@Keep
data class LinkContainer(
    @p_2(name = "_links") val links: Links?
)
