package devicecode

import no.renrolor.tv.core.common.SimpleLinkDto

/** Clip id of the trailer the children's sales pitch plays. */
internal const val SALES_PITCH_TRAILER_ID = "0cfc44d9-8b61-4386-bcb8-b68a39eef613"

/**
 * Metadata link of the sales-pitch trailer clip, in the clip metadata path the other fixed clips
 * use.
 */
internal val ChildrenDeviceCodeUiModel.metadataUrl: SimpleLinkDto
    get() = SimpleLinkDto("/playback/metadata/clip/$SALES_PITCH_TRAILER_ID")
