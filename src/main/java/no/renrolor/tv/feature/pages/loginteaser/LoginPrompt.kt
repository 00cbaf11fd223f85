/*
 * Models a login prompt as one of two shapes, each wrapping its raw data and exposing the shared
 * fields on the base type, so callers read assets, action title, tracking id and conditions
 * without matching on the variant.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
sealed class LoginPrompt {
    abstract val assets: List<Asset>
    abstract val actionTitle: String
    abstract val trackingId: Int
    abstract val conditions: Conditions

    @Keep
    data class Simple(
        val simple: SimpleData,
    ) : LoginPrompt() {
        /**
         * These are copied once from the wrapped data at construction and sit outside the
         * constructor, so equality and copy depend only on the wrapped object.
         */
        override val assets: List<Asset> = simple.assets
        override val actionTitle: String = simple.actionTitle
        override val trackingId: Int = simple.trackingId
        override val conditions: Conditions = simple.conditions
        val plainText: String = simple.plainText
        val textParts: List<TextPart> = simple.textParts
    }

    @Keep
    data class Rich(
        val rich: RichData,
    ) : LoginPrompt() {
        override val assets: List<Asset> = rich.assets
        override val actionTitle: String = rich.actionTitle
        override val trackingId: Int = rich.trackingId
        override val conditions: Conditions = rich.conditions
        val text: String = rich.text
        val title: String = rich.title
    }
}
