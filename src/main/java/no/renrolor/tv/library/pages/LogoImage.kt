/*
 * Describes a logo image by its URI plus its width and height.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class LogoImage(val uri: String, val width: Int, val height: Int)
