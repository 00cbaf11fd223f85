/*
 * Bundles two boolean switches; episode defaults to true when omitted.
 */
package app.player2

class Flags(val content: Boolean, val episode: Boolean = true)
