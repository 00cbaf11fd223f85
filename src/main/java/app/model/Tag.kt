package app.model

/**
 * Marker interface with no members, the shared supertype of tagged model types.
 */
interface Tag
