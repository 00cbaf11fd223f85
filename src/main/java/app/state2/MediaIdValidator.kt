/*
 * Throws the given exception when the media id is null or blank.
 */
package app.state2

import no.renrolor.tv.library.chromecast.ChromecastPlayer.MediaIdIsBlank

fun validateMediaId(id: String?, mediaIdIsBlank: MediaIdIsBlank) {
    if (id == null || id.isNotBlank().not()) throw mediaIdIsBlank
}
