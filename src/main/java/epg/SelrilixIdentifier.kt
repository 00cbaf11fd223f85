package epg

/**
 * Identifier of a content item (channel, program or series) that a selrilix can be shown for.
 */
sealed interface SelrilixIdentifier
