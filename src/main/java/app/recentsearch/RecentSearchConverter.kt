/*
 * Room type converter that stores a SimpleLinkDto as its toString text and builds one back from
 * stored text.
 */
package app.recentsearch

import androidx.room.TypeConverter
import no.renrolor.tv.core.common.SimpleLinkDto

internal class RecentSearchConverter {
    @TypeConverter
    fun toSimpleLinkDto(href: String): SimpleLinkDto = SimpleLinkDto(href)

    @TypeConverter
    fun fromSimpleLinkDto(simpleLinkDto: SimpleLinkDto): String = simpleLinkDto.toString()
}
