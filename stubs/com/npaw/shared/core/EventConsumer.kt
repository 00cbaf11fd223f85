// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Where analytics
// requests would go: NQS (NPAW's servers) or BLACK_HOLE (dropped). The stand-in sends to neither.
package com.npaw.shared.core

enum class EventConsumer {
    NQS,
    BLACK_HOLE,
}
