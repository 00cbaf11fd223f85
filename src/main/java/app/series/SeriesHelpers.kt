/*
 * Turns series data objects into the Series domain model and bundles the small numeric,
 * index-checking and waiting helpers that go with it. buildSeriesItem gathers images and links
 * from a SeriesDto and builds seasons one of two ways. Its navigation sections come either from
 * the DTO's navigation sections or from seasonNodes, which lays out the embedded items. The
 * companion helpers share no state, and awaitCondition and buildSeriesItem must be called from a
 * coroutine. An instance serves as a FragmentSource whose get result depends only on the variant
 * fixed at construction.
 */
package app.series

import com.google.android.gms.internal.measurement.i6_2
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.l5_2
import epg.SeasonId
import program.mapping.ImageMapper.toImageSources
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import app.series.links.LinkHolder
import app.series.links.StandardNewsSeasonInfoDto
import app.measurement.FragmentSource
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import seasondto.ExtraMaterial
import seasondto.SequentialSeasonDto
import series.NewsSeriesDto
import series.SequentialSeriesDto
import series.SeriesDto
import series.StandardSeriesDto
import epg.SeriesId
import app.series2.SeasonNode
import app.series2.Series
import app.ui.text.UiText
import java.util.concurrent.TimeoutException

class SeriesHelpers(val variant: Int) : FragmentSource {
    companion object {
        /**
         * Passes only for 0 <= index < size, so an index equal to size throws, which suits reading
         * an existing element.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Unlike checkElementIndex, this lets index equal size, the slot just past the end where
         * an insert may go.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order, so (5, 3, size 2) throws IndexOutOfBoundsException and
         * (3, 2, size 5) throws IllegalArgumentException; an empty range with fromIndex equal to
         * toIndex passes.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun fastCbrt(x: Float): Float {
            // Initial estimate from the raw bits, refined by two Newton steps.
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Each step computes r - (r - x / r²) / 3, which is Newton's update r - (r³ - x) /
            // (3r²) for solving r³ = x.
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        /**
         * Finds the last value a progression from start toward end with the given step really
         * reaches. For example, (0, 10, 3) gives 10 - (1 - 0) mod 3 = 9, and (10, 0, -3) gives (1
         * - 0) mod 3 + 0 = 1.
         */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    return end - (end.mod(step) - start.mod(step)).mod(step)
                }
            } else {
                // This branch sees only step <= 0, so this test singles out zero.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                if (start > end) {
                    val modulus = -step
                    return (start.mod(modulus) - end.mod(modulus)).mod(modulus) + end
                }
            }
            // An empty or one-element progression, where start is already past end in the step's
            // direction, reports end unchanged.
            return end
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // fraction 0.25 from 0 to 8 gives 0.25 * 8 + 0.75 * 0 = 2. A fraction outside 0..1
            // extrapolates instead of clamping.
            return fraction * stop + (1 - fraction) * start
        }

        @JvmStatic
        fun lerp(fraction: Float, start: Int, stop: Int): Int {
            // Math.round rounds halves up, so fraction 0.5 from 1 to 4 gives 1 + round(1.5) = 3.
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        @JvmStatic
        suspend fun SeriesDto.buildSeriesItem(
            showAll: Boolean,
            programId: String,
            fetchSeriesFilter: suspend (String) -> String?,
            useEpisodeImages: Boolean
        ): Series {
            val thumbnailImages = toImageSources(this.logos).toImmutableList()
            val backdropImages = toImageSources(this.thumbnails).toImmutableList()
            val posterImages = toImageSources(this.images).toImmutableList()
            val logoImages = this.seasons?.toImmutableList()
            // Stays null unless useEpisodeImages is set, which makes the extraMaterial check below
            // fail and fall back to seasonNodes.
            val extraMaterial = if (useEpisodeImages) this.navigation.sections else null

            // LinkHolder DTOs build their own seasons. The others keep only the ExtraMaterial
            // entries of the embedded items.
            val seasons =
                if (this is LinkHolder) {
                    this.toSeasonDomainModels(showAll, programId, fetchSeriesFilter)
                } else {
                    this.embedded.getItems().filterIsInstance<ExtraMaterial>().toSeasonDomainModelList(
                        this.seriesId,
                        showAll,
                        programId,
                        fetchSeriesFilter
                    )
                }

            val episodes =
                if (useEpisodeImages && extraMaterial != null && extraMaterial.isNotEmpty()) {
                    filterSeriesItems(extraMaterial)
                } else {
                    seasonNodes(
                        this.embedded.getItems()
                    )
                }

            // The when for seriesType has no else branch, so it compiles only because these three
            // types cover every SeriesDto.
            return Series(
                id = SeriesId(seriesId),
                title = this.titles.title,
                subtitle = this.titles.subtitle,
                seriesType =
                    when (this) {
                        is NewsSeriesDto -> SeriesType.NEWS
                        is SequentialSeriesDto -> SeriesType.SEQUENTIAL
                        is StandardSeriesDto -> SeriesType.STANDARD
                    },
                category = this.ratings.name,
                seriesImage = thumbnailImages,
                backdropImage = backdropImages,
                squareImage = posterImages,
                logoImage = logoImages,
                shareLink = this.links.getSelf(),
                favoriteLink = this.links.getPrevious(),
                selrilixLink = this.links.getNext(),
                seasons = seasons,
                navigationSections = episodes
            )
        }

        /**
         * Builds the season picker from embedded items.
         */
        private fun seasonNodes(list: List<Any?>): ImmutableList<SeasonNode.Season> =
            persistentListOf<SeasonNode.Season>().builder().apply {
                when {
                    // The first element decides the layout; an empty list takes the else branch
                    // and yields no seasons.
                    list.firstOrNull() is StandardNewsSeasonInfoDto -> {
                        add(
                            SeasonNode.Season(
                                title = UiText.StringResource(R.string.last_season),
                                seasonId = SeasonId(SeasonId.latestSeasonKey)
                            )
                        )

                        // Items of other types that follow a StandardNewsSeasonInfoDto are dropped
                        // here.
                        val filtered = list.filterIsInstance<StandardNewsSeasonInfoDto>()
                        // A season whose self href contains "extramaterial" is kept apart from the
                        // episode seasons. With two such seasons and two plain ones, the result is
                        // the latest entry, an all entry with two children, and one extra-material
                        // entry.
                        val (indexedEpisodes, indexedExtraMaterial) =
                            filtered.partition {
                                !it.links.self
                                    .href
                                    .contains("extramaterial")
                            }

                        val episodes =
                            indexedEpisodes.map {
                                SeasonNode.Season(
                                    title = UiText.DynamicString(it.titles.title),
                                    seasonId = SeasonId(it.links.self.toSlug()),
                                    hasAvailableEpisodes = it.hasAvailableInstalments
                                )
                            }
                        add(
                            SeasonNode.Season(
                                title = UiText.StringResource(R.string.all),
                                seasonId = SeasonId(SeasonId.PREVIOUS_EPISODES_SEASON_KEY),
                                children = persistentListOf<SeasonNode>().builder().apply { addAll(episodes) }.build()
                            )
                        )
                        // Only the first extra-material season is shown, and none is added when
                        // there is none.
                        indexedExtraMaterial.firstOrNull()?.let {
                            add(
                                SeasonNode.Season(
                                    title = UiText.DynamicString(it.titles.title),
                                    seasonId = SeasonId("extramaterial")
                                )
                            )
                        }
                    }
                    else -> {
                        // Items that are not SequentialSeasonDto are skipped, so a list with none
                        // of them yields no seasons.
                        addAll(
                            list.filterIsInstance<SequentialSeasonDto>().map {
                                SeasonNode.Season(title = UiText.DynamicString(it.titles.title), seasonId = SeasonId(it.links.self.toSlug()))
                            }
                        )
                    }
                }
            }.build()

        /**
         * Polls a condition until it holds, suspending between tries. With the defaults the
         * condition runs up to 11 times across 10 delays of 100 ms, about one second, before
         * TimeoutException.
         */
        @JvmStatic
        suspend fun awaitCondition(
            retries: Int = 10,
            delayMs: Long = 100,
            message: String = "Timed out waiting for condition! Check log further up the pipe for the actual assertion fail cause.",
            condition: () -> Boolean
        ) {
            // The condition is tested before the retry count, so a true condition returns even
            // when retries is already 0.
            if (condition()) {
                return
            }
            if (retries == 0) {
                throw TimeoutException(message)
            }
            delay(delayMs)
            // Each retry recurses instead of looping, so call depth grows by one per try.
            awaitCondition(retries - 1, delayMs, message, condition)
        }
    }

    /**
     * Variants 5 and 6 each pick their own lookup, and every other value falls through to the last
     * one.
     */
    override fun get(): Any? =
        when (variant) {
            5 -> (i6_2.x.w.w as j6_2).a()
            6 -> l5_2.x.get().l0()
            else -> l5_2.x.get().r0()
        }
}
