/*
 * Pairs an image URI with its width, stored as an integer.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class WebImage(val uri: String, val width: Int)
