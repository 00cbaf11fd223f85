package app.query

/**
 * The object a formatter reads its values from; the formatters only pass it on to their providers.
 */
interface QueryContext
