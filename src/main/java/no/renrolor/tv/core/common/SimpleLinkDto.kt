/*
 * A link value holding one href string. kotlinx serialization and a hand-written Parcelable both
 * carry only that href, and typeMap gives navigation a serializable type for both the nullable and
 * non-null forms. Emptiness means a blank href, and links compare by href alone.
 */
package no.renrolor.tv.core.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.reflect.typeOf
import no.renrolor.tv.core.common.navigation.serializableNavType
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SimpleLinkDto(val href: String) : Parcelable {
    
    companion object {
        private const val NEWEST_EPISODES_SEASON_KEY = "NEWEST_EPISODES_SEASON_KEY"
        private val DEFAULT = SimpleLinkDto(NEWEST_EPISODES_SEASON_KEY)
        val EMPTY = SimpleLinkDto("")
        /**
         * Both the nullable and the non-null type are mapped, so a route argument of either type
         * can be carried.
         */
        val typeMap = mapOf(
            typeOf<SimpleLinkDto>() to serializableNavType<SimpleLinkDto>(),
            typeOf<SimpleLinkDto?>() to serializableNavType<SimpleLinkDto?>(),
        )
        private val ERROR = SimpleLinkDto("error")
        
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleLinkDto> = object : Parcelable.Creator<SimpleLinkDto> {
            override fun createFromParcel(parcel: Parcel): SimpleLinkDto {
                // Reads the single string that writeToParcel writes, and throws if the parcel
                // holds null there.
                return SimpleLinkDto(parcel.readString()!!)
            }
            
            override fun newArray(size: Int): Array<SimpleLinkDto?> {
                return arrayOfNulls(size)
            }
        }
    }
    
    // Implement Parcelable manually
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
    }
    
    /**
     * Returns the bare href instead of the data-class form.
     */
    override fun toString() = href
    
    /**
     * Uses isBlank, so an href of only whitespace also counts as empty.
     */
    val isEmpty: Boolean
        get() = href.isBlank()
    
    val isNotEmpty: Boolean
        get() = !isEmpty
    
    fun isSameLink(other: SimpleLinkDto) = href == other.href
}
