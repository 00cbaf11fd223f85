/*
 * Type tags that each EpgEntryDto subclass fixes through its base constructor.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
enum class EpgItemType { PROGRAM, COMPOUND, UNKNOWN }
