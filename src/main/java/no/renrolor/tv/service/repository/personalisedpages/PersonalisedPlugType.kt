/*
 * Defines one singleton per plug kind, each returning a fixed name string. Because the interface
 * is sealed, a when over it covers all three without an else branch.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep

@Keep
sealed interface PersonalisedPlugType {
    val name: String

    object SeriesPlugType : PersonalisedPlugType {
        override val name: String
            get() = "series"
    }

    object EpisodePlugType : PersonalisedPlugType {
        override val name: String
            get() = "episode"
    }

    object StandaloneProgramPlugType : PersonalisedPlugType {
        override val name: String
            get() = "standaloneProgram"
    }
}
