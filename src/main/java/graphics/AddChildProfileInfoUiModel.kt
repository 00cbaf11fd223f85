/*
 * Carries the state of the child-profile info screen: the sticker list and three info texts. The
 * view model supplies only the stickers and the first text, so the second and third always take
 * these fixed defaults.
 */
package graphics

import androidx.compose.ui.text.AnnotatedString

data class AddChildProfileInfoUiModel(
    val stickers: ArrayList<StickerUiModel>,
    val addChildInfoText1: AnnotatedString,
    val addChildInfoText2: String = "De minste barna f\u00e5r alle programmene de kjenner fra Sendo Super. De litt eldre barna f\u00e5r i tillegg utvalgte familieprogrammer som for eksempel \"Familien Lykke\" eller \"B\u00f8lle til bestevenn\". Barn over 9 \u00e5r kan f\u00e5 tilgang til hele Sendos programtilbud gjennom s\u00f8k eller kategorier.",
    val addChildInfoText3: String = "Barneprofilen m\u00e5 opprettes av en foresatt med Sendo-profil. Den foresatte administrerer barneprofilen og kan bruke alderskontroll for \u00e5 begrense hva som kan spilles av.",
)
