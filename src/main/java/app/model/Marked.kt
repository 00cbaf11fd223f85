package app.model

/**
 * Public marker interface extending Tag; Store.createSession takes it as input.
 */
interface Marked : Tag
