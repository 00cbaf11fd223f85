package seasonselection

import app.series2.Season
import app.series2.Series
import app.ui.episodes.containsEpisode
import epg.ProgramId

/**
 * The season holding the program. With no program, or when no season holds it, the first season;
 * this throws if the series has no seasons.
 */
fun Series.findSeason(programId: ProgramId?): Season =
    seasons.find { season -> programId != null && season.containsEpisode(programId.id) } ?: seasons.first()
