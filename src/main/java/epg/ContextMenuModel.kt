package epg

import android.os.Parcelable
import app.common.ImageSelector
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * What the favourite context menu needs about one favourite: its own link, where it navigates
 * (program or series, the other one EMPTY), its texts, the links to delete it and to turn a manual
 * favourite back into an automatic one, and whether it was opened from the front page.
 * Parcelable, so an open menu survives recreation in saveable state.
 */
@Parcelize
data class ContextMenuModel(
    val link: SimpleLinkDto,
    val programLink: SimpleLinkDto,
    val seriesLink: SimpleLinkDto,
    val title: String,
    val subtitle: String,
    val fallbackLink: SimpleLinkDto?,
    val wasFavorite: Boolean,
    val isFrontPage: Boolean,
    val autoLink: SimpleLinkDto?,
    val images: List<ImageSelector.Image>,
) : Parcelable
