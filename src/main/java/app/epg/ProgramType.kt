package app.epg

/** Where a program stands relative to now: on air, already ended, or still to come. */
enum class ProgramType {
    CURRENTLY_LIVE,
    FINISHED,
    NOT_STARTED,
}
