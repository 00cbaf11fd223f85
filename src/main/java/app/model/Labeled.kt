package app.model

/**
 * Internal marker interface extending Tag that adds no members of its own.
 */
internal interface Labeled : Tag
