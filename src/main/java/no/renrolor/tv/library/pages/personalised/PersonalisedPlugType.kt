/*
 * Names the three plug kinds as singleton objects, each with a fixed name string; being sealed, a
 * when over them can be exhaustive.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep

@Keep
sealed interface PersonalisedPlugType {
    val name: String
    object SeriesType: PersonalisedPlugType {
        override val name: String = "series"
    }
    object EpisodeType: PersonalisedPlugType {
        override val name: String = "episode"
    }
    object StandaloneProgramType: PersonalisedPlugType {
        override val name: String = "standaloneProgram"
    }
}
