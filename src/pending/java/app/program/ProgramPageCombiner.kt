/*
 * Attaches playability to a page, using Playability.None when none is given.
 */
package app.program

import playability.Playability

class ProgramPageCombiner {
    suspend fun combine(page: ProgramPage, playability: Playability?): Any {
        return page.withPlayability(playability ?: Playability.None)
    }
}
