/*
 * The kinds an EPG item can take: PROGRAM, COMPOUND, or UNKNOWN.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
enum class EpgItemType {
    PROGRAM,
    COMPOUND,
    UNKNOWN,
}
