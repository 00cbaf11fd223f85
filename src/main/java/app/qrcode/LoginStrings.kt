/*
 * Supplies the QR login screen's texts from Android resources. It builds the toast as a
 * SelrilixString whose parts carry highlight flags. The title, subtitle and accountName getters
 * look up their strings again on every read.
 */
package app.qrcode

import android.content.res.Resources
import app.compose3.SelrilixString
import kotlinx.collections.immutable.persistentListOf

internal class LoginStrings(private val resources: Resources) : AcceptQrLoginResourceMapper {
    /**
     * For example, if the template reads "Hi <username>!" and userName is "user1", the split gives
     * "Hi " and "!", and the parts are "Hi ", a highlighted "user1", and then "!".
     */
    override fun toUiModel(userName: String?): SelrilixString {
        // isNullOrEmpty sends a null name to the plain branch as well, so the else branch uses
        // userName as a non-null String.
        return if (userName.isNullOrEmpty()) {
            // When username is empty, use toast text as is
            SelrilixString(
                persistentListOf(
                    SelrilixString.Part(
                        subString = resources.getString(R.string.toast_login_with_qr),
                        isHighlighted = false,
                    ),
                ),
            )
        } else {
            // Split the toast text by the placeholder
            val textParts = resources.getString(R.string.login_toast_message_username_placeholder)
                .split("<username>")

            // Highlight the user name between the surrounding text parts
            val selrilixString = SelrilixString(
                parts = persistentListOf(
                    SelrilixString.Part(
                        subString = textParts[0],
                        isHighlighted = false,
                    ),
                    SelrilixString.Part(
                        subString = userName,
                        isHighlighted = true,
                    ),
                    SelrilixString.Part(
                        subString = textParts[1],
                        isHighlighted = false,
                    ),
                ),
            )

            // This branch always yields three parts, and only the middle one is highlighted.
            selrilixString
        }
    }

    /**
     * accountName reads R.string.confirm, not an account name.
     */
    override val title: String get() = resources.getString(R.string.login_with_qr_title)

    override val subtitle: String get() = resources.getString(R.string.login_with_qr_accept)

    override val accountName: String get() = resources.getString(R.string.confirm)
}
