package app.util2

/**
 * Age rating of a programme; ContentRating.ageLimitFor maps an age in years to one of these.
 */
enum class AgeRating {
    AllowedForAll,
    AgeLimit6Years,
    AgeLimit9Years,
    AgeLimit12Years,
    AgeLimit15Years,
    AgeLimit18Years,
}
