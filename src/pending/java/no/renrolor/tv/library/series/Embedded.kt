/*
 * Wraps one non-null ga value; @Keep protects it from shrinking.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep

@Keep
data class Embedded(val ga: GA)
