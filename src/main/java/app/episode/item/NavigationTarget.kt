/*
 * Models a navigation destination made of an optional series, program and season reference plus a
 * NavigationType, all sent through Android Parcels with hand-written layouts. ShareLinkParser
 * builds a target from a ShareLinksDto: it picks the navigation type from the DTO's type string,
 * then fills each reference only when the DTO carries the matching id. Every nullable part is
 * parceled as an int presence flag followed by its body. Each createFromParcel must read fields in
 * exactly the order its writeToParcel wrote them.
 */
package app.episode.item

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.time.DurationUnit.SECONDS
import kotlin.time.toDuration
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.legacy.IllegalNavigationException
import no.renrolor.tv.library.series.ShareLinksDto
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType

data class NavigationTarget(
    val series: SeriesRef?,
    val program: ProgramRef?,
    val season: SeasonRef?,
    val type: NavigationType
) : Parcelable {

    data class ProgramRef(
        val id: String,
        val playbackInfo: PlaybackInfo,
        val hal: SimpleLinkDto?
    ) : Parcelable {

        data class PlaybackInfo(
            val seekTime: Long,
            val title: String,
            val playabilityCheckHasPassed: Boolean
        ) : Parcelable {

            /**
             * EMPTY is a shared default with zero seek time and the playability flag unset.
             */
            companion object CREATOR : Parcelable.Creator<PlaybackInfo> {
                val EMPTY = PlaybackInfo(0, "", false)

                /**
                 * Named arguments read title, then seekTime, then the flag, matching
                 * writeToParcel's order rather than the constructor's parameter order.
                 */
                override fun createFromParcel(parcel: Parcel): PlaybackInfo {
                    return PlaybackInfo(
                        title = parcel.readString()!!,
                        seekTime = parcel.readLong(),
                        playabilityCheckHasPassed = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<PlaybackInfo?> {
                    return arrayOfNulls(size)
                }
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeLong(seekTime)
                // The Boolean is stored as an int, and the reader treats any non-zero value as
                // true.
                dest.writeInt(if (playabilityCheckHasPassed) 1 else 0)
            }

            override fun describeContents() = 0

            /**
             * Combines the same three fields equals compares, so equal instances hash equally. For
             * example, title "a" (97), seekTime 0 (0) and false (1237) give (97*31+0)*31+1237 =
             * 94454.
             */
            override fun hashCode(): Int {
                return (title.hashCode() * 31 + seekTime.hashCode()) * 31 + playabilityCheckHasPassed.hashCode()
            }

            override fun toString(): String {
                return "PlaybackInformation(title=$title, seekTime=$seekTime, playabilityCheckHasPassed=$playabilityCheckHasPassed)"
            }
        }

        companion object CREATOR : Parcelable.Creator<ProgramRef> {
            override fun createFromParcel(parcel: Parcel): ProgramRef {
                // PlaybackInfo is read inline with no class header or null flag, because
                // writeToParcel writes it by calling its writeToParcel directly between id and
                // hal.
                return ProgramRef(
                    parcel.readString()!!,
                    PlaybackInfo.createFromParcel(parcel),
                    parcel.readParcelable(ProgramRef::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<ProgramRef?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            playbackInfo.writeToParcel(parcel, flags)
            parcel.writeParcelable(hal, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Program(id=$id, playbackInfo=$playbackInfo, hal=$hal)"
        }
    }

    data class SeriesRef(
        val id: String,
        val type: SeriesType?,
        val hal: SimpleLinkDto?,
        val episodeNumber: Int?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<SeriesRef> {
            override fun createFromParcel(parcel: Parcel): SeriesRef {
                // The type and episodeNumber are each preceded by a 0/1 flag. The type is rebuilt
                // from its enum name, so valueOf throws if that name is unknown.
                return SeriesRef(
                    parcel.readString()!!,
                    if (parcel.readInt() != 0) SeriesType.valueOf(parcel.readString()!!) else null,
                    parcel.readParcelable(SeriesRef::class.java.classLoader),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<SeriesRef?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            if (type != null) {
                parcel.writeInt(1)
                parcel.writeString(type.name)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeParcelable(hal, flags)
            // For example, episode 5 is written as 1 then 5, and a null episode is written as a
            // single 0.
            if (episodeNumber != null) {
                parcel.writeInt(1)
                parcel.writeInt(episodeNumber)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Series(id=$id, type=$type, hal=$hal, episodeNumber=$episodeNumber)"
        }

    }

    data class SeasonRef(
        val name: String,
        val title: String,
        val seasonIdOrNumber: String,
        val hal: SimpleLinkDto?
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<SeasonRef> {
            override fun createFromParcel(parcel: Parcel): SeasonRef {
                // The three strings must be non-null when read, or !! throws. Only hal may be
                // absent.
                return SeasonRef(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable(SeasonRef::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SeasonRef?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(title)
            parcel.writeString(seasonIdOrNumber)
            parcel.writeParcelable(hal, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Season(name=$name, title=$title, seasonIdOrNumber=$seasonIdOrNumber, hal=$hal)"
        }
    }

    object ShareLinkParser {
        @JvmStatic
        fun fromShareLink(shareDto: ShareLinksDto): NavigationTarget {
            // A start time decides whether an episode link opens the program page or the series
            // page.
            val hasStarttime = shareDto.startTime != null
            val loweredType = shareDto.type.lowercase()
            // Branches are tried top to bottom on the lowercased type, and the first substring
            // match wins. A type containing both "episode" and "series" takes the episode branch.
            // A type matching no branch throws IllegalNavigationException.
            val navigationType = when {
                loweredType.contains("singleprogram") -> {
                    NavigationType.PROGRAM_PAGE
                }

                loweredType.contains("episode") || loweredType.contains("instalment") -> {
                    if (hasStarttime) {
                        NavigationType.PROGRAM_PAGE
                    } else {
                        NavigationType.SERIES
                    }
                }

                loweredType.contains("season") -> {
                    NavigationType.SERIES
                }

                loweredType.contains("series") -> {
                    NavigationType.SERIES
                }

                else -> throw IllegalNavigationException("Cannot navigate to: ${Uri.parse(loweredType)}")
            }

            // A series reference exists only when the DTO has a url-friendly series id. In that
            // case links must be non-null, or !! throws.
            val seriesSeriesId = shareDto.urlFriendlySeriesId
            val series = seriesSeriesId?.let {
                val seriesType =
                    when {
                        // These checks use the type as received, not lowercased, so they are
                        // case-sensitive, unlike the navigation-type checks above. Anything
                        // unmatched becomes STANDARD.
                        shareDto.type.contains("sequential") -> SeriesType.SEQUENTIAL
                        shareDto.type.contains("news") -> SeriesType.NEWS
                        else -> SeriesType.STANDARD
                    }
                SeriesRef(
                    seriesSeriesId,
                    seriesType,
                    shareDto.links!!.series,
                    shareDto.episodeNumber
                )
            }

            val prfId = shareDto.prfId
            // A program reference exists only when prfId is present. Its start time in seconds
            // becomes milliseconds, so 90 s gives 90000, and a missing start time gives 0. The
            // title is empty, playability is unset, and hal is built from the catalog path.
            val program = prfId?.let {
                ProgramRef(
                    prfId,
                    ProgramRef.PlaybackInfo(
                        shareDto.startTime?.timeInSeconds?.toDuration(SECONDS)?.inWholeMilliseconds
                            ?: 0L,
                        "",
                        false
                    ),
                    SimpleLinkDto("/tv/catalog/programs/$prfId")
                )
            }

            val seasonNumberStr = shareDto.seasonNumber?.toString()
            // The season number, as text, takes precedence over seasonId. A season reference also
            // needs a season link, so either value missing yields null.
            val seasonIdOrNumber = seasonNumberStr ?: shareDto.seasonId
            val season = seasonIdOrNumber?.let {
                shareDto.links?.season?.let { seasonLink ->
                    SeasonRef(
                        seasonLink.name,
                        seasonLink.title,
                        seasonIdOrNumber,
                        SimpleLinkDto(seasonLink.href)
                    )
                }
            }

            return NavigationTarget(series, program, season, navigationType)
        }
    }

    companion object CREATOR : Parcelable.Creator<NavigationTarget> {
        /**
         * EMPTY has no references and the UNKNOWN navigation type.
         */
        val EMPTY = NavigationTarget(null, null, null, NavigationType.UNKNOWN)

        /**
         * Reads series, program and season, each behind its own presence flag, then the type name,
         * mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): NavigationTarget {
            return NavigationTarget(
                if (parcel.readInt() != 0) SeriesRef.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) ProgramRef.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) SeasonRef.createFromParcel(parcel) else null,
                NavigationType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NavigationTarget?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (series != null) {
            parcel.writeInt(1)
            series.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (program != null) {
            parcel.writeInt(1)
            program.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (season != null) {
            parcel.writeInt(1)
            season.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The type goes last, by enum name, and createFromParcel's valueOf throws if the name is
        // not a NavigationType constant.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // The label printed here differs from the class name.
        return "SeriesProgram(series=$series, program=$program, season=$season, type=$type)"
    }
}
