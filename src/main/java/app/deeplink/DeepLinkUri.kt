package app.deeplink

import android.net.Uri

/**
 * A sanitized launch link; a null uri opens the main screen without data.
 */
data class DeepLinkUri(val uri: Uri?)
