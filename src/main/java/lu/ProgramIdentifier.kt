package lu

/**
 * A program's id paired with its prfId (see EpisodeDto.programIdentifyer).
 */
data class ProgramIdentifier(
    val id: String,
    val prfId: String
)
