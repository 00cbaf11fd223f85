/*
 * Defines the texts and the account name that the QR login screen displays.
 */
package app.qrcode

import app.compose3.SelrilixString

internal interface AcceptQrLoginResourceMapper {
    val title: String?
    val subtitle: String?
    val accountName: String?

    fun toUiModel(accountName: String?): SelrilixString
}
