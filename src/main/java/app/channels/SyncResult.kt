/*
 * Outcome of a sync: either an error, or a success carrying the fetched LivePlugsDto.
 */
package app.channels

import plug.LivePlugsDto

internal sealed interface SyncResult {
    data object ErrorResult : SyncResult {
        override fun toString() = "Error"
    }

    data class SuccessResult(val result: LivePlugsDto) : SyncResult {
        override fun toString() = "Success(result=$result)"
    }
}
