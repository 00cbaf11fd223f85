package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * Parses [html] (a string resource with simple HTML markup) into styled text.
 */
fun htmlAnnotatedString(html: String): AnnotatedString = AnnotatedString.fromHtml(html)
