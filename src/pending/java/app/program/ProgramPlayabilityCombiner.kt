/*
 * Same as ProgramPageCombiner: a null playability becomes Playability.None before being attached
 * to the page.
 */
package app.program

import playability.Playability

class ProgramPlayabilityCombiner {
    suspend fun combine(page: ProgramPage, playability: Playability?): Any {
        return page.withPlayability(playability ?: Playability.None)
    }
}
