package duration

/**
 * Retrofit service on psApiHost, built in the my-content Koin modules.
 */
interface DurationApi
